package com.brilezo.platform.module.loader;

import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.platform.module.IModuleVersion;
import com.brilezo.platform.module.ModuleCfg;
import com.brilezo.platform.module.manage.IExtManage;
import com.brilezo.platform.module.manage.IModuleManage;
import com.brilezo.platform.module.manage.agent.IManageAgent;

import java.util.List;
import java.util.Map;

/**
 * <p>接口描述：启动==关闭==脚本参数发布接口</p>
 */
public interface IStarter {
	
	/**
	 * 获取模块配置信息
	 * @return ModuleCfg
	 */
	ModuleCfg getModuleCfg();
	
	/**
	 * 获取模块的版本信息
	 * @return ModuleVersion
	 */
	IModuleVersion moduleVersion();
	/**
	 * 初始化模块
	 * @param loaderCfg 加载器配置
	 * @throws ModuleLoadException 模块加载异常
	 */
	void initModule(LoaderCfg loaderCfg) throws ModuleLoadException;
	
	/**
	 * 模块启用
	 * @throws ModuleLoadException  模块加载异常
	 */
	void enableModule() throws ModuleLoadException;
	
	/**
	 * 模块禁用
	 * @throws ModuleLoadException  模块加载异常
	 */
	void disableModule() throws ModuleLoadException;
	
	
	/**
	 * 获取模块管理器
	 * @return IModuleManage
	 */
	public IModuleManage getModuleManage();
	
	
	/**
	 * 获取扩展管理器
	 * @return IExtManage
	 */
	public IExtManage getExtManage();
	
	/**
	 * 获取代理管理器
	 * @return IManageAgent
	 */
	public IManageAgent getManageAgent();
	
	/**
	 * 获取非捕获异常捕获类
	 * @return IUncaughtExceptionHandler
	 */
	public IUncaughtExceptionHandler getUncaughtExceptionHandler();
	
	/**
	 * 解析管理命令key=value对
	 * @param manageCmdStr 管理命令字符串
	 * @return List<String> 命令解析结果
	 * @throws ModuleLoadException 模块加载异常
	 */
	public List<String> parseManageCommand(String manageCmdStr) throws ModuleLoadException;
	
	/**
	 * 模块领域类
	 * @return Class<? extends Object>
	 */
	public Class<? extends Object> moduleDomain();
	
	/**
	 * 接收模块命令
	 * @param moduleCmd 模块命令
	 * @return Map<String,String> 模块命令执行结果
	 */
	public Map<String,String> moduleCmd(Map<String,BlurObject> moduleCmd);
	
}
