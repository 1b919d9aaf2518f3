package com.brilezo.service;

/**
 * 服务组件Future返回。
 * 
 *
 */
public interface IServiceFutureReturn extends IServiceReturn {
	
	/**
	 * 等待Future实现。
	 * 
	 * @param timeout 等待超时时间(ms)
	 * @return 在规定时间内返回结果，返回true；否则返回false。
	 */
	public boolean await(long timeout) throws ServiceFutureReturnException;
	
}
