/*
 * Runs a procedure-style module from the command line. main wraps the arguments in a BlurObject
 * and passes a new starter to the loader from LoaderFactory.newProcedureLoader. The starter
 * supplies its single MCCfg through getModuleCfg. Its lifecycle hooks do nothing, and stopModule
 * only logs.
 */
package com.brilezo.platform.module.client.emu;

import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.platform.logoo.Logoo;
import com.brilezo.platform.module.IModuleVersion;
import com.brilezo.platform.module.loader.LoaderCfg;
import com.brilezo.platform.module.loader.LoaderFactory;
import com.brilezo.platform.module.loader.ModuleLoadException;
import com.brilezo.platform.module.loader.procedure.ProcedureModuleCfg;
import com.brilezo.platform.module.loader.procedure.ProcedureStarter;

import java.util.List;

public class ManageClientStarter extends ProcedureStarter {
	
	/**
	 * This field is final and created with the starter, so getModuleCfg returns the same MCCfg on
	 * every call.
	 */
	private final MCCfg cfg = new MCCfg();

	public ManageClientStarter() {
		super();
	}
	
	@Override
	public ProcedureModuleCfg getModuleCfg() {

		return cfg;
	}

	
	@Override
	public void initModule(LoaderCfg loaderCfg) throws ModuleLoadException {
				
	}


	@Override
	public void runModule() throws ModuleLoadException {
				
	}
	
	@Override
	public void stopModule() throws ModuleLoadException {
		Logoo.info("stopModule");
		
	}
	

	@Override
	public void disableModule() throws ModuleLoadException {
		
	}

	
	@Override
	public void enableModule() throws ModuleLoadException {
		
	}

	
	@Override
	public IModuleVersion moduleVersion() {
		return null;
	}

	
	@Override
	public List<String> moduleParamHelp() {
		return null;
	}

	
	@Override
	public List<String> parseManageCommand(String manageCmdStr) throws ModuleLoadException {
		return null;
	}
	

	public static void main(String[] args) {
		try {
			// A ModuleLoadException is printed and logged, and main then returns normally.
			LoaderFactory.newProcedureLoader().load(new ManageClientStarter(), new BlurObject(args));
		} catch (ModuleLoadException e) {
			e.printStackTrace();
			Logoo.error("", e);
		}

	}

}
