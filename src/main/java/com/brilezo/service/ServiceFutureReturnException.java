/*
 * Thrown by ServiceFutureReturn.await when the wait is interrupted or the future was completed
 * with an exception; the cause is that InterruptedException or the recorded exception. Its
 * constructors pass every combination of code, message and cause straight to ServiceException.
 */
package com.brilezo.service;

/**
 * 获得Future异常。
 * 
 * @see IServiceFutureReturn#await(long)
 * 
 */
public class ServiceFutureReturnException extends ServiceException {

	private static final long serialVersionUID = 1L;

	public ServiceFutureReturnException() {
	}

	public ServiceFutureReturnException(int code) {
		super(code);
	}

	public ServiceFutureReturnException(String message) {
		super(message);
	}

	public ServiceFutureReturnException(int code, String message) {
		super(code, message);
	}

	public ServiceFutureReturnException(Throwable cause) {
		super(cause);
	}

	public ServiceFutureReturnException(int code, Throwable cause) {
		super(code, cause);
	}

	public ServiceFutureReturnException(String message, Throwable cause) {
		super(message, cause);
	}

	public ServiceFutureReturnException(int code, String message, Throwable cause) {
		super(code, message, cause);
	}

	public static void main(String[] args) {
	}

}
