package com.brilezo.platform.connector.server;

import com.brilezo.framework.pack.IPack;

/**
 * 类说明：抽象连接服务器服务器监听器抽象，应为一个多线程的监听器
 * 
 */
public interface IServerListener<REQUEST extends IPack, RESPONSE extends IPack> {

	/**
	 * 服务器启动
	 */
	public void serverStarted();

	/**
	 * 服务器关闭
	 */
	public void serverStoped();

	/**
	 * 通知服务器监听器，服务器线程发生未捕获异常，服务器尝试自动重启 ...
	 * 
	 * @param serverException
	 */
	public void serverException(ConnectionServerException serverException);

	/**
	 * 通知服务器监听器，服务器线程发生错误，服务器终止运行
	 * 
	 * @param serverError
	 */
	public void serverError(ConnectionServerException serverError);

	/**
	 * 通知服务器监听器，抽象连接服务器会话被创建，监听器应该将自身绑定到会话中，以保证能够获取到会话报告的事件
	 * 
	 * @param session
	 */
	public void sessionCreated(IConnectionSession<REQUEST, RESPONSE> session);
}
