/*
 * Config type for the mock map service; it adds nothing to ServiceCfg but a serialVersionUID.
 */
package com.brilezo.service.map.mock;

import com.brilezo.service.ServiceCfg;

public class MockMapServiceCfg 
	extends ServiceCfg
{
	private static final long serialVersionUID = 1L;

	/**
	 * 构造方法
	 */
	public MockMapServiceCfg()
	{
		super();
	}

	public static void main(String[] args)
	{
	}
	
}
