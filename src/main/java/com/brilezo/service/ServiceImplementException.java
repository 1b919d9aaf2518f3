/*
 * Declares an exception type under ServiceException whose constructors each pass their mix of
 * integer code, message and cause unchanged to the matching superclass constructor. It adds no
 * fields or behaviour of its own.
 */
package com.brilezo.service;

public class ServiceImplementException extends ServiceException {

	private static final long serialVersionUID = 1L;

	/**
	 * Falls back on the superclass no-argument constructor, so code and message keep whatever
	 * defaults that constructor sets.
	 */
	public ServiceImplementException() {
	}

	public ServiceImplementException(int code, String message, Throwable cause) {
		super(code, message, cause);
	}

	public ServiceImplementException(int code, String message) {
		super(code, message);
	}

	public ServiceImplementException(int code, Throwable cause) {
		super(code, cause);
	}

	public ServiceImplementException(int code) {
		super(code);
	}

	public ServiceImplementException(String message, Throwable cause) {
		super(message, cause);
	}

	public ServiceImplementException(String message) {
		super(message);
	}

	public ServiceImplementException(Throwable cause) {
		super(cause);
	}

	public static void main(String[] args) {
	}

}
