/*
 * Empty ServiceCfg subtype that MockAsyncInfoService returns as its configuration.
 */
package com.brilezo.service.asyncinfo.mock;

import com.brilezo.service.ServiceCfg;

public class MockAsyncInfoServiceCfg extends ServiceCfg {

	private static final long serialVersionUID = 1L;

	public static void main(String[] args) {
	}
}
