/*
 * Exception for failures while decoding a shape. It extends GASException, and each constructor
 * forwards its code, message and cause unchanged to the parent constructor of the same shape, so
 * the constructors that take no code leave it at 0.
 */
package com.brilezo.framework.geo.codec;

import com.brilezo.framework.e.GASException;

/**
 * 形状解析过程中发生的异常<br>
 */
public class ShapeDecodeException extends GASException {

	private static final long serialVersionUID = 1L ;

	public ShapeDecodeException() {
		super() ;
	}

	public ShapeDecodeException(int code, String message, Throwable cause) {
		super(code, message, cause);
	}

	public ShapeDecodeException(int code, String message) {
		super(code, message);
	}

	public ShapeDecodeException(int code, Throwable cause) {
		super(code, cause);
	}

	public ShapeDecodeException(int code) {
		super(code);
	}

	public ShapeDecodeException(String message, Throwable cause) {
		super(message, cause);
	}

	public ShapeDecodeException(String message) {
		super(message);
	}

	public ShapeDecodeException(Throwable cause) {
		super(cause);
	}

	public static void main(String[] args) {
		
	}

}
