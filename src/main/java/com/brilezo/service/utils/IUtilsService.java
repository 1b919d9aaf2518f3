/*
 * Combines the cache map, file up/down and verify image service interfaces into a single service
 * type, and publishes its version as a shared constant.
 */
package com.brilezo.service.utils;

import com.brilezo.framework.utils.ClassUtils;
import com.brilezo.service.IServiceVersion;
import com.brilezo.service.ServiceVersion;
import com.brilezo.service.utils.cachemap.ICacheMapService;
import com.brilezo.service.utils.fileupdown.IFileUpDownService;
import com.brilezo.service.utils.verifyimage.IVerifyImageService;

public interface IUtilsService
extends ICacheMapService, IFileUpDownService, IVerifyImageService
{
	/**
	 * The timestamp argument is read from the IUtilsService class itself through ClassUtils.
	 */
	public static final IServiceVersion VERSION = new ServiceVersion(0, 1, 0, "service-author", "author@mail.example", 200904132304L, ClassUtils.getClassTimestamp(IUtilsService.class));			
	
}
