/*
 * Configuration class for CfgCacheMapService that adds no settings beyond those of ServiceCfg.
 */
package com.brilezo.service.utils.cachemap.cfg;

import com.brilezo.service.ServiceCfg;

/**
 * CfgCacheMapService配置类
 * 
 *
 */
public class CfgCacheMapServiceCfg extends ServiceCfg {
	public static void main(String[] args) {
	}

	private static final long serialVersionUID = 1L;

	
}
