/*
 * Base map service in which render, search, reverseGeoCoding and confuse each throw
 * NoSuchServiceMethodException, so a subclass overrides just the operations it supports.
 */
package com.brilezo.service.map;

import com.brilezo.service.NoSuchServiceMethodException;
import com.brilezo.service.Service;
import com.brilezo.service.ServiceException;

/**
 * <p>
 * 地图服务适配器
 * </p>
 * 
 * @description <p>
 *              地图服务的适配，作为所有实现类的基类存在
 *              </p>
 */
public class MapServiceAdapter extends Service implements IMapService
{

	public static void main(String[] args)
	{
	}

	public IConfuseReturn confuse(IConfuseParam param) throws ServiceException
	{
		throw new NoSuchServiceMethodException();
	}

	/**
	 * @override
	 */
	public ISearchReturn search(ISearchParam param,
			ISearchOrderParam orderParam, ISearchPageParam pageParam)
			throws ServiceException
	{
		throw new NoSuchServiceMethodException();
	}

	/**
	 * @override
	 */
	public IRenderReturn render(IRenderParam param) throws ServiceException
	{
		throw new NoSuchServiceMethodException();
	}

	/**
	 * @override
	 */
	public IReverseGeoCodingReturn reverseGeoCoding(
			IReverseGeoCodingParam param) throws ServiceException
	{
		throw new NoSuchServiceMethodException();
	}

	/**
	 * @override
	 */
	public ISendConfuseFutureReturn sendConfuse(ISendConfuseParam param)
			throws ServiceException
	{
		// Unlike the other operations, this one does not throw but returns null, so a caller must
		// check for null before calling awaitPosition on the result.
		return null;
	}
}
