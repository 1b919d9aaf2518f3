/*
 * Base IStoreService built on Service whose store and init both ignore their argument and return
 * null. Subclasses such as MockStoreService override both to give real results.
 */
package com.brilezo.service.store;

import com.brilezo.service.Service;
import com.brilezo.service.ServiceException;

/**
 * 文件：StoreServiceAdapter.java
 * <p>
 * 类：{@link StoreServiceAdapter}
 * <p>
 * 描述：实现{@link IStoreService}的适配器服务。
 *
 */
public class StoreServiceAdapter extends Service implements IStoreService {

	/* 
	 * @see com.brilezo.service.store.IStoreService#store(com.brilezo.service.store.IStoreService.IStoreParam)
	 */
	@Override
	public IStoreReturn store(IStoreParam param) throws ServiceException {
		// Callers of a store that is not overridden get null, not a StoreReturn, so isReject
		// cannot be read from the result.
		return null;
	}
	/* 
	 * @see com.brilezo.service.store.IStoreService#init(com.brilezo.service.store.IStoreService.IInitParam)
	 */
	@Override
	public IInitReturn init(IInitParam param) throws ServiceException {
		// Returns null even when param carries a filter; that filter's initFilter is not called
		// here.
		return null;
	}
	/**
	 * 用于测试，可在VM内部临时编写需要临时运行的代码程序。
	 * @param args
	 */
	public static void main(String[] args) {
		/// NOP
	}
}
