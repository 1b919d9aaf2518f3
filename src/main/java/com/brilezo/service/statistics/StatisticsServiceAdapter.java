package com.brilezo.service.statistics;

import com.brilezo.service.Service;

/**
 * 文件：StatisticsServiceAdapter.java
 * <p>
 * 类：{@link StatisticsServiceAdapter}
 * <p>
 * 描述：实现{@link IStatisticsService}的适配器服务。
 *
 */
public class StatisticsServiceAdapter extends Service implements IStatisticsService {

	/**
	 * 用于测试，可在VM内部临时编写需要临时运行的代码程序。
	 * @param args
	 */
	public static void main(String[] args) {
		/// NOP
	}
}
