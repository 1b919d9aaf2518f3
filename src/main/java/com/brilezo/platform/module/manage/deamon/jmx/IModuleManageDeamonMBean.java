/*
 * JMX management interface of the module daemon, adding to the inherited operations a call that
 * boots a module by id and one that returns a map from module id to module info.
 */
package com.brilezo.platform.module.manage.deamon.jmx;

import com.brilezo.platform.module.ModuleInfo;
import com.brilezo.platform.module.manage.IProcedureModuleManage;
import com.brilezo.platform.module.manage.ModuleManageException;

import java.util.Map;

public interface IModuleManageDeamonMBean extends IProcedureModuleManage {

	/**
	 *	根据模块编号启动指定模块
	 *	@param moduleId			模块编号
	 */
	public void bootModule(String moduleId) throws ModuleManageException;
	
	/**
	 *	获取模块信息映射
	 *	@return					模块编号到模块信息的映射
	 */
	public Map<String, ModuleInfo> moduleInfoMap();
	
}
