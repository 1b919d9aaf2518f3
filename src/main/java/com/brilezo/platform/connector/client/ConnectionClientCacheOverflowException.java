/*
 * Signals a connection client cache overflow and can carry a cache size alongside the usual
 * message and cause; it is a ConnectionClientException, so callers catching that type also catch
 * this one.
 */
package com.brilezo.platform.connector.client;

/**
 * 连接客户端缓存溢出异常<br>
 */
public class ConnectionClientCacheOverflowException extends ConnectionClientException {
	private static final long serialVersionUID = 1L;
	/**
	 * Stays 0 when built through a constructor without a size argument, until setCacheSize changes
	 * it.
	 */
	private int cacheSize;
	
	
	/**
	 * @return the cacheSize
	 */
	public int getCacheSize() {
		return cacheSize;
	}


	/**
	 * @param cacheSize the cacheSize to set
	 */
	public void setCacheSize(int cacheSize) {
		this.cacheSize = cacheSize;
	}


	public ConnectionClientCacheOverflowException() {
		super();
	}


	public ConnectionClientCacheOverflowException(String msg) {
		super(msg);
	}


	public ConnectionClientCacheOverflowException(Throwable cause) {
		super(cause);
	}


	public ConnectionClientCacheOverflowException(String msg, Throwable cause) {
		super(msg, cause);
	}
	
	
	/**
	 * Sets only the size; the message and cause stay unset, as with the no-argument parent
	 * constructor.
	 */
	public ConnectionClientCacheOverflowException(int cacheSize) {
		super();
		this.cacheSize = cacheSize;
	}


	public ConnectionClientCacheOverflowException(String msg, int cacheSize) {
		super(msg);
		this.cacheSize = cacheSize;
	}


	public ConnectionClientCacheOverflowException(Throwable cause, int cacheSize) {
		super(cause);
		this.cacheSize = cacheSize;
	}


	public ConnectionClientCacheOverflowException(String msg, Throwable cause, int cacheSize) {
		super(msg, cause);
		this.cacheSize = cacheSize;
	}


	public static void main(String[] args) {
	}
}
