/*
 * Procedure module that sleeps for a random time below its configured viability and then logs
 * success. Its configuration is the SuicideCfg field returned by getModuleCfg, and runModule reads
 * viability from it. The stop, disable, enable and init hooks do nothing, and help, version and
 * command parsing return null. Main runs the starter through a procedure loader from
 * LoaderFactory.
 */
package com.brilezo.platform.module.manage.suicide;

import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.platform.logoo.Logoo;
import com.brilezo.platform.module.IModuleVersion;
import com.brilezo.platform.module.loader.LoaderCfg;
import com.brilezo.platform.module.loader.LoaderFactory;
import com.brilezo.platform.module.loader.ModuleLoadException;
import com.brilezo.platform.module.loader.procedure.IProcedureLoader;
import com.brilezo.platform.module.loader.procedure.ProcedureModuleCfg;
import com.brilezo.platform.module.loader.procedure.ProcedureStarter;

import java.util.List;
import java.util.Random;

/**
 *	在指定的时间内完成自杀
 */
public class SuicideStarter extends ProcedureStarter {
	
	/**	模块配置	*/
	private final SuicideCfg cfg = new SuicideCfg();

	/**
	 *	获取模块配置
	 */
	@Override
	public ProcedureModuleCfg getModuleCfg() {
		return cfg;
	}

	/**
	 *	模块参数帮助
	 */
	@Override
	public List<String> moduleParamHelp() {
		return null;
	}

	/**
	 *	运行模块
	 */
	@Override
	public void runModule() throws ModuleLoadException {
		Logoo.info("预计自杀 ...");
		try {
			// nextInt(viability) gives 0 to viability-1 whole seconds, so 30 sleeps 0 to 29 s;
			// viability must be positive, as SuicideCfg.init makes it, or nextInt throws
			// IllegalArgumentException. An interrupt ends the sleep early and goes straight to the
			// success log.
			Thread.sleep(new Random().nextInt(cfg.viability) * 1000);
		} catch (InterruptedException e) {
		}
		Logoo.info("自杀成功！");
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
	public void initModule(LoaderCfg loaderCfg) throws ModuleLoadException {
		
	}
	
	@Override
	public IModuleVersion moduleVersion() {
		return null;
	}
	
	@Override
	public List<String> parseManageCommand(String manageCmdStr) throws ModuleLoadException {
		return null;
	}

	/**
	 *	@Discription	测试
	 *  @param args Arguments
	 */
	public static void main(String [] args){
		try {
			IProcedureLoader exeLoader = LoaderFactory.newProcedureLoader();
			// Command-line arguments are wrapped in a BlurObject and handed to the loader with a
			// new starter; load failures are printed and logged.
			exeLoader.load(new SuicideStarter(), new BlurObject(args));
		} catch (ModuleLoadException e) {
			System.err.println("");
			e.printStackTrace();
			Logoo.error("", e);
		}
	}

}
