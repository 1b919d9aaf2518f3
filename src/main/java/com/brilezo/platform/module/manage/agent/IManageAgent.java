package com.brilezo.platform.module.manage.agent;

import com.brilezo.platform.module.manage.IExtManage;
import com.brilezo.platform.module.manage.IModuleManage;
import com.brilezo.platform.module.manage.ModuleManageException;
import com.brilezo.platform.module.manage.ModuleRunningException;

public interface IManageAgent {

    //Init the manage agent in the preparing phase
    public void initManageAgent() throws ModuleManageException;

    //Start the manage agent in the running phase
    public void startManageAgent() throws ModuleRunningException,//
            ModuleManageException;

    //Stop the manage agent in the stopping phase,when dispose
    public void stopManageAgent() throws ModuleManageException;

    //Create new module management
    public IModuleManage newModuleManage() throws ModuleManageException;

    //Create new extended manage
    public IExtManage newExtManage() throws ModuleManageException;
}
