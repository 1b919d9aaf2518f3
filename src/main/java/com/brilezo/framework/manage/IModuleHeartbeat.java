package com.brilezo.framework.manage;

import java.io.Serializable;

/**
 * Module status Interface
 */
public interface IModuleHeartbeat extends Serializable, Cloneable {
	
	/**
	 * Get module ID
	 * 
	 * module ID is an unique ID used for find the module
	 * 
	 * @return moduleId
	 */
	public String getModuleId();
	
	/**
	 * Get module Name
	 * 
	 * Module name is simplified name of the module base on scenario. 
	 * 
	 * @return moduleName
	 */
	public String getModuleName();
	
	/**
	 * Get heartbeat timestamp
	 * 
	 * Get timestamp of last update heartbeat.
	 * 
	 * @return heartbeatTime
	 */
	public long getHeartbeatTime();
	
	/**
	 * Get the Home folder of GAS
	 * 
	 * @return The Home folder of GAS
	 */
	public String getGASHome();
	
	/**
	 * Get the Home folder of Module
	 * 
	 * @return The Home folder of Module
	 */
	public String getModuleHome();
	
	/**
	 * Get the Home folder of Project
	 * 
	 * @return The Home folder of Project
	 */
	public String getProjectHome();
	
	/**
	 * Get URL of managed services.
	 * 
	 * Get URL of managed service. From managed service we can retrive other service ports.
	 * 
	 * @return managedServiceUrl
	 */
	public String getManageServiceUrl();
	
	/**
	 * Get Host of Module
	 * 
	 * @return Host of Module
	 */
	public String getModuleHost();
}
