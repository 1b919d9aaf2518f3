package com.brilezo.platform.module.loader.procedure;

import com.brilezo.platform.module.loader.LoaderCfg;

/**
 * <p>配置类:模块加载器配置文件</p>
 */
public class ProcedureLoaderCfg extends LoaderCfg  {
	private static final long serialVersionUID = 1L;
	
	/**
	 * @param args 程序入口函数
	 */
	public static void main(String[] args) {

	}

}
