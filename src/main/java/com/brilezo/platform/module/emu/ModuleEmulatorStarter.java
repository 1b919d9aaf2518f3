/*
 * Sample procedure module started from main, which hands a new starter and the command-line
 * arguments to the loader from LoaderFactory. runModule registers a few Looker entries, then logs
 * the platform, framework and service debug flags every two seconds until its thread is
 * interrupted. Most other lifecycle hooks are empty, and the help and command-parsing hooks return
 * null.
 */
package com.brilezo.platform.module.emu;

import com.brilezo.framework.Framework;
import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.platform.Platform;
import com.brilezo.platform.logoo.Logoo;
import com.brilezo.platform.looker.Looker;
import com.brilezo.platform.module.IModuleVersion;
import com.brilezo.platform.module.ModuleVersion;
import com.brilezo.platform.module.loader.LoaderCfg;
import com.brilezo.platform.module.loader.LoaderFactory;
import com.brilezo.platform.module.loader.ModuleLoadException;
import com.brilezo.platform.module.loader.procedure.ProcedureModuleCfg;
import com.brilezo.platform.module.loader.procedure.ProcedureStarter;
import com.brilezo.service.Service;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p><b>描述:</b>提供基础后台线程进程类模板</p>
 * <p><b>功能:</b>示例加载模块</p>
 * <p><b>用法:</b>启动模块</p>
 */
public class ModuleEmulatorStarter extends ProcedureStarter 
{
	/**
	 * A single final instance, so every getModuleCfg call returns the same configuration object.
	 */
	private final MEmuCfg cfg= new MEmuCfg();
	private Map<String,String> map= new HashMap<String,String>();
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
		// The Looker registrations happen once, before the loop; the empty map is registered under
		// the key mapt.
		Looker.note(getClass(), "tag","123");
		Looker.reg(getClass(), "mapt", map);
		Looker.on(getClass(), "cctv5");
		Looker.off(getClass(), "cctv6");
		Logoo.info("模块模拟器成功启动 ...");
		try {
			// Sleeps first, so the first report comes two seconds after start; the only way out is
			// the InterruptedException from sleep.
			for(;;){
				Thread.sleep(2000);
				Logoo.info("平台调试模式："+Platform.Debug);
				Logoo.warn("框架调试模式："+Framework.Debug);
				Logoo.error("服务调试模式："+Service.Debug);
				Logoo.debug("日志行号输出");
				Logoo.debug("监视者自动报告："+Looker.isAutoReport());
			}
		} catch (InterruptedException e) {
			// The interrupt ends runModule normally instead of propagating, and sleep has already
			// cleared the thread's interrupt status.
			Logoo.info("模块模拟器已经停止！");
		}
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
	public void initModule(LoaderCfg loaderCfg) throws ModuleLoadException {
		
	}

	@Override
	public IModuleVersion moduleVersion() {
		ModuleVersion version=new ModuleVersion();
		return  version;
	}

	@Override
	public List<String> parseManageCommand(String manageCmdStr)
			throws ModuleLoadException {
		return null;
	}

	/**
	 * @param args 程序入口函数
	 */
	public static void main(String[] args) {
		try {
			// Arguments are wrapped in a BlurObject; any exception from loading is printed to
			// standard error and logged, and main then returns.
			LoaderFactory.newProcedureLoader().load(new ModuleEmulatorStarter(), new BlurObject(args));
		} catch (ModuleLoadException e) {
			System.err.println(""+e.getMessage());
			e.printStackTrace();
			Logoo.error(""+e.getMessage(),e);
		} catch (Exception e){
			System.err.println(""+e.getMessage());
			e.printStackTrace();
			Logoo.error(""+e.getMessage(),e);
		}
	}
	
}
