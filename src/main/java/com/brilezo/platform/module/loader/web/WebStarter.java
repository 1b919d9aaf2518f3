/*
 * Connects the servlet context lifecycle to module startup and shutdown. contextInitialized copies
 * the context-params into loaderCfg, resolves the gashome, projecthome and moduleid values, and
 * initializes ConfigPool, Logoo and the developer flags on Platform. It then fills the object from
 * getModuleCfg, stores this starter under the "__w_m_i_c__" attribute, runs initModule and starts
 * a thread that calls inited. Any early return leaves that attribute unset, so
 * WebModuleAdminServlet will read null. contextDestroyed calls undeployed, clears the logger,
 * stops the Looker reporter and removes the attribute.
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

import java.io.File;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;

/**
 * Web模式模块启动器
 */
public abstract class WebStarter implements IWebStarter {
	/**
	 * 模块配置信息对象
	 */
	private WebModuleCfg moduleCfg;
	/**
	 * Web模块加载服务配置指针
	 */
	private ServletContext servletContext;
	/**
	 * 模块启动器配置对象
	 */
	private final WebLoaderCfg loaderCfg = new WebLoaderCfg();

	@Override
	public void disableModule() throws ModuleLoadException {
	}

	@Override
	public void enableModule() throws ModuleLoadException {
	}

	/**
	 * Each of these management accessors returns null here, so callers get no manager, agent,
	 * command result, domain, version, parsed command or handler unless a subclass overrides them.
	 */
	@Override
	public IExtManage getExtManage() {
		return null;
	}

	@Override
	public IManageAgent getManageAgent() {
		return null;
	}

	@Override
	public IModuleManage getModuleManage() {
		return null;
	}

	@Override
	public Map<String, String> moduleCmd(Map<String, BlurObject> cmdMap) {
		return null;
	}

	@Override
	public Class<? extends Object> moduleDomain() {
		return null;
	}

	@Override
	public IModuleVersion moduleVersion() {
		return null;
	}

	@Override
	public List<String> parseManageCommand(String manageCmdStr) throws ModuleLoadException {
		return null;
	}

	@Override
	public IUncaughtExceptionHandler getUncaughtExceptionHandler() {
		return null;
	}

	/**
	 * Web启动，销毁事件
	 */
	@Override
	public void contextDestroyed(ServletContextEvent servletContextEvent) {
		// 执行模块销毁虚函数
		undeployed();
		// 卸载日志记录器实现对象
		Logoo.clearLogger();
		// Stops the reporter that contextInitialized starts with Looker.initLooker.
		Looker.stopReport();
		// 移除模块启动器
		servletContext.removeAttribute("__w_m_i_c__");
		Logoo.info("当前应用已经解除部署完毕");
	}

