/*
 * Declares no members of its own and only inherits the IProcedureModuleManage operations.
 */
package com.brilezo.platform.module.manage.center.jmx;

import com.brilezo.platform.module.manage.IProcedureModuleManage;

public abstract interface IModuleManageCenterMBean extends IProcedureModuleManage
{
}
