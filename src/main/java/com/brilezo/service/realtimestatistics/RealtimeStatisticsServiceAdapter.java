package com.brilezo.service.realtimestatistics;

import com.brilezo.service.Service;

/**
 * 文件：RealtimeStatisticsServiceAdapter.java
 * <p>
 * 类：{@link RealtimeStatisticsServiceAdapter}
 * <p>
 * 描述：实现{@link IRealtimeStatisticsService}的适配器服务。
 *
 */
public class RealtimeStatisticsServiceAdapter extends Service implements IRealtimeStatisticsService {

	/**
	 * 用于测试，可在VM内部临时编写需要临时运行的代码程序。
	 * @param args
	 */
	public static void main(String[] args) {
		/// NOP
	}
}
