/*
 * Exception raised when a meta list cannot be built; each constructor passes its message and cause
 * straight to GASException.
 */
package com.brilezo.platform.metalist;

import com.brilezo.framework.e.GASException;

public class MetaListLoadException extends GASException {

	private static final long serialVersionUID = 1L;

	public MetaListLoadException() {
	}

	public MetaListLoadException(String message) {
		super(message);
	}

	public MetaListLoadException(Throwable cause) {
		super(cause);
	}

	public MetaListLoadException(String message, Throwable cause) {
		super(message, cause);
	}

	public static void main(String[] args) {

	}

}
