/*
 * Entry point that the procedure loader drives as a module. main passes a new instance and the
 * wrapped command-line arguments to the loader. The loader then calls initModule, whose loader
 * configuration is kept in a field, and reads the module settings through getModuleCfg. runModule
 * and stopModule do nothing, so once the module is loaded it performs no work.
 */
package com.brilezo.platform.hc;

import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.platform.logoo.Logoo;
import com.brilezo.platform.module.loader.LoaderCfg;
import com.brilezo.platform.module.loader.LoaderFactory;
import com.brilezo.platform.module.loader.ModuleLoadException;
import com.brilezo.platform.module.loader.procedure.ProcedureModuleCfg;
import com.brilezo.platform.module.loader.procedure.ProcedureStarter;

/**
 * HomeChecker使用者
 */
public class HomeCheckerStarter  extends ProcedureStarter{
	///////////////////////////////////////////////////////////////////////////////////////////////////////
	//--- 常量 с///////////////////////////////////////////////////////////////////////////////////////////

	//--- 类变量 с///////////////////////////////////////////////////////////////////////////////////////////

	//--- 实例变量 с///////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * 加载器配置属性
	 */
	private LoaderCfg loaderCfg;
	/**
	 * 本模块配置属性
	 */
	private final HCCfg cfg=new HCCfg();
	 
	//--- 构造函数 с///////////////////////////////////////////////////////////////////////////////////////////

	//--- 类函数 с///////////////////////////////////////////////////////////////////////////////////////////
	
	//--- 实例函数 с///////////////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * 触发启动模块
	 */
	@Override
	public void runModule() throws ModuleLoadException{
		
	}
	/**
	 * 触发关闭模块
	 */
	@Override
	public void stopModule() throws ModuleLoadException{
	}
	/**
	 * 初始化模块
	 */
	@Override
	public void initModule(LoaderCfg loaderCfg) throws ModuleLoadException{
		// The reference is only stored. No other code in this class reads it.
		this.loaderCfg=loaderCfg;
	}
	/**
	 * 获得模块配置
	 */
	@Override
	public ProcedureModuleCfg getModuleCfg(){
		// The same HCCfg instance created with the object is returned on every call, so any change
		// a caller makes to it is visible to later callers.
		return this.cfg;
	}
	/**
	 * 测试
	 * @param args 参数
	 */
	public static void main(String[] args) {
		try {
			// The raw argument array is wrapped in BlurObject before it goes to the loader, which
			// starts the module lifecycle on this new instance.
			LoaderFactory.newProcedureLoader().load(new HomeCheckerStarter(),new BlurObject(args));
		} catch (ModuleLoadException e) {
			// A load failure prints an empty line and then the stack trace to stderr, and also
			// sends the exception to Logoo at error level with an empty message.
			System.err.println();
			e.printStackTrace();
			Logoo.error("",e);
		}
	}
}
