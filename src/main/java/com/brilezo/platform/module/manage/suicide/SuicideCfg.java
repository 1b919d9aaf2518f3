/*
 * Configuration of the suicide module: after the parent configuration loads, it reads viability,
 * the longest lifetime in seconds.
 */
package com.brilezo.platform.module.manage.suicide;

import com.brilezo.platform.logoo.Logoo;
import com.brilezo.platform.module.loader.procedure.ProcedureModuleCfg;

/**
 *	自杀者模块配置
 */
public class SuicideCfg extends ProcedureModuleCfg {
	
	/**	版本编号，基于模块配置反序列化需求	*/
	private static final long serialVersionUID = 1L;
	
	/**	自杀者生存的最长时间	*/
	public int viability;

	@Override
	public boolean init() {
		// 1 加载父级配置
		if (!super.init()) {
			return false;
		}
		// 2 生存能力
		viability = getInt("viability");
		// Zero, negative values and 30 all end as 30 without logging; other values, for example
		// 45, are kept and logged.
		if (viability == 30 || viability <= 0) {
			viability = 30;
		} else {
			Logoo.info("自杀者生存能力设置为 " + viability + " 秒");
		}
		
		return true;
	}

	/**
	 *	@Discription	测试
	 *  @param args Arguments
	 */
	public static void main(String [] args){

	}

}
