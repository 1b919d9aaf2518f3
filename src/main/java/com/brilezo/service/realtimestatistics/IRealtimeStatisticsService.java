package com.brilezo.service.realtimestatistics;

import com.brilezo.framework.utils.ClassUtils;
import com.brilezo.service.IService;
import com.brilezo.service.IServiceVersion;
import com.brilezo.service.ServiceVersion;

/**
 * 文件：IRealtimeStatisticsService.java
 * <p>
 * 类：{@link IRealtimeStatisticsService}
 * <p>
 * 描述：实时质量统计服务
 *
 */
public interface IRealtimeStatisticsService extends IService {
	
	/**
	 * 全局通用服务版本号属性。
	 */
	public static final IServiceVersion VERSION = new ServiceVersion(0, 1, 0, "developer", "developer@mail.example", 200904132304L, ClassUtils.getClassTimestamp(IRealtimeStatisticsService.class));
}
