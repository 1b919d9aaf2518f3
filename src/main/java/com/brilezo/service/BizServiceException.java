/*
 * Exception for business-service failures. Each constructor forwards its combination of code,
 * message and cause unchanged to ServiceException, so any handler that catches ServiceException
 * also catches this one.
 */
package com.brilezo.service;

/**
 * 业务服务异常。
 * 
 * 
 */
public class BizServiceException extends ServiceException {

	private static final long serialVersionUID = 1L;

	/**
	 * The no-argument form leaves code, message and cause to ServiceException's defaults.
	 */
	public BizServiceException() {
		super();
	}

	public BizServiceException(int code, String message, Throwable cause) {
		super(code, message, cause);
	}

	public BizServiceException(int code, String message) {
		super(code, message);
	}

	public BizServiceException(int code, Throwable cause) {
		super(code, cause);
	}

	public BizServiceException(int code) {
		super(code);
	}

	public BizServiceException(String message, Throwable cause) {
		super(message, cause);
	}

	public BizServiceException(String message) {
		super(message);
	}

	public BizServiceException(Throwable cause) {
		super(cause);
	}

	public static void main(String[] args) {
	}

}
