/*
 * Exception type for failed parameter checks such as ServiceParam.verify; each constructor hands
 * its code, message and cause unchanged to ServiceException.
 */
package com.brilezo.service;

public class ServiceParamVerifyException extends ServiceException {

	private static final long serialVersionUID = 1L;

	public ServiceParamVerifyException() {
		super();
	}

	public ServiceParamVerifyException(int code) {
		super(code);
	}

	public ServiceParamVerifyException(String message) {
		super(message);
	}

	public ServiceParamVerifyException(int code, String message) {
		super(code, message);
	}

	public ServiceParamVerifyException(Throwable cause) {
		super(cause);
	}

	public ServiceParamVerifyException(int code, Throwable cause) {
		super(code, cause);
	}

	public ServiceParamVerifyException(String message, Throwable cause) {
		super(message, cause);
	}

	public ServiceParamVerifyException(int code, String message, Throwable cause) {
		super(code, message, cause);
	}

	public static void main(String[] args) {

	}

}
