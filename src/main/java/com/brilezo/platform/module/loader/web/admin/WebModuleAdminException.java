package com.brilezo.platform.module.loader.web.admin;

import com.brilezo.framework.e.GASException;

/**
 * Web模块管理异常对象
 */
public class WebModuleAdminException extends GASException {
	/** 属性：serialVersionUID */
	private static final long serialVersionUID = 1L;

	public WebModuleAdminException() {
		super();
	}

	/**
	 * @param code
	 */
	public WebModuleAdminException(int code) {
		super(code);
	}

	/**
	 * @param message
	 */
	public WebModuleAdminException(String message) {
		super(message);
	}

	/**
	 * @param cause
	 */
	public WebModuleAdminException(Throwable cause) {
		super(cause);
	}

	/**
	 * @param code
	 * @param message
	 */
	public WebModuleAdminException(int code, String message) {
		super(code, message);
	}

	/**
	 * @param code
	 * @param cause
	 */
	public WebModuleAdminException(int code, Throwable cause) {
		super(code, cause);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public WebModuleAdminException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * @param code
	 * @param message
	 * @param cause
	 */
	public WebModuleAdminException(int code, String message, Throwable cause) {
		super(code, message, cause);
	}

	public static void main(String[] args) {
	}
}
