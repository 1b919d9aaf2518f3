/*
 * Declares the drive route service as an IService with a VERSION constant and no methods of its
 * own.
 */
package com.brilezo.service.map.route.drive;

import com.brilezo.framework.utils.ClassUtils;
import com.brilezo.service.IService;
import com.brilezo.service.IServiceVersion;
import com.brilezo.service.ServiceVersion;

public interface IMapDriveRouteService
	extends IService
{
	/**
	 * Computed when the interface is initialized, not at compile time.
	 */
	public static final IServiceVersion VERSION = new ServiceVersion(
		0,1,0,"devteam","devteam@mail.example",200904132304L,
		ClassUtils.getClassTimestamp(IMapDriveRouteService.class)
	);
}
