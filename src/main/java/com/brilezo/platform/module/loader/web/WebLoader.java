/*
 * Starts and stops a module inside a servlet container by acting as its ServletContextListener. On
 * context start it copies the context init parameters into a WebLoaderCfg. From those it picks the
 * config root, project home and module id, initialises ConfigPool and Logoo, applies the developer
 * settings, marks the platform initialised, fills the subclass's module config, calls initModule
 * and then runs inited on a new thread. A missing essential setting stops startup early with a
 * console message. The module-management members of the starter return null or do nothing here.
 */
package com.brilezo.platform.module.loader.web;

import com.brilezo.framework.utils.StringUtils;
import com.brilezo.framework.utils.SystemHelper;
import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.platform.Platform;
import com.brilezo.platform.config.ConfigPool;
import com.brilezo.platform.logoo.Logoo;
import com.brilezo.platform.logoo.LogooLevel;
import com.brilezo.platform.looker.Looker;
import com.brilezo.platform.module.IModuleVersion;
import com.brilezo.platform.module.loader.IUncaughtExceptionHandler;
import com.brilezo.platform.module.loader.ModuleLoadException;
import com.brilezo.platform.module.manage.IExtManage;
import com.brilezo.platform.module.manage.IModuleManage;
import com.brilezo.platform.module.manage.agent.IManageAgent;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;

/**
 * WEB 方式的模块加载器基类<br>
 * 同时实现应用启动器接口
 */
public abstract class WebLoader implements IWebStarter {
    /** 当前应用装载环境 */
    private ServletContext servletContext;
    /** 模块配置对象 */
    private WebModuleCfg moduleCfg;
    /** Loader配置对象存储 */
    private final WebLoaderCfg loaderCfg = new WebLoaderCfg();
    
    /**
     * 模块无效功能，在应用WEB监听器启动模式中无效
     */
    @Override
    public void disableModule() throws ModuleLoadException {}

    /**
     * 模块无效功能，在应用WEB监听器启动模式中无效
     */
    @Override
    public void enableModule() throws ModuleLoadException {}

    /**
     * 模块管理对象当前方式模式下无效
     */
    @Override
    public IExtManage getExtManage() {
        return null;
    }

    /**
     * 模块管理代理对象当前方式模式下无效
     */
    @Override
    public IManageAgent getManageAgent() {
        return null;
    }

    /**
     * 模块管理对象当前方式模式下无效
     */
    @Override
    public IModuleManage getModuleManage() {
        return null;
    }

    /**
     * 模块命令功能当前方式模式下无效
     */
    @Override
    public Map<String, String> moduleCmd(Map<String, BlurObject> cmdMap) {
        return null;
    }

    /**
     * 模块域当前方式模式下无效
     */
    @Override
    public Class<? extends Object> moduleDomain() {
        return null;
    }

    /**
     * 模块的版本管理当前方式模式下无效
     */
    @Override
    public IModuleVersion moduleVersion() {
        return null;
    }
    
    /**
     * 当前模块无效异常追踪钩子
     */
    @Override
    public IUncaughtExceptionHandler getUncaughtExceptionHandler(){
        return null;
    }
    
    /**
     * 应用监听器：当前应用环境销毁
     */
    @Override
    public void contextDestroyed( ServletContextEvent servletContextEvent ) {
        // undeployed runs before the logger is cleared and Looker reporting stops, so subclass
        // teardown happens while both are still active.
        undeployed();
        Logoo.clearLogger();
        Looker.stopReport();
        Logoo.info( "当前应用已经解除部署完毕" );
    }
    
