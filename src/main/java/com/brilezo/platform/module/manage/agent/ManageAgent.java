/*
 * Runs a module's JMX management endpoint in three calls. initManageAgent builds a separate MBean
 * server and registers the module's management bean plus five JVM platform beans under names taken
 * from the module config. It also creates a connector server for the configured URL.
 * startManageAgent opens that connector, and stopManageAgent closes it and releases the MBean
 * server. Subclasses supply the management bean through newModuleManage, which init calls once;
 * start and stop read connectorServer, so both need a successful init first.
 */
package com.brilezo.platform.module.manage.agent;

import com.brilezo.platform.logoo.Logoo;
import com.brilezo.platform.module.ModuleCfg;
import com.brilezo.platform.module.loader.IStarter;
import com.brilezo.platform.module.manage.IModuleManage;
import com.brilezo.platform.module.manage.ModuleManageException;
import com.brilezo.platform.module.manage.ModuleRunningException;

import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.net.BindException;
import java.net.MalformedURLException;
import java.util.Collections;

import javax.management.InstanceAlreadyExistsException;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.MalformedObjectNameException;
import javax.management.NotCompliantMBeanException;
import javax.management.ObjectName;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXServiceURL;

public abstract class ManageAgent implements IManageAgent {

  //The starter of the module
  private IStarter starter;

  //The cfg of module
  private ModuleCfg moduleCfg;

  //The MBean of this module
  private IModuleManage moduleManage;

  //The name of MBean
  private String moduleManageObjectNameStr;

  //ObjectName of MBean
  private ObjectName moduleManageObjectName;

  //JMX Url for connecting
  private JMXServiceURL serviceUrl;

  //JMX connector server
  private JMXConnectorServer connectorServer;

  //MBean server created for the connector server
  private MBeanServer mbeanServer;

  //Flag for jmx ready
  private boolean jmxReady;

  /**
   * Only stores the starter; a null starter is rejected later, by initManageAgent.
   */
  public ManageAgent(IStarter starter) {
    this.starter = starter;
  }

