/*
 * Configuration type for the mock service; it adds only a serialVersionUID to ServiceCfg.
 */
package com.brilezo.service.wirelessio.mock;

import com.brilezo.service.ServiceCfg;

public class MockWirelessIOServiceCfg extends ServiceCfg {

	private static final long serialVersionUID = 1L;
	
	public static void main(String[] args) {

	}
	
}
