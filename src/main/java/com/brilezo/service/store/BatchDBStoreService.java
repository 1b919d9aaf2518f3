/*
 * Store service whose store call forwards to StoreServiceAdapter.store, which returns null, and
 * whose init is inherited and also returns null. Its lifecycle methods do nothing. getServiceCfg
 * returns a single BatchDBStoreServiceCfg held for the life of the instance, and getVersion builds
 * a fresh default ServiceVersion per call.
 */
package com.brilezo.service.store;

import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.service.IServiceVersion;
import com.brilezo.service.ServiceCfg;
import com.brilezo.service.ServiceException;
import com.brilezo.service.ServiceManager;
import com.brilezo.service.ServiceVersion;

import java.util.Map;

/**
 * 文件：BatchDBStoreService.java
 * <p>
 * 类：{@link BatchDBStoreService}
 * <p>
 * 描述：采用批量方式将内存存储结构数据入库服务实现。
 *
 */
public class BatchDBStoreService extends StoreServiceAdapter {

	/**
	 * Final and created with the instance, so all getServiceCfg callers share this one object.
	 */
	private final BatchDBStoreServiceCfg cfg = new BatchDBStoreServiceCfg();
	
	
	/* 
	 * @see com.brilezo.service.store.StoreServiceAdapter#store(com.brilezo.service.store.IStoreService.IStoreParam)
	 */
	@Override
	public IStoreReturn store(IStoreParam param) throws ServiceException {
		// Passes param through unchecked; the parent ignores it, so a null param is not rejected
		// here and the result is null.
		return super.store(param);
	}

	/* 
	 * @see com.brilezo.service.store.StoreServiceAdapter#destroyService()
	 */
	@Override
	public void destroyService() throws ServiceException {

	}

	/* 
	 * @see com.brilezo.service.store.StoreServiceAdapter#getServiceCfg()
	 */
	@Override
	public ServiceCfg getServiceCfg() {
		return cfg;
	}

	/* 
	 * @see com.brilezo.service.store.StoreServiceAdapter#getVersion()
	 */
	@Override
	public IServiceVersion getVersion() {
		// New on every call and built with the no-argument constructor rather than taken from
		// IStoreService.VERSION.
		ServiceVersion version = new ServiceVersion();
		
		return version;
	}

	/* 
	 * @see com.brilezo.service.store.StoreServiceAdapter#initService(java.lang.String, java.lang.String, java.util.Map, com.brilezo.service.ServiceManager)
	 */
	@Override
	public void initService(String id, String name, Map<String, BlurObject> initParamMap, ServiceManager serviceManager) throws ServiceException {

	}

	/* 
	 * @see com.brilezo.service.store.StoreServiceAdapter#startService()
	 */
	@Override
	public void startService() throws ServiceException {

	}

	/* 
	 * @see com.brilezo.service.store.StoreServiceAdapter#stopService()
	 */
	@Override
	public void stopService() throws ServiceException {

	}

	/**
	 * 用于测试，可在VM内部临时编写需要临时运行的代码程序。
	 * @param args
	 */
	public static void main(String[] args) {
		/// NOP
	}
}
