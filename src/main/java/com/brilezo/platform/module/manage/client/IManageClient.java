/*
 * Client contract: call connect first, then getModuleManage for the remote module handle, and
 * close when done; the listener receives connection events.
 */
package com.brilezo.platform.module.manage.client;

import com.brilezo.platform.module.manage.IModuleManage;

public interface IManageClient {

	void close() throws ManageClientException;

	void connect() throws ModuleNotRunningException, ManageClientException;

	IModuleManage getModuleManage() throws ManageClientException;

	void setListener(IManageClientListener listener);
}
