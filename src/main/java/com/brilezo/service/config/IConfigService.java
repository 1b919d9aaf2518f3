/*
 * Declares the configuration service as an IService with no operations of its own and a single
 * VERSION record, version 0.1.0.
 */
package com.brilezo.service.config;

import com.brilezo.framework.utils.ClassUtils;
import com.brilezo.service.IService;
import com.brilezo.service.IServiceVersion;
import com.brilezo.service.ServiceVersion;

/**
 * 配置服务
 */
public interface IConfigService extends IService{

	/**
	 * Evaluated once at interface initialization; the last argument reads this interface's class
	 * timestamp via ClassUtils.
	 */
	public static final IServiceVersion	VERSION	= new ServiceVersion(
			0,// 主版本
			1,// 次版本
			0,// 修订版本
			"devuser",// 开发者名称
			"devuser@mail.example",// 开发者联系方式
			200904132304L,// 服务更新时间
			ClassUtils.getClassTimestamp(IConfigService.class));// 服务二进制代码时间

}
