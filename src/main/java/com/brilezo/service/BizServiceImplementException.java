/*
 * Subtype of BizServiceException for faults in how a business service was implemented. Its eight
 * constructors mirror the parent's and pass their arguments straight up, so handlers for
 * BizServiceException or ServiceException also receive it.
 */
package com.brilezo.service;

/**
 * 实现业务服务时产生的异常。
 * 		业务实现产生的异常大部分是由开发者没有遵循文档和规范造成。
 * 
 * 
 */
public class BizServiceImplementException extends BizServiceException {

	private static final long serialVersionUID = 1L;

	public BizServiceImplementException() {
		super();
	}

	public BizServiceImplementException(int code, String message, Throwable cause) {
		super(code, message, cause);
	}

	public BizServiceImplementException(int code, String message) {
		super(code, message);
	}

	public BizServiceImplementException(int code, Throwable cause) {
		super(code, cause);
	}

	/**
	 * The code-only form takes message and cause from the ServiceException defaults.
	 */
	public BizServiceImplementException(int code) {
		super(code);
	}

	public BizServiceImplementException(String message, Throwable cause) {
		super(message, cause);
	}

	public BizServiceImplementException(String message) {
		super(message);
	}

	public BizServiceImplementException(Throwable cause) {
		super(cause);
	}

	public static void main(String[] args) {
	}

}
