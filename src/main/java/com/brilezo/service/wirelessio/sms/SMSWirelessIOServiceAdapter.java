/*
 * Gives a Service subclass that implements only the SMS interface, with the same four overrides as
 * the combined WirelessIOServiceAdapter, for SMS-only services to extend.
 */
package com.brilezo.service.wirelessio.sms;

import com.brilezo.service.Service;
import com.brilezo.service.ServiceException;

public class SMSWirelessIOServiceAdapter extends Service implements
		ISMSWirelessIOService {

	@Override
	public IAddSMSListenerReturn addSMSListener(IAddSMSListenerParam param)
			throws ServiceException {
		return null;
	}

	@Override
	public IQuerySMSSendStatusReturn querySMSSendStatus(
			IQuerySMSSendStatusParam param) throws ServiceException {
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

	public static void main(String[] args) {

	}

}