  //Init(Preparing phase)
  @Override
  public void initManageAgent() throws ModuleManageException {
    // Each missing prerequisite aborts init before any MBean server exists, so nothing needs
    // releasing on these paths.
    if (starter == null) {
      throw new ModuleManageException("");
    }

    //Get module cfg from starter
    moduleCfg = starter.getModuleCfg();
    if (moduleCfg == null) {
      throw new ModuleManageException("");
    }

    //Create module manage mbean
    moduleManage = newModuleManage();
    // The bean comes from the subclass hook; ProcedureManageAgent returns a
    // ProcedureModuleManageMBean.
    if (moduleManage == null) {
      throw new ModuleManageException("");
    }

    //Create JMX agent(When prepare)
    MBeanServer server = MBeanServerFactory.createMBeanServer(IModuleManage.MODULE_MANAGE_DOMAIN);
    // With moduleName "demo" and moduleId "m1" this gives
    // "com.brilezo.platform.module.manage:name=demo,number=1,id=m1,type=mbean".
    moduleManageObjectNameStr =
      IModuleManage.MODULE_MANAGE_DOMAIN + ":name=" + moduleCfg.moduleName + ",number=1" + ",id="
        + moduleCfg.moduleId + ",type=mbean";
    // The server created above is new, has the module-manage domain as default and is separate
    // from the JVM platform server; everything below is registered only in it.
    try {
      // A moduleName or moduleId containing ',' or '=' breaks the key list and makes this throw
      // MalformedObjectNameException.
      moduleManageObjectName = new ObjectName(moduleManageObjectNameStr);
      //Register basic mbeans
      server.registerMBean(moduleManage, moduleManageObjectName);//Module manage

      //Register platform mbeans
      server.registerMBean(
        ManagementFactory.getClassLoadingMXBean(),
        new ObjectName(IModuleManage.MODULE_MANAGE_DOMAIN + ":name=" + moduleCfg.moduleName
          + "_classLoading" + ",number=2" + ",id=" + moduleCfg.moduleId + "_classLoading"
          + ",type=mbean"));//Classloading
      // Each platform bean gets a suffixed name and id with its own number, e.g.
      // name=demo_memory,number=3,id=m1_memory, so none clashes with the module bean's number=1.
      server.registerMBean(
        ManagementFactory.getMemoryMXBean(),
        new ObjectName(IModuleManage.MODULE_MANAGE_DOMAIN + ":name=" + moduleCfg.moduleName
          + "_memory" + ",number=3" + ",id=" + moduleCfg.moduleId + "_memory" + ",type=mbean"));//Memory
      server.registerMBean(
        ManagementFactory.getOperatingSystemMXBean(),
        new ObjectName(IModuleManage.MODULE_MANAGE_DOMAIN + ":name=" + moduleCfg.moduleName
          + "_operatingSystem" + ",number=4" + ",id=" + moduleCfg.moduleId + "_operatingSystem"
          + ",type=mbean"));//OS
      server.registerMBean(
        ManagementFactory.getRuntimeMXBean(),
        new ObjectName(IModuleManage.MODULE_MANAGE_DOMAIN + ":name=" + moduleCfg.moduleName
          + "_runtime" + ",number=5" + ",id=" + moduleCfg.moduleId + "_runtime" + ",type=mbean"));//Runtime
      server.registerMBean(
        ManagementFactory.getThreadMXBean(),
        new ObjectName(IModuleManage.MODULE_MANAGE_DOMAIN + ":name=" + moduleCfg.moduleName
          + "_thread" + ",number=6" + ",id=" + moduleCfg.moduleId + "_thread" + ",type=mbean"));//Thread

      //Init jmx service URL and get connector server
      serviceUrl = new JMXServiceURL(moduleCfg.manageServiceUrl);
      //Rebind: a module stopped by System.exit leaves its name bound in the registry
      connectorServer = JMXConnectorServerFactory.newJMXConnectorServer(serviceUrl,
        Collections.singletonMap("jmx.remote.jndi.rebind", "true"), server);
      // Set only after all registrations and the connector creation succeed; the finally block
      // relies on this to decide whether to keep the server.
      mbeanServer = server;
    } catch (MalformedObjectNameException e) {
      throw new ModuleManageException(
        "无效的模块管理JMX组件名：" + moduleManageObjectNameStr, e);
    } catch (InstanceAlreadyExistsException e) {
      throw new ModuleManageException("已经注册过的JMX组件：" + moduleManage, e);
    } catch (MBeanRegistrationException e) {
      throw new ModuleManageException("JMX组件注册失败：" + e.getMessage(), e);
    } catch (NotCompliantMBeanException e) {
      throw new ModuleManageException("非有效JMX组件：" + moduleManage, e);
    } catch (MalformedURLException e) {
      throw new ModuleManageException("无效的JMX管理服务地址："
        + moduleCfg.manageServiceUrl, e);
    } catch (IOException e) {
      // MalformedURLException is an IOException, so it has to be caught above this handler, which
      // covers connector creation failures.
      throw new ModuleManageException(
        "创建JMX管理连接服务失败：" + e.getMessage(), e);
    } finally {
      // After a failure mbeanServer is not this server, so the partly filled server is released
      // from the factory; after success it is kept for stopManageAgent.
      if (mbeanServer != server) {
        MBeanServerFactory.releaseMBeanServer(server);
      }
    }
  }

  //Start(Running phase)
  @Override
  public final void startManageAgent() throws ModuleRunningException,
    ModuleManageException {
    // Requires a successful initManageAgent, which set connectorServer and serviceUrl.
    try {
      //Start JMX agent server
      connectorServer.start();
      Logoo.info("成功启动模块管理服务在：" + serviceUrl);
    } catch (BindException e) {
      // BindException is an IOException subtype caught first, so an address already in use
      // surfaces as ModuleRunningException rather than the general ModuleManageException below.
      throw new ModuleRunningException(
        "模块管理服务地址 " + serviceUrl + " 已经存在启动的服务："
          + e.getMessage());
    } catch (IOException e) {
      throw new ModuleManageException(
        "启动模块管理服务失败：" + e.getMessage(), e);
    }
  }

  //Stop(When exit)
  @Override
  public final void stopManageAgent() throws ModuleManageException {
    // The MBean server is released in finally, so it goes even when stopping the connector fails;
    // nulling the field makes a repeated call skip the release.
    try {
      //Stop connector server
      connectorServer.stop();
    } catch (IOException e) {
      throw new ModuleManageException("", e);
    } finally {
      if (mbeanServer != null) {
        MBeanServerFactory.releaseMBeanServer(mbeanServer);
        mbeanServer = null;
      }
    }
  }

  public static void main(String[] args) {
  }
}
