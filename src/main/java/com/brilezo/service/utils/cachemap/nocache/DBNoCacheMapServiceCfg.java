/*
 * Configuration class for DBNoCacheMapService that adds no settings beyond those of ServiceCfg.
 */
package com.brilezo.service.utils.cachemap.nocache;

import com.brilezo.service.ServiceCfg;

/**
 * DBNoCacheMapService配置类
 * 
 *
 */
public class DBNoCacheMapServiceCfg extends ServiceCfg {
	public static void main(String[] args) {
	}

	private static final long serialVersionUID = 1L;

}
