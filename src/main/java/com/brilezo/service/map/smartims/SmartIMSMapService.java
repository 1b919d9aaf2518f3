/*
 * Map service that supplies its own empty configuration object and otherwise does no work. The
 * lifecycle hooks return without acting. Each map operation (confusion, rendering, reverse
 * geocoding and search) throws NoSuchServiceMethodException, so callers must route those requests
 * to another map service.
 */
package com.brilezo.service.map.smartims;

import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.service.IServiceVersion;
import com.brilezo.service.NoSuchServiceMethodException;
import com.brilezo.service.ServiceCfg;
import com.brilezo.service.ServiceException;
import com.brilezo.service.ServiceManager;
import com.brilezo.service.map.MapServiceAdapter;
import com.brilezo.service.map.confuse.IMapConfuseService;
import com.brilezo.service.map.render.IMapRenderService;
import com.brilezo.service.map.reversegeocoding.IMapReverseGeoCodingService;
import com.brilezo.service.map.search.IMapSearchService;

import java.util.Map;

public class SmartIMSMapService extends MapServiceAdapter {

	/**
	 * One configuration instance is created with the service, and every getServiceCfg call returns
	 * that same instance; it adds no settings of its own.
	 */
	private final SmartIMSMapServiceCfg cfg = new SmartIMSMapServiceCfg();

	public SmartIMSMapService() {

	}

	@Override
	public void destroyService() throws ServiceException {
	}

	@Override
	public ServiceCfg getServiceCfg() {
		return cfg;
	}

	@Override
	public IServiceVersion getVersion() {
		return super.getVersion();
	}

	/**
	 * Nothing from extendsConfigMap or the other arguments is stored, so the service behaves the
	 * same whatever it is given.
	 */
	@Override
	public void initService(String serviceUuid, String serviceName, Map<String, BlurObject> extendsConfigMap, ServiceManager serviceManager) throws ServiceException {

	}

	@Override
	public IMapConfuseService.IConfuseReturn confuse(IMapConfuseService.IConfuseParam param) throws ServiceException {
		// The message tells the caller, in Chinese, that SmartIMS cannot perform map confusion and
		// that another confusion service should be used.
		throw new NoSuchServiceMethodException("SmartIMS 不支持地图混淆操作，请使用其他地图混淆服务");
	}

	@Override
	public IMapRenderService.IRenderReturn render(IMapRenderService.IRenderParam param) throws ServiceException {
		throw new NoSuchServiceMethodException("");
	}

	@Override
	public IMapReverseGeoCodingService.IReverseGeoCodingReturn reverseGeoCoding(IMapReverseGeoCodingService.IReverseGeoCodingParam param) throws ServiceException {
		throw new NoSuchServiceMethodException("");
	}

	@Override
	public IMapSearchService.ISearchReturn search(IMapSearchService.ISearchParam param, IMapSearchService.ISearchOrderParam order, IMapSearchService.ISearchPageParam page) throws ServiceException {
		throw new NoSuchServiceMethodException("");
	}

	@Override
	public void startService() throws ServiceException {

	}

	@Override
	public void stopService() throws ServiceException {

	}

}
