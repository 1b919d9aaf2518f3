/*
 * As a separate subclass of ServiceException, this lets callers catch lookup failures on their own
 * while still catching them as ServiceException. Every constructor only forwards its code, message
 * and cause to the superclass.
 */
package com.brilezo.service;

/**
 * サービスのルックアップ中に問題が発生した場合に発生させる例外。
 */
public class ServiceLookupException extends ServiceException {

	private static final long serialVersionUID = 1L;

	public ServiceLookupException() {
	}

	/**
	 * Supplies the error code, message and underlying cause in one call.
	 */
	public ServiceLookupException(int code, String message, Throwable cause) {
		super(code, message, cause);
	}

	public ServiceLookupException(int code, String message) {
		super(code, message);
	}

	public ServiceLookupException(int code, Throwable cause) {
		super(code, cause);
	}

	public ServiceLookupException(int code) {
		super(code);
	}

	public ServiceLookupException(String message, Throwable cause) {
		super(message, cause);
	}

	public ServiceLookupException(String message) {
		super(message);
	}

	public ServiceLookupException(Throwable cause) {
		super(cause);
	}

	public static void main(String[] args) {
	}

}
