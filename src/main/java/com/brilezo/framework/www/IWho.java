/*
 * Identity descriptor for a module: id, name, management port, and a domain given as a Class
 * object.
 */
package com.brilezo.framework.www;

import com.brilezo.framework.IGASBean;

public interface IWho extends IGASBean {

	String getModuleId();
	void setModuleId(String moduleId);

	String getModuleName();
	void setModuleName(String moduleName);

	int getManagePort();
	void setManagePort(int port);

	Class<?> getDomain();
	void setDomain(Class<?> domain);

}
