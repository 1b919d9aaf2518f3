/*
 * Runs a daemon thread that keeps triggering garbage collection through RuntimeHelper.gc, logs how
 * many bytes were freed, also prints that figure with a timestamp to standard output on Unix, and
 * then sleeps for the interval. The constructor sets a 120-second default, and start(int)
 * overwrites it with the caller's value before the thread begins.
 */
package com.brilezo.platform.module.loader.procedure;

import com.brilezo.framework.utils.DateTimeFormatter;
import com.brilezo.framework.utils.GlobalTime;
import com.brilezo.framework.utils.RuntimeHelper;
import com.brilezo.framework.utils.SystemHelper;
import com.brilezo.platform.logoo.Logoo;

/**
 * 进程模块定时自动垃圾回收线程。
 * 
 */

public class ProcedureModuleAutoGC extends Thread {
    
    /**
     * gc 间隔（毫秒，默认 120 秒）。
     */
    private int gcInterval;

    public ProcedureModuleAutoGC() {
	setDaemon(true);
	setName("进程模块定时自动垃圾回收");
	// The default holds if the inherited start() is called without an interval.
	gcInterval = 120 * 1000;
    }

    public void run() {
	Logoo.info("启动进程模块自动垃圾收集 ...");
	try {
	    while (true) {
		long free = RuntimeHelper.gc();
		Logoo.info("进程模块自动垃圾收集后释放内存：" + free + " 字节");
		if (SystemHelper.isUnix) {
		    System.out.println(DateTimeFormatter.parseTime(GlobalTime.globalTimeMillis(), null) + " "
			    + "进程模块自动垃圾收集后释放内存：" + free + " 字节");
		}
		// Only an interrupt during this sleep ends the otherwise endless loop, and it lands in the
		// catch below.
		sleep(gcInterval);
	    }
	} catch (InterruptedException e) {
	    Logoo.error("进程模块自动垃圾收集异常被中止！", e);
	    Logoo.error("进程模块自动垃圾收集异常终止！");
	}
    }

    /**
     * 定时做垃圾回收的主线程启动函数。
     * 
     * @param gcInterval
     *            回收的间隔，单位是秒。
     */
    public void start(int gcInterval) {
	if (gcInterval <= 0) {
	    this.gcInterval = 120 * 1000;
	} else {
	    // The argument is in seconds, so 30 gives 30000 milliseconds; zero or a negative value
	    // falls back to 120000.
	    this.gcInterval = gcInterval * 1000;
	}
	this.start();
    }
    
    public static void main(String[] args) {
	

    }

}
