/*
 * A placeholder client whose lifecycle and send calls return without effect; resetCache reports 0,
 * awaitConnected always reports false and getClientCfg returns null.
 */
package com.brilezo.platform.connector.injvm.client;

import com.brilezo.framework.pack.IPack;
import com.brilezo.platform.connector.client.ConnectionClientCfg;
import com.brilezo.platform.connector.client.ConnectionClientException;
import com.brilezo.platform.connector.client.IClientListener;
import com.brilezo.platform.connector.client.IConnectionClient;

/**
 * JVM 内连接客户端（空实现）<br>
 */
public class InJVMConnectionClient<REQUEST extends IPack, RESPONSE extends IPack> implements IConnectionClient<REQUEST, RESPONSE> {

	public InJVMConnectionClient() {
	}

	@Override
	public void initClient(String clientId, String clientName, IClientListener<REQUEST, RESPONSE> clientListener) throws ConnectionClientException {
	}

	@Override
	public void startClient() throws ConnectionClientException {
	}

	@Override
	public void stopClient() throws ConnectionClientException {
	}

	@Override
	public void sendReqest(REQUEST request) throws ConnectionClientException {
	}

	@Override
	public int resetCache() throws ConnectionClientException {
		return 0;
	}
	
	/**
	 * Because this is null, ConnectionClientFactory skips configuration loading for this client
	 * and only logs a warning.
	 */
	@Override
	public ConnectionClientCfg getClientCfg() {
		//具体连接客户端可不提供此方法展开，此方法是提供配置加载功能
		return null;
	}

	@Override
	public void bindListener(IClientListener<REQUEST, RESPONSE> clientListener) throws ConnectionClientException {
	}
	
	@Override
	public boolean awaitConnected(int timeOut)throws ConnectionClientException {
		// Callers waiting for a connection always see failure, whatever the timeout.
		return false;
	}
	
	
	public static void main(String[] args) {
	}
}