	/**
	 * Web启动，初始化事件
	 */
	@Override
	public void contextInitialized(ServletContextEvent servletContextEvent) {
		// Keeps the context because contextDestroyed and the thread that runs inited both use this
		// field after this method returns.
		this.servletContext = servletContextEvent.getServletContext();
		if (servletContext == null) {
			System.err
					.println("当前应用不存在 ServletContext 上下文，极度意外的情况，请检查容器或者应用的 web.xml 配置情况");
			return;
		}
		// The object returned here is filled later from ConfigPool; if it is null, startup stops
		// before Looker or any Platform state is touched.
		this.moduleCfg = getModuleCfg();
		if (this.moduleCfg == null) {
			System.err
					.println("当前应用未使用 getModuleCfg 返回模块配置对象，请检查开发情况，确保 getModuleCfg 成功返回不为空的应用配置对象");
			return;
		}
		// 启动数据上报器
		Looker.initLooker();
		// Step.01 读取配置项
		Map<String, String> initMap = new HashMap<String, String>(8);
		// Copies every context-param into a map so StringMapCfgProvider can fill loaderCfg, and
		// each later loaderCfg.get reads those values.
		Enumeration<String> paramNameEnum = servletContext
				.getInitParameterNames();
		String paramName = null;
		while (paramNameEnum.hasMoreElements()) {
			paramName = paramNameEnum.nextElement();
			initMap.put(paramName, servletContext.getInitParameter(paramName));
		}
		ConfigPool.fillCfg(this.loaderCfg,
				"com.brilezo.platform.config.provider.StringMapCfgProvider", new BlurObject(initMap));
		// Step.02 初始化环境
		// 决定GAS_HOME
		String gasHome = null;
		// On Unix, gashome-unix takes precedence, and a value of "true" counts as blank; for
		// example, gashome-unix="true" with gashome="/opt/gas" gives "/opt/gas".
		if (SystemHelper.isUnix) {
			gasHome = this.loaderCfg.get("gashome-unix");
			if (StringUtils.trim(gasHome).equals("true")) {
				gasHome = "";
			}
		}
		if (StringUtils.isNullOrBlank(gasHome)) {
			gasHome = this.loaderCfg.get("gashome");
		}
		// gashome is required: when it is missing, startup stops with Looker already running and
		// nothing else set.
		if (StringUtils.isNullOrBlank(gasHome)
				|| "true".equals(gasHome)) {
			System.out
					.println("未提供默认配置根路径 gashome 配置项，请检查 web.xml 中是否存在 gashome 的 context-param 配置项");
			return;
		}
		// 决定ProjectHome
		String projectHome = null;
		// projecthome follows the same Unix-first rule, but it is optional and may stay blank.
		if (SystemHelper.isUnix) {
			projectHome = this.loaderCfg.get("projecthome-unix");
			if (StringUtils.trim(projectHome).equals("true")) {
				projectHome = "";
			}
		}
		if (StringUtils.isNullOrBlank(projectHome)) {
			projectHome = this.loaderCfg.get("projecthome");
			if (StringUtils.trim(projectHome).equals("true")) {
				projectHome = "";
			}
		}
		// 相对路径按容器的工作目录解析（配置文件只在绝对的根路径下查找）
		gasHome = new File(gasHome).getAbsolutePath();
		// A blank projectHome is passed to ConfigPool.init unchanged, not resolved against the
		// working directory.
		if (StringUtils.notNullOrBlank(projectHome)) {
			projectHome = new File(projectHome).getAbsolutePath();
		}
		// Step.03 决定ModuleId
		String moduleId = this.loaderCfg.get("moduleid");
		if (StringUtils.trim(moduleId).equals("true")) {
			moduleId = "";
		}
		// ConfigPool must be initialized here, before the module config is filled below.
		ConfigPool.init(gasHome, projectHome, moduleId);
		// 决定Logger配置根路径
		String loggerCfgFileName = this.loaderCfg.get("loggercfgfile");
		// loggercfgfile is required; when it is missing, startup stops before any logger exists.
		if (StringUtils.isNullOrBlank(loggerCfgFileName)
				|| "true".equals(loggerCfgFileName)) {
			System.out
					.println("未提供日志配置文件路径 loggercfgfile 配置项，请检查 web.xml 中是否存在 loggercfgfile 的 context-param 配置项");
			return;
		}
		// 获取日志记录器名称配置项
		String loggerName = this.loaderCfg.get("loggername");
		if (StringUtils.isNullOrBlank(loggerName) || "true".equals(loggerName)) {
			loggerName = "default";
			System.out.println("未提供日志记录器名称 loggername，使用默认日志记录器：default");
		}
		// 获取日志级别配置项
		String loggerLevel = this.loaderCfg.get("loggerlevel");
		String logooImplClassName = this.loaderCfg.get("loggerimpl");
		// The presence of loggerimpl chooses between the default implementation and the named
		// implementation class.
		if (StringUtils.isNullOrBlank(logooImplClassName)) {
			// 使用默认的日志记录器实现类
			Logoo.init(loggerCfgFileName, LogooLevel.parse(loggerLevel),
					loggerName);
		} else {
			Logoo.init(loggerCfgFileName, loggerName, logooImplClassName,
					LogooLevel.parse(loggerLevel));
		}
		// Step.05 设置开发用户
		Platform.DevelopUser = this.loaderCfg.get("user");
		// A non-blank user marks developer mode and records the user with Looker; a blank one is
		// normalized to null.
		if (StringUtils.isNullOrBlank(Platform.DevelopUser)) {
			// 非开发用户
			Platform.DevelopUser = null;
		} else {
			Looker.note(this.getClass(), "开发用户", Platform.DevelopUser);
			// 开发用户设置
			Platform.Develop = true;
		}
		// 设置开发模式
		Platform.Develop = Platform.Develop ? Platform.Develop : this.loaderCfg
				.getBoolean("develop");
		// Develop is true if a user was set, if it was already true, or if the develop param is
		// true.
		if (Platform.Develop) {
			Logoo.warn("当前模块已经开启 [ 开发模式 ]，模块对外依赖可能有所变化，请使用 status 查看当前出现的差异");
			System.err
					.println("当前模块已经开启 [ 开发模式 ]，模块对外依赖可能有所变化，请使用 status 查看当前出现的差异");
			Looker.on(this.getClass(), "开发模式");
		}
		// 标记平台已初始化
		Platform.inited();
		boolean isFillModuleCfgOK = false;
		// 填充模块配置对象
		// 获取模块配置对象提供器配置路径，如果存在，表明是其他提供器，否则使用默认配置
		String moduleCfgPath = this.loaderCfg.get("modulecfgpath");
		// A modulecfgpath value routes filling through that path; without it, ConfigPool's default
		// provider is used.
		if (StringUtils.isNullOrBlank(moduleCfgPath)) {
			// 配置项不存在，使用默认配置提供器来提供
			isFillModuleCfgOK = ConfigPool.fillCfg(this.moduleCfg);
		} else {
			isFillModuleCfgOK = ConfigPool.fillCfg(this.moduleCfg,
					new BlurObject(moduleCfgPath));
		}
		if (!isFillModuleCfgOK) {
			// 填充失败，不继续执行
			System.out.println("填充模块配置对象失败，请检查配置对象开发模式");
			return;
		}
		// 设置模块启动器
		servletContext.setAttribute("__w_m_i_c__", this);
		// The thread is named "(moduleId) moduleName …", so moduleCfg must already be filled at
		// this point.
		Thread moduleInitedThread = new Thread("(" + this.moduleCfg.moduleId
				+ ") " + this.moduleCfg.moduleName + " 模块启动进程") {
			public void run() {
				inited(servletContext);
			}
		};
		// initModule runs on the container's thread, and the inited thread starts only if it does
		// not throw; on failure the starter stays registered as an attribute.
		try {
			// 执行模块初始化虚方法，装备模块加载的条件
			initModule(this.loaderCfg);
			// 启动模块初始化线程
			moduleInitedThread.start();
		} catch (ModuleLoadException e) {
			Logoo.error("模块初始化失败，请确认模块初始化所需条件已经具备", e);
		}
	}

	/**
	 * @return 返回 servletContext
	 */
	public ServletContext getServletContext() {
		return this.servletContext;
	}
}
