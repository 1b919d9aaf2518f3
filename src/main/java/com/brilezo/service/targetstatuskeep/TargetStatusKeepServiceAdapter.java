/*
 * Default ITargetStatusKeepService on the Service base: keep throws NoSuchServiceMethodException
 * on every call, so a subclass must override keep to support it.
 */
package com.brilezo.service.targetstatuskeep;

import com.brilezo.service.NoSuchServiceMethodException;
import com.brilezo.service.Service;
import com.brilezo.service.ServiceException;

/**
 * 目标状态保持服务的适配器。
 */
public class TargetStatusKeepServiceAdapter extends Service implements ITargetStatusKeepService {

	@Override
	public IKeepReturn keep(IKeepParam param) throws ServiceException {
		throw new NoSuchServiceMethodException();
	}
	
	public static void main(String[] args) {
	}

}
