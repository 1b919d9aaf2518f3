package com.brilezo.service.module.register;

import com.brilezo.framework.utils.ClassUtils;
import com.brilezo.service.IService;
import com.brilezo.service.IServiceVersion;
import com.brilezo.service.ServiceVersion;

/**
 * 文件：IModuleRegisterService.java
 * <p>
 * 类：{@link IModuleRegisterService}
 * <p>
 * 描述：模块注册服务。
 *
 */
public interface IModuleRegisterService extends IService {
	
	/**
	 * 全局通用服务版本号属性。
	 */
	public static final IServiceVersion VERSION = new ServiceVersion(0, 1, 0, "developer", "developer@mail.example", 200904132304L, ClassUtils.getClassTimestamp(IModuleRegisterService.class));
}
