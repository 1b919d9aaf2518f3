/*
 * Base confuse service in which both confuse and sendConfuse throw NoSuchServiceMethodException,
 * so subclasses override only what they implement.
 */
package com.brilezo.service.map.confuse;

import com.brilezo.service.NoSuchServiceMethodException;
import com.brilezo.service.Service;
import com.brilezo.service.ServiceException;

/**
 * <p>
 * 地图位置加密服务适配器
 * </p>
 * 
 * @description <p>
 *              地图位置加密服务适配器
 *              </p>
 */
public class MapConfuseServiceAdapter extends Service implements
		IMapConfuseService
{

	public static void main(String[] args)
	{
	}

	/**
	 * @override
	 */
	public IConfuseReturn confuse(IConfuseParam param) throws ServiceException
	{
		throw new NoSuchServiceMethodException();
	}

	public ISendConfuseFutureReturn sendConfuse(ISendConfuseParam param)
			throws ServiceException
	{
		// Subclasses that override only confuse, such as CountOnlyMapConfuseService, still throw
		// here for asynchronous requests.
		throw new NoSuchServiceMethodException();
	}
}
