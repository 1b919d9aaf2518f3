/*
 * Narrows the return type of getModuleManage to IProcedureModuleManage; everything else comes from
 * IManageClient.
 */
package com.brilezo.platform.module.manage.client;

import com.brilezo.platform.module.manage.IProcedureModuleManage;

public interface IProcedureManageClient extends IManageClient
{
	IProcedureModuleManage getModuleManage() throws ManageClientException;
}
