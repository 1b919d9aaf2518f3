/*
 * Checked GASException subtype thrown when converting a command to its GC form fails;
 * CommandTest.print catches it from toGC.
 */
package com.brilezo.framework.command;

import com.brilezo.framework.e.GASException;

public class CommandToGCException extends GASException {
	private static final long serialVersionUID = 1L;
	/**
	 * Only message and cause variants exist here, with no code-carrying constructors.
	 */
	public CommandToGCException() {
	}


	public CommandToGCException(String message) {
		super(message);
	}


	public CommandToGCException(Throwable t) {
		super(t);
	}


	public CommandToGCException(String message, Throwable t) {
		super(message, t);
	}

	public static void main(String[] args) {
	}

}
