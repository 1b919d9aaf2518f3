/*
 * Module-level exception thrown by the IGASModule lifecycle methods. Each constructor passes its
 * mix of numeric code, message and cause straight to the matching GASException constructor and
 * adds no state of its own.
 */
package com.brilezo.platform.module;

import com.brilezo.framework.e.GASException;

public class GASModuleException extends GASException {

	private static final long serialVersionUID = 1L;

	public GASModuleException() {
		super();
	}

	public GASModuleException(int code) {
		super(code);
	}

	public GASModuleException(String msg) {
		super(msg);
	}

	public GASModuleException(Throwable cause) {
		super(cause);
	}

	public GASModuleException(int code, String msg) {
		super(code, msg);
	}

	public GASModuleException(int code, Throwable cause) {
		super(code, cause);
	}

	public GASModuleException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public GASModuleException(int code, String msg, Throwable cause) {
		super(code, msg, cause);
	}
	
	
	public static void main(String[] args) {
		

	}

}
