/*
 * Procedure-type module started from main, which wraps the command-line arguments in a BlurObject
 * and passes them with a new starter to LoaderFactory.newProcedureLoader().load. getModuleCfg
 * returns the single ServiceCheckerCfg created with each starter. The init, run, stop, enable and
 * disable hooks are empty here. moduleParamHelp and parseManageCommand return null.
 */
package com.brilezo.service;

import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.platform.module.IModuleVersion;
import com.brilezo.platform.module.ModuleVersion;
import com.brilezo.platform.module.loader.LoaderCfg;
import com.brilezo.platform.module.loader.LoaderFactory;
import com.brilezo.platform.module.loader.ModuleLoadException;
import com.brilezo.platform.module.loader.procedure.ProcedureModuleCfg;
import com.brilezo.platform.module.loader.procedure.ProcedureStarter;

import java.util.List;

/**
 * 
 * 服务组装检查模块实现。<br>
 * 该模块以服务组装检查任务为目的，实现了一个程序类型的Module。
 * 
 * 
 */
public class ServiceCheckerStarter extends ProcedureStarter {
	
	private final ServiceCheckerCfg cfg = new ServiceCheckerCfg();

	public ServiceCheckerStarter() {
		
	}

	@Override
	public ProcedureModuleCfg getModuleCfg() {
		return cfg;
	}

	@Override
	public List<String> moduleParamHelp() {
		return null;
	}

	@Override
	public void runModule() throws ModuleLoadException {
		
	}

	@Override
	public void stopModule() throws ModuleLoadException {
		
	}

	@Override
	public void disableModule() throws ModuleLoadException {
	}

	@Override
	public void enableModule() throws ModuleLoadException {
	}

	@Override
	public void initModule(LoaderCfg loaderCfg)
			throws ModuleLoadException {
		
	}

	@Override
	public IModuleVersion moduleVersion() {
		// Builds a new default ModuleVersion on every call, so two calls never return the same
		// object.
		ModuleVersion version = new ModuleVersion();
		
		return version;
	}

	@Override
	public List<String> parseManageCommand(String manageCmdStr)
			throws ModuleLoadException {
		return null;
	}

	public static void main(String[] args) {
		try {
			LoaderFactory.newProcedureLoader().load(new ServiceCheckerStarter(), new BlurObject(args));
		} catch (ModuleLoadException e) {
			e.printStackTrace();
		}
	}

}
