/*
 * Adds a remote stop operation to the module management operations for procedure modules.
 */
package com.brilezo.platform.module.manage;

public interface IProcedureModuleManage extends IModuleManage {

    //Stop module service
    public void stopModule() throws ModuleManageException;
}
