package com.brilezo.platform.module.loader.procedure;

import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.platform.module.loader.ILoader;

import java.util.List;
import java.util.Map;

/**
 * <p>接口描述：进程模块加载器接口</p>
 */
public interface IProcedureLoader extends ILoader {
	/**
	 * 用于获取模块加载器参数对象
	 * @return ProcedureLoaderCfg
	 */
	ProcedureLoaderCfg getCfg();
	
	/**
	 * 接收平台启动命令
	 * @param platformCmd 平台启动命令
	 * @return Map<String,String> 平台启动命令执行结果
	 */
	public Map<String,String> platformCmd(Map<String,BlurObject> platformCmd);
	
	/**
	 * 停止模块的命令
	 */
	public void stopModule();
	
	/**
	 * 输出平台级别命令帮助
	 * @return List<String> 平台级别命令帮助
	 */
	public List<String> platformCmdHelp();
}
