/*
 * Database service that passes count, delete, query and update unchanged to the
 * DataBaseServiceAdapter base class and leaves every lifecycle hook empty. It holds one
 * MockDataBaseServiceCfg, created with the instance, and builds a fresh default ServiceVersion on
 * each getVersion call. Because initService, startService, stopService and destroyService do
 * nothing, the service needs no call order and keeps no state between calls.
 */
package com.brilezo.service.database.mock;

import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.service.IServiceVersion;
import com.brilezo.service.ServiceCfg;
import com.brilezo.service.ServiceException;
import com.brilezo.service.ServiceManager;
import com.brilezo.service.ServiceVersion;
import com.brilezo.service.database.DataBaseServiceAdapter;

import java.util.Map;

/**
 * <p>
 * 一个套壳的数据库服务，该服务并不操作数据库
 * </p>
 * 
 * @description <p>
 *              一个套壳的数据库服务，所有操作都交给适配器的默认实现
 *              </p>
 */
public class MockDataBaseService extends DataBaseServiceAdapter
{

	public static void main(String[] args)
	{
	}

	/**
	 * 服务的配置参数
	 */
	private final MockDataBaseServiceCfg cfg = new MockDataBaseServiceCfg();

	/**
	 * @override
	 */
	public ICountReturn count(ICountParam param) throws ServiceException
	{
		return super.count(param);
	}

	/**
	 * @override
	 */
	public IDeleteReturn delete(IDeleteParam param) throws ServiceException
	{
		return super.delete(param);
	}

	/**
	 * @override
	 */
	public IQueryReturn query(IQueryParam param,
			IQueryOrderParam orderParam, IQueryPageParam pageParam)
			throws ServiceException
	{
		return super.query(param, orderParam, pageParam);
	}

	/**
	 * @override
	 */
	public IUpdateReturn update(IUpdateParam param) throws ServiceException
	{
		return super.update(param);
	}

	/**
	 * @override
	 */
	public void destroyService() throws ServiceException
	{
	}

	/**
	 * @override
	 */
	public ServiceCfg getServiceCfg()
	{
		// Returns the same instance on every call, created together with the service, so it is
		// available even before initService runs.
		return cfg;
	}

	/**
	 * @override
	 */
	public IServiceVersion getVersion()
	{
		// Builds a new object with the no-argument constructor on each call, so callers never
		// share a version instance.
		ServiceVersion version = new ServiceVersion();
		return version;
	}

	/**
	 * @override
	 */
	public void initService(String id, String name,
			Map<String, BlurObject> initParamMap,
			ServiceManager serviceManager) throws ServiceException
	{
		//初始化方法什么都不做
	}

	/**
	 * @override
	 */
	public void startService() throws ServiceException
	{
		//该服务不需要启动
	}

	/**
	 * @override
	 */
	public void stopService() throws ServiceException
	{
		//do nothing
	}
}
