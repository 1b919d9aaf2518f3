/*
 * A placeholder in-JVM server whose lifecycle and listener binding methods return without effect;
 * the id, name and configuration getters all return null.
 */
package com.brilezo.platform.connector.injvm.server;

import com.brilezo.framework.pack.IPack;
import com.brilezo.platform.connector.server.ConnectionServerCfg;
import com.brilezo.platform.connector.server.ConnectionServerException;
import com.brilezo.platform.connector.server.IConnectionServer;
import com.brilezo.platform.connector.server.IServerListener;

/**
 * JVM 内连接服务端（空实现）<br>
 */
public class InJVMConnectionServer<REQUEST extends IPack,RESPONSE extends IPack> implements IConnectionServer<REQUEST,RESPONSE> {

	public InJVMConnectionServer() {
	}

	@Override
	public void initServer(String id, String name, IServerListener<REQUEST,RESPONSE> listener) throws ConnectionServerException {
	}

	@Override
	public void startServer() throws ConnectionServerException {
	}

	@Override
	public void stopServer() throws ConnectionServerException {
	}

	@Override
	public void bindServerListener(IServerListener<REQUEST,RESPONSE> serverListener) throws ConnectionServerException {
	}

	@Override
	public String getServerId() {
		return null;
	}

	@Override
	public String getServerName() {
		return null;
	}

	@Override
	public ConnectionServerCfg getServerCfg() {
		return null;
	}

	public static void main(String[] args) {
	}

}
