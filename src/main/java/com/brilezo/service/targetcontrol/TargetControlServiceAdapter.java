/*
 * Gives each of the three ITargetControlService calls a body that only throws
 * NoSuchServiceMethodException, so a subclass of Service can override just the calls it serves
 * while the others still throw instead of returning null.
 */
package com.brilezo.service.targetcontrol;

import com.brilezo.service.NoSuchServiceMethodException;
import com.brilezo.service.Service;
import com.brilezo.service.ServiceException;

public class TargetControlServiceAdapter extends Service implements ITargetControlService {

	@Override
	public IAddControlResponseListenerReturn addControlResponseListener(IAddControlResponseListenerParam param) throws ServiceException {
		throw new NoSuchServiceMethodException();
	}

	@Override
	public IControlReturn control(IControlParam param) throws ServiceException {
		throw new NoSuchServiceMethodException();
	}

	@Override
	public IRemoveControlResponseListenerReturn removeControlResponseListener(IRemoveControlResponseListenerParam param) throws ServiceException {
		throw new NoSuchServiceMethodException();
	}

}
