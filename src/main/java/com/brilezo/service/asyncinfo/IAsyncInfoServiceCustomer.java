/*
 * Callback contract for a consumer of async info: hooks for readiness, preparation, exceptions,
 * errors, teardown and blocking, plus custome, which receives one IInfo message per call.
 */
package com.brilezo.service.asyncinfo;

import com.brilezo.framework.info.IInfo;
import com.brilezo.service.ServiceException;

public interface IAsyncInfoServiceCustomer {

	/**
	 * 处理接收
	 */
	void onReady();
	
	/**
	 * 准备完毕
	 */
	void onPrepared();
	
	/**
	 * 出现异常
	 */
	void onException(ServiceException ex);
	
	/**
	 * 错误
	 */
	void onError(ServiceException ex);
	
	/**
	 * 中止处理、抛弃
	 */
	void onDestroy();
	
	/**
	 * 阻塞
	 */
	void onBlock();
	
	/**
	 * 处理消息
	 */
	void custome(IInfo info);

}
