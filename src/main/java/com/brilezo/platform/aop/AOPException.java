/*
 * Checked exception for the AOP queue service, built on GASException; its four constructors pass
 * message and cause straight to the superclass.
 */
package com.brilezo.platform.aop;

import com.brilezo.framework.e.GASException;

public class AOPException extends GASException {

	private static final long serialVersionUID = 1L;

	public AOPException() {
		super();

	}

	public AOPException(String message) {
		super(message);

	}

	public AOPException(Throwable cause) {
		super(cause);

	}

	public AOPException(String message, Throwable cause) {
		super(message, cause);

	}

	public static void main(String[] args) {

	}

}
