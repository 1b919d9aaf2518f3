package com.brilezo.service.module.register;

import com.brilezo.service.Service;

/**
 * 文件：ModuleRegisterServiceAdapter.java
 * <p>
 * 类：{@link ModuleRegisterServiceAdapter}
 * <p>
 * 描述：实现{@link IModuleRegisterService}的适配器服务。
 *
 */
public class ModuleRegisterServiceAdapter extends Service implements IModuleRegisterService {

	/**
	 * 用于测试，可在VM内部临时编写需要临时运行的代码程序。
	 * @param args
	 */
	public static void main(String[] args) {
		/// NOP
	}
}
