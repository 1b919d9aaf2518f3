/*
 * Runs a process module's starter on its own thread, then stops the management agent once
 * runModule returns or fails. A ModuleLoadException is logged and also printed to standard error.
 * Any other exception is not caught, but the finally block still stops the agent.
 */
package com.brilezo.platform.module.loader.procedure;

import com.brilezo.platform.logoo.Logoo;
import com.brilezo.platform.module.loader.ModuleLoadException;
import com.brilezo.platform.module.manage.ModuleManageException;
import com.brilezo.platform.module.manage.agent.ProcedureManageAgent;

/**
 * 独立模块启动线程类。 负责启动模块启动器并捕获异常，当模块启动器运行终止或异常时，负责停止管理代理。
 * 
 */

public class ProcedureModuleStartThread extends Thread {
    private IProcedureStarter procedureStarter;

    private ProcedureModuleCfg moduleCfg;

    private ProcedureManageAgent manageAgent;

    public ProcedureModuleStartThread(IProcedureStarter procedureStarter, ProcedureModuleCfg moduleCfg,
	    ProcedureManageAgent manageAgent) {
	this.procedureStarter = procedureStarter;
	this.moduleCfg = moduleCfg;
	this.manageAgent = manageAgent;
	// With an agent, the thread is a daemon, so it does not keep the JVM alive; without one, this
	// thread holds the JVM open while the module runs.
	this.setDaemon(manageAgent != null);
	this.setName(moduleCfg.moduleName + " (" + moduleCfg.moduleId + ")" + " 模块启动进程");
    }

    public void run() {
	try {
	    procedureStarter.runModule();
	    Logoo.info(moduleCfg.moduleId + " 主线程已经返回，回收资源后停止模块 ...");
	} catch (ModuleLoadException e) {
	    Logoo.error("运行 " + moduleCfg.moduleId + " 模块异常：" + e.getMessage(), e);
	    System.err.println("运行模块 " + moduleCfg.moduleId + " 异常：" + e.getMessage());
	    e.printStackTrace();
	} finally {
	    // 停止管理代理
	    if (manageAgent != null) {
		// A failure to stop the agent is only logged, so run still ends normally.
		try {
		    manageAgent.stopManageAgent();
		} catch (ModuleManageException e1) {
		    Logoo.error("停止模块管理代理异常：" + e1.getMessage(), e1);
		}
	    }
	}
    }
    
    public static void main(String[] args) {
	

    }

}
