/*
 * Joins the module management and module registration contracts into one service type. It fixes
 * that type's version from the numbers 0, 1 and 0 plus the class timestamp that ClassUtils reports
 * for this interface.
 */
package com.brilezo.service.module;

import com.brilezo.framework.utils.ClassUtils;
import com.brilezo.service.IService;
import com.brilezo.service.IServiceVersion;
import com.brilezo.service.ServiceVersion;
import com.brilezo.service.module.manage.IModuleManageService;
import com.brilezo.service.module.register.IModuleRegisterService;

/**
 * 模块运行实时状态监控服务接口<br>
 */
public interface IModuleService extends IService, IModuleManageService, IModuleRegisterService {
	public static final IServiceVersion	VERSION	= new ServiceVersion(0, 1, 0, "developer", "developer@mail.example", 200904132304L, ClassUtils
														.getClassTimestamp(IModuleService.class));
}
