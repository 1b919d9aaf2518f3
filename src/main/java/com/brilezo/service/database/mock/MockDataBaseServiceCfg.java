/*
 * Configuration type for MockDataBaseService, adding nothing beyond the members of ServiceCfg.
 */
package com.brilezo.service.database.mock;

import com.brilezo.service.ServiceCfg;

public class MockDataBaseServiceCfg extends ServiceCfg
{

	private static final long serialVersionUID = 1L;

	public static void main(String[] args)
	{
	}

}
