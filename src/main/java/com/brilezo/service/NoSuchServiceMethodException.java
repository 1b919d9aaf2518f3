/*
 * Signals that a requested service method was not found. It offers only message and cause
 * constructors, without the integer code that the sibling exceptions accept.
 */
package com.brilezo.service;

/**
 * 没有搜索到服务组件方法。
 * 
 * 
 */
public class NoSuchServiceMethodException extends ServiceException {

	private static final long serialVersionUID = 1L;

	public NoSuchServiceMethodException() {
	}

	public NoSuchServiceMethodException(String message) {
		super(message);
	}

	public NoSuchServiceMethodException(Throwable cause) {
		super(cause);
	}

	public NoSuchServiceMethodException(String message, Throwable cause) {
		super(message, cause);
	}

	public static void main(String[] args) {
	}

}
