package com.brilezo.service.store.mock;

import com.brilezo.service.ServiceCfg;

/**
 * 文件：MockStoreServiceCfg.java
 * <p>
 * 类：{@link MockStoreServiceCfg}
 * <p>
 * 描述：模拟的存储持久化服务配置类。
 *
 */
public class MockStoreServiceCfg extends ServiceCfg {

	/**
	 * Fixed at 1, so serialized configs stay compatible as long as the class's serialized form is
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 用于测试，可在VM内部临时编写需要临时运行的代码程序。
	 * @param args
	 */
	public static void main(String[] args) {
		/// NOP
	}
}
