/*
 * Handles an uncaught exception in a process module by logging the thread and error to Logoo and
 * standard error, then printing timestamped severe-fault notices that name the module. It then
 * asks the loader to stop the module. init must run first: it narrows the generic starter, config,
 * loader and loader config to their process types, and exception reads cfg and loader from there.
 */
package com.brilezo.platform.module.loader.procedure;

import com.brilezo.framework.utils.DateTimeFormatter;
import com.brilezo.framework.utils.GlobalTime;
import com.brilezo.platform.logoo.Logoo;
import com.brilezo.platform.module.ModuleCfg;
import com.brilezo.platform.module.loader.ILoader;
import com.brilezo.platform.module.loader.IStarter;
import com.brilezo.platform.module.loader.LoaderCfg;
import com.brilezo.platform.module.loader.UncaughtExceptionHandler;

/**
 * 进程模块框架的未捕获异常处理类。
 * 
 */

public class ProcedureUncaughtExceptionHandler extends UncaughtExceptionHandler {

    private ProcedureModuleCfg cfg;
    private IProcedureLoader loader;
    private ProcedureLoaderCfg loaderCfg;
    private IProcedureStarter starter;

    @Override
    public void exception(Thread thread, Throwable e) {
	// Wrapping e in a new Exception records where the handler ran, with e kept as the cause.
	Logoo.error("线程 " + thread.getId() + ":" + thread.getName() + " 发生未捕获异常：" + e.getMessage(),
		new Exception(e));
	System.err.println("线程 " + thread.getId() + ":" + thread.getName() + " 发生未捕获异常：" + e.getMessage());
	e.printStackTrace(System.err);
	Logoo.error("必须联系本模块 " + cfg.moduleName + "(" + cfg.moduleId + ") 开发人员进行确认，修正开发时错误！");
	System.err.println(DateTimeFormatter.parseTime(GlobalTime.globalTimeMillis(), null)
		+ "[严重故障] 必须联系本模块 " + cfg.moduleName + "(" + cfg.moduleId + ")" + " 开发人员进行确认，修正开发时错误！");
	Logoo.error("当前是关键线程，关键线程发生上述的未捕获异常发生，进程将被立即停止！");
	System.err.println(DateTimeFormatter.parseTime(GlobalTime.globalTimeMillis(), null)
		+ "[严重故障] 当前是关键线程，关键线程发生上述的未捕获异常发生，进程将被立即停止！");
	// Stopping comes last, so all diagnostics are written before the module goes down.
	loader.stopModule();
    }

    @Override
    public void init(IStarter starter, ModuleCfg cfg, ILoader loader, LoaderCfg loaderCfg) {
	super.init(starter, cfg, loader, loaderCfg);
	// A non-process starter, config, loader or loader config makes these casts throw
	// ClassCastException. A null passes the cast and is stored as null, as with the loader config
	// from ProcedureStarter.
	this.starter = (IProcedureStarter) starter;
	this.cfg = (ProcedureModuleCfg) cfg;
	this.loader = (IProcedureLoader) loader;
	this.loaderCfg = (ProcedureLoaderCfg) loaderCfg;
    }

    @Override
    public ProcedureModuleCfg getCfg() {
	return cfg;
    }

    @Override
    public IProcedureLoader getLoader() {
	return loader;
    }

    @Override
    public ProcedureLoaderCfg getLoaderCfg() {
	return loaderCfg;
    }

    @Override
    public IProcedureStarter getStarter() {
	return starter;
    }
    
    public static void main(String[] args) {
	

    }

}
