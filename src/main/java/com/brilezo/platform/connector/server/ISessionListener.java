package com.brilezo.platform.connector.server;

import com.brilezo.framework.pack.IPack;

/**
 * 类说明：抽象连接服务器的会话监听器抽象，应实现为一个多线程的监听器
 * 
 */
public interface ISessionListener<REQUEST extends IPack, RESPONSE extends IPack> {
	/**
	 * 监听客户端请求
	 * 
	 * @param request
	 *            监听器收到的请求对象
	 */
	public void listen(REQUEST request);

	/**
	 * 通知会话监听器，会话发生异常
	 * 
	 * @param sessionException
	 */
	public void sessionException(ConnectionServerException sessionException);

	/**
	 * 通知会话监听器，抽象连接服务器会话连接发生错误，已经断开
	 */
	public void sessionError(ConnectionServerException sessionError);

	/**
	 * 会话关闭
	 */
	public void sessionClosed();
}
