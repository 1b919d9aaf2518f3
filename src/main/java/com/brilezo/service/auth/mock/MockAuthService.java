/*
 * Mock auth service whose lifecycle hooks are all empty and whose auth override only forwards to
 * AuthServiceAdapter, so authentication calls still end in NoSuchServiceMethodException. Its
 * configuration is a single MockAuthServiceCfg held for the object's lifetime.
 */
package com.brilezo.service.auth.mock;

import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.service.IServiceVersion;
import com.brilezo.service.ServiceCfg;
import com.brilezo.service.ServiceException;
import com.brilezo.service.ServiceManager;
import com.brilezo.service.ServiceVersion;
import com.brilezo.service.auth.AuthServiceAdapter;
import com.brilezo.service.auth.IAuthService;

import java.util.Map;

public class MockAuthService  extends AuthServiceAdapter {
	
	private final MockAuthServiceCfg	cfg			=	new MockAuthServiceCfg();

	@Override
	public IAuthService.IAuthReturn auth(IAuthService.IAuthParam param) throws ServiceException {
		// super.auth throws unconditionally, so this method never returns normally.
		return super.auth(param);
	}

	@Override
	public void destroyService() throws ServiceException {

	}

	@Override
	public ServiceCfg getServiceCfg() {
		return cfg;
	}

	@Override
	public IServiceVersion getVersion() {
		// Returns a new default ServiceVersion on each call, not IAuthService.VERSION.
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
