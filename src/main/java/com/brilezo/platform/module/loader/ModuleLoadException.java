/*
 * Signals module loading failures; AOPWebStarter raises it when AOP init or start fails, with the
 * AOPException as cause.
 */
package com.brilezo.platform.module.loader;

import com.brilezo.framework.e.GASException;

/**
 * 模块装载异常<br>
 * 模块装载、初始化或启动失败时抛出，构造参数原样交给 GASException
 */
public class ModuleLoadException extends GASException {

	private static final long serialVersionUID = 1L;

	public ModuleLoadException() {
		super();
	}

	public ModuleLoadException(String message) {
		super(message);
	}

	public ModuleLoadException(Throwable cause) {
		super(cause);
	}

	public ModuleLoadException(String message, Throwable cause) {
		super(message, cause);
	}

}
