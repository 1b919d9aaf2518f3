/*
 * Serves the remote module management operations as a standard MBean. Module identity, config and
 * module commands come from the starter given at construction. Config lists, look reports, gc, the
 * grid node and framework, platform and service versions come from process-wide statics. Without a
 * starter, getModuleId and getModuleCfg return null and each command gets a fixed reply.
 */
package com.brilezo.platform.module.manage;

import com.brilezo.framework.Framework;
import com.brilezo.framework.utils.RuntimeHelper;
import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.framework.version.IVersion;
import com.brilezo.platform.Platform;
import com.brilezo.platform.config.ConfigPool;
import com.brilezo.platform.config.ICfg;
import com.brilezo.platform.grid.Grid;
import com.brilezo.platform.grid.GridNode;
import com.brilezo.platform.logoo.Logoo;
import com.brilezo.platform.looker.Looker;
import com.brilezo.platform.looker.report.ILookReport;
import com.brilezo.platform.module.IModuleVersion;
import com.brilezo.platform.module.ModuleCfg;
import com.brilezo.platform.module.ModuleVersion;
import com.brilezo.platform.module.loader.IStarter;
import com.brilezo.service.Service;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.management.NotCompliantMBeanException;
import javax.management.StandardMBean;

public class ModuleManageMBean extends StandardMBean implements IModuleManage {

  //Module starter
  private IStarter starter;

  /**
   * StandardMBean builds the management interface from the given class, which this object must
   * implement or NotCompliantMBeanException is thrown; the starter stays null.
   */
  public ModuleManageMBean(Class<? extends IModuleManage> moduleManageClass)
    throws NotCompliantMBeanException {
    super(moduleManageClass);
  }

  public ModuleManageMBean(IStarter starter, Class<? extends IModuleManage> moduleManageClass)
    throws NotCompliantMBeanException {
    super(moduleManageClass);
    this.starter = starter;
  }

  @Override
  public String getModuleId() {
    // Null both when there is no starter and when the starter has no config.
    String moduleId = null;
    if (starter != null) {
      ModuleCfg moduleCfg = starter.getModuleCfg();
      if (moduleCfg != null) {
        moduleId = moduleCfg.moduleId;
      }
    }
    return moduleId;
  }

  @Override
  public ModuleCfg getModuleCfg() {
    return starter != null ? starter.getModuleCfg() : null;
  }

  @Override
  public ICfg[] allCfgs() {
    // Copies the pool's loaded configs into an array of exactly that size, so configs the pool
    // loads later are not in it.
    List<ICfg> cfgList = ConfigPool.getLoadedCfgList();
    ICfg[] cfgs = new ICfg[cfgList.size()];
    cfgList.toArray(cfgs);
    return cfgs;
  }

  @Override
  public String generateLookReport() {
    Logoo.info("模块从远程请求生成状态报告 ...");
    // When Looker yields no report, the caller gets a fixed message string rather than null.
    ILookReport report = Looker.report();
    return report != null ? report.toSummaryTree() : "当前模块无摘要报告";
  }

  @Override
  public ILookReport report() {
    return null;
  }

  @Override
  public long gc() {
    // The byte count RuntimeHelper reports as freed is both logged and returned to the remote
    // caller.
    long free = RuntimeHelper.gc();
    Logoo.info("模块从远程请求gc垃圾收集后释放内存：" + free + " 字节");
    return free;
  }

  //Execute module commands through the starter
  @Override
  public Map<String, String> moduleCmd(Map<String, BlurObject> cmdMap) {
    Map<String, String> map;
    if (starter != null) {
      map = starter.moduleCmd(cmdMap);
    } else {
      // Without a starter, every requested command key maps to the same fixed message, so the
      // result has exactly cmdMap's keys; cmdMap must not be null on this path.
      map = new HashMap<String, String>();
      for (String cmd : cmdMap.keySet()) {
        map.put(cmd, "当前模块未找到启动器，无法执行命令，请确认模块开发符合gASPlatform规范");
      }
    }
    return map;
  }

  @Override
  public Map<String, String> platformCmd(Map<String, BlurObject> cmdMap) {
    // Returns null in this class; ProcedureModuleManageMBean overrides it to forward to its
    // loader.
    return null;
  }

  @Override
  public List<String> remoteCmdHelp() {
    List<String> cmdHelpList = new LinkedList<>();
    if (starter == null) {
      cmdHelpList.add("");
    }
    return cmdHelpList;
  }

  @Override
  public GridNode gridNode() {
    return Grid.getCenterNode();
  }

  @Override
  public IVersion frameworkVersion() {
    return Framework.VERSION;
  }

  @Override
  public IModuleVersion moduleVersion() {
    //A starter without a version object answers with an empty one, named like the static version
    IModuleVersion version = starter.moduleVersion();
    // Unlike getModuleId, this needs a starter with a config; the module id and name come from
    // that config, and setModule's return value is what gets returned.
    ModuleCfg moduleCfg = starter.getModuleCfg();
    return (version != null ? version : new ModuleVersion()).setModule(moduleCfg.moduleId, moduleCfg.moduleName);
  }

  @Override
  public IVersion platformVersion() {
    return Platform.VERSION;
  }

  @Override
  public IVersion serviceVersion() {
    return Service.VERSION;
  }

  public static void main(String[] args) {
  }
}
