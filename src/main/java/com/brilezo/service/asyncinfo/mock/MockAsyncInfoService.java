/*
 * Mock async info service whose lifecycle hooks are all empty and whose subscription operations
 * are inherited unchanged from AsyncInfoServiceAdapter, so those calls still throw
 * NoSuchServiceMethodException. It returns one fixed, empty configuration object and builds a new
 * default ServiceVersion on each call.
 */
package com.brilezo.service.asyncinfo.mock;

import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.service.IServiceVersion;
import com.brilezo.service.ServiceCfg;
import com.brilezo.service.ServiceException;
import com.brilezo.service.ServiceManager;
import com.brilezo.service.ServiceVersion;
import com.brilezo.service.asyncinfo.AsyncInfoServiceAdapter;

import java.util.Map;

public class MockAsyncInfoService  extends AsyncInfoServiceAdapter {
	
	/**
	 * Created with the instance and never reassigned, so every getServiceCfg call returns this
	 * same object.
	 */
	private final MockAsyncInfoServiceCfg	cfg			=	new MockAsyncInfoServiceCfg();

	@Override
	public void destroyService() throws ServiceException {

	}

	@Override
	public ServiceCfg getServiceCfg() {
		return cfg;
	}

	@Override
	public IServiceVersion getVersion() {
		// Built with the no-argument constructor on each call rather than taken from a shared
		// constant, so two calls return distinct objects.
		ServiceVersion	version	=	new ServiceVersion();
		return version;
	}

	@Override
	public void initService(String id, String name,
			Map<String, BlurObject> initParamMap, ServiceManager serviceManager)
			throws ServiceException {

	}

	@Override
	public void startService() throws ServiceException {

	}

	@Override
	public void stopService() throws ServiceException {

	}

	public static void main(String[] args) {
	}

}
