package com.brilezo.service.map;

import com.brilezo.framework.utils.ClassUtils;
import com.brilezo.service.IService;
import com.brilezo.service.IServiceVersion;
import com.brilezo.service.ServiceVersion;
import com.brilezo.service.map.confuse.IMapConfuseService;
import com.brilezo.service.map.render.IMapRenderService;
import com.brilezo.service.map.reversegeocoding.IMapReverseGeoCodingService;
import com.brilezo.service.map.route.IMapRouteService;
import com.brilezo.service.map.search.IMapSearchService;

/**
 * <p>
 * 地图服务，该服务是所有地图相关功能的聚合实现
 * </p>
 * 
 * @description <p>
 *              地图服务，该服务是所有地图相关功能的聚合实现
 *              </p>
 */
public interface IMapService extends IService, IMapRenderService,
		IMapRouteService, IMapReverseGeoCodingService, IMapSearchService,
		IMapConfuseService
{

	/**
	 * 接口的版本信息
	 */
	public static IServiceVersion VERSION = new ServiceVersion(0, 1, 0,
			"devuser", "devuser@mail.example", 200904132304L,
			ClassUtils.getClassTimestamp(IMapService.class));
}
