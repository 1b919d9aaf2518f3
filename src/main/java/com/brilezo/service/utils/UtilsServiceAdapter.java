/*
 * A base implementation of the combined IUtilsService on top of Service. Each of the nine
 * operations, covering verify image, file up/down and cache map, throws
 * NoSuchServiceMethodException with no message. A subclass can override any subset of them, and
 * calls to the rest fail with that exception instead of returning a value.
 */
package com.brilezo.service.utils;

import com.brilezo.service.NoSuchServiceMethodException;
import com.brilezo.service.Service;
import com.brilezo.service.ServiceException;

public class UtilsServiceAdapter
extends Service
implements
IUtilsService
{
	@Override
	public INewVerifyImageReturn newVerifyImage(INewVerifyImageParam param) throws ServiceException
	{
		throw new NoSuchServiceMethodException();
	}


	@Override
	public IVerifyReturn verify(IVerifyParam param) throws ServiceException
	{
		throw new NoSuchServiceMethodException();
	}


	@Override
	public IRequestDownloadReturn requestDownload(IRequestDownloadParam param) throws ServiceException
	{
		throw new NoSuchServiceMethodException();
	}


	@Override
	public IRequestUploadReturn requestUpload(IRequestUploadParam param) throws ServiceException
	{
		throw new NoSuchServiceMethodException();
	}


	@Override
	public IUploadedReturn uploaded(IUploadedParam param) throws ServiceException
	{
		throw new NoSuchServiceMethodException();
	}


	/**
	 * The cache map operations from here down behave the same as those in CacheMapServiceAdapter,
	 * so a class extending this one gets the same failure for any it does not override.
	 */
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
