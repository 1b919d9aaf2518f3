/*
 * Carries connector failures; each constructor forwards its message and cause unchanged to
 * GASException, and the class adds no state of its own.
 */
package com.brilezo.platform.connector;

import com.brilezo.framework.e.GASException;

/**
 * 抽象连接异常，连接客户端异常与连接服务器异常的基类<br>
 */
public class ConnectionException extends GASException {
	private static final long serialVersionUID = 1L;

	public ConnectionException() {
		super();
	}

	public ConnectionException(String message) {
		super(message);
	}

	public ConnectionException(Throwable cause) {
		super(cause);
	}

	public ConnectionException(String message, Throwable cause) {
		super(message, cause);
	}

}
