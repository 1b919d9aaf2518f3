/*
 * Declares an exception type under ServiceException for service-list load failures. Each
 * constructor forwards its code, message and cause arguments to the same-shaped superclass
 * constructor.
 */
package com.brilezo.service;

public class ServiceListLoadException extends ServiceException {

	private static final long serialVersionUID = 1L;

	public ServiceListLoadException() {
	}

	/**
	 * Code, message and cause all reach the superclass together, so none of them has to be set
	 * afterwards.
	 */
	public ServiceListLoadException(int code, String message, Throwable cause) {
		super(code, message, cause);
	}

	public ServiceListLoadException(int code, String message) {
		super(code, message);
	}

	public ServiceListLoadException(int code, Throwable cause) {
		super(code, cause);
	}

	public ServiceListLoadException(int code) {
		super(code);
	}

	public ServiceListLoadException(String message, Throwable cause) {
		super(message, cause);
	}

	public ServiceListLoadException(String message) {
		super(message);
	}

	public ServiceListLoadException(Throwable cause) {
		super(cause);
	}

	public static void main(String[] args) {
	}

}
