/*
 * Checked GASException subtype used for command-to-CM conversion failures; every constructor
 * passes its code, message and cause combination straight to the matching GASException
 * constructor.
 */
package com.brilezo.framework.command;

import com.brilezo.framework.e.GASException;

public class CommandToCMException extends GASException {
	private static final long serialVersionUID = 1L;
	/**
	 * Relies on the implicit no-argument GASException constructor.
	 */
	public CommandToCMException() {
	}

	public CommandToCMException(int code) {
		super(code);
	}

	public CommandToCMException(String message) {
		super(message);
	}

	public CommandToCMException(int code, String message) {
		super(code, message);
	}

	public CommandToCMException(Throwable t) {
		super(t);
	}

	public CommandToCMException(int code, Throwable t) {
		super(code, t);
	}

	public CommandToCMException(String message, Throwable t) {
		super(message, t);
	}

	public CommandToCMException(int code, String message, Throwable t) {
		super(code, message, t);
	}

	public static void main(String[] args) {
	}

}
