/*
 * Implements the generic connection client interface over request and response packs, but every
 * method has an empty body or returns a fixed value. awaitConnected returns false, getClientCfg
 * returns null and resetCache returns 0. Starting, stopping, binding or sending does nothing.
 */
package com.brilezo.platform.connector.mina.randompost;

import com.brilezo.framework.pack.IPack;
import com.brilezo.platform.connector.client.ConnectionClientCfg;
import com.brilezo.platform.connector.client.ConnectionClientException;
import com.brilezo.platform.connector.client.IClientListener;
import com.brilezo.platform.connector.client.IConnectionClient;

/**
 * MINA随机接入POST方式连接客户端 ！TODO!
 * 
 */
public class RandomPostConnectionClient<REQUEST extends IPack, RESPONSE extends IPack> implements IConnectionClient<REQUEST, RESPONSE> {

	@Override
	public boolean awaitConnected(int timeout) throws ConnectionClientException {
		// The result is false whatever the timeout.
		return false;
	}

	@Override
	public void bindListener(IClientListener<REQUEST, RESPONSE> clientListener) throws ConnectionClientException {
	}

	@Override
	public ConnectionClientCfg getClientCfg() {
		// No config object is held, so callers receive null.
		return null;
	}

	@Override
	public void initClient(String clientId, String clientName, IClientListener<REQUEST, RESPONSE> listener) throws ConnectionClientException {
	}

	@Override
	public int resetCache() throws ConnectionClientException {
		// The result is 0 on every call.
		return 0;
	}

	@Override
	public void sendReqest(REQUEST request) throws ConnectionClientException {
	}

	@Override
	public void startClient() throws ConnectionClientException {
	}

	@Override
	public void stopClient() throws ConnectionClientException {
	}
	
	public static void main(String[] args) {
	}

}
