/*
 * ManageClient variant whose getModuleManage returns an IProcedureModuleManage proxy; connecting,
 * closing and listener handling are inherited unchanged.
 */
package com.brilezo.platform.module.manage.client;

import com.brilezo.platform.module.manage.IProcedureModuleManage;

import javax.management.MBeanServerConnection;
import javax.management.MBeanServerInvocationHandler;
import javax.management.ObjectName;

public class ProcedureManageClient extends ManageClient implements IProcedureManageClient
{
	
	public ProcedureManageClient(String moduleId, String moduleName, String jmxUrl)
	{
		super(moduleId, moduleName, jmxUrl);
	}
	
	@Override
	public IProcedureModuleManage getModuleManage() throws ManageClientException
	{
		MBeanServerConnection serverConnection = getServerConnection();
		if (serverConnection == null)
		{
			throw new ManageClientException("");
		}
		
		// Checked on its own as well, because the protected setters can change the name apart from
		// the connection.
		ObjectName mbeanName = getMbeanName();
		if (mbeanName == null)
		{
			throw new ManageClientException("");
		}
		
		// The proxy turns each call into a remote MBean call; false means it is not a notification
		// emitter.
		return MBeanServerInvocationHandler.newProxyInstance(serverConnection, mbeanName, IProcedureModuleManage.class, false);
	}
			
	public static void main(String args[])
	{
		
	}

}
