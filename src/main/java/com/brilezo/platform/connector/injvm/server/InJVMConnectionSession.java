/*
 * A placeholder in-JVM session whose lifecycle, send and listener binding methods return without
 * effect; getSessionKey returns null and resetCache reports 0.
 */
package com.brilezo.platform.connector.injvm.server;

import com.brilezo.framework.pack.IPack;
import com.brilezo.platform.connector.server.ConnectionServerException;
import com.brilezo.platform.connector.server.ConnectionSessionKey;
import com.brilezo.platform.connector.server.IConnectionServer;
import com.brilezo.platform.connector.server.IConnectionSession;
import com.brilezo.platform.connector.server.ISessionListener;

/**
 * JVM 内连接会话（空实现）<br>
 */
public class InJVMConnectionSession<REQUEST extends IPack,RESPONSE extends IPack> implements IConnectionSession<REQUEST,RESPONSE> {

	public InJVMConnectionSession() {
	}

	@Override
	public void initSession(IConnectionServer<REQUEST,RESPONSE> connectionServer) throws ConnectionServerException {
	}

	@Override
	public void startSession() throws ConnectionServerException {
	}

	@Override
	public void stopSession() throws ConnectionServerException {
	}

	@Override
	public void sendResponse(RESPONSE response) throws ConnectionServerException {
	}
	
	@Override
	public void bindListener(ISessionListener<REQUEST,RESPONSE> listener) {
	}

	@Override
	public ConnectionSessionKey getSessionKey() {
		// Every instance returns null here, so two sessions cannot be told apart by key.
		return null;
	}

	@Override
	public int resetCache() throws ConnectionServerException {
		// Reports 0 because this session never caches anything.
		return 0;
	}


	public static void main(String[] args) {
	}
}
