package com.brilezo.platform.module.loader.procedure;

import com.brilezo.platform.module.loader.IStarter;
import com.brilezo.platform.module.loader.ModuleLoadException;
import com.brilezo.platform.module.manage.agent.ProcedureManageAgent;

import java.util.List;

/**
 * <p>接口描述：进程类模块启动==关闭==脚本参数发布接口</p>
 */
public interface IProcedureStarter extends IStarter {
	/**
	 * 进程的模块配置
	 * @return ProcedureModuleCfg
	 */
	public ProcedureModuleCfg getModuleCfg();

	/**
	 * 覆盖父类并返回进程管理代理
	 * @return ProcedureManageAgent
	 */
	public ProcedureManageAgent getManageAgent();
	
	/**
	 * 覆盖父类并返回后台线程异常捕获类实现
	 * @return ProcedureUncaughtExceptionHandler
	 */
	public ProcedureUncaughtExceptionHandler getUncaughtExceptionHandler();
	
	/**
	 * 进程模块复写此方法并启动后台线程
	 * @throws ModuleLoadException 模块加载异常
	 */
	public void runModule() throws ModuleLoadException; 
	
	/**
	 * 输出当前进程模块执行参数帮助
	 * @return List<String> 返回当前进程模块执行参数帮助
	 */
	public List<String> moduleParamHelp();
	
	/**
	 * 进程模块复写此方法并强制结束运行进程模块
	 * @throws ModuleLoadException 模块加载异常
	 */
	public void stopModule() throws ModuleLoadException;
	
	/**
	 * 获取进程模块加载器
	 * @return IProcedureLoader
	 */
	public IProcedureLoader getProcedureLoader();
	
	/**
	 * 设置模块加载器
	 * @param procedureLoader 进程模块加载器参数
	 */
	public void setProcedureLoader(IProcedureLoader procedureLoader);
	
}
