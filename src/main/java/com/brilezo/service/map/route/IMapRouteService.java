/*
 * Groups the bus, drive and walk route contracts into one service type without adding methods.
 */
package com.brilezo.service.map.route;

import com.brilezo.framework.utils.ClassUtils;
import com.brilezo.service.IService;
import com.brilezo.service.IServiceVersion;
import com.brilezo.service.ServiceVersion;
import com.brilezo.service.map.route.bus.IMapBusRouteService;
import com.brilezo.service.map.route.drive.IMapDriveRouteService;
import com.brilezo.service.map.route.walk.IMapWalkRouteService;

public interface IMapRouteService
	extends IService,
		IMapBusRouteService,IMapDriveRouteService,IMapWalkRouteService
{
	/**
	 * Hides the three inherited VERSION constants; without it, IMapRouteService.VERSION would be
	 * an ambiguous reference and fail to compile.
	 */
	public static final IServiceVersion VERSION = new ServiceVersion(
		0,1,0,"devteam","devteam@mail.example",200904132304L,
		ClassUtils.getClassTimestamp(IMapRouteService.class)
	);
}
