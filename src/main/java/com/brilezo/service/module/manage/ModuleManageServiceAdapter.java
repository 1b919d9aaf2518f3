/*
 * Base implementation of IModuleManageService built on Service. Every operation ignores its
 * parameter, throws nothing and returns null. This covers reading module config, messages, mmd and
 * memory use, and also starting, stopping and managing auto-start. A concrete service extends this
 * class and overrides only the operations it supports; the rest keep answering null, so callers
 * must check results for null.
 */
package com.brilezo.service.module.manage;

import com.brilezo.service.Service;
import com.brilezo.service.ServiceException;

/**
 * 文件：ModuleManageServiceAdapter.java
 * <p>
 * 类：{@link ModuleManageServiceAdapter}
 * <p>
 * 描述：实现{@link IModuleManageService}的适配器服务。
 *
 */
public class ModuleManageServiceAdapter extends Service implements IModuleManageService {

	/*
	 * (non-Javadoc)
	 * @see com.brilezo.service.module.manage.IModuleManageService#getModuleConfig(com.brilezo.service.module.manage.IModuleManageService.IModuleConfigParam)
	 */
	@Override
	public IModuleConfigReturn getModuleConfig(IModuleConfigParam param) throws ServiceException {
		// Returns null for any param, including a null one.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.brilezo.service.module.manage.IModuleManageService#getModuleMessage(com.brilezo.service.module.manage.IModuleManageService.IModuleMessageParam)
	 */
	@Override
	public IModuleMessageReturn getModuleMessage(IModuleMessageParam param) throws ServiceException {
		// Same null result; no message lookup happens here.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.brilezo.service.module.manage.IModuleManageService#getModuleMmd(com.brilezo.service.module.manage.IModuleManageService.IModuleMmdParam)
	 */
	@Override
	public IModuleMmdReturn getModuleMmd(IModuleMmdParam param) throws ServiceException {
		// Returns null; param is not read.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.brilezo.service.module.manage.IModuleManageService#getModuleUsingMemory(com.brilezo.service.module.manage.IModuleManageService.IModuleUsingMemoryParam)
	 */
	@Override
	public IModuleUsingMemoryReturn getModuleUsingMemory(IModuleUsingMemoryParam param) throws ServiceException {
		// Returns null, so no memory figure is produced unless a subclass overrides this method.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.brilezo.service.module.manage.IModuleManageService#removeAutoStartModule(com.brilezo.service.module.manage.IModuleManageService.IRemoveAutoStartModuleParam)
	 */
	@Override
	public IRemoveAutoStartModuleReturn removeAutoStartModule(IRemoveAutoStartModuleParam param) throws ServiceException {
		// Returns null without touching any auto-start setting.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.brilezo.service.module.manage.IModuleManageService#setAutoStartModule(com.brilezo.service.module.manage.IModuleManageService.IAutoStartModuleParam)
	 */
	@Override
	public IAutoStartModuleReturn setAutoStartModule(IAutoStartModuleParam param) throws ServiceException {
		// Returns null; param, even when null, is not checked.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.brilezo.service.module.manage.IModuleManageService#startModule(com.brilezo.service.module.manage.IModuleManageService.IModuleStartParam)
	 */
	@Override
	public IModuleStartReturn startModule(IModuleStartParam param) throws ServiceException {
		// Returns null and starts nothing.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.brilezo.service.module.manage.IModuleManageService#stopModule(com.brilezo.service.module.manage.IModuleManageService.IModuleStopParam)
	 */
	@Override
	public IModuleStopReturn stopModule(IModuleStopParam param) throws ServiceException {
		// Returns null and stops nothing; ServiceException is declared but not thrown here.
		return null;
	}

	/**
	 * 用于测试，可在VM内部临时编写需要临时运行的代码程序。
	 * @param args
	 */
	public static void main(String[] args) {
		/// NOP
	}
	
}
