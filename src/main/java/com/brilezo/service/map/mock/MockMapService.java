/*
 * Mock map service whose lifecycle methods do nothing and whose confuse, render, reverse geocoding
 * and search calls pass straight to MapServiceAdapter. Any result or exception from those four
 * calls therefore comes from the adapter. getVersion() builds a new default version on each call,
 * and getServiceCfg() always returns the one MockMapServiceCfg held by the instance.
 */
package com.brilezo.service.map.mock;

import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.service.IServiceVersion;
import com.brilezo.service.ServiceCfg;
import com.brilezo.service.ServiceException;
import com.brilezo.service.ServiceManager;
import com.brilezo.service.ServiceVersion;
import com.brilezo.service.map.MapServiceAdapter;
import com.brilezo.service.map.confuse.IMapConfuseService;
import com.brilezo.service.map.render.IMapRenderService;
import com.brilezo.service.map.reversegeocoding.IMapReverseGeoCodingService;
import com.brilezo.service.map.search.IMapSearchService;

import java.util.Map;

public class MockMapService 
	extends MapServiceAdapter
{
	final private MockMapServiceCfg cfg = new MockMapServiceCfg();
	
	/**
	 * 构造方法
	 */
	public MockMapService()
	{
		super();
	}
	
	@Override
	public void destroyService() 
		throws ServiceException
	{}

	/**
	 * This override is empty and does not call super.initService(). The service id, description
	 * and parameters are therefore not stored, unlike MockMapConfuseService, which passes them up.
	 */
	@Override
	public void initService(String serviceId, String description,
			Map<String, BlurObject> initParamMap, ServiceManager serviceManager) 
		throws ServiceException
	{}

	@Override
	public void startService() 
		throws ServiceException
	{}

	@Override
	public void stopService() 
		throws ServiceException
	{}

	/**
	 * Passes the param unchanged to the adapter and returns the adapter's result as it is.
	 */
	@Override
	public IMapConfuseService.IConfuseReturn confuse(IMapConfuseService.IConfuseParam param)
		throws ServiceException
	{
		return super.confuse(param);
	}

	@Override
	public IMapRenderService.IRenderReturn render(IMapRenderService.IRenderParam param)
		throws ServiceException
	{
		return super.render(param);
	}

	@Override
	public IMapReverseGeoCodingService.IReverseGeoCodingReturn reverseGeoCoding(
			IMapReverseGeoCodingService.IReverseGeoCodingParam param) 
		throws ServiceException
	{
		return super.reverseGeoCoding(param);
	}

	@Override
	public IMapSearchService.ISearchReturn search(IMapSearchService.ISearchParam param,
			IMapSearchService.ISearchOrderParam orderParam, IMapSearchService.ISearchPageParam pageParam)
		throws ServiceException
	{
		return super.search(param, orderParam, pageParam);
	}

	@Override
	public IServiceVersion getVersion() 
	{
		IServiceVersion ret = new ServiceVersion();
		return ret;
	}

	@Override
	public ServiceCfg getServiceCfg()
	{
		// Every call returns the same config instance.
		return cfg;
	}

	public static void main(String[] args)
	{
	}
}
