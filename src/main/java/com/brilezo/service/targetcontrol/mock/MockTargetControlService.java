/*
 * Mock ITargetControlService built on TargetControlServiceAdapter: addControlResponseListener,
 * control and removeControlResponseListener pass their parameters straight to the adapter's
 * implementations. The lifecycle hooks initService, startService, stopService and destroyService
 * have empty bodies, so the mock adds no required order of calls. Its only state of its own is the
 * configuration object made in the constructor.
 */
package com.brilezo.service.targetcontrol.mock;

import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.service.IServiceVersion;
import com.brilezo.service.ServiceCfg;
import com.brilezo.service.ServiceException;
import com.brilezo.service.ServiceManager;
import com.brilezo.service.ServiceVersion;
import com.brilezo.service.targetcontrol.ITargetControlService;
import com.brilezo.service.targetcontrol.TargetControlServiceAdapter;

import java.util.Map;

public class MockTargetControlService extends TargetControlServiceAdapter {

	/**
	 * Created once per instance and returned unchanged by getServiceCfg, so every call on one
	 * instance sees the same object.
	 */
	private final MockTargetControlServiceCfg cfg;

	public MockTargetControlService() {
		cfg = new MockTargetControlServiceCfg();
	}

	@Override
	public ITargetControlService.IAddControlResponseListenerReturn addControlResponseListener(
			ITargetControlService.IAddControlResponseListenerParam param) throws ServiceException {
		return super.addControlResponseListener(param);
	}

	@Override
	public ITargetControlService.IControlReturn control(ITargetControlService.IControlParam param)
			throws ServiceException {
		return super.control(param);
	}

	@Override
	public ITargetControlService.IRemoveControlResponseListenerReturn removeControlResponseListener(
			ITargetControlService.IRemoveControlResponseListenerParam param) throws ServiceException {
		return super.removeControlResponseListener(param);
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
		// A fresh ServiceVersion from the no-argument constructor on every call, so two calls
		// never return the same object.
		ServiceVersion version = new ServiceVersion();
		return version;
	}

	@Override
	public void initService(String id, String name,
			Map<String, BlurObject> initParamMap,
			ServiceManager serviceManager) throws ServiceException {
	}

	public static void main(String[] args) {
	}

	@Override
	public void startService() throws ServiceException {
	}

	@Override
	public void stopService() throws ServiceException {
	}

}
