/*
 * Default map search service built on Service; search rejects every call with
 * NoSuchServiceMethodException, and main does nothing.
 */
package com.brilezo.service.map.search;

import com.brilezo.service.NoSuchServiceMethodException;
import com.brilezo.service.Service;
import com.brilezo.service.ServiceException;

/**
 * 地图搜索服务的适配器类。
 */
public class MapSearchServiceAdapter
	extends Service implements IMapSearchService
{
	/* (non-Javadoc)
	 * @see com.brilezo.service.map.search.IMapSearchService#search(com.brilezo.service.map.search.IMapSearchService.ISearchParam, com.brilezo.service.map.search.IMapSearchService.ISearchOrderParam, com.brilezo.service.map.search.IMapSearchService.ISearchPageParam)
	 */
	public ISearchReturn search(
		ISearchParam param,ISearchOrderParam orderParam,ISearchPageParam pageParam
	)
		throws ServiceException
	{
		// Thrown before any argument is read, so null or invalid parameters produce the same
		// exception as valid ones.
		throw new NoSuchServiceMethodException();
	}
	/**
	 * @method main
	 * @param args
	 */
	public static void main(String[] args)
	{
	}
}
