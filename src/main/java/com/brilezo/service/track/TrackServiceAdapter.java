/*
 * Implements ITrackService directly rather than through Service. Every lifecycle method does
 * nothing and every getter returns null, so initService, startService, stopService and
 * destroyService can be called in any order with no effect.
 */
package com.brilezo.service.track;

import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.service.IService;
import com.brilezo.service.IServiceVersion;
import com.brilezo.service.ServiceCfg;
import com.brilezo.service.ServiceException;
import com.brilezo.service.ServiceManager;

import java.util.Map;
import java.util.Set;

public class TrackServiceAdapter
implements ITrackService
{
	@Override
	public void destroyService() throws ServiceException
	{		
	}

	@Override
	public Set<? extends Class<? extends IService>> getDepends()
	{
		// Returns null rather than an empty set, so code that reads the dependencies must handle
		// null.
		return null;
	}


	@Override
	public ServiceCfg getServiceCfg()
	{
		return null;
	}

	@Override
	public String getServiceId()
	{
		return null;
	}

	@Override
	public String getServiceName()
	{
		return null;
	}

	@Override
	public IServiceVersion getVersion()
	{
		return null;
	}

	@Override
	public void initService(String serviceId, String name, Map<String, BlurObject> initParamMap, ServiceManager serviceManager) throws ServiceException
	{				
	}

	@Override
	public void startService() throws ServiceException
	{
	}

	@Override
	public void stopService() throws ServiceException
	{
	}
	
	
	public static void main(String[] args)
	{}

}
