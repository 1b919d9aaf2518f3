/*
 * Config type for the mock confuse service; it adds nothing to ServiceCfg but a serialVersionUID.
 */
package com.brilezo.service.map.confuse.mock;

import com.brilezo.service.ServiceCfg;

public class MockMapConfuseServiceCfg
	extends ServiceCfg
{
	private static final long serialVersionUID = 1L;

	/**
	 * 构造方法
	 */
	public MockMapConfuseServiceCfg()
	{
		super();
	}

	public static void main(String[] args)
	{
	}
}
