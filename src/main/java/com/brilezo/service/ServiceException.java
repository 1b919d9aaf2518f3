/*
 * Base exception for the service layer; its eight constructors cover every mix of an int code, a
 * message and a cause, each forwarded to GASException.
 */
package com.brilezo.service;

import com.brilezo.framework.e.GASException;

/**
 * 服务组件异常，服务调用、装载与参数检查等异常的基类。
 * Every constructor passes its code, message and cause unchanged to GASException.
 */
public class ServiceException extends GASException {

	private static final long serialVersionUID = 1L;

	public ServiceException() {
		super();
	}

	public ServiceException(int code) {
		super(code);
	}

	public ServiceException(String message) {
		super(message);
	}

	public ServiceException(int code, String message) {
		super(code, message);
	}

	public ServiceException(Throwable cause) {
		super(cause);
	}

	public ServiceException(int code, Throwable cause) {
		super(code, cause);
	}

	public ServiceException(String message, Throwable cause) {
		super(message, cause);
	}

	public ServiceException(int code, String message, Throwable cause) {
		super(code, message, cause);
	}

}
