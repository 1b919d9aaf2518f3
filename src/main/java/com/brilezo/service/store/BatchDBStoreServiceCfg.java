package com.brilezo.service.store;

import com.brilezo.service.ServiceCfg;

/**
 * 文件：BatchDBStoreServiceCfg.java
 * <p>
 * 类：{@link BatchDBStoreServiceCfg}
 * <p>
 * 描述：采用批量方式将内存存储结构数据入库服务配置类。
 *
 */
public class BatchDBStoreServiceCfg extends ServiceCfg {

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
