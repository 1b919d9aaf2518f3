/*
 * Runs a load test of the cache map service as a procedure module. initModule loads the service
 * list named in the configuration and looks up ICacheMapService, which runModule needs, so
 * initModule has to succeed first. runModule does one logged read, pauses, then runs a long loop
 * of identical reads between two timestamped log lines.
 */
package com.brilezo.service.util.cachemap.test;

import com.brilezo.framework.utils.GlobalTime;
import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.platform.logoo.Logoo;
import com.brilezo.platform.module.IModuleVersion;
import com.brilezo.platform.module.loader.LoaderCfg;
import com.brilezo.platform.module.loader.LoaderFactory;
import com.brilezo.platform.module.loader.ModuleLoadException;
import com.brilezo.platform.module.loader.procedure.ProcedureModuleCfg;
import com.brilezo.platform.module.loader.procedure.ProcedureStarter;
import com.brilezo.service.ServiceException;
import com.brilezo.service.ServiceListLoadException;
import com.brilezo.service.ServiceLookupException;
import com.brilezo.service.ServiceManager;
import com.brilezo.service.ServiceManagerFactory;
import com.brilezo.service.utils.cachemap.ICacheMapService;

import java.util.List;

public class CacheMapServiceTestStarter
extends ProcedureStarter
{
	private ICacheMapService cacheMapService;
	private ServiceManager serviceManager;
	/**
	 * Created eagerly, so getModuleCfg always returns the same instance that initModule later
	 * reads the service list path from.
	 */
	private final CacheMapServiceTestCfg cfg = new CacheMapServiceTestCfg();

	@Override
	public ProcedureModuleCfg getModuleCfg()
	{
		return this.cfg;
	}

	@Override
	public List<String> moduleParamHelp()
	{
		return null;
	}

	@Override
	public void runModule() throws ModuleLoadException
	{
		try
		{
			int count = 0;
			
			String key = "786c20a0-abaa-44f1-a724-a07d307c5b7c-X-gdcli-termx";
			
			try
			{
				Logoo.debug("准备获取："+key);
				// A one-off read that logs the value as a string, so a problem shows up before the
				// timed loop starts. A failure here is only logged, and the test goes on.
				String value = this.cacheMapService.get(new ICacheMapService.GetParam("id2targetId", key, 1)).value().asString();
				Logoo.debug("成功获取值："+value);
			}
			catch (ServiceException e)
			{					
				Logoo.warn("", e);
			}
			
			Thread.sleep(2000);
			
			Logoo.info("测试开始 ... [at "+ GlobalTime.globalTimeMillis() + "]");
			// Post-increment compares before adding, so count runs from 0 to 99,999,999, which is
			// exactly 100,000,000 reads unless one throws. A throw logs the error and breaks out
			// early.
			while ( count++ < (100000000) )
			{
				try
				{
					this.cacheMapService.get(new ICacheMapService.GetParam("id2targetId", key, 1));					
				}
				catch (ServiceException e)
				{					
					Logoo.warn("", e);
					break;
				}								
			}			
			// The timestamps on this line and on the start line bracket the loop, so their
			// difference is the total time for all the reads.
			Logoo.info("测试结束！ [at "+ GlobalTime.globalTimeMillis() + "]");
			
			// An interrupt during this sleep or the earlier one ends runModule without raising an
			// error.
			Thread.sleep(10000);
		}
		catch (InterruptedException e)
		{}
	}

	@Override
	public void stopModule() throws ModuleLoadException
	{
		
	}

	@Override
	public void disableModule() throws ModuleLoadException
	{
		
	}

	@Override
	public void enableModule() throws ModuleLoadException
	{
		
	}

	@Override
	public void initModule(LoaderCfg loaderCfg) throws ModuleLoadException
	{		
		this.serviceManager = ServiceManagerFactory.onlyServiceManager();

		try
		{
			this.serviceManager.loadServiceList(cfg.serviceListCfgPath);
		}
		catch (ServiceListLoadException e)
		{
			// Wrapping the exception reports a failed service list load to the loader as a module
			// load failure.
			throw new ModuleLoadException("", e);
		}		
		
		try
		{
			this.cacheMapService = (ICacheMapService) this.serviceManager.lookupService(ICacheMapService.class);
			
		}
		catch (ServiceLookupException e)
		{
			throw new ModuleLoadException("", e);
		}
	}

	@Override
	public IModuleVersion moduleVersion()
	{
		return null;
	}

	@Override
	public List<String> parseManageCommand(String manageCmdStr) throws ModuleLoadException
	{
		return null;
	}
	
	
	public static void main(String[] args)
	{		
		try
		{
			// The command-line arguments are wrapped in a BlurObject and handed, together with a
			// new starter, to a new procedure loader.
			LoaderFactory.newProcedureLoader().load(new CacheMapServiceTestStarter(), new BlurObject(args));
		}
		catch (ModuleLoadException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)  
		{
			e.printStackTrace();
		}
	}

}
