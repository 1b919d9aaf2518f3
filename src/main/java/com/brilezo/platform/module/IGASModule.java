package com.brilezo.platform.module;

import com.brilezo.platform.module.loader.ILoader;
import com.brilezo.platform.module.loader.IStarter;
import com.brilezo.platform.module.loader.LoaderCfg;

/**
 * Module lifecycle contract: initModule, runModule and stopModule may each throw
 * GASModuleException, while getCfg and getVersion expose the module's config and version.
 */
public interface IGASModule {

	/*
	 * 模块类初始化方法
	 * @param starter    启动类，所有启动或停止模块的方法在其中实现
	 * @param loader     载入器实例
	 * @param loaderCfg  载入配置信息
	 * starter主要用于模块的管理与停止 使用loader 可检索已载入或正在载入的指定的模块
	 */
	public void initModule(IStarter starter, ILoader loader, LoaderCfg loaderCfg) throws GASModuleException;

	/*
	 * 模块类执行方法
	 */
	public void runModule() throws GASModuleException;
	
	/*
	 * 模块类停止方法
	 */
	public void stopModule() throws GASModuleException;
	
	/*
	 * 返回模块的配置实例
	 */
	public ModuleCfg getCfg();
	
	/*
	 * 返回模块的版本号
	 */
	public IModuleVersion getVersion();
}
