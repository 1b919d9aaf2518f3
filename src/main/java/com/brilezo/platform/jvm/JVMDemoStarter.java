/*
 * Demo module for the procedure loader. Each lifecycle hook prints its own name to stdout, so the
 * loader's call order can be followed on the console. runModule sends an empty message at each of
 * four levels through Logoo and then blocks its thread for about 24.8 days. parseManageCommand
 * always throws, so the loader's handling of command-parse failures can be watched.
 */
package com.brilezo.platform.jvm;

import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.platform.logoo.Logoo;
import com.brilezo.platform.module.IModuleVersion;
import com.brilezo.platform.module.ModuleVersion;
import com.brilezo.platform.module.loader.LoaderCfg;
import com.brilezo.platform.module.loader.LoaderFactory;
import com.brilezo.platform.module.loader.ModuleLoadException;
import com.brilezo.platform.module.loader.procedure.ProcedureModuleCfg;
import com.brilezo.platform.module.loader.procedure.ProcedureStarter;

import java.util.List;

/**
 * JVM测试使用者
 */
public class JVMDemoStarter extends ProcedureStarter{
	///////////////////////////////////////////////////////////////////////////////////////////////////////
	//--- 常量 с///////////////////////////////////////////////////////////////////////////////////////////

	//--- 类变量 с///////////////////////////////////////////////////////////////////////////////////////////

	//--- 实例变量 с///////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * 本模块配置属性
	 */
	private final JVMDemoCfg cfg=new JVMDemoCfg();
	//--- 构造函数 с///////////////////////////////////////////////////////////////////////////////////////////

	//--- 类函数 с///////////////////////////////////////////////////////////////////////////////////////////
	
	//--- 实例函数 с///////////////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * 构造函数
	 */
	public JVMDemoStarter() {
	}
	/**
	 * 返回模块参数帮助
	 */
	@Override
	public List<String> moduleParamHelp() {
		// Returns null instead of a list, so a caller that prints parameter help gets no entries
		// from this module.
		return null;
	}
	/**
	 * 触发启动模块
	 */
	@Override
	public void runModule() throws ModuleLoadException{
		// Empty messages still pass through Logoo, so this shows which level filters and outputs
		// are active.
		Logoo.debug("");
		Logoo.info("");
		Logoo.warn("");
		Logoo.error("");
		try {
			// Integer.MAX_VALUE milliseconds is 2,147,483,647 ms, about 24.8 days, so the run
			// phase effectively never ends on its own.
			Thread.sleep(Integer.MAX_VALUE);
		} catch (InterruptedException e) {
			// An interrupt ends the sleep early; the trace is printed and runModule returns
			// normally without throwing.
			e.printStackTrace();
		}
	}
	/**
	 * 触发关闭模块
	 */
	@Override
	public void stopModule() throws ModuleLoadException{
		System.out.println("JVMDemoStarter.stopModule()");
	}
	/**
	 * disableModule
	 */
	@Override
	public void disableModule() throws ModuleLoadException {
		System.out.println("JVMDemoStarter.disableModule()");
	}
	/**
	 * enableModule
	 */
	@Override
	public void enableModule() throws ModuleLoadException {
		System.out.println("JVMDemoStarter.enableModule()");
	}
	/**
	 * 初始化模块
	 */
	@Override
	public void initModule(LoaderCfg cfg) throws ModuleLoadException{
		// The loader configuration passed in is not kept; the call is only reported on stdout.
		System.out.println("JVMDemoStarter.initModule()");
	}
	/**
	 * 获得模块版本
	 */
	@Override
	public IModuleVersion moduleVersion() {
		System.out.println("JVMDemoStarter.moduleVersion()");
		// A new ModuleVersion is built on each call, so two calls return different objects.
		return new ModuleVersion();
	}
	/**
	 * 解析管理命令
	 */
	@Override
	public List<String> parseManageCommand(String manageCmdStr) throws ModuleLoadException{
		System.out.println("JVMDemoStarter.parseManageCommand()");
		// Every call fails no matter what text is passed in, so the loader's exception path for
		// management commands runs each time.
		throw new ModuleLoadException("parseManageCommand exception");
	}
	/**
	 * 获得模块配置
	 */
	@Override
	public ProcedureModuleCfg getModuleCfg(){
		// Always the single JVMDemoCfg instance created together with this object.
		return this.cfg;
	}
	/**
	 * 测试
	 * @param args 参数
	 */
	public static void main(String[] args) {
		try {
			// Unlike HomeCheckerStarter, a load failure here only prints the stack trace and sends
			// nothing to Logoo.
			LoaderFactory.newProcedureLoader().load(new JVMDemoStarter(),new BlurObject(args));
		} catch (ModuleLoadException e) {
			e.printStackTrace();
		}
	}
}
