package com.brilezo.platform.module.loader.web;

import com.brilezo.platform.module.loader.IStarter;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextListener;

/**
 * WEB 方式的装载器<br>
 * 对应为一个 WEB 的监听的启动器
 */
public interface IWebStarter extends IStarter, ServletContextListener {
    /** 模块web装载配置在当前应用上下文中的属性名称 */
    public final static String WEB_MODULE_IN_CONTEXT = "__w_m_i_c__";

    /**
     * 获取模块配置对象
     * @return 返回当前已经初始化完毕的模块配置对象
     */
    public WebModuleCfg getModuleCfg();

    /**
     * 当前环境已经初始化完毕<br>
     * (log,配置文件及模块配置文件加载一些)
     * @param servletContext 当前启动的环境上下文对象
     */
    public void inited(ServletContext servletContext);

    /**
     * 当前web应用已经销毁，只做当前应用环境的销毁工作
     */
    public void undeployed();
}
