/*
 * Base class for process module starters. A runModule implementation parks its thread in standby
 * on a one-shot latch until letgo releases it. The help, manage, agent and domain getters return
 * null until a subclass overrides them. The loader must be set through setProcedureLoader before
 * the first getUncaughtExceptionHandler call, because the handler captures it once.
 */
package com.brilezo.platform.module.loader.procedure;

import com.brilezo.platform.module.Starter;
import com.brilezo.platform.module.manage.IExtManage;
import com.brilezo.platform.module.manage.IModuleManage;
import com.brilezo.platform.module.manage.agent.ProcedureManageAgent;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * 进程模块启动器基类。
 * <p>
 * 模块框架中的独立进程模块启动器的基类。 所有独立模块的启动器类都必须继承于此类。
 * 
 */

public abstract class ProcedureStarter extends Starter implements IProcedureStarter {

    private ProcedureUncaughtExceptionHandler handler;
    private IProcedureLoader loader;

    /**
     * The count is one, so a single letgo releases every waiter. Later letgo calls have no effect,
     * and standby after a letgo returns at once; the latch cannot be reset.
     */
    protected CountDownLatch runLock = new CountDownLatch(1);

    /**
     * 主线程待命，runModule 方法运行过程中调用，等待在同步锁上。
     */
    protected void standby() {
	boolean interrupted = false;
	while (true) {
	    try {
		// An interrupt does not end the wait; the interrupt flag is restored after letgo.
		runLock.await();
		break;
	    } catch (InterruptedException e) {
		interrupted = true;
	    }
	}
	// Restoring the flag lets callers after standby still see that an interrupt arrived during the
	// wait.
	if (interrupted) {
	    Thread.currentThread().interrupt();
	}
    }

    /**
     * 释放待命主线程，runModule 方法结束前运行，通知运行的处理服务进单停止并返回。
     */
    protected void letgo() {
	runLock.countDown();
    }

    public List<String> moduleParamHelp() {
	return null;
    }

    public IModuleManage getModuleManage() {
	return null;
    }

    public IExtManage getExtManage() {
	return null;
    }

    public ProcedureManageAgent getManageAgent() {
	return null;
    }

    public Class<? extends Object> moduleDomain() {
	return null;
    }

    @Override
    public void setProcedureLoader(IProcedureLoader loader) {
	this.loader = loader;
    }

    @Override
    public IProcedureLoader getProcedureLoader() {
	return loader;
    }

    @Override
    public ProcedureUncaughtExceptionHandler getUncaughtExceptionHandler() {
	// The handler is built once and cached. A loader set after this point never reaches it, and
	// its loader configuration stays null.
	if (handler == null) {
	    handler = new ProcedureUncaughtExceptionHandler();
	    handler.init(this, this.getModuleCfg(), loader, null);
	}
	return handler;
    }

}
