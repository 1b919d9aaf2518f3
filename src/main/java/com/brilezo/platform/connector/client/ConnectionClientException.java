/*
 * Base checked exception for connection client failures, extending ConnectionException; its four
 * constructors pass the message and cause straight to the parent.
 */
package com.brilezo.platform.connector.client;

import com.brilezo.platform.connector.ConnectionException;

/**
 * 连接客户端异常<br>
 */
public class ConnectionClientException extends ConnectionException {
	private static final long serialVersionUID = 1L;

	public ConnectionClientException() {
		super();
	}

	public ConnectionClientException(String message) {
		super(message);
	}

	public ConnectionClientException(Throwable cause) {
		super(cause);
	}

	public ConnectionClientException(String message, Throwable cause) {
		super(message, cause);
	}

	public static void main(String[] args) {
	}
}
