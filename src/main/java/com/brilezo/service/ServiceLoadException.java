/*
 * Declares an exception type under ServiceException with eight forwarding constructors, one for
 * each combination of code, message and cause. Each one hands its arguments to the superclass
 * unchanged.
 */
package com.brilezo.service;

public class ServiceLoadException extends ServiceException {

	private static final long serialVersionUID = 1L;

	public ServiceLoadException() {
	}

	public ServiceLoadException(int code) {
		super(code);
	}

	public ServiceLoadException(String message) {
		super(message);
	}

	public ServiceLoadException(int code, String message) {
		super(code, message);
	}

	public ServiceLoadException(Throwable cause) {
		super(cause);
	}

	public ServiceLoadException(int code, Throwable cause) {
		super(code, cause);
	}

	public ServiceLoadException(String message, Throwable cause) {
		super(message, cause);
	}

	public ServiceLoadException(int code, String message, Throwable cause) {
		super(code, message, cause);
	}

	public static void main(String[] args) {
	}

}
