/*
 * Cache-map service that passes get and initService straight to CacheMapServiceAdapter, and
 * supplies its own DBNoCacheMapServiceCfg as configuration and a fixed version. startService and
 * stopService have empty bodies, so this class opens and releases nothing itself.
 */
package com.brilezo.service.utils.cachemap.nocache;

import com.brilezo.framework.utils.ClassUtils;
import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.service.IServiceVersion;
import com.brilezo.service.ServiceCfg;
import com.brilezo.service.ServiceException;
import com.brilezo.service.ServiceManager;
import com.brilezo.service.ServiceVersion;
import com.brilezo.service.utils.cachemap.CacheMapServiceAdapter;
import com.brilezo.service.utils.cachemap.ICacheMapService;

import java.util.Map;

/**
 * 直接从数据库中获取数据，而不经由缓存。
 * 
 *
 */
public class DBNoCacheMapService extends CacheMapServiceAdapter {
	public static void main(String[] args) {
	}

	/**
	 * Created once per instance and returned by getServiceCfg, so every caller gets this same
	 * object.
	 */
	private final DBNoCacheMapServiceCfg cfg = new DBNoCacheMapServiceCfg();
	public DBNoCacheMapService() {
		super();
	}

	@Override
	public ICacheMapService.IGetReturn get(ICacheMapService.IGetParam param) throws ServiceException {

		return super.get(param);
	}

	@Override
	public ServiceCfg getServiceCfg() {

		return cfg;
	}
	/**
	 * 得到服务版本特征信息
	 * 
	 * @see com.brilezo.service.IService#getVersion()
	 */
	@Override
	public IServiceVersion getVersion(){

		// A new version object is built on each call; its timestamp comes from getClass(), so a
		// subclass reports its own class timestamp.
		return new ServiceVersion(0, 0, 0, "developer", "developer@corp.example", 200907171721l, ClassUtils.getClassTimestamp(getClass()));
	}

	@Override
	public void initService(String id, String name, Map<String, BlurObject> initParamMap, ServiceManager serviceManager)
			throws ServiceException {
		super.initService(id, name, initParamMap, serviceManager);
	}

	@Override
	public void startService() throws ServiceException {

		
	}

	@Override
	public void stopService() throws ServiceException {

		
	}
}
