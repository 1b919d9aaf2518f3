/*
 * Default implementation of the combined module service. Each of its eight management operations
 * returns null without reading its parameter, so no JMX connection is ever opened from here.
 * Subclasses can override individual operations, and callers using this class directly must expect
 * null results.
 */
package com.brilezo.service.module;

import com.brilezo.service.Service;
import com.brilezo.service.ServiceException;

public class ModuleServiceAdapter extends Service implements IModuleService {

	@Override
	public IModuleConfigReturn getModuleConfig(IModuleConfigParam param) throws ServiceException {
		// A caller that dereferences this result, for example by calling getModuleConfig on it,
		// gets a NullPointerException.
		return null;
	}

	@Override
	public IModuleMessageReturn getModuleMessage(IModuleMessageParam param) throws ServiceException {
		return null;
	}

	@Override
	public IModuleMmdReturn getModuleMmd(IModuleMmdParam param) throws ServiceException {
		return null;
	}

	@Override
	public IModuleUsingMemoryReturn getModuleUsingMemory(IModuleUsingMemoryParam param) throws ServiceException {
		return null;
	}

	@Override
	public IRemoveAutoStartModuleReturn removeAutoStartModule(IRemoveAutoStartModuleParam param) throws ServiceException {
		return null;
	}

	@Override
	public IAutoStartModuleReturn setAutoStartModule(IAutoStartModuleParam param) throws ServiceException {
		return null;
	}

	@Override
	public IModuleStartReturn startModule(IModuleStartParam param) throws ServiceException {
		return null;
	}

	@Override
	public IModuleStopReturn stopModule(IModuleStopParam param) throws ServiceException {
		return null;
	}

	public static void main(String[] args) {

	}

}
