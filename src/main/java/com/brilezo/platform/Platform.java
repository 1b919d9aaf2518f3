/*
 * Holds process-wide platform state in static fields: version data, Debug and Develop switches, a
 * develop-user id, a map of release/develop string pairs, and the start time taken when the class
 * loads. init sets up ConfigPool, then Logoo, then Looker, and only then marks the platform as
 * initialised; inited sets the same flag without any setup, and isInited reads it. Nothing here
 * resets the flag to false.
 */
package com.brilezo.platform;

import com.brilezo.framework.utils.ClassUtils;
import com.brilezo.framework.utils.GlobalTime;
import com.brilezo.framework.utils.collection.PairObject;
import com.brilezo.framework.version.IVersion;
import com.brilezo.framework.version.Version;
import com.brilezo.platform.config.ConfigPool;
import com.brilezo.platform.logoo.Logoo;
import com.brilezo.platform.looker.Looker;

import java.util.HashMap;
import java.util.Map;

public class Platform {
	/**
	 * 整个GASFramework平台初始化依赖的版本信息
	 */
    public static final IVersion VERSION = new Version(0,1,9,"developer","developer@mail.example",200909260016L,ClassUtils.getClassTimestamp(Platform.class));
	
	// ------ GAS-Framework 平台级别开关  --------------------------------
	public static boolean Debug = true;
	public static boolean Develop = false;
	// ------------------------------------------------------------------

	/**
	 * Dao 级别开关
	 */
	public static final Map<String, PairObject<String, String>> ReleaseDiffDevelopMap = new HashMap<String, PairObject<String, String>>();

	/**
	 * 开发阶段使用的用户标识
	 *
	 */
	public static String DevelopUser = null;

	/**
	 * 平台级别公共配置工具
	 *
	 */
	private Platform(){
	}

	private static boolean Inited = false;

	/**
	 * 平台初始化入口
	 *
	 * @param gasHomePath 平台安装目录
	 * @param projectHome 项目安装目录
	 * @param moduleId 模块标识
	 *
	 * @param loggerCfgFilePath 日志配置文件全路径
	 * @param loggerName 日志文件名，但是不包含后缀名称
	 *
	 */
	public static void init(String gasHomePath,String projectHome,String moduleId,
			                String loggerCfgFilePath,String loggerName){
		// ConfigPool is set up from the home paths and module id before the logger is configured
		// from its file path and name.
		ConfigPool.init(gasHomePath,projectHome,moduleId);
		Logoo.init(loggerCfgFilePath, loggerName);

		// Looker 是所有使用GAS平台的程序共享的提供观察功能的适配器
		Looker.initLooker();

		// Reached only if all three setup calls return, so an exception leaves the flag as it was.
		Inited = true;
	}

	/**
	 * 平台是否初始化
	 *
	 * @return true 已初始化
	 */
	public static boolean isInited(){
		return Inited;
	}

	/**
	 * 通知平台已经初始化(非强制性)
	 */
	public static void inited(){
		// Sets the same flag as init without touching ConfigPool, Logoo or Looker.
		Inited = true;
	}

	/**
	 * 平台启动时间
	 */
	public static final long StartTime =   GlobalTime.globalTimeMillis();

	public static void main(String[] args){

	}

}
