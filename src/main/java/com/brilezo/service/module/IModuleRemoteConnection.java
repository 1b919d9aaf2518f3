package com.brilezo.service.module;

import com.brilezo.service.ServiceException;

import javax.management.MBeanServerConnection;

/**
 * 模块远程连接的基类.
 */

public interface IModuleRemoteConnection {
	/**
	 * The implementations in IModuleManageService open a JMX connection on the first call and reuse it afterwards.
	 */
	public MBeanServerConnection getRemoteModuleConnection() throws ServiceException;
}
