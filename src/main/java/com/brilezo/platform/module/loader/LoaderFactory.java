/*
 * Static factory for module loaders; each newProcedureLoader call returns a new
 * SecureProcedureLoader typed as IProcedureLoader.
 */
package com.brilezo.platform.module.loader;

import com.brilezo.platform.module.loader.procedure.IProcedureLoader;
import com.brilezo.platform.module.loader.secure.SecureProcedureLoader;

/**
 * <p>模块加载器创建工厂</p>
 */
public class LoaderFactory {
		
	/**
	 * 构造私有化禁止外部new
	 */
	private LoaderFactory(){}
	
	/**
	 * 创建模块加载器
	 * @return IProcedureLoader
	 */
	public static IProcedureLoader newProcedureLoader() {
		// No instance is cached, so separate callers share no loader state.
		IProcedureLoader cmdLoader=new SecureProcedureLoader();
		return cmdLoader;
	}
	
	public static void main(String[] args) {

	}

}
