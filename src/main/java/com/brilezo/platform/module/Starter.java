/*
 * Abstract base for module starters that gives default answers for part of IStarter. Enable and
 * disable do nothing, and moduleVersion hands out a fresh ModuleVersion. The command, manage-agent
 * and exception-handler lookups return null, and no state is kept between calls.
 */
package com.brilezo.platform.module;

import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.platform.logoo.Logoo;
import com.brilezo.platform.module.loader.IStarter;
import com.brilezo.platform.module.loader.IUncaughtExceptionHandler;
import com.brilezo.platform.module.loader.ModuleLoadException;
import com.brilezo.platform.module.manage.agent.IManageAgent;

import java.util.List;
import java.util.Map;

public abstract class Starter implements IStarter {
	public Starter(){
		
	}

	/* (non-Javadoc)
	 * @see com.brilezo.platform.module.loader.IStarter#disableModule()
	 */
	@Override
	public void disableModule() throws ModuleLoadException {

	}

	/* (non-Javadoc)
	 * @see com.brilezo.platform.module.loader.IStarter#enableModule()
	 */
	@Override
	public void enableModule() throws ModuleLoadException {

	}

	/* (non-Javadoc)
	 * @see com.brilezo.platform.module.loader.IStarter#moduleVersion()
	 */
	@Override
	public IModuleVersion moduleVersion() {
		// Returns a new, unpopulated object on each call, whose module id and name stay null until
		// setModule.
		IModuleVersion moduleVer = new ModuleVersion();
		return moduleVer;
	}
	
	/* (non-Javadoc)
	 * @see com.brilezo.platform.module.loader.IStarter#moduleCmd(java.util.Map)
	 */
	@Override
	public Map<String, String> moduleCmd(Map<String, BlurObject> cmdMap) {
		return null;
	}

	@Override
	public List<String> parseManageCommand(String manageCmdStr)
			throws ModuleLoadException {
		return null;
	}

	@Override
	public IManageAgent getManageAgent() {
		return null;
	}

	@Override
	public IUncaughtExceptionHandler getUncaughtExceptionHandler() {
		// Every call logs this warning before returning null, and a subclass override avoids the
		// warning.
		Logoo.warn("未提供自定义的");
		return null;
	}
	

}
