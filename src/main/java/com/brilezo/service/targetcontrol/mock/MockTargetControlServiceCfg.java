/*
 * Empty ServiceCfg subclass that MockTargetControlService instantiates as its configuration.
 */
package com.brilezo.service.targetcontrol.mock;

import com.brilezo.service.ServiceCfg;

public class MockTargetControlServiceCfg extends ServiceCfg {

	private static final long serialVersionUID = 1L;

	public static void main(String[] args) {
	}

}
