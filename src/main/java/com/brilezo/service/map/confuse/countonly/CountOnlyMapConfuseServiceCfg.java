/*
 * Configuration type that adds nothing to ServiceCfg beyond a serial version.
 */
package com.brilezo.service.map.confuse.countonly;

import com.brilezo.service.ServiceCfg;

public class CountOnlyMapConfuseServiceCfg extends ServiceCfg
{

	private static final long serialVersionUID = 1L;

	public static void main(String[] args)
	{
	}

}
