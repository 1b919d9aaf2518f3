package com.brilezo.platform.connector.server;

import com.brilezo.framework.pack.IPack;

/**
 * 类说明：抽象连接服务器连接会话接口
 * 
 */
public interface IConnectionSession<REQUEST extends IPack, RESPONSE extends IPack> {

	/**
	 * 获取会话唯一标识
	 */
	public ConnectionSessionKey getSessionKey();

	/**
	 * 初始化抽象连接会话对象
	 * 
	 * @param connectionServer
	 *            连接服务器
	 * @throws ConnectionServerException
	 */
	public void initSession(IConnectionServer<REQUEST, RESPONSE> connectionServer) throws ConnectionServerException;

	/**
	 * 绑定会话监听器，会话的监听器应该由服务器的监听器进行绑定
	 * 
	 * @param sessionListener
	 */
	public void bindListener(ISessionListener<REQUEST, RESPONSE> sessionListener);

	/**
	 * 重置会话当前接收缓存
	 * 
	 * @return 被重置掉的未处理消息数量
	 * @throws ConnectionServerException
	 */
	public int resetCache() throws ConnectionServerException;

	/**
	 * 向会话发送响应
	 * 
	 * @throws ConnectionServerException
	 */
	public void sendResponse(RESPONSE response) throws ConnectionServerException;

	/**
	 * 开始会话
	 * 
	 * @throws ConnectionServerException
	 */
	public void startSession() throws ConnectionServerException;

	/**
	 * 停止会话
	 * 
	 * @throws ConnectionServerException
	 */
	public void stopSession() throws ConnectionServerException;
}
