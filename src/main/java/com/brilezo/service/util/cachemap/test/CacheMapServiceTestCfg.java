/*
 * Module configuration for the cache map test. It succeeds only when the base init succeeds and a
 * non-blank service list path is configured.
 */
package com.brilezo.service.util.cachemap.test;

import com.brilezo.framework.utils.StringUtils;
import com.brilezo.platform.logoo.Logoo;
import com.brilezo.platform.module.loader.procedure.ProcedureModuleCfg;

public class CacheMapServiceTestCfg
extends ProcedureModuleCfg
{
	private static final long serialVersionUID = 1L;

	/**
	 * Starts out holding the lookup key, and init replaces it with the configured value, so a
	 * second init would use the path itself as the key.
	 */
	public String serviceListCfgPath = "serviceListCfgPath";
	
	@Override
	public boolean init()
	{
		boolean ok = false;
		if ( super.init() )
		{
			this.serviceListCfgPath = this.get(this.serviceListCfgPath);
			
			if ( StringUtils.isNullOrBlank(serviceListCfgPath) )
			{
				Logoo.error("");
			}
			else
			{
				ok = true;
			}
		}
		return ok;
	}
	
	
	public static void main(String[] args)
	{

	}

}
