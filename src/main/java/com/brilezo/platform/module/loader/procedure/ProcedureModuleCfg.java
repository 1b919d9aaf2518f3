/*
 * Configuration for a process module; it adds no state, and init defers entirely to
 * ModuleCfg.init.
 */
package com.brilezo.platform.module.loader.procedure;

import com.brilezo.platform.module.ModuleCfg;

public class ProcedureModuleCfg extends ModuleCfg {
    private static final long serialVersionUID = 1L;

    @Override
    public boolean init() {
	return super.init();
    }
    
    public static void main(String[] args) {
	

    }

}
