/*
 * Adds no methods to IService, only a VERSION constant built from fixed values plus the timestamp
 * ClassUtils.getClassTimestamp gives this interface.
 */
package com.brilezo.service.targetrequesthandle;

import com.brilezo.framework.utils.ClassUtils;
import com.brilezo.service.IService;
import com.brilezo.service.IServiceVersion;
import com.brilezo.service.ServiceVersion;

/**
 * 目标（对象）请求处理服务。
 */
public interface ITargetRequestHandleService extends IService {

	public static final IServiceVersion VERSION = new ServiceVersion( 0, 1, 0, "author", "author@mail.example", 200904132304L, ClassUtils.getClassTimestamp( ITargetRequestHandleService.class ) );

}
