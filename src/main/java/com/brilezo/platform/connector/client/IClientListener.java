package com.brilezo.platform.connector.client;

import com.brilezo.framework.pack.IPack;

/**
 * 连接客户端监听器<br>
 */
public interface IClientListener<REQUEST extends IPack, RESPONSE extends IPack> {
	
	/**
	 * 描述: 处理客户端关闭<br> 
	 */
	public void clientClosed();
	
	
	/**
	 * 描述: 处理客户端连接成功<br>
	 */
	public void clientConnected();
	
	/**
	 * 描述: 客户连接失败 <br>
	 * @param exception
	 */
	public void clientException(ConnectionClientException exception);
	
	
	/**
	 * 描述: 处理客户端内部错误<br> 
	 * @param error
	 */
	public void clientError(ConnectionClientException error);
	
	/**
	 * 描述: 链接被断开<br> 
	 */
	public void connectionBroken();
	
	/**
	 * 描述: 监听并接受消息 <br>
	 * @param response
	 */
	public void listen(RESPONSE response);
}
