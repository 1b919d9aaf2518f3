/*
 * Signals that a connection server's request buffer is full, optionally carrying the buffer size
 * at the moment of overflow. It extends ConnectionServerException, so code that catches the
 * general server exception also catches this one.
 */
package com.brilezo.platform.connector.server;

/**
 * 类说明：抽象连接服务器的请求缓冲区已满异常
 * 
 */
public class ConnectionServerCacheOverflowException extends ConnectionServerException {
	private static final long serialVersionUID = 1L;

	/**
	 * This stays 0 when a constructor without a cacheSize argument is used; setCacheSize can
	 * change it after construction.
	 */
	private int cacheSize;

	public ConnectionServerCacheOverflowException() {
		super();
	}

	public ConnectionServerCacheOverflowException(int cacheSize) {
		super();
		this.cacheSize = cacheSize;
	}

	public ConnectionServerCacheOverflowException(String message) {
		super(message);
	}

	public ConnectionServerCacheOverflowException(String message, int cacheSize) {
		super(message);
		this.cacheSize = cacheSize;
	}

	public ConnectionServerCacheOverflowException(Throwable cause) {
		super(cause);
	}

	public ConnectionServerCacheOverflowException(Throwable cause, int cacheSize) {
		super(cause);
		this.cacheSize = cacheSize;
	}

	public ConnectionServerCacheOverflowException(String message, Throwable cause) {
		super(message, cause);
	}

	public ConnectionServerCacheOverflowException(String message, Throwable cause, int cacheSize) {
		super(message, cause);
		this.cacheSize = cacheSize;
	}

	public int getCacheSize() {
		return cacheSize;
	}

	public void setCacheSize(int cacheSize) {
		this.cacheSize = cacheSize;
	}

	public static void main(String[] args) {

	}

}
