/*
 * A JSON reply body built by one of three constructors: flag plus message, success with data, or
 * failure with exception text appended. Fields never change after construction, and the
 * constructor used decides whether message or data stays null.
 */
package com.brilezo.platform.aop.pipe.httpjson;

import com.brilezo.platform.aop.AOPException;

/**
 * 管道HTTP服务的JSON回应对象，由 JSONObject 按 bean 属性 success、message、data 输出
 */
public class ResponseObject {

	/**
	 * 操作是否成功
	 */
	private boolean success;

	/**
	 * 回应说明
	 */
	private String message;

	/**
	 * 拉取到的数据对象
	 */
	private Object data;

	public ResponseObject(boolean success, String message) {
		this.success = success;
		this.message = message;
	}

	/**
	 * 成功拉取到数据的回应
	 */
	public ResponseObject(Object data) {
		this.success = true;
		this.data = data;
	}

	/**
	 * 失败回应，说明后附异常信息
	 */
	public ResponseObject(String message, AOPException e) {
		this.success = false;
		// E.g. message "fetch failed" and exception message "timeout" give "fetch failed：timeout";
		// a null exception keeps the message as given.
		this.message = e == null ? message : message + "：" + e.getMessage();
	}

	public boolean isSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}

	public Object getData() {
		return data;
	}

}
