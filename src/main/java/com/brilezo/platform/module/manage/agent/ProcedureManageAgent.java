/*
 * Supplies ManageAgent with the procedure-module management bean: initManageAgent calls
 * newModuleManage, which builds it from the starter and loader given here. Extended management is
 * not offered and always throws.
 */
package com.brilezo.platform.module.manage.agent;

import com.brilezo.platform.module.loader.procedure.IProcedureLoader;
import com.brilezo.platform.module.loader.procedure.IProcedureStarter;
import com.brilezo.platform.module.manage.IExtManage;
import com.brilezo.platform.module.manage.IModuleManage;
import com.brilezo.platform.module.manage.IProcedureModuleManage;
import com.brilezo.platform.module.manage.ModuleManageException;
import com.brilezo.platform.module.manage.ProcedureModuleManageMBean;

import javax.management.NotCompliantMBeanException;

public class ProcedureManageAgent extends ManageAgent implements
    IProcedureManageAgent {

  //Procedure starter
  private IProcedureStarter procedureStarter;

  //Module loader of procedure module
  private IProcedureLoader procedureLoader;

  public ProcedureManageAgent(IProcedureStarter procedureStarter,
                              IProcedureLoader procedureLoader) {
    // The starter also goes to the base agent, which reads the module config from it.
    super(procedureStarter);
    this.procedureStarter = procedureStarter;
    this.procedureLoader = procedureLoader;
  }

  @Override
  public IExtManage newExtManage() throws ModuleManageException {
    throw new ModuleManageException("no ext manage defined");
  }

  @Override
  public IModuleManage newModuleManage() throws ModuleManageException {
    try {
      // Exposing IProcedureModuleManage rather than IModuleManage is what makes stopModule visible
      // to JMX clients.
      return new ProcedureModuleManageMBean(procedureStarter, procedureLoader,
          IProcedureModuleManage.class);
    } catch (NotCompliantMBeanException e) {
      throw new ModuleManageException(
          "创建进程模块管理JMX组件失败：" + e.getMessage(), e);
    }
  }

  public static void main(String[] args) {
  }
}
