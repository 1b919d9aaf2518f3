/*
 * A stub of ICacheMapService on top of Service in which clear, get, put and refresh each throw
 * NoSuchServiceMethodException. A subclass overrides the ones it backs, and any caller that
 * reaches one not overridden gets that exception.
 */
package com.brilezo.service.utils.cachemap;

import com.brilezo.service.NoSuchServiceMethodException;
import com.brilezo.service.Service;
import com.brilezo.service.ServiceException;

public class CacheMapServiceAdapter
extends Service
implements ICacheMapService
{
	@Override
	public IClearReturn clear(IClearParam param) throws ServiceException
	{
		throw new NoSuchServiceMethodException();
	}

	@Override
	public IGetReturn get(IGetParam param) throws ServiceException
	{
		throw new NoSuchServiceMethodException();
	}

	@Override
	public IPutReturn put(IPutParam param) throws ServiceException
	{
		throw new NoSuchServiceMethodException();
	}

	@Override
	public IRefreshReturn refresh(IRefreshParam param) throws ServiceException
	{
		throw new NoSuchServiceMethodException();
	}

	
	public static void main(String[] args)
	{}

}
