/*
 * Extends the wireless adapter with the lifecycle, version and configuration overrides that
 * Service calls. Its addSMSListener, removeSMSListener and sendSMS pass straight to the adapter,
 * and querySMSSendStatus is inherited unchanged. The constructor builds one configuration object
 * that the instance then holds.
 */
package com.brilezo.service.wirelessio.mock;

import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.service.IServiceVersion;
import com.brilezo.service.ServiceCfg;
import com.brilezo.service.ServiceException;
import com.brilezo.service.ServiceManager;
import com.brilezo.service.ServiceVersion;
import com.brilezo.service.wirelessio.WirelessIOServiceAdapter;

import java.util.Map;

public class MockWirelessIOService extends WirelessIOServiceAdapter {

	/**
	 * Created once in the constructor and returned by getServiceCfg, so every caller gets the same
	 * instance for the life of this service.
	 */
	private final MockWirelessIOServiceCfg cfg;
	
	public MockWirelessIOService(){
		this.cfg = new MockWirelessIOServiceCfg();
	}
	
	@Override
	public IAddSMSListenerReturn addSMSListener(IAddSMSListenerParam param)
			throws ServiceException {
		return super.addSMSListener(param);
	}

	@Override
	public IRemoveSMSListenerReturn removeSMSListener(
			IRemoveSMSListenerParam param) throws ServiceException {
		return super.removeSMSListener(param);
	}

	@Override
	public ISendSMSReturn sendSMS(ISendSMSParam param) throws ServiceException {
		return super.sendSMS(param);
	}

	@Override
	public void destroyService() throws ServiceException {

	}

	@Override
	public ServiceCfg getServiceCfg() {
		return this.cfg;
	}

	@Override
	public IServiceVersion getVersion() {
		// A new ServiceVersion from the no-argument constructor on each call, unlike the fixed
		// VERSION constants on the interfaces, so two calls never return the same object.
		ServiceVersion version = new ServiceVersion();
		return version;
	}

	@Override
	public void initService(String id, String name,
			Map<String, BlurObject> initParamMap,
			ServiceManager serviceManager) throws ServiceException {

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
