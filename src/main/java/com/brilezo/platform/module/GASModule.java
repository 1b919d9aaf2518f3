/*
 * Implements every IGASModule lifecycle method as a no-op. initModule, runModule and stopModule
 * return without throwing, and getCfg and getVersion return null. The starter, loader and loader
 * configuration passed to initModule are not stored, so no state is shared between calls.
 */
package com.brilezo.platform.module;

import com.brilezo.platform.module.loader.ILoader;
import com.brilezo.platform.module.loader.IStarter;
import com.brilezo.platform.module.loader.LoaderCfg;

public class GASModule implements IGASModule {

	public GASModule() {

	}
	
	/* (non-Javadoc)
	 * @see com.brilezo.platform.module.IGASModule#initModule(com.brilezo.platform.module.loader.IStarter, com.brilezo.platform.module.loader.ILoader, com.brilezo.platform.module.loader.LoaderCfg)
	 */
	@Override
	public void initModule(IStarter starter, ILoader loader, LoaderCfg loaderCfg) throws GASModuleException{
	}
	
	/* (non-Javadoc)
	 * @see com.brilezo.platform.module.IGASModule#runModule()
	 */
	@Override
	public void runModule() throws GASModuleException{
	}
	
	/* (non-Javadoc)
	 * @see com.brilezo.platform.module.IGASModule#stopModule()
	 */
	@Override
	public void stopModule() throws GASModuleException{
	}
	
	/* (non-Javadoc)
	 * @see com.brilezo.platform.module.IGASModule#getCfg()
	 */
	@Override
	public ModuleCfg getCfg(){
		// Callers get a null ModuleCfg here unless a subclass overrides getCfg.
		return null;
	}
	
	/* (non-Javadoc)
	 * @see com.brilezo.platform.module.IGASModule#getVersion()
	 */
	@Override
	public IModuleVersion getVersion(){
		return null;
	}
	
	
	public static void main(String[] args) {
		

	}

}
