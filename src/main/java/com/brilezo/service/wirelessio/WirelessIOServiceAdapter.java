/*
 * Gives a Service subclass that implements the combined wireless interface by overriding its four
 * SMS operations, so subclasses such as MockWirelessIOService override only what they change and
 * delegate the rest to super.
 */
package com.brilezo.service.wirelessio;

import com.brilezo.service.Service;
import com.brilezo.service.ServiceException;

public class WirelessIOServiceAdapter extends Service implements IWirelessIOService {
	
	@Override
	public IAddSMSListenerReturn addSMSListener(IAddSMSListenerParam param)
			throws ServiceException {
		return null;
	}
	
	
	@Override
	public IRemoveSMSListenerReturn removeSMSListener(
			IRemoveSMSListenerParam param) throws ServiceException {
		return null;
	}


	@Override
	public ISendSMSReturn sendSMS(ISendSMSParam param) throws ServiceException {
		return null;
	}


	@Override
	public IQuerySMSSendStatusReturn querySMSSendStatus(
			IQuerySMSSendStatusParam param) throws ServiceException {
		return null;
	}


	public static void main(String[] args) {

	}

}
