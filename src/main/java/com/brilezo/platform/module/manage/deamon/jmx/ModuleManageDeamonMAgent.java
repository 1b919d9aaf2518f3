/*
 * Management agent for the module daemon: it keeps the daemon starter and the procedure loader
 * given to either constructor, also passes both to the parent agent, and from them builds a
 * ModuleManageDeamonMBean exposed through the IModuleManageDeamonMBean interface. A failed MBean
 * compliance check is rethrown as ModuleManageException. The main method is empty.
 */
package com.brilezo.platform.module.manage.deamon.jmx;

import com.brilezo.platform.module.loader.procedure.IProcedureLoader;
import com.brilezo.platform.module.loader.procedure.IProcedureStarter;
import com.brilezo.platform.module.manage.IModuleManage;
import com.brilezo.platform.module.manage.ModuleManageException;
import com.brilezo.platform.module.manage.agent.ProcedureManageAgent;
import com.brilezo.platform.module.manage.deamon.ModuleManageDeamonStarter;

import javax.management.NotCompliantMBeanException;

public class ModuleManageDeamonMAgent extends ProcedureManageAgent {

	/**	专用辅助服务模块启动器封装	*/
	private ModuleManageDeamonStarter moduleManageDeamonStarter;
	
	/**	程序加载器封装	*/
	private IProcedureLoader procedureLoader;
	
	/**
	 *	模块管理代理
	 *	@param procedureStarter	模块启动器
	 *	@param procedureLoader	程序加载器
	 */
	public ModuleManageDeamonMAgent(IProcedureStarter procedureStarter, IProcedureLoader procedureLoader) {
		super(procedureStarter, procedureLoader);
		// This constructor casts the starter, so at run time it accepts only a
		// ModuleManageDeamonStarter; any other IProcedureStarter fails here with
		// ClassCastException.
		this.moduleManageDeamonStarter = (ModuleManageDeamonStarter) procedureStarter;
		this.procedureLoader = procedureLoader;
	}
	
	/**
	 *	模块管理代理
	 *	@param managerStarter	模块启动器 
	 *	@param procedureLoader	程序加载器
	 */
	public ModuleManageDeamonMAgent(ModuleManageDeamonStarter managerStarter, IProcedureLoader procedureLoader) {
		super(managerStarter, procedureLoader);
		this.moduleManageDeamonStarter = managerStarter;
		this.procedureLoader = procedureLoader;
	}
	
	/**
	 *	构建模块管理实例
	 *	@return					模块管理实例
	 */
	@Override
	public IModuleManage newModuleManage() throws ModuleManageException {
		try {
			// Passing the interface class tells the MBean which management interface to expose;
			// each call builds a new instance.
			return new ModuleManageDeamonMBean(moduleManageDeamonStarter, procedureLoader, IModuleManageDeamonMBean.class);
		} catch (NotCompliantMBeanException ex) {
			// The JMX exception is kept as the cause, and its message is appended to the text.
			throw new ModuleManageException("创建模块管理伺服管理JMX组件失败：" + ex.getMessage(), ex);
		}
	}

	/**
	 *	@Discription	测试
	 *  @param args Arguments
	 */
	public static void main(String [] args){

	}

}
