/*
 * Extends the base management MBean for procedure modules with remote stop, platform commands and
 * combined command help. All three are forwarded to the procedure loader and starter. The starter
 * also goes to the base class, so inherited methods such as moduleCmd and getModuleCfg keep
 * working.
 */
package com.brilezo.platform.module.manage;

import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.platform.logoo.Logoo;
import com.brilezo.platform.module.loader.procedure.IProcedureLoader;
import com.brilezo.platform.module.loader.procedure.IProcedureStarter;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.management.NotCompliantMBeanException;

public class ProcedureModuleManageMBean extends ModuleManageMBean implements
    IProcedureModuleManage {

  //Module loader of the procedure starter
  private IProcedureLoader procedureLoader;

  //Procedure module starter
  private IProcedureStarter procedureStarter;

  public ProcedureModuleManageMBean(Class<? extends IModuleManage> moduleManageClass)
    throws NotCompliantMBeanException {
    super(moduleManageClass);
  }

  /**
   * Leaves the loader null, so stopModule and platformCmd need the three-argument constructor.
   */
  public ProcedureModuleManageMBean(IProcedureStarter procedureStarter,
                                    Class<? extends IModuleManage> moduleManageClass)
    throws NotCompliantMBeanException {
    super(procedureStarter, moduleManageClass);
    this.procedureStarter = procedureStarter;
  }

  public ProcedureModuleManageMBean(IProcedureStarter procedureStarter,
                                    IProcedureLoader procedureLoader,
                                    Class<? extends IModuleManage> moduleManageClass)
    throws NotCompliantMBeanException {
    super(procedureStarter, moduleManageClass);
    this.procedureLoader = procedureLoader;
    this.procedureStarter = procedureStarter;
  }

  @Override
  public void stopModule() throws ModuleManageException {
    Logoo.info("模块从远程JMX管理请求停止 ...");
    procedureLoader.stopModule();
  }

  @Override
  public List<String> remoteCmdHelp() {
    List<String> cmdHelpList = new LinkedList<String>();
    // Module help comes first, then platform help, and null or empty lists are skipped; both
    // starter and loader must be set, otherwise the same single-entry fallback as the base class
    // is returned.
    if (procedureStarter != null && procedureLoader != null) {
      //Get help info from starter
      List<String> moduleHelpList = procedureStarter.moduleParamHelp();
      if (moduleHelpList != null && !moduleHelpList.isEmpty()) {
        cmdHelpList.addAll(moduleHelpList);
      }

      //Get platform help info from loader
      List<String> platformHelpList = procedureLoader.platformCmdHelp();
      if (platformHelpList != null && !platformHelpList.isEmpty()) {
        cmdHelpList.addAll(platformHelpList);
      }
    } else {
      cmdHelpList.add("");
    }

    return cmdHelpList;
  }

  @Override
  public Map<String, String> platformCmd(Map<String, BlurObject> cmdMap) {
    // Keys and results come straight from the loader, whereas moduleCmd goes through the starter.
    return procedureLoader.platformCmd(cmdMap);
  }

  public static void main(String[] args) {
  }
}
