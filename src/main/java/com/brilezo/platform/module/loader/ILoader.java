package com.brilezo.platform.module.loader;

import com.brilezo.framework.utils.collection.BlurObject;

/**
 * <p>接口描述：模块加载器接口</p>
 */
public interface ILoader {
	/**
	 * 用于获取模块加载器参数对象
	 * @return LoaderCfg
	 */
	LoaderCfg getCfg();
	
	/**
	 * 用于模块脚本类加载模块
	 * @param starter 进程模块脚本容器必须实现的 启动==关闭==脚本参数发布接口
	 * @param argsArray 字符串类型参数数组用于携带从命令行获得参数 
	 * @throws ModuleLoadException 模块加载异常
	 */
	void load(IStarter starter,BlurObject argsArray) throws ModuleLoadException;
}
