/*
 * Signals a status that cannot be stored for a target. Every constructor passes its mix of error
 * code, message and cause unchanged to the base exception.
 */
package com.brilezo.framework.sns;

import com.brilezo.framework.e.GASException;

public class InvalidTargetStatusException extends GASException
{

	private static final long	serialVersionUID	= 1L;

	/**
	 * Builds the exception without setting any code, message or cause here.
	 */
	public InvalidTargetStatusException() {
	}

	public InvalidTargetStatusException(int exceptionCode) {
		super(exceptionCode);
	}

	public InvalidTargetStatusException(String message) {
		super(message);
	}

	public InvalidTargetStatusException(int exceptionCode, String message) {
		super(exceptionCode, message);
	}

	public InvalidTargetStatusException(Throwable cause) {
		super(cause);
	}

	public InvalidTargetStatusException(int exceptionCode, Throwable cause) {
		super(exceptionCode, cause);
	}

	public InvalidTargetStatusException(String message,Throwable cause) {
		super(message,cause);
	}

	public InvalidTargetStatusException(int exceptionCode, String message, Throwable cause) {
		super(exceptionCode, message, cause);
	}

	/**
	 * @param args
	 */
	public static void main(String[] args) {

	}

}
