/*
 * Wraps the session id string that identifies a session in a connection server; key() and
 * toString() are both derived from it.
 */
package com.brilezo.platform.connector.server;

/**
 * 类说明：抽象连接会话标识，以会话ID区分连接服务器中的会话
 * 
 */
public class ConnectionSessionKey {

	/**
	 * 会话ID，如远程地址
	 */
	private String sessionId;

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	/**
	 * 会话的键值，即会话ID
	 */
	public String key() {
		return sessionId;
	}

	@Override
	public String toString() {
		// E.g. id s1 prints as ConnectionSessionKey[s1]; an unset id prints null inside the
		// brackets.
		return "ConnectionSessionKey[" + sessionId + "]";
	}

}
