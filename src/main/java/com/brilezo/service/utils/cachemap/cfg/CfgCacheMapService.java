/*
 * Cache-map service that adds only a public no-argument constructor to CacheMapServiceAdapter.
 */
package com.brilezo.service.utils.cachemap.cfg;

import com.brilezo.service.utils.cachemap.CacheMapServiceAdapter;

public class CfgCacheMapService extends CacheMapServiceAdapter {
	public static void main(String[] args) {
		
	}

	public CfgCacheMapService() {
		super();
	}

}
