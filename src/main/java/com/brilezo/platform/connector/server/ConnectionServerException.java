/*
 * Base exception for connection server failures, extending ConnectionException; its constructors
 * only pass the message and cause to the parent, and the cache-overflow exception builds on it.
 */
package com.brilezo.platform.connector.server;

import com.brilezo.platform.connector.ConnectionException;

/**
 * 类说明：抽象连接服务器异常
 * 
 */
public class ConnectionServerException extends ConnectionException {
	private static final long serialVersionUID = 1L;

	public ConnectionServerException() {
		super();
	}

	public ConnectionServerException(String message) {
		super(message);
	}

	public ConnectionServerException(Throwable cause) {
		super(cause);
	}

	public ConnectionServerException(String message, Throwable cause) {
		super(message, cause);
	}

	public static void main(String[] args) {

	}

}
