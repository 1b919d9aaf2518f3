/*
 * JMX client for the module daemon: it takes the connection and MBean name supplied by the parent
 * client and wraps them in a typed proxy, so daemon operations run on the remote MBean. The main
 * method is empty.
 */
package com.brilezo.platform.module.manage.deamon.jmx;

import com.brilezo.platform.module.manage.client.ManageClientException;
import com.brilezo.platform.module.manage.client.ProcedureManageClient;

import javax.management.MBeanServerConnection;
import javax.management.MBeanServerInvocationHandler;
import javax.management.ObjectName;

public class ModuleManageDeamonMClient extends ProcedureManageClient {
	
	/**
	 *	模块管理客户端
	 *	@param moduleId			所要对接的模块编号
	 *	@param moduleName		模块名称
	 *	@param jmxUrl			所要对接的模块管理JMX服务端地址
	 */
	public ModuleManageDeamonMClient(String moduleId, String moduleName, String jmxUrl) {
		super(moduleId, moduleName, jmxUrl);
	}

	/**
	 *	获取模块管理实例
	 *	@return					模块管理实例
	 */
	@Override
	public IModuleManageDeamonMBean getModuleManage() throws ManageClientException {
		MBeanServerConnection serverConnection = getServerConnection();
		// A missing connection or MBean name is reported as ManageClientException with an empty
		// message.
		if (serverConnection == null) {
			throw new ManageClientException("");
		}
		ObjectName mbeanName = getMbeanName();
		if (mbeanName == null) {
			throw new ManageClientException("");
		}
		// The false flag builds a proxy without notification support; every method call becomes a
		// remote JMX attribute or operation request.
		return MBeanServerInvocationHandler.newProxyInstance(serverConnection, mbeanName, IModuleManageDeamonMBean.class, false);
	}
	
	/**
	 *	@Discription	测试
	 *  @param args Arguments
	 */
	public static void main(String [] args){
		
	}

}
