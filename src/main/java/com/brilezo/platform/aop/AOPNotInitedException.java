/*
 * AOPException subtype that AOP throws from its checked operations before initAOP or after
 * stopAOP; its constructors delegate unchanged.
 */
package com.brilezo.platform.aop;

public class AOPNotInitedException extends AOPException {

	private static final long serialVersionUID = 1L;

	public AOPNotInitedException() {
		super();

	}

	public AOPNotInitedException(String message) {
		super(message);

	}

	public AOPNotInitedException(Throwable cause) {
		super(cause);

	}

	public AOPNotInitedException(String message, Throwable cause) {
		super(message, cause);

	}

	public static void main(String[] args) {

	}

}