    /**
     * 应用监听器：当前应用环境初始化
     */
    @Override
    public void contextInitialized(ServletContextEvent servletContextEvent) {
        // If the event has no context, or getModuleCfg returns null, the method prints to stderr
        // and returns before anything is initialised, Looker included.
        servletContext = servletContextEvent.getServletContext();
        if ( servletContext == null ) {
            System.err.println( "当前应用不存在 ServletContext 上下文，极度意外的情况，请检查容器或者应用的 web.xml 配置情况" );
            return;
        }
        moduleCfg = getModuleCfg();
        if ( moduleCfg == null ) {
            System.err.println( "当前应用未使用 getModuleCfg 返回模块配置对象，请检查开发情况，确保 getModuleCfg 成功返回不为空的应用配置对象" );
            return;
        }
        
        Looker.initLooker();
        
        // Every context init parameter is copied into a map, and a string-map provider fills
        // loaderCfg from it, so each later loaderCfg.get reads a context-param.
        Map<String, String> initMap = new HashMap<String, String>( 8 );
        Enumeration<String> paramNameEnum = servletContext.getInitParameterNames();
        String paramName;
        while( paramNameEnum.hasMoreElements() ) {
            paramName = paramNameEnum.nextElement();
            initMap.put( paramName, servletContext.getInitParameter( paramName ));
        }
        
        ConfigPool.fillCfg( loaderCfg, "com.brilezo.platform.config.provider.StringMapCfgProvider", new BlurObject( initMap ));
        
        // On Unix, gashome-unix takes precedence, and a value of "true" counts as unset. Example:
        // with gashome-unix "/opt/g" and gashome "/x", Unix gets "/opt/g" and other systems get
        // "/x".
        String gasHome = null;
        if ( SystemHelper.isUnix ) {
            gasHome = loaderCfg.get( "gashome-unix" );
            if( StringUtils.trim( gasHome ).equals( "true" )) gasHome = "";
        }
        if ( StringUtils.isNullOrBlank( gasHome )) {
            gasHome = loaderCfg.get( "gashome" );
        }

        // Without a usable config root, startup stops before ConfigPool or logging is initialised.
        if ( StringUtils.isNullOrBlank( gasHome ) || "true".equals( gasHome )) {
            System.out.println( "未提供默认配置根路径 gashome 配置项，请检查 web.xml 中是否存在 gashome 的 context-param 配置项" );
            return;
        }

        // projecthome resolves like gashome, but a blank result is allowed and is passed on to
        // ConfigPool.init.
        String projectHome = null;
        if ( SystemHelper.isUnix ) {
            projectHome = loaderCfg.get( "projecthome-unix" );
            if( StringUtils.trim( projectHome ).equals( "true" )) projectHome = "";
        }
        if ( StringUtils.isNullOrBlank( projectHome )) {
            projectHome = loaderCfg.get( "projecthome" );
            if( StringUtils.trim( projectHome ).equals( "true" )) projectHome = "";
        }
        
        String moduleId = loaderCfg.get( "moduleid" );
        
        // A moduleid of "true" is treated as empty.
        if( StringUtils.trim( moduleId ).equals( "true" )) moduleId = "";
        
        ConfigPool.init( gasHome, projectHome, moduleId );
        
        // A missing logger config file aborts startup, while a missing logger name falls back to
        // "default".
        String loggerCfgFileName = loaderCfg.get( "loggercfgfile" );
        if ( StringUtils.isNullOrBlank( loggerCfgFileName ) || "true".equals( loggerCfgFileName )) {
            System.out.println( "未提供日志配置文件路径 loggercfgfile 配置项，请检查 web.xml 中是否存在 loggercfgfile 的 context-param 配置项" );
            return;
        }
        String loggerName = loaderCfg.get( "loggername" );
        if ( StringUtils.isNullOrBlank( loggerName ) || "true".equals( loggerName )) {
            loggerName = "default";
            System.out.println( "未提供日志记录器名称 loggername，使用默认日志记录器：" + loggerName );
        }
        String loggerLevel = loaderCfg.get( "loggerlevel" );
        String logooImplClassName = loaderCfg.get( "loggerimpl" );
        // A blank loggerimpl uses the default Logoo implementation; otherwise the named
        // implementation class is passed in with the level last.
        if ( StringUtils.isNullOrBlank( logooImplClassName )) {
            Logoo.init( loggerCfgFileName, LogooLevel.parse( loggerLevel ), loggerName );
        } else {
            Logoo.init( loggerCfgFileName, loggerName, logooImplClassName, LogooLevel.parse( loggerLevel ));
        }
        
        /** 开发者设置 ： 用户 */
        Platform.DevelopUser = loaderCfg.get( "user" );
        // A non-blank user forces Develop to true, so the develop flag is read only when no user
        // is set.
        if ( StringUtils.isNullOrBlank( Platform.DevelopUser )) Platform.DevelopUser = null;
        else {
            Looker.note( getClass(), "开发用户", Platform.DevelopUser );
            Platform.Develop = true;
        }
        
        /** 开发者设置 ： 开发模式 */
        Platform.Develop = Platform.Develop ? true : loaderCfg.getBoolean( "develop" );
        
        if ( Platform.Develop ) {
            Logoo.warn( "当前模块已经开启 [ 开发模式 ]，模块对外依赖可能有所变化，请使用 status 查看当前出现的差异" );
            System.err.println( "当前模块已经开启 [ 开发模式 ]，模块对外依赖可能有所变化，请使用 status 查看当前出现的差异" );
            Looker.on( getClass(), "开发模式" );
        }
        
        /** 标记应用框架初始化完毕 */
        Platform.inited();
        
        // The module config is filled only after Platform.inited. An explicit modulecfgpath
        // selects where it is filled from; otherwise ConfigPool's default is used.
        String moduleCfgPath = loaderCfg.get( "modulecfgpath" );
        boolean isFillModuleCfgOK;
        if ( StringUtils.isNullOrBlank( moduleCfgPath )) {
            isFillModuleCfgOK = ConfigPool.fillCfg( moduleCfg );
        } else {
            isFillModuleCfgOK = ConfigPool.fillCfg( moduleCfg, new BlurObject( moduleCfgPath ));
        }
        
        // initModule runs on the container thread first, and inited starts on its own thread only
        // if initModule does not throw. With moduleId "m1" and moduleName "Demo", the thread is
        // named "(m1) Demo 模块启动进程".
        if ( isFillModuleCfgOK ) {
            final Thread moduleInitedThread = new Thread( "(" + moduleCfg.moduleId + ") " + moduleCfg.moduleName + " 模块启动进程" ) {
    
                @Override
                public void run() {
                    inited( servletContext );
                }
                
            };
            try {
                initModule( loaderCfg );
            } catch (ModuleLoadException e) {
                Logoo.error( "模块初始化失败，请确认模块初始化所需条件已经具备", e );
                return;
            }
            moduleInitedThread.start();
        } else {
            System.out.println( "填充模块配置对象失败，请检查配置对象开发模式" );
        }
    }
    
    /**
     * Returns null until contextInitialized has run, and stays null if the event carried no
     * context.
     */
    public ServletContext getServletContext() {
        return servletContext;
    }

}
