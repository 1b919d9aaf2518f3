/*
 * Loads module settings: only after the parent ProcedureModuleCfg init succeeds does it read the
 * mmd meta list path and the telnet port.
 */
package com.brilezo.platform.module.manage.center.telnet;

import com.brilezo.framework.utils.StringUtils;
import com.brilezo.platform.logoo.Logoo;
import com.brilezo.platform.module.loader.procedure.ProcedureModuleCfg;

public class MMCCfg extends ProcedureModuleCfg
{
	private static final long serialVersionUID = 1L;
	
	public int telnetPort;
	/**
	 * Starts out holding the key name itself; init replaces it with the value stored under that
	 * key.
	 */
	public String mmdMetaListCfgPath = "mmdMetaListCfgPath";
	
	@Override
	public boolean init()
	{
		if (super.init())
		{			
			mmdMetaListCfgPath = get(mmdMetaListCfgPath);
			if (StringUtils.isNullOrBlank(mmdMetaListCfgPath))
			{
				Logoo.error("");
				return false;
			}
			else
			{
				telnetPort = getInt("telnetPort");
				// A port outside 1024 to 65535, for example 80 or 70000, becomes 14000, and init
				// still returns true.
				if (telnetPort < 1024 || telnetPort > 65535)
				{
					telnetPort = 14000;
					Logoo.warn("");
				}
				
				return true;
			}
		}
		else
		{
			return false;
		}
	}
	
	public static void main(String args[])
	{
		
	}

}
