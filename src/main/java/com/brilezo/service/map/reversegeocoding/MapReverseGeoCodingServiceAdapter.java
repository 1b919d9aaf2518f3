/*
 * Default reverse geocoding service built on Service; its reverseGeoCoding answers every parameter
 * with null, and its main method does nothing.
 */
package com.brilezo.service.map.reversegeocoding;

import com.brilezo.service.Service;
import com.brilezo.service.ServiceException;

/**
 * 逆向Geo编码服务器适配器类
 */
public class MapReverseGeoCodingServiceAdapter
	extends Service
		implements IMapReverseGeoCodingService
{
	/* (non-Javadoc)
	 * @see com.brilezo.service.map.reversegeocoding.IMapReverseGeoCodingService#reverseGeoCoding(com.brilezo.service.map.reversegeocoding.IMapReverseGeoCodingService.IReverseGeoCodingParam)
	 */
	public IReverseGeoCodingReturn reverseGeoCoding(IReverseGeoCodingParam param)
		throws ServiceException
	{
		// Callers get null, not an exception, whatever param holds.
		return null;
	}
	/**
	 * @method main
	 * @param args
	 */
	public static void main(String[] args)
	{
	}

}
