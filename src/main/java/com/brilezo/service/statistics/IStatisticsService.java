package com.brilezo.service.statistics;

import com.brilezo.framework.utils.ClassUtils;
import com.brilezo.service.IService;
import com.brilezo.service.IServiceVersion;
import com.brilezo.service.ServiceVersion;

/**
 * 文件：IStatisticsService.java
 * <p>
 * 类：{@link IStatisticsService}
 * <p>
 * 描述：质量统计服务
 *
 */
public interface IStatisticsService extends IService {
	
	/**
	 * 全局通用服务版本号属性。
	 */
	public static final IServiceVersion VERSION = new ServiceVersion(0, 1, 0, "developer", "developer@mail.example", 200904132304L, ClassUtils.getClassTimestamp(IStatisticsService.class));
}
