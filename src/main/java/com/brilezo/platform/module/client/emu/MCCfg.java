/*
 * Configuration used by ManageClientStarter. init only runs ProcedureModuleCfg.init, succeeds
 * exactly when it does, and adds no settings.
 */
package com.brilezo.platform.module.client.emu;

import com.brilezo.platform.module.loader.procedure.ProcedureModuleCfg;

public class MCCfg extends ProcedureModuleCfg {

	private static final long serialVersionUID = 1L;

	public MCCfg() {
		super();
	}

	@Override
	public boolean init() {
		if(!super.init()) return false;
		
		
		return true;
	}
	
	
	public static void main(String[] args) {
		

	}

}
