package com.brilezo.platform.connector.client;

import com.brilezo.framework.pack.IPack;

/**
 * 描述: 连接客户端<br>
 */
public interface IConnectionClient<REQUEST extends IPack, RESPONSE extends IPack> {
	
	/**
	 * 描述: 初始化客户端<br> 
	 * @param clientId
	 * @param clientName
	 * @param clientListener
	 * @throws ConnectionClientException
	 */
	public void initClient(String clientId, String clientName, IClientListener<REQUEST, RESPONSE> clientListener) throws ConnectionClientException;
	
	/**
	 * 描述: 绑定监听器 <br> 
	 * @param clientListener
	 * @throws ConnectionClientException
	 */
	public void bindListener(IClientListener<REQUEST, RESPONSE> clientListener) throws ConnectionClientException;
	
	/**
	 * 描述: 启动客户端 <br> 
	 */
	public void startClient() throws ConnectionClientException;
	
	/**
	 * 描述: 停止客户端 <br> 
	 */
	public void stopClient() throws ConnectionClientException;
	
	/**
	 * 描述: 发送请求<br> 
	 * @param request
	 */
	public void sendReqest(REQUEST request) throws ConnectionClientException;
	
	/**
	 * 描述: 清除缓冲<br> 
	 * @return
	 */
	public int resetCache() throws ConnectionClientException;
	
	/**
	 * 描述: 获取配置对象<br> 
	 * @return
	 */
	public ConnectionClientCfg getClientCfg();
	
	/**
	 * 描述: 等待session链接成功 <br> 
	 * @param timeOut
	 * @return 链接成功 true;否则 false
	 * @throws ConnectionClientException
	 */
	public boolean awaitConnected(int timeOut)throws ConnectionClientException;
}
