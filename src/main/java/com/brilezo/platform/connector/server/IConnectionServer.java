package com.brilezo.platform.connector.server;

import com.brilezo.framework.pack.IPack;

/**
 * 类说明：抽象连接服务器接口
 * 
 */
public interface IConnectionServer<REQUEST extends IPack, RESPONSE extends IPack> {

	/**
	 * 获取服务器装配的服务器配置对象，可能为空。服务器的核心装载过程需要使用这个方法
	 */
	public ConnectionServerCfg getServerCfg();

	/**
	 * 初始化抽象连接服务器对象
	 * 
	 * @param serverId
	 *            连接服务器唯一名称
	 * @param serverName
	 *            连接服务器别名
	 * @param serverListener
	 *            服务器监听器
	 * @throws ConnectionServerException
	 */
	public void initServer(String serverId, String serverName, IServerListener<REQUEST, RESPONSE> serverListener) throws ConnectionServerException;

	/**
	 * 获取抽象连接服务器的唯一标识
	 */
	public String getServerId();

	/**
	 * 获取抽象连接服务器的显示名称
	 */
	public String getServerName();

	/**
	 * 绑定服务器监听器，服务端的监听器应该在会话创建的事件中，把自身绑定到新创建的连接会话中，以便能及时接收到来自客户端的消息
	 * 
	 * @param serverListener
	 * @throws ConnectionServerException
	 */
	public void bindServerListener(IServerListener<REQUEST, RESPONSE> serverListener) throws ConnectionServerException;

	/**
	 * 启动抽象连接服务器
	 * 
	 * @throws ConnectionServerException
	 */
	public void startServer() throws ConnectionServerException;

	/**
	 * 停止抽象连接服务器
	 * 
	 * @throws ConnectionServerException
	 */
	public void stopServer() throws ConnectionServerException;
}
