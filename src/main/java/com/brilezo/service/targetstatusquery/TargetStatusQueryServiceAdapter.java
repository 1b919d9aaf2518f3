/*
 * A stub of ITargetStatusQueryService built on Service, in which each of the five operations
 * throws NoSuchServiceMethodException with an empty message. A subclass can override only the
 * operations it supports, and calls to the others still fail with that exception.
 */
package com.brilezo.service.targetstatusquery;

import com.brilezo.service.NoSuchServiceMethodException;
import com.brilezo.service.Service;
import com.brilezo.service.ServiceException;

public class TargetStatusQueryServiceAdapter
extends Service
implements ITargetStatusQueryService
{
	@Override
	public IAddOrSetMonitorReturn addOrSetMonitor(IAddOrSetMonitorParam param) throws ServiceException
	{
		// The message is empty, so the failing operation can only be told from the stack trace,
		// not from the exception text.
		throw new NoSuchServiceMethodException("");
	}

	@Override
	public IAddSubscribeReturn addSubscribe(IAddSubscribeParam param) throws ServiceException
	{
		throw new NoSuchServiceMethodException("");
	}

	@Override
	public IQueryReturn query(IQueryParam param) throws ServiceException
	{
		throw new NoSuchServiceMethodException("");
	}

	@Override
	public IRemoveMonitorReturn removeMonitor(IRemoveMonitorParam param) throws ServiceException
	{
		throw new NoSuchServiceMethodException("");
	}

	@Override
	public IRemoveSubscribeReturn removeSubscribe(IRemoveSubscribeParam param) throws ServiceException
	{
		throw new NoSuchServiceMethodException("");
	}

	
	public static void main(String[] args)
	{
		
	}
}
