/*
 * Static helpers that point file lookup at the deployment roots and fill Cfg objects. The
 * one-argument fillCfg derives a default path, the two-argument form adds the default provider,
 * and the three-argument form loads the provider, attaches it, runs init and records the object.
 * Only objects whose init returns true enter the shared list, which is guarded by its own lock and
 * handed out as a copy.
 */
package com.brilezo.platform.config;

import com.brilezo.framework.utils.FileHelper;
import com.brilezo.framework.utils.ImplLoader;
import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.platform.config.provider.ICfgProvider;
import com.brilezo.platform.logoo.Logoo;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置池：设定配置文件查找根路径，用配置提供器填充配置对象，并记录已填充的配置对象
 */
public class ConfigPool {

	/**
	 * 默认配置提供器，读取 JConfig XML 文件
	 */
	public static final String DEFAULT_PROVIDER = "com.brilezo.platform.config.provider.JConfigCfgProvider";

	private static final List<ICfg> LoadedCfgList = new ArrayList<ICfg>();

	private ConfigPool() {
	}

	/**
	 * 设定配置文件查找根路径，相对路径依次在 projectHome/modules/moduleId、gasHome/projects/std/modules/moduleId、
	 * projectHome、gasHome/projects/std、gasHome、用户目录下查找
	 */
	public static void init(String gasHome, String projectHome, String moduleId) {
		FileHelper.init(gasHome, projectHome, moduleId);
	}

	/**
	 * 使用默认配置文件 cfgs/类名+标签名.xml 填充，如 cfgs/ModuleCfg.module.xml
	 */
	public static boolean fillCfg(Cfg cfg) {
		// Null is rejected here without logging, before getClass() would be called; the
		// three-argument overload logs the same case.
		if (cfg == null) {
			return false;
		}
		// E.g. a class ServerCfg keeping the base tag ".cfg" gives cfgs/ServerCfg.cfg.xml.
		return fillCfg(cfg, new BlurObject("cfgs/" + cfg.getClass().getSimpleName() + cfg.getCfgTagName() + ".xml"));
	}

	/**
	 * 使用默认配置提供器从指定配置文件填充
	 */
	public static boolean fillCfg(Cfg cfg, BlurObject path) {
		return fillCfg(cfg, DEFAULT_PROVIDER, path);
	}

	/**
	 * 挂接并装载指定的配置提供器，返回配置对象 init() 的结果
	 */
	public static boolean fillCfg(Cfg cfg, String providerClassName, BlurObject loadParam) {
		if (cfg == null) {
			Logoo.error("填充的配置对象为空");
			return false;
		}
		ICfgProvider provider = ImplLoader.impl(providerClassName, ICfgProvider.class);
		if (provider == null) {
			Logoo.error("无法装载配置提供器：" + providerClassName);
			return false;
		}
		// load runs first and its result decides whether the provider is kept; on failure the Cfg
		// gets none, so the base init returns false and the object is not recorded.
		cfg.setProvider(provider, provider.load(loadParam));
		boolean inited = cfg.init();
		if (inited) {
			// contains uses equals, so filling the same object again does not list it twice.
			synchronized (LoadedCfgList) {
				if (!LoadedCfgList.contains(cfg)) {
					LoadedCfgList.add(cfg);
				}
			}
		}
		return inited;
	}

	/**
	 * 已成功填充的配置对象列表（副本）
	 */
	public static List<ICfg> getLoadedCfgList() {
		synchronized (LoadedCfgList) {
			// The copy is taken under the lock, so callers can iterate it while other threads fill
			// configs.
			return new ArrayList<ICfg>(LoadedCfgList);
		}
	}

}
