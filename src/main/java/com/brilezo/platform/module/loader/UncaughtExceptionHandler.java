package com.brilezo.platform.module.loader;

import com.brilezo.platform.module.ModuleCfg;

/**
 * <p>类描述:用于接受模块捕捉到的异常</p>
 */
public abstract class UncaughtExceptionHandler implements IUncaughtExceptionHandler {
	
	/**
	 * Package-private and set only by init; the getters return null until init has run.
	 */
	IStarter starter;
	ModuleCfg cfg;
	ILoader loader;
	LoaderCfg loaderCfg;
	
	/**
	 * 初始化捕获器
	 * @param starter 启动器参数
	 * @param cfg 模块参数
	 * @param loader 加载器参数
	 * @param loaderCfg 加载器参数
	 */
	public void init(IStarter starter,ModuleCfg cfg,ILoader loader,LoaderCfg loaderCfg){
		 this.starter=starter;
		 this.cfg=cfg;
		 this.loader=loader;
		 this.loaderCfg=loaderCfg;
	}
	
	/**
	 * 非捕获异常
	 * @param t 异常抛出线程
	 * @param e 模块捕捉到的异常
	 */
	public void exception(Thread t, Throwable e){
		
	}
	
	/**
	 * @param t 异常抛出线程
	 * @param e 异常
	 */
	public void uncaughtException(Thread t, Throwable e) {
		// ThreadDeath comes from a deliberate Thread.stop, not a failure, so it is not passed to
		// exception; every other throwable is.
		if(e instanceof ThreadDeath==false){
			exception(t, e);
		}
	}
	
	/**
	 * 获取模块启动器参数
	 * @return IStarter
	 */
	public IStarter getStarter() {
		return starter;
	}
	/**
	 * 获取模块配置参数
	 * @return ModuleCfg
	 */
	public ModuleCfg getCfg() {
		return cfg;
	}
	/**
	 * 获取模块加载器参数
	 * @return ILoader
	 */
	public ILoader getLoader() {
		return loader;
	}
	/**
	 * 获取模块加载器参数
	 * @return LoaderCfg
	 */
	public LoaderCfg getLoaderCfg() {
		return loaderCfg;
	}
	
	
	
	
	/**
	 * @param args 程序入口函数
	 */
	public static void main(String[] args) {

	}
}
