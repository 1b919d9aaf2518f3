package com.brilezo.service.event;

import com.brilezo.framework.utils.ClassUtils;
import com.brilezo.service.IService;
import com.brilezo.service.IServiceVersion;
import com.brilezo.service.ServiceVersion;

/**
 * <p>
 * 事件服务
 * </p>
 * 
 * @description <p>
 *              事件服务
 *              </p>
 */
public interface IEventService extends IService
{

	/**
	 * 接口的版本信息
	 */
	public static IServiceVersion VERSION = new ServiceVersion(0, 1, 0,
			"devuser", "devuser@mail.example", 200904132304L,
			ClassUtils.getClassTimestamp(IEventService.class));
}
