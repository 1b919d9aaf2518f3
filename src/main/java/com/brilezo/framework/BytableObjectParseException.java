package com.brilezo.framework;

import com.brilezo.framework.e.GASException;

/**
 * 字节对象解析异常
 */
public class BytableObjectParseException extends GASException {
	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * IBytable.parse declares this exception. Every constructor passes its arguments unchanged to
	 * GASException.
	 */
	public BytableObjectParseException() {
		super();
	}

	/**
	 * @param code
	 */
	public BytableObjectParseException(int code) {
		super(code);
	}

	/**
	 * @param message
	 */
	public BytableObjectParseException(String message) {
		super(message);
	}

	/**
	 * @param code
	 * @param message
	 */
	public BytableObjectParseException(int code, String message) {
		super(code, message);
	}

	/**
	 * @param cause
	 */
	public BytableObjectParseException(Throwable cause) {
		super(cause);
	}

	/**
	 * @param code
	 * @param cause
	 */
	public BytableObjectParseException(int code, Throwable cause) {
		super(code, cause);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public BytableObjectParseException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * @param code
	 * @param message
	 * @param cause
	 */
	public BytableObjectParseException(int code, String message, Throwable cause) {
		super(code, message, cause);
	}

	/**
	 * @param args
	 */
	public static void main(String[] args) {

	}

}
