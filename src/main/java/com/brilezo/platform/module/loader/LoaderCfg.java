/*
 * Loader configuration type that adds only a serialization version identifier to Cfg.
 */
package com.brilezo.platform.module.loader;

import com.brilezo.platform.config.Cfg;

/**
 * <p>配置类:对应模块加载器配置文件</p>
 */
public class LoaderCfg extends Cfg  {
	private static final long serialVersionUID = 1L;

	public static void main(String[] args) {

	}

}
