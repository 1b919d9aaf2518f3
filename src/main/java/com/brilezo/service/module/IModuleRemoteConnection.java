package com.brilezo.service.module;

import com.brilezo.service.ServiceException;

import javax.management.MBeanServerConnection;

/**
 * 模块远程连接的基类.
 */

public interface IModuleRemoteConnection {
	/**
	 * The implementations in IModuleManageService open a new JMX connection on every call.
	 */
	public MBeanServerConnection getRemoteModuleConnection() throws ServiceException;
}
