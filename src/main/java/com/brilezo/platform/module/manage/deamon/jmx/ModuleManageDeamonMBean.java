/*
 * JMX management component of the module daemon: it extends the procedure module management MBean
 * and forwards the two daemon operations to the ModuleManageDeamonStarter it holds. Four
 * constructors pass their arguments to the parent and keep the starter, loader and interface class
 * in fields. Only the last two keep the loader, and the first keeps no starter, so the daemon
 * operations need a constructor that supplies one. The main method is empty.
 */
package com.brilezo.platform.module.manage.deamon.jmx;

import com.brilezo.framework.utils.StringUtils;
import com.brilezo.platform.module.ModuleInfo;
import com.brilezo.platform.module.loader.procedure.IProcedureLoader;
import com.brilezo.platform.module.loader.procedure.IProcedureStarter;
import com.brilezo.platform.module.manage.IModuleManage;
import com.brilezo.platform.module.manage.ModuleManageException;
import com.brilezo.platform.module.manage.ProcedureModuleManageMBean;
import com.brilezo.platform.module.manage.deamon.ModuleManageDeamonStarter;

import java.util.HashMap;
import java.util.Map;

import javax.management.NotCompliantMBeanException;

/**
 *	执行程序模块管理JMX组件
 */
public class ModuleManageDeamonMBean extends ProcedureModuleManageMBean implements IModuleManageDeamonMBean {
	
	/**	专用辅助服务模块启动器封装	*/
	private ModuleManageDeamonStarter moduleManageDeamonStarter;
	
	/**	引导器封装	*/
	private IProcedureLoader procedureLoader;
	
	/**	模块管理类型	*/
	private Class<? extends IModuleManageDeamonMBean> moduleManageClass;
	
	/**
	 *	执行程序模块管理JMX组件
	 *	@param moduleManageClass	模块管理类型
	 *	@throws NotCompliantMBeanException	非期望的JMX组件错误
	 */
	public ModuleManageDeamonMBean(Class<? extends IModuleManage> moduleManageClass) throws NotCompliantMBeanException {
		super(moduleManageClass);
		// The cast is unchecked: generic types are erased, so nothing is checked here even if the
		// class is not an IModuleManageDeamonMBean subtype.
		this.moduleManageClass = (Class<? extends IModuleManageDeamonMBean>) moduleManageClass;
	}
	
	/**
	 *	执行程序模块管理JMX组件
	 *	@param procedureStarter	程序启动器
	 *	@param moduleManageClass	模块管理类型
	 *	@throws NotCompliantMBeanException	非期望的JMX组件错误
	 */
	public ModuleManageDeamonMBean(IProcedureStarter procedureStarter, Class<? extends IModuleManage> moduleManageClass) throws NotCompliantMBeanException {
		super(procedureStarter, moduleManageClass);
		// Any starter that is not a ModuleManageDeamonStarter makes this constructor throw
		// ClassCastException.
		this.moduleManageDeamonStarter = (ModuleManageDeamonStarter) procedureStarter;
		this.moduleManageClass = (Class<? extends IModuleManageDeamonMBean>) moduleManageClass;
	}
	
	/**
	 *	执行程序模块管理JMX组件
	 *	@param procedureStarter	程序启动器
	 *	@param procedureLoader	程序加载器
	 *	@param moduleManageClass	模块管理类型
	 *	@throws NotCompliantMBeanException	非期望的JMX组件错误
	 */
	public ModuleManageDeamonMBean(IProcedureStarter procedureStarter, IProcedureLoader procedureLoader, Class<? extends IModuleManage> moduleManageClass) throws NotCompliantMBeanException {
		super(procedureStarter, procedureLoader, moduleManageClass);
		this.moduleManageDeamonStarter = (ModuleManageDeamonStarter) procedureStarter;
		this.procedureLoader = procedureLoader;
		this.moduleManageClass = (Class<? extends IModuleManageDeamonMBean>) moduleManageClass;
	}
	
	/**
	 *	执行程序模块管理JMX组件
	 *	@param moduleManageDeamonStarter	模块管理伺服启动器
	 *	@param procedureLoader	程序加载器
	 *	@param moduleManageClass	执行程序模块管理类
	 *	@throws NotCompliantMBeanException	非期望的兼容MBean错误
	 */
	public ModuleManageDeamonMBean(ModuleManageDeamonStarter moduleManageDeamonStarter, IProcedureLoader procedureLoader, Class<? extends IModuleManageDeamonMBean> moduleManageClass) throws NotCompliantMBeanException {
		super(moduleManageDeamonStarter, procedureLoader, moduleManageClass);
		this.moduleManageDeamonStarter = moduleManageDeamonStarter;
		this.procedureLoader = procedureLoader;
		this.moduleManageClass = moduleManageClass;
	}

	@Override
	public Map<String, ModuleInfo> moduleInfoMap() {
		// Returns a new HashMap filled from the starter's map, so callers changing the result do
		// not change the starter's map; the ModuleInfo values themselves are shared. A null map
		// from the starter yields an empty map.
		Map<String, ModuleInfo> map = new HashMap<String, ModuleInfo>();
		Map<String, ModuleInfo> moduleInfoMap = moduleManageDeamonStarter.getModuleInfoMap();
		if (moduleInfoMap != null) {
			map.putAll(moduleInfoMap);
		}
		return map;
	}

	@Override
	public void bootModule(String moduleId) throws ModuleManageException {
		// Ids that StringUtils reports as null or blank are rejected, with an exception whose
		// message is empty, before they reach the starter; other ids are passed on unchanged, and
		// any ModuleManageException from the starter propagates.
		if (StringUtils.isNullOrBlank(moduleId)) {
			throw new ModuleManageException("");
		}
		moduleManageDeamonStarter.bootModule(moduleId);
	}
	
	/**
	 *	@Discription	测试
	 *  @param args Arguments
	 */
	public static void main(String [] args){
		
	}

}
