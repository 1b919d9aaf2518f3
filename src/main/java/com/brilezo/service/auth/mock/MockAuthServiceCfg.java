/*
 * Empty ServiceCfg subtype returned by MockAuthService as its configuration.
 */
package com.brilezo.service.auth.mock;

import com.brilezo.service.ServiceCfg;

public class MockAuthServiceCfg extends ServiceCfg {

	private static final long serialVersionUID = 1L;

	public static void main(String[] args) {
	}
}
