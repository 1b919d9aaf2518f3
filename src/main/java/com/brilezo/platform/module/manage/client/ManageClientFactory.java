/*
 * Static factory with a private constructor that returns a new ManageClient or
 * ProcedureManageClient for the given module id, name and JMX URL on every call.
 */
package com.brilezo.platform.module.manage.client;

public class ManageClientFactory
{
	private ManageClientFactory()
	{
		super();
	}

	public static final IManageClient newManageClient(String moduleId, String moduleName, String jmxUrl)
	{
		return new ManageClient(moduleId, moduleName, jmxUrl);
	}
	
	public static final IProcedureManageClient newProcedureManageClient(String moduleId, String moduleName, String jmxUrl)
	{
		return new ProcedureManageClient(moduleId, moduleName, jmxUrl);
	}

	public static void main(String args[])
	{
		
	}
}
