/*
 * Statistics service whose lifecycle methods (destroyService, initService, startService and
 * stopService) do nothing and throw nothing, so it can be registered and cycled without side
 * effects. getServiceCfg hands out one MockStatisticsServiceCfg created with the instance.
 * getVersion builds a new default version on each call.
 */
package com.brilezo.service.statistics.mock;

import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.service.IServiceVersion;
import com.brilezo.service.ServiceCfg;
import com.brilezo.service.ServiceException;
import com.brilezo.service.ServiceManager;
import com.brilezo.service.ServiceVersion;
import com.brilezo.service.statistics.StatisticsServiceAdapter;

import java.util.Map;

/**
 * 文件：MockStatisticsService.java
 * <p>
 * 类：{@link MockStatisticsService}
 * <p>
 * 描述：模拟的质量统计服务。
 *
 */
public class MockStatisticsService extends StatisticsServiceAdapter {

	/**
	 * Final and created with the instance, so every getServiceCfg call returns this same object
	 * and changes made through it persist.
	 */
	private final MockStatisticsServiceCfg cfg = new MockStatisticsServiceCfg();
	
	
	/* 
	 * @see com.brilezo.service.statistics.StatisticsServiceAdapter#destroyService()
	 */
	@Override
	public void destroyService() throws ServiceException {

	}

	/* 
	 * @see com.brilezo.service.statistics.StatisticsServiceAdapter#getServiceCfg()
	 */
	@Override
	public ServiceCfg getServiceCfg() {
		return cfg;
	}

	/* 
	 * @see com.brilezo.service.statistics.StatisticsServiceAdapter#getVersion()
	 */
	@Override
	public IServiceVersion getVersion() {
		// Built with the no-argument constructor rather than taken from
		// IStatisticsService.VERSION, and new on each call, so two calls return two distinct
		// objects.
		ServiceVersion version = new ServiceVersion();
		
		return version;
	}

	/* 
	 * @see com.brilezo.service.statistics.StatisticsServiceAdapter#initService(java.lang.String, java.lang.String, java.util.Map, com.brilezo.service.ServiceManager)
	 */
	@Override
	public void initService(String id, String name, Map<String, BlurObject> initParamMap, ServiceManager serviceManager) throws ServiceException {

	}

	/* 
	 * @see com.brilezo.service.statistics.StatisticsServiceAdapter#startService()
	 */
	@Override
	public void startService() throws ServiceException {

	}

	/* 
	 * @see com.brilezo.service.statistics.StatisticsServiceAdapter#stopService()
	 */
	@Override
	public void stopService() throws ServiceException {

	}
	
	/**
	 * 用于测试，可在VM内部临时编写需要临时运行的代码程序。
	 * @param args
	 */
	public static void main(String[] args) {
		/// NOP
	}
}
