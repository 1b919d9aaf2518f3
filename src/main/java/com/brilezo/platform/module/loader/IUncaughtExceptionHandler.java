package com.brilezo.platform.module.loader;

import com.brilezo.platform.module.ModuleCfg;

/**
 * <p>接口描述：用于接受模块捕捉到的异常类接口</p>
 */
public interface IUncaughtExceptionHandler extends Thread.UncaughtExceptionHandler {
	
	/**
	 * 初始化捕获器
	 * @param starter 启动器参数
	 * @param cfg 模块参数
	 * @param loader 加载器参数
	 * @param loaderCfg 加载器参数
	 */
	void init(IStarter starter,ModuleCfg cfg,ILoader loader,LoaderCfg loaderCfg);
	
	/**
	 * 非捕获异常
	 * @param t 异常抛出线程
	 * @param e 模块捕捉到的异常
	 */
	void exception(Thread t, Throwable e);
	
	/**
	 * 获取模块启动器参数
	 * @return IStarter
	 */
	public IStarter getStarter();
	
	/**
	 * 获取模块配置参数
	 * @return ModuleCfg
	 */
	public ModuleCfg getCfg();
	
	/**
	 * 获取模块加载器参数
	 * @return ILoader
	 */
	public ILoader getLoader();
	
	/**
	 * 获取模块加载器参数
	 * @return LoaderCfg
	 */
	public LoaderCfg getLoaderCfg();
}
