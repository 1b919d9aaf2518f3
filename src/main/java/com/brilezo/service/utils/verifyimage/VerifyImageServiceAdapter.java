/*
 * Base implementation of the verification image service on top of Service: both operations throw
 * NoSuchServiceMethodException, so a subclass such as SimpleVerifyImageService overrides only the
 * calls it supports and any other call fails with that exception.
 */
package com.brilezo.service.utils.verifyimage;

import com.brilezo.service.NoSuchServiceMethodException;
import com.brilezo.service.Service;
import com.brilezo.service.ServiceException;

public class VerifyImageServiceAdapter extends Service implements IVerifyImageService
{

	/**
	 * @see com.brilezo.service.utils.verifyimage.IVerifyImageService#newVerifyImage(com.brilezo.service.utils.verifyimage.IVerifyImageService.INewVerifyImageParam)
	 */
	public INewVerifyImageReturn newVerifyImage(INewVerifyImageParam param) throws ServiceException
	{
		throw new NoSuchServiceMethodException();
	}

	/**
	 * @see com.brilezo.service.utils.verifyimage.IVerifyImageService#verify(com.brilezo.service.utils.verifyimage.IVerifyImageService.IVerifyParam)
	 */
	public IVerifyReturn verify(IVerifyParam param) throws ServiceException
	{
		throw new NoSuchServiceMethodException();
	}

	public static void main(String[] args)
	{

	}

}
