/*
 * Configuration type for the SmartIMS map service that adds no settings beyond ServiceCfg.
 */
package com.brilezo.service.map.smartims;

import com.brilezo.service.ServiceCfg;

public class SmartIMSMapServiceCfg extends ServiceCfg {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	public SmartIMSMapServiceCfg() {

	}
	
	
	public static void main(String[] args) {

	}

}
