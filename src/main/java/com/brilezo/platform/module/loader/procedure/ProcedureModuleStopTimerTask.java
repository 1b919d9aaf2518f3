/*
 * Counts down on the console and then ends the whole JVM with exit status 0, whatever else is
 * running.
 */
package com.brilezo.platform.module.loader.procedure;

import com.brilezo.platform.logoo.Logoo;

import java.util.TimerTask;

/**
 * 模块的强制停止定时器任务。
 * 
 */

public class ProcedureModuleStopTimerTask extends TimerTask {

    private ProcedureModuleCfg moduleCfg;

    public ProcedureModuleStopTimerTask(ProcedureModuleCfg moduleCfg) {
	super();
	this.moduleCfg = moduleCfg;
    }

    public void run() {
	// The loop post-decrements from 5, so it prints 4, 3, 2 and 1 over about four seconds. An
	// interrupt skips the rest of the countdown, but exit still follows.
	int t = 5;
	while (t-- > 1) {
	    try {
		System.out.println("模块 " + moduleCfg.moduleName + " (" + moduleCfg.moduleId + ") 将于 " + t
			+ " 秒后停止 ...");
		Thread.sleep(1000);
	    } catch (InterruptedException e) {
		break;
	    }
	}
	Logoo.info("模块即将停止！");
	System.exit(0);
    }
    
    public static void main(String[] args) {
	

    }

}
