/*
 * initModule builds the AOP and publishes it in the servlet context, inited only logs, and
 * undeployed reverses initModule. The aop field links the two ends, and null means nothing is left
 * to stop.
 */
package com.brilezo.platform.module.loader.web;

import com.brilezo.platform.aop.AOP;
import com.brilezo.platform.aop.AOPException;
import com.brilezo.platform.logoo.Logoo;
import com.brilezo.platform.module.loader.LoaderCfg;
import com.brilezo.platform.module.loader.ModuleLoadException;

import javax.servlet.ServletContext;

/**
 * AOP 管道 Web 模块启动器<br>
 * 在 web.xml 中作为监听器：模块初始化时创建并启动 AOP，以 AOP 类全名（管道 servlet 的默认 domain）放入应用上下文，
 * 应用销毁时停止 AOP
 */
public class AOPWebStarter extends WebStarter {
	/**
	 * 模块配置对象
	 */
	private final WebModuleCfg cfg = new WebModuleCfg();
	/**
	 * 异步对象投递组件
	 */
	private AOP<Object> aop;

	@Override
	public WebModuleCfg getModuleCfg() {
		return this.cfg;
	}

	/**
	 * 创建、初始化并启动 AOP，放入应用上下文
	 */
	@Override
	public void initModule(LoaderCfg loaderCfg) throws ModuleLoadException {
		this.aop = new AOP<Object>();
		try {
			this.aop.initAOP();
			this.aop.startAOP();
		} catch (AOPException e) {
			throw new ModuleLoadException("AOP 启动失败", e);
		}
		// Published only after startAOP succeeds, so the context never holds an AOP whose start
		// failed.
		getServletContext().setAttribute(AOP.class.getName(), this.aop);
	}

	@Override
	public void inited(ServletContext servletContext) {
		Logoo.info("模块 " + this.cfg.moduleId + " 启动完毕");
	}

	/**
	 * 从应用上下文移除并停止 AOP
	 */
	@Override
	public void undeployed() {
		// Null when initModule never ran or undeployed already ran, so a repeated call does
		// nothing.
		if (this.aop == null) {
			return;
		}
		// Removed before stopping, so code reading the context no longer finds an AOP that is
		// shutting down.
		getServletContext().removeAttribute(AOP.class.getName());
		try {
			this.aop.stopAOP();
		} catch (AOPException e) {
			// A stop failure is logged, not rethrown, so undeployment goes on and the field is
			// still cleared.
			Logoo.warn("AOP 停止失败", e);
		}
		this.aop = null;
	}
}
