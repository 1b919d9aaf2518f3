/*
 * Boots a process-level module from its command-line arguments, or runs one management action
 * against a running instance of the same module. load first checks the starter and the String[]
 * arguments. It then fills the loader configuration from them, sets the global debug switches,
 * initializes ConfigPool and the logger, fills the module configuration and branches on the
 * "process" value. For "start" it brings up an optional JMX manage agent and calls the starter's
 * initModule, then installs auto GC, the grid node and the default uncaught exception handler
 * before startModule launches the start thread and the heartbeat. Most other values open a manage
 * client built from the module configuration, make one remote call, close the client and exit the
 * JVM. The fields are set during load and read by stopModule, startModule and the remote helpers,
 * so those rely on load having assigned procedureStarter and moduleCfg first.
 */
package com.brilezo.platform.module.loader.procedure;

import com.brilezo.framework.Framework;
import com.brilezo.framework.utils.DateTimeFormatter;
import com.brilezo.framework.utils.GlobalTime;
import com.brilezo.framework.utils.NumberFormator;
import com.brilezo.framework.utils.RuntimeHelper;
import com.brilezo.framework.utils.StringUtils;
import com.brilezo.framework.utils.SystemHelper;
import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.framework.version.IVersion;
import com.brilezo.platform.Platform;
import com.brilezo.platform.config.ConfigPool;
import com.brilezo.platform.config.ICfg;
import com.brilezo.platform.grid.Grid;
import com.brilezo.platform.grid.GridNode;
import com.brilezo.platform.logoo.Logoo;
import com.brilezo.platform.logoo.LogooLevel;
import com.brilezo.platform.looker.Looker;
import com.brilezo.platform.module.IModuleVersion;
import com.brilezo.platform.module.heartbeat.ModuleHeart;
import com.brilezo.platform.module.loader.IStarter;
import com.brilezo.platform.module.loader.ModuleLoadException;
import com.brilezo.platform.module.manage.IProcedureModuleManage;
import com.brilezo.platform.module.manage.ModuleManageException;
import com.brilezo.platform.module.manage.ModuleRunningException;
import com.brilezo.platform.module.manage.agent.ProcedureManageAgent;
import com.brilezo.platform.module.manage.client.IProcedureManageClient;
import com.brilezo.platform.module.manage.client.ManageClientException;
import com.brilezo.platform.module.manage.client.ManageClientFactory;
import com.brilezo.platform.module.manage.client.ModuleNotRunningException;
import com.brilezo.service.Service;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.Timer;
import java.util.TreeSet;

public class ProcedureLoader implements IProcedureLoader {
	
	/**
	 * Created only in the "start" branch, on Windows, when the consolecmd flag is true; stays null
	 * otherwise.
	 */
	private ProcedureConsoleCmdParser consoleCmdParser;
	
	/**
	 * Set during "start" only when moduleCfg.manageServiceUrl is non-blank, and reset to null if
	 * the agent cannot be initialized or started. It is handed to the start thread and stopped
	 * again if initModule fails, so it may be null at both points.
	 */
	private ProcedureManageAgent manageAgent;
	
	/**
	 * 进程模块的自动垃圾回收程序
	 */
	private ProcedureModuleAutoGC moduleAutoGC;
	
	/**
	 * 进程模块启动器
	 */
	private IProcedureStarter procedureStarter;
	
	/**
	 * 进程模块配置
	 */
	private ProcedureModuleCfg moduleCfg;
	
	/**
	 * Filled once in load from the command-line string pairs and returned unchanged by getCfg;
	 * every branch of load, the console parser and the exception handler read from this same
	 * instance.
	 */
	private final ProcedureLoaderCfg loaderCfg = new ProcedureLoaderCfg();
	
	/**
	 * Assigned only when the module configuration does not disable the heartbeat.
	 */
	private ModuleHeart moduleHeart;
	

	/**
	 * Either starts the module or performs one management action, depending on the "process"
	 * value. Missing required values (gashome, projecthome, moduleid, loggercfgfile) print the
	 * help and return normally rather than throwing; only programming errors and start failures
	 * raise ModuleLoadException.
	 */
	@Override
	public void load(IStarter starter, BlurObject args)
			throws ModuleLoadException {
		
		// The property read falls back to "1.5" when absent; the result only chooses which message
		// is printed, and loading continues for every version string.
		String javaVersionStr = System.getProperties().getProperty("java.specification.version", "1.5");
		
		if("1.5".equals(javaVersionStr)) {
			System.out.println("Right Java: " + javaVersionStr);
		}else if("1.6".equals(javaVersionStr)) {
			System.err.println("Warn Java: " + javaVersionStr);
		}else if("1.7".equals(javaVersionStr)) {
			System.err.println("Error Java: " + javaVersionStr);
		}else if("1.8".equals(javaVersionStr)) {
			System.err.println("Error Java: " + javaVersionStr);
		}else {
			System.err.println("Unkown Java: " + javaVersionStr);
		}
		
		// Taken before any validation so the elapsed time printed after a successful start covers
		// the whole load.
		final long loadStart = GlobalTime.globalTimeMillis();
		
		System.out.println("\r\n模块开始装载时间：" + DateTimeFormatter.parseTime(loadStart, "yyyy-MM-dd HH:mm:ss.SSS"));

		// Checked before the loop and ConfigPool.fillCfg below, both of which dereference args.
		if(args == null){
			throw new ModuleLoadException("模块代码开发错误，未提供非空的配置装载参数对象，请按照框架约定进行开发，提供模块启动命令行参数的 BlurObject " +
					"的包装 new BlurObject(args)");
		}
		
		// The cast in the loop below depends on this check; any other wrapped type is rejected
		// here instead of failing with a ClassCastException.
		if(!(args.asObject() instanceof String[])){
			throw new ModuleLoadException("模块代码开发错误，进程类模块装载暂不支持使用非字符串数组方式提供参数，请按照框架约定进行开发，传递的" +
					" BlurObject 对象中包装的应为 String[] 命令数组");
		}
		
		// Each argument is followed by one space, so {"-p", "start"} prints as "命令行输入：-p start "
		// with a trailing space.
		final StringBuilder sb = new StringBuilder("命令行输入：");
		for(final String arg : (String[])args.asObject()){
			sb.append(arg);
			sb.append(' ');
		}
		
		System.out.println(sb.toString());
		
		Logoo.info(sb.toString());
		
		if(starter == null){
			throw new ModuleLoadException("模块代码开发错误，没有为 ProcedureLoader 提供需要装载的 IProcedureStarter 实现或 ProcedureStarter" +
					"子类，模块启动失败，请确认调用 load 方法时的参数不为空，添加对当前模块对象的传递 " +
					"load(new XXXStarter(), new BlurObject(args))");
		}
		
		// Only an IProcedureStarter is accepted because the later steps need its module
		// configuration, manage agent, exception handler and help lines.
		if(!(starter instanceof IProcedureStarter)){
			throw new ModuleLoadException("模块代码开发错误，当前模块启动器 " + starter + " 实现非进程级模块启动器，请检查模块启动器的继承层次，是否实现了" +
					" " + IProcedureStarter.class.getName() + " 接口或继承自 " + ProcedureStarter.class.getName());
		}
		
		this.procedureStarter = (IProcedureStarter)starter;
		// The back-reference is set before getModuleCfg is called, so the starter can already
		// reach this loader while building its configuration.
		this.procedureStarter.setProcedureLoader(this);
		
		this.moduleCfg = procedureStarter.getModuleCfg();
		if(moduleCfg == null){
			throw new ModuleLoadException("模块代码开发错误，未提供非空的配置对象引用，请按照框架约定进行开发，获取模块配置对象的实现 getModuleCfg() " +
					"不能返回 null");
		}
		
		// Initialized before the note and on calls that follow, which all record into the same
		// Looker.
		Looker.initLooker();
		Looker.note(Platform.class, "CPU 个数", Runtime.getRuntime().availableProcessors());
		
		if(SystemHelper.isUnix){
			
			Looker.note(Platform.class, "PID", SystemHelper.getSystemEnv("pid"));
		}
		
		 
		 // The loader configuration is filled by the string-pair provider named here from the raw
		 // args; a false result stops loading with an exception.
		 boolean isFillLoaderCfgOK = ConfigPool.fillCfg(loaderCfg, "com.brilezo.platform.config.provider.StringPairCfgProvider", args);		 
		 
		 if(!isFillLoaderCfgOK ){
			 throw new ModuleLoadException("模块装载配置对象填充失败，请检查传入 new BlurObject(args) 中的命令行输入 args 的格式");
		 }
		 
		//获取通用装载配置项，进行处理

		Framework.Debug = loaderCfg.getBoolean("debugframework");
		if(Framework.Debug){
			System.err.println(Framework.class.getSimpleName() + ".Debug = true: 打开框架的调试开关，会打开实体对象日志JSON输出，会导致性能下降");
			Looker.on(Framework.class, "框架调试开关");
		}
		
		Platform.Debug = loaderCfg.getBoolean("debugplatform");
		if(Platform.Debug){
			System.err.println(Platform.class.getSimpleName() + ".Debug = true: 打开平台的调试开关，会打开部分平台功能调用的日志输出，" +
					"可能会导致性能下降");
			Looker.on(Platform.class, "平台调试开关");
		}
		
		Service.Debug = loaderCfg.getBoolean("debugservice");
		
		if(Service.Debug){
			System.err.println(Service.class.getSimpleName() + ".Debug = true: 打开服务的调试开关，会增加在服务调用时的" +
					"日志输出，导致性能降低");
			Looker.on(Service.class, "服务调试开关");
		}
		
		final String gasHome = loaderCfg.get("gashome");
		
		// A blank value and the literal "true" are both treated as a missing platform root.
		if(StringUtils.isNullOrBlank(gasHome) || "true".equals(gasHome)){
			System.err.println("未提供产品配置根路径 gasHome，基于 GAS 平台的模块必须提供类似于 gASHome 的配置结构");
			
			showCommandHelp();
			// Returning here ends load normally after the help text; nothing after this point has
			// been initialized.
			return;
		}
		
		final String projectHome = loaderCfg.get("projecthome");
		
		// Only the literal "true", after trimming, stops here; any other value, blank included, is
		// passed on to ConfigPool.init.
		if(StringUtils.trim(projectHome).equals("true")){
			System.err.println("未提供项目配置根路径 projectHome，基于 GAS 平台的模块必须提供类似于 gASHome/projects/projectA " +
					"的配置结构");
			
			showCommandHelp();
			return;
		}
		
		final String moduleId = loaderCfg.get("moduleid");
		if(StringUtils.trim(moduleId).equals("true")){
			System.err.println("未提供模块标识 moduleid，基于 GAS 平台的模块必须提供类似于 moduleA 的模块标识，用来在项目模块路径" +
					" projectHome/modules 中查找模块");
			
			showCommandHelp();
			return;
		}
		
		// The three roots are set here, before the module configuration is filled below through
		// ConfigPool.fillCfg.
		ConfigPool.init(gasHome, projectHome, moduleId);
		
		final String loggerCfgFileName = loaderCfg.get("loggercfgfile");
		if(StringUtils.isNullOrBlank(loggerCfgFileName) || "true".equals(loggerCfgFileName)){
			System.err.println("未提供日志配置文件路径 loggercfgfile，基于 Logoo 的日志系统必须提供配置实现的日志记录器配置文件，如 cfgs/log4j.xml");
			
			showCommandHelp();
			return;
		}
			
		
		// When absent or "true", the module id doubles as the logger name, e.g. moduleid "moduleA"
		// gives logger "moduleA".
		String loggerName = loaderCfg.get("loggername");
		if(StringUtils.isNullOrBlank(loggerName) || "true".equals(loggerName)){
			loggerName = moduleId;
			System.err.println("未提供日志记录器名称 loggername，使用模块名称作为默认日志记录器：" + moduleId);
		}
		
		final String loggerLevel = loaderCfg.get("loggerlevel");
		
		final String logooImplClassName = loaderCfg.get("loggerimpl");
		
		 // Without loggerimpl the default Logoo initializer is used; with it, the named
		 // implementation class is passed to the other overload.
		 if(StringUtils.isNullOrBlank(logooImplClassName)){
			 
			 Logoo.init(loggerCfgFileName, LogooLevel.parse(loggerLevel), loggerName);
		 }else{

			 Logoo.init(loggerCfgFileName, loggerName, logooImplClassName, LogooLevel.parse(loggerLevel));
		 } 

		 final boolean disableWinPrintConsole = loaderCfg.getBoolean("disablewinconsole");
		 
		 // Console printing is on unless the disablewinconsole flag is true.
		 Logoo.switchWindowsPrintConsole(!disableWinPrintConsole);
		 
		
		// No report starts when the value is blank. "true" in any case gives interval 1, and a
		// number gives that interval, e.g. "30" gives 30. A number of 0 or less is raised to 1.
		String autoReportStr = loaderCfg.get("autoreport");
		if(StringUtils.notNullOrBlank(autoReportStr)) {
			
			int autoReportInterval = 1;
			
			if( !"true".equalsIgnoreCase(autoReportStr)) {
				
				autoReportInterval = NumberFormator.parseInt(autoReportStr);
				
				if(autoReportInterval <=0) {
					
					autoReportInterval = 1;
				}
			}
			
			Looker.startReport(autoReportInterval);
		}
		
		Platform.DevelopUser = loaderCfg.get("user");
		
		// A blank user is stored as null; any non-blank user is noted in Looker and forces develop
		// mode on.
		if(StringUtils.isNullOrBlank(Platform.DevelopUser)) {

			Platform.DevelopUser = null;
		}else {
		
			Looker.note(this.getClass(), "开发用户", Platform.DevelopUser);
			Platform.Develop = true;
		}
		
		// Develop stays true if the user value already set it; otherwise the develop flag decides.
		Platform.Develop = Platform.Develop ? true : loaderCfg.getBoolean("develop");

		// Platform.inited is called in both branches; develop mode only adds the warning and the
		// Looker mark.
		if( Platform.Develop){
			
			Logoo.warn("当前模块已经开启 [ 开发模式 ]，模块对外依赖可能有所变化，请使用 status 查看当前出现的差异");
			System.err.println("当前模块已经开启 [ 开发模式 ]，模块对外依赖可能有所变化，请使用 status 查看当前出现的差异");
			
			Looker.on(this.getClass(), "开发模式");
			
			Platform.inited();
			
		}else{

			Platform.inited();
		}

		final String moduleCfgPath = loaderCfg.get("modulecfgpath");
		final boolean isFillModuleCfgOK;
				
		// Without modulecfgpath the module configuration is filled the default way; with it, the
		// given path is passed to ConfigPool.fillCfg.
		if(StringUtils.isNullOrBlank(moduleCfgPath)){
			
			isFillModuleCfgOK =  ConfigPool.fillCfg(moduleCfg);
		}else{
			
			isFillModuleCfgOK = ConfigPool.fillCfg(moduleCfg, new BlurObject(moduleCfgPath));
		}

		final String processParam = loaderCfg.get("process");
		
		// When the module configuration cannot be filled, no process action runs and load ends
		// after printing the error.
		if( isFillModuleCfgOK){

			// The process value is matched ignoring case; a missing or unrecognized value falls
			// through to the help text.
			if("start".equalsIgnoreCase(processParam)){

				
				// Without a manage service URL no agent is created, and this process cannot answer
				// the remote stop, status, cfg, rcmd, gc or grid actions.
				if(StringUtils.notNullOrBlank(moduleCfg.manageServiceUrl)){
					
					// A starter may supply its own agent; only when it returns null is the
					// standard agent created.
					manageAgent = procedureStarter.getManageAgent();
					
					if(manageAgent == null) {

						manageAgent = new ProcedureManageAgent(procedureStarter, this);
						Logoo.info("使用标准进程管理代理 " + ProcedureManageAgent.class.getSimpleName() + " 创建JMX管理代理");
					}else {
						
						Logoo.info("使用进程管理代理 " + manageAgent.getClass().getSimpleName() + " 创建JMX管理代理");
					}
					
					try {
						
						// A ModuleRunningException aborts the load as an already started module.
						// Any other ModuleManageException only drops the agent and loading
						// continues without remote management.
						manageAgent.initManageAgent();
						manageAgent.startManageAgent();
						
					} catch (ModuleRunningException e) {

						throw new ModuleLoadException("模块已经成功启动，不可重复启动");
					} catch (ModuleManageException e) {

						//初始化或者启动模块管理代理异常，放弃JMX模块管理功能，但是模块可以继续进行装载
						Logoo.warn("初始化或者启动模块管理代理异常，放弃启动模块管理代理：" + e.getMessage(), e);
						manageAgent = null;
					}
				}else{
					
					Logoo.warn("模块管理服务地址内容为空，不启动模块管理功能，会导致无法在后续执行 rcmd、status、stop、gc 等远程进程管理命令");
				}
				
				 try {
					// initModule receives the filled loader configuration. On any failure the
					// agent is stopped before the error leaves load, so a failed start does not
					// leave the management endpoint up. A ModuleLoadException is rethrown as is;
					// other exceptions are wrapped.
					procedureStarter.initModule(loaderCfg);
					
				 } catch (ModuleLoadException e) {

					try {
						 
						if(manageAgent != null){
							manageAgent.stopManageAgent();
						}
					} catch (ModuleManageException e1) {

						Logoo.error("停止模块管理代理异常：" + e1.getMessage(), e1);
					}
					
					 throw e;
				 }catch (Exception e) {

					 try {
						 
						if(manageAgent != null){
							manageAgent.stopManageAgent();
						}
					} catch (ModuleManageException e1) {

						Logoo.error("停止模块管理代理异常：" + e1.getMessage(), e1);
					}
					
					throw new ModuleLoadException("初始化模块发生未捕获的异常，请检查模块" +
							"启动器的 initModule 方法逻辑，根据异常信息判断发生异常的代码行", e);
				}
				
				// Blank or "true" (any case) gives 120 and "false" gives 0, which disables the
				// timer. A number is used as is, e.g. "30" gives 30, while "-5" or "0" is replaced
				// by 120. Only lower-case "false" reaches the 0 branch.
				final String autoGCStr = loaderCfg.get("autogc");
				int autoGCInterval;
				if(StringUtils.isNullOrBlank(autoGCStr) || "true".equalsIgnoreCase(autoGCStr)){
					
					autoGCInterval = 120;
				}else if("false".equals(autoGCStr)){
					
					autoGCInterval = 0;
				}else{

					autoGCInterval = NumberFormator.parseInt(autoGCStr);
					
					if(autoGCInterval <= 0){
						
						autoGCInterval = 120;
					}
				}

				if(autoGCInterval > 0){
					
					moduleAutoGC = new ProcedureModuleAutoGC();
					moduleAutoGC.start(autoGCInterval);
				}else{
					
					System.out.println("应用驱动定时垃圾回收未启用，使用JVM自有垃圾回收");
				}

				// The grid node takes the starter's domain class, or Grid.UNKNOWN_GRID_DOMAIN when
				// the starter returns null.
				final Class<? extends Object> domain = starter.moduleDomain();
				
				if(domain != null) {

					Grid.init(new GridNode(domain));
				}else {
					
					Grid.init(new GridNode(Grid.UNKNOWN_GRID_DOMAIN));
				}
				
				// A handler supplied by the starter is installed as is; only the default handler
				// is initialized here with the starter, configurations and this loader.
				ProcedureUncaughtExceptionHandler handler = procedureStarter.getUncaughtExceptionHandler();
				
				if(handler == null) {

					handler = new ProcedureUncaughtExceptionHandler();
					handler.init(this.procedureStarter, this.moduleCfg, this, this.loaderCfg);
					
				}
				
				// Installed as the JVM-wide default before startModule runs, so threads started
				// from there on fall under it.
				Thread.setDefaultUncaughtExceptionHandler(handler);
				
				//处理异常信息是打印堆栈信息的个数
				int printStackCount = loaderCfg.getInt("printstackcount");
				
				if(printStackCount < 5 || printStackCount > 1000){
					
					printStackCount = 5;
				}else{
					
					Logoo.info("日志输出堆栈输出深度设定为：" + printStackCount + "，超过此深度的堆栈会省略输出");
					System.out.println("日志输出堆栈输出深度设定为：" + printStackCount + "，超过此深度的堆栈会省略输出");
				}
				
				// This is a static setting, so it affects stack printing everywhere StringUtils is
				// used in the process.
				StringUtils.PRINT_STACK_COUNT = printStackCount;
				
				//启动模块
				startModule();
				
				// The time is taken right after startModule returns, which launches the start
				// thread and heartbeat rather than waiting on them.
				System.out.println("成功装载并启动模块 " + moduleCfg.moduleName + " (" + moduleCfg.moduleId + ")，装载消耗时间："
						+ (GlobalTime.globalTimeMillis() - loadStart) + " 毫秒\r\n");
				
				// The console command parser runs only on Windows and only when the consolecmd
				// flag is true.
				if(SystemHelper.isWindows && loaderCfg.getBoolean("consolecmd")){
					
					consoleCmdParser = new ProcedureConsoleCmdParser(procedureStarter, moduleCfg, this, loaderCfg);
					consoleCmdParser.start();
				}
				
			}else if("version".equalsIgnoreCase(processParam)){
				
				// Unlike the remote actions below, this one can run without contacting the module
				// when the static flag is set.
				showVersion();
				
			}else if("stop".equalsIgnoreCase(processParam)){
				
				stopRemoteModule();
				
			}else if("status".equalsIgnoreCase(processParam)){
				
				showRemoteStatus();
				
			}else if("cfg".equalsIgnoreCase(processParam)){
				
				showRemoteCfgs();
				
			}else if("rcmd".equalsIgnoreCase(processParam)){
				
				sendRemoteCmd();
				
			}else if("gc".equalsIgnoreCase(processParam)){
				
				gcRemote();
				
			}else if("grid".equalsIgnoreCase(processParam)) {
				
				showRemoteGrid();
			}else{
			
				showCommandHelp();
			}
		}else{
			
			// Reached when the module configuration could not be filled; load returns normally
			// without starting anything.
			System.err.println("填充配置对象 (" + moduleCfg.getClass().getName() + ") 失败，请检查配置对象中初始化方法 " +
					"boolean init() 是否成功执行，并且未返回 false，推荐在配置对象初始化方法中进行配置项有效性检查");
		}
	}

	
	/**
	 * Returns the instance filled in load; before load it is empty.
	 */
	@Override
	public ProcedureLoaderCfg getCfg() {

		return loaderCfg;
	}

	/**
	 * Requires load to have set procedureStarter and moduleCfg. A failure in the starter's
	 * stopModule is only logged. The stop timer task is scheduled 10 ms later in every case, so
	 * the forced stop follows both a clean and a failed stop.
	 */
	@Override
	public void stopModule(){
		
		
		try {
			procedureStarter.stopModule();
		} catch (ModuleLoadException e1) {

			Logoo.warn("模块停止异常：" + e1.getMessage() + "，系统将会启动强制停止线程，可能会产生资源释放失败", e1);
		}
		
		final Timer timer = new Timer();
		timer.schedule(new ProcedureModuleStopTimerTask(moduleCfg), 10);
	}
	
	@Override
	public List<String> platformCmdHelp(){
		
		// A new list is built on every call; showCommandHelp prints it under the platform heading,
		// where (b) marks start-time options and (r) remote ones.
		final List<String> cmdHelps = new LinkedList<String>();
		
		cmdHelps.add("-process|-p\t \t :(b)进程管理：start,stop,help,status,version,cfg,rcmd,gc,grid，默认为help");
		
		
		cmdHelps.add("-gashome|-g\t ！必须\t :(b)平台根路径");
		cmdHelps.add("-projecthome|-p ！必须\t :(b)项目路径，如果提供则优先从projecthome下寻找相对路径");
		cmdHelps.add("-stdhome\t ！推荐\t :(b)标准产品路径，如果提供则在projecthome寻找不到相关路径时跳跃到std产品路径下寻找相对路径");
		
		cmdHelps.add("-moduleid|-m\t ！必须\t :(b)模块标示，如果提供则优先从projecthome/modules/moduleid下寻找相对路径");
		
		cmdHelps.add("-modulecfgpath \t :(b)模块配置文件绝对路径，用来自动填充模块配置对象XXXCfg，如未提供则默认使用对象类名");
		
		cmdHelps.add("-loggercfgfile|l！必须\t :(b)日志记录需要使用的配置文件，可使用相对路径或者绝对路径");
		cmdHelps.add("-loggername|-n ！必须\t :(b)日志记录器名称，必须在上述指定的日志配置文件 loggercfgfile 中存在");
		cmdHelps.add("-loggerlevel\t \t :(r|b)日志级别：all,debug,info,warn,error,none，默认为all");
		
		cmdHelps.add("-loggerimpl\t \t :(b)日志实现类名称");
		
		cmdHelps.add("-manageserviceurl\t :(b)如果提供则使用此管理服务访问地址开启远程管理接入，并会覆盖配置文件中的 "
				+ "module|manageServiceUrl 配置项");
		
		cmdHelps.add("-G*\t \t\t :(r)在使用\"-process rcmd\"管理进程时，通过远程访问方式发送命令到平台中，执行一" +
				"些平台功能，如果同时存在'M'指令，则优先执行'G'指令");
		cmdHelps.add("-M*\t \t\t :(r)在使用\"-process rcmd\"管理进程时，通过远程访问方式发送命令到功能模块，" +
				"由功能模块进行解析执行，并给出执行结果回应");
		
		cmdHelps.add("-listthread\t \t :(r)列表当前所有的线程，输出格式为listthread.info.name=id:isDeamon:isAlive:isInterrupted:priority");
		
		cmdHelps.add("-autogc\t \t :(r|b)是否启用自动垃圾回收，默认启动，只有明确禁用才会停止垃圾回收；" +
				"后可跟进行垃圾回收的时间间隔，如果未指定则默认60秒进行垃圾回收");
		
		cmdHelps.add("-consolecmd\t \t :(b)是否开启windows下命令行的命令解析，默认禁用，" +
				"支持的命令包括：stop,help,status,version,cfg,rcmd,gc，默认为help");
				
		cmdHelps.add("-debugframework \t :(r|b)是否对框架开启调试模式");
		cmdHelps.add("-debugplatform \t :(r|b)是否对平台开启调试模式");
		cmdHelps.add("-debugservice\t \t :(r|b)是否对服务开启调试模式");
		
		cmdHelps.add("-printstackcount \t :(r|b)日志输出时对于堆栈信息超长的进行部分缩减，如果堆栈深度超出此给定数字，那么超出的部分省略输出，后跟数字，位于5~1000之间，如果不在此区间，则调整值为5");
		
		cmdHelps.add("-logoolinenumber \t :(r)是否开启日志输出时的类名方法及行号信息，在稳定执行后将关闭输出，以求最高性能");
		
		cmdHelps.add("-disablewinconsole\t :(r|b)是否禁止将日志输出到win控制台，仅对windows环境有效，unix类操作系统均不输出日志到控制台");
		cmdHelps.add("-autoreport|-ar \t :(r|b)是否开启平台的自动报告生成线程，可以后跟生成时间间隔参数，单位秒");
		
		cmdHelps.add("-develop\t \t :(r|b)是否开启开发模式，如果开启开发模式则一些对外依赖会产生变化，可使用 " +
				"status 进程管理指令获取已经启用的差异");
		
		cmdHelps.add("-user\t \t \t :(r|b)开发者标识，用来进行配置对象中的自动获取配置项，如果提供则默认为将开发(" +
				"develop)模式打开");
				
		return cmdHelps;
	}
	
	/**
	 * Each recognized key present in cmdMap adds one result entry under the same key, and a
	 * present key with a null value reports "参数丢失". cmdMap must not be null. For {"debugplatform":
	 * true, "foo": x} only debugplatform appears in the result. The unknown-command fallback
	 * applies only when no key was recognized at all.
	 */
	@Override
	public Map<String, String> platformCmd(final Map<String, BlurObject> cmdMap){
		
		final Map<String, String> result = new HashMap<String, String>();
		
		if(cmdMap.containsKey("debugframework")){
			
			final BlurObject enableDebugFrameworkBO = cmdMap.get("debugframework");
			
			if(enableDebugFrameworkBO != null){
				
				// The flag value is converted through BlurObject.asBoolean and written straight
				// into the static switch, so it takes effect process-wide at once.
				final boolean enableDebugFramework = enableDebugFrameworkBO.asBoolean();
				Framework.Debug = enableDebugFramework;
				result.put("debugframework", "成功" + (enableDebugFramework? "启用": "禁用") + "框架调试模式");
			}else{
			
				result.put("debugframework", "参数丢失");
			}
		}
		


		if(cmdMap.containsKey("debugplatform")){
			
			final BlurObject enableDebugPlatformBO = cmdMap.get("debugplatform");
			
			if(enableDebugPlatformBO != null){
				
				final boolean enableDebugPlatform = enableDebugPlatformBO.asBoolean();
				Platform.Debug = enableDebugPlatform;
				result.put("debugplatform", "成功" + (enableDebugPlatform? "启用": "禁用") + "平台调试模式");
			}else{
			
				result.put("debugplatform", "参数丢失");
			}
		}
		


		if(cmdMap.containsKey("debugservice")){
			
			final BlurObject enableDebugServiceBO = cmdMap.get("debugservice");
			
			if(enableDebugServiceBO != null){
				
				final boolean enableDebugService = enableDebugServiceBO.asBoolean();
				Service.Debug = enableDebugService;
				result.put("debugservice", "成功" + (enableDebugService? "启用": "禁用") + "服务调试模式");
			}else{
			
				result.put("debugservice", "参数丢失");
			}
		}

		
		if(cmdMap.containsKey("autoreport")){
			
			final BlurObject autoReportBO = cmdMap.get("autoreport");
			if(autoReportBO != null){
				
				// A value of 0 or less stops the report if it is running. A positive value either
				// changes the running timer's interval or starts the report with it, e.g. 60 while
				// stopped starts reporting at 60.
				final int autoReport = autoReportBO.asInt();
				if(autoReport <= 0){
					
					//停止自动报告
					if(Looker.isAutoReport()){
						
						Looker.stopReport();
						result.put("autoreport", "成功停止监视者 Looker 自动报告");
					}else{
						
						result.put("autoreport", "当前监视者 Looker 未启动，无需停止");
					}
				}else{
					
					//启动自动报告，并设定报告间隔时间
					
					if(Looker.isAutoReport()){

						Looker.setTimerInterval(autoReport);
						result.put("autoreport", "成功设置监视者 Looker 自动报告时间间隔：" + autoReport);
						
					}else{
						
						Looker.startReport(autoReport);
						result.put("autoreport", "成功启动监视者 Looker 自动报告并设置报告时间间隔：" + autoReport);
					}
				}
			}else{
				
				result.put("autoreport", "参数丢失");
			}
		}
		


		if(cmdMap.containsKey("logoolinenumber")){
			
			final BlurObject enableLogLineNumberBO = cmdMap.get("logoolinenumber");
			
			if(enableLogLineNumberBO != null){
				
				final boolean enableLogLineNumber = enableLogLineNumberBO.asBoolean();
				
				// Switches whether caller class, method and line information is included in log
				// output.
				Logoo.switchLogCallerInfo(enableLogLineNumber);
				result.put("logoolinenumber", "成功" + (enableLogLineNumber? "启用": "禁用") + "日志调用行号输出");
			}else{
			
				result.put("logoolinenumber", "参数丢失");
			}
		}
		
		if(cmdMap.containsKey("listthread")) {
			
			// Each thread adds one entry keyed "listthread.info." plus its name, so threads
			// sharing a name overwrite each other in the HashMap. The value fields are id, daemon
			// flag, the fixed text "uk", interrupted flag and priority, joined by colons.
			final Collection<RuntimeHelper.ThreadInfo> threads = RuntimeHelper.threadInfoList().values();
			
			for(final RuntimeHelper.ThreadInfo info : threads){
				
				result.put("listthread.info." + info.getThreadName(), "" + info.getThreadId() + ":" + info.isDeamon() + ":uk"
						+ ":" + info.isInterrupted() + ":" + info.getPriority());
			}
			
		}
		
		cmdMap.containsKey("autogc");
		
		// Only when nothing above produced a result is every given key reported as unknown; both
		// branches return the same map.
		if(result.isEmpty()){

			for(final String cmd : cmdMap.keySet()){

				result.put(cmd, "未知的命令");
			}
			
			return result;
		}else{
			
			return result;
		}
	}
	
	/**
	 * 启动模块
	 */
	private void startModule(){
		
		// The start thread receives the manage agent, which may be null when the agent was not
		// configured or failed to start.
		new ProcedureModuleStartThread(procedureStarter, moduleCfg, manageAgent).start();
		
		// The heartbeat is started only when the module configuration does not disable it; the
		// field stays null otherwise.
		if(!moduleCfg.disableHeartbeat){
			
			moduleHeart = new ModuleHeart(procedureStarter, moduleCfg);
			moduleHeart.start();
			
		}else{
			
			Logoo.warn("模块心跳发生器被禁用，不予启动");
			
		}
	}
	
	/**
	 * 停止一个远程的模块
	 */
	private void stopRemoteModule(){
		
		// The client is built from the module id, name and manage service URL filled from this
		// process's configuration, so it reaches the instance configured with the same values.
		final IProcedureManageClient manageClient = ManageClientFactory.newProcedureManageClient(
				moduleCfg.moduleId, moduleCfg.moduleName, moduleCfg.manageServiceUrl);
		
		try {
			
			// If the module is not running or the connection fails, the method returns without
			// exiting, and load then ends normally.
			manageClient.connect();
		} catch (ModuleNotRunningException e) {

			System.err.println(e.getMessage());
			Logoo.error(e.getMessage());
			
			return;
		} catch (ManageClientException e) {

			Logoo.warn("建立到模块的JMX管理连接失败：" + e.getMessage(), e);
			return;
		}

		try {
			
			final IProcedureModuleManage moduleManage = manageClient.getModuleManage();
			// Every outcome of the remote stop is only logged; the finally block still closes the
			// client.
			moduleManage.stopModule();
			
			System.out.println("成功停止模块！");
			Logoo.info("成功停止模块！");
		} catch (ManageClientException e) {

			Logoo.warn("获取模块管理JMX组件失败：" + e.getMessage(), e);
		}catch (ModuleManageException e) {

			Logoo.warn("停止模块发生异常：" + e.getMessage(), e);
		} catch(Exception e){
			
			Logoo.warn("停止模块发生JMX代理层未捕获异常：" + e.getMessage(), e);
		}finally {
				
			try {
				
				manageClient.close();
			} catch (ManageClientException e) {

				Logoo.warn("关闭模块客户端管理连接失败：" + e.getMessage(), e);
			}
		}

		
		
		// Reached after any outcome of the stop call; only a failed connect skips the exit.
		System.exit(0);
	}
	
	/**
	 * 展示远程模块的状态
	 */
	private void showRemoteStatus(){
		
		// Same connect, call, close and exit sequence as the remote stop, using the module's look
		// report.
		final IProcedureManageClient manageClient = ManageClientFactory.newProcedureManageClient(
				moduleCfg.moduleId, moduleCfg.moduleName, moduleCfg.manageServiceUrl);
		
		try {
			
			manageClient.connect();
		} catch (ModuleNotRunningException e) {

			System.err.println(e.getMessage());
			Logoo.error(e.getMessage());
			
			return;
		} catch (ManageClientException e) {

			Logoo.warn("建立到模块的JMX管理连接失败：" + e.getMessage(), e);
			return;
		}

		try {
			
			final IProcedureModuleManage moduleManage = manageClient.getModuleManage();
			final String report  = moduleManage.generateLookReport();
			
			// A null report is printed as an error, but the process still exits with status 0.
			if(report != null){
				
				System.out.println("模块运行状态：\r\n" + report);
				Logoo.info("模块运行状态：\r\n" + report);
			}else{
				
				System.err.println("无法从远程获取运行时状态");
				Logoo.info("无法从远程获取运行时状态");
				
			}

		} catch (ManageClientException e) {

			Logoo.warn("获取模块管理JMX组件失败：" + e.getMessage(), e);
		}finally {
				
			try {
				
				manageClient.close();
			} catch (ManageClientException e) {

				Logoo.warn("关闭模块客户端管理连接失败：" + e.getMessage(), e);
			}
		}

		System.exit(0);
	}
	
	/**
	 * 展示远程模块的配置
	 */
	private void showRemoteCfgs(){
		
		final IProcedureManageClient manageClient = ManageClientFactory.newProcedureManageClient(
				moduleCfg.moduleId, moduleCfg.moduleName, moduleCfg.manageServiceUrl);
		
		try {
			
			manageClient.connect();
		} catch (ModuleNotRunningException e) {

			System.err.println(e.getMessage());
			Logoo.error(e.getMessage());
			
			return;
		} catch (ManageClientException e) {

			Logoo.warn("建立到模块的JMX管理连接失败：" + e.getMessage(), e);
			return;
		}

		try {
			
			final IProcedureModuleManage moduleManage = manageClient.getModuleManage();
			// Only the number of entries in each remote configuration object is printed, not the
			// entries themselves.
			final ICfg[] cfgs = moduleManage.allCfgs();
			
			// A null or empty array is reported as no configuration objects available.
			if(cfgs != null && cfgs.length >0){
				
				for(final ICfg cfg : cfgs){
					
					System.out.println("配置项：" + cfg.getCfgsMap().size());
					Logoo.info("配置项：" + cfg.getCfgsMap().size());
				}
			}else{
				
				System.err.println("无法从远程获取任何配置对象");
				Logoo.info("无法从远程获取任何配置对象");
			}
		} catch (ManageClientException e) {

			Logoo.warn("获取模块管理JMX组件失败：" + e.getMessage(), e);
		}finally {
				
			try {
				
				manageClient.close();
			} catch (ManageClientException e) {

				Logoo.warn("关闭模块客户端管理连接失败：" + e.getMessage(), e);
			}
		}

		
		System.exit(0);
	}
	
	/**
	 * 展示远程模块的网格节点
	 */
	private void showRemoteGrid(){
		
		final IProcedureManageClient manageClient = ManageClientFactory.newProcedureManageClient(
				moduleCfg.moduleId, moduleCfg.moduleName, moduleCfg.manageServiceUrl);
		
		try {
			
			manageClient.connect();
		} catch (ModuleNotRunningException e) {

			System.err.println(e.getMessage());
			Logoo.error(e.getMessage());
			
			return;
		} catch (ManageClientException e) {

			Logoo.warn("建立到模块的JMX管理连接失败：" + e.getMessage(), e);
			return;
		}

		try {
			
			final IProcedureModuleManage moduleManage = manageClient.getModuleManage();
			final GridNode node = moduleManage.gridNode();
			// A null node and a node without a domain are both reported as no grid node available.
			final Class<? extends Object> domain = node == null ? null : node.getDomain();
			
			if(domain != null){
				
				System.out.println("网格节点域：" + domain.getName());
				Logoo.info("网格节点域：" + domain.getName());
			}else{
				
				System.err.println("无法从远程获取网格节点");
				Logoo.info("无法从远程获取网格节点");
			}
		} catch (ManageClientException e) {

			Logoo.warn("获取模块管理JMX组件失败：" + e.getMessage(), e);
		}finally {
				
			try {
				
				manageClient.close();
			} catch (ManageClientException e) {

				Logoo.warn("关闭模块客户端管理连接失败：" + e.getMessage(), e);
			}
		}

		
		System.exit(0);
	}
	
	/**
	 * 请求远程模块的垃圾回收gc执行
	 */
	private void gcRemote(){
		
		final IProcedureManageClient manageClient = ManageClientFactory.newProcedureManageClient(
				moduleCfg.moduleId, moduleCfg.moduleName, moduleCfg.manageServiceUrl);
		
		try {
			
			manageClient.connect();
		} catch (ModuleNotRunningException e) {

			System.err.println(e.getMessage());
			Logoo.error(e.getMessage());
			
			return;
		} catch (ManageClientException e) {

			Logoo.warn("建立到模块的JMX管理连接失败：" + e.getMessage(), e);
			return;
		}

		try {
			
			final IProcedureModuleManage moduleManage = manageClient.getModuleManage();
			
			// The value returned by the remote gc call is printed as freed bytes.
			final long free = moduleManage.gc();
			System.out.println("执行远程模块垃圾回收gc成功，释放内存：" + free + " 字节");
		} catch (ManageClientException e) {

			Logoo.warn("获取模块管理JMX组件失败：" + e.getMessage(), e);
		}finally {
				
			try {
				
				manageClient.close();
			} catch (ManageClientException e) {

				Logoo.warn("关闭模块客户端管理连接失败：" + e.getMessage(), e);
			}
		}

		
		System.exit(0);
	}
	
	
	/**
	 * 请求远程模块运行的辅助命令
	 */
	private void sendRemoteCmd(){
		
		// Parameters whose names start with G are sent as platform commands and those starting
		// with M as module commands. At least one of the two maps must be non-empty, otherwise the
		// method returns before opening any connection and without exiting.
		final Map<String, BlurObject> gParamMap = loaderCfg.getMap("G");
		
		final boolean executePlatformCmd;
		if(gParamMap !=null && !gParamMap.isEmpty()){
			
			executePlatformCmd = true;
		}else{
			
			executePlatformCmd = false;
		}
		
		final Map<String, BlurObject> mParamMap = loaderCfg.getMap("M");
		
		final boolean executeModuleCmd;
		if(mParamMap !=null && !mParamMap.isEmpty()){
			
			executeModuleCmd = true;
		}else{
			
			executeModuleCmd = false;
		}
		
		if(!executePlatformCmd && !executeModuleCmd){
			
			Logoo.error("未提供任何需要远程执行的命令，请确认发送了\"-G*\"或\"-M*\"类命令");
			System.err.println("未提供任何需要远程执行的命令，请确认发送了\"-G*\"或\"-M*\"类命令");
			
			return;
		}
		
		
		final IProcedureManageClient manageClient = ManageClientFactory.newProcedureManageClient(
				moduleCfg.moduleId, moduleCfg.moduleName, moduleCfg.manageServiceUrl);
		
		try {
			
			manageClient.connect();
		} catch (ModuleNotRunningException e) {

			System.err.println(e.getMessage());
			Logoo.error(e.getMessage());
			
			return;
		} catch (ManageClientException e) {

			Logoo.warn("建立到模块的JMX管理连接失败：" + e.getMessage(), e);
			return;
		}

		try {
			
			final IProcedureModuleManage moduleManage = manageClient.getModuleManage();
			
			// Platform commands run before module commands over the same connection, and a failure
			// of either is logged and ends both.
			if(executePlatformCmd){
				
				final Map<String, String> gResultMap = moduleManage.platformCmd(gParamMap);
				
				if(gResultMap != null && !gResultMap.isEmpty()){
					
					System.out.println("执行平台命令成功，返回执行结果：");
					Logoo.info("执行平台命令成功，返回执行结果：");
					
					// Keys are copied into a TreeSet so results print in sorted order, e.g.
					// "debugplatform" before "listthread.info.main".
					final SortedSet<String> gResultSortedKeys = new TreeSet<String>();
					gResultSortedKeys.addAll(gResultMap.keySet());
					
					for(final String cmd : gResultSortedKeys){
						
						System.out.println("-G" + cmd + ": " + gResultMap.get(cmd));
						Logoo.info("-G" + cmd + ": " + gResultMap.get(cmd));
					}
				}else{
				
					System.err.println("平台执行命令没有返回，请确认当前平台支持给定命令");
					Logoo.info("平台执行命令没有返回，请确认当前平台支持给定命令");
				}
			}
			
			if(executeModuleCmd){
			
				final Map<String, String> mResultMap = moduleManage.moduleCmd(mParamMap);
				
				if(mResultMap != null && !mResultMap.isEmpty()){
					
					System.out.println("执行模块命令成功，返回执行结果：");
					Logoo.info("执行模块命令成功，返回执行结果：");
					
					final SortedSet<String> mResultSortedKeys = new TreeSet<String>();
					mResultSortedKeys.addAll(mResultMap.keySet());
					
					for(final String cmd : mResultSortedKeys){
	
						System.out.println("-M" + cmd + ": " + mResultMap.get(cmd));
						Logoo.info("-M" + cmd + ": " + mResultMap.get(cmd));
					}

				}else{
					
					System.err.println("模块执行命令没有返回，请确认当前模块支持给定命令");
					Logoo.info("模块执行命令没有返回，请确认当前模块支持给定命令");
				}
			}
		} catch (ManageClientException e) {

			Logoo.warn("获取模块管理JMX组件失败：" + e.getMessage(), e);
		}finally {
				
			try {
				
				manageClient.close();
			} catch (ManageClientException e) {

				Logoo.warn("关闭模块客户端管理连接失败：" + e.getMessage(), e);
			}
		}

		
		System.exit(0);
	}
	
	
	
	/**
	 * 获取远程模块或者本地模块的框架各种版本信息
	 */
	private void showVersion(){
		
		
		// With the static flag the version comes from the local starter, no connection is made and
		// the process is not exited. Without it the remote module is asked for its module,
		// framework, platform and service versions.
		final boolean staticVersion = loaderCfg.getBoolean("static");
		if(staticVersion){
			
			final IModuleVersion version = procedureStarter.moduleVersion();
			
			if(version != null){
				
				// The local version object is tagged with this module's id and name before
				// printing.
				version.setModule(moduleCfg.moduleId, moduleCfg.moduleName);
				System.out.println("模块版本：\r\n" + version.toMultilineVersionString());
				
			}else{
				
				System.err.println("不存在模块版本对象，无法获取版本信息");
			}
			
		}else{
			
			final IProcedureManageClient manageClient = ManageClientFactory.newProcedureManageClient(
					moduleCfg.moduleId, moduleCfg.moduleName, moduleCfg.manageServiceUrl);
			
			try {
				
				manageClient.connect();
			} catch (ModuleNotRunningException e) {

				System.err.println(e.getMessage());
				Logoo.error(e.getMessage());
				
				return;
			} catch (ManageClientException e) {

				Logoo.warn("建立到模块的JMX管理连接失败：" + e.getMessage(), e);
				return;
			}

			try {
				
				final IProcedureModuleManage moduleManage = manageClient.getModuleManage();
				final IModuleVersion moduleVersion  = moduleManage.moduleVersion();
	
				System.out.print("模块版本：\r\n");
				System.out.print(moduleVersion.toMultilineVersionString() + "\r\n");
				
				final IVersion frameworkVersion = moduleManage.frameworkVersion();
				System.out.print("\r\n框架版本：\r\n");
				System.out.print(frameworkVersion.getVersionString() + "\r\n");
				
				final IVersion platformvVersion = moduleManage.platformVersion();
				System.out.print("\r\n平台版本：\r\n");
				System.out.print(platformvVersion.getVersionString() + "\r\n");
				
				final IVersion serviceVersion = moduleManage.serviceVersion();
				System.out.print("\r\n服务框架版本：\r\n");
				System.out.print(serviceVersion.getVersionString() + "\r\n");
	
	
			} catch (ManageClientException e) {
	
				Logoo.warn("获取模块管理JMX组件失败：" + e.getMessage(), e);
			}finally {
					
				try {
					
					manageClient.close();
				} catch (ManageClientException e) {
	
					Logoo.warn("关闭模块客户端管理连接失败：" + e.getMessage(), e);
				}
			}

			// Exit happens only on the remote path; a failed connect above returns before reaching
			// it.
			System.exit(0);
		}
	}
	
	
	/**
	 * 展示命令行的使用帮助
	 */
	private void showCommandHelp(){
		
		// Builds one block of text: the starter's module help lines first, then this loader's
		// platform lines. Each line is indented by two spaces and ends in CRLF. It needs
		// procedureStarter, so it is only called after load assigned it.
		final StringBuffer helpStr = new StringBuffer();
		
		final List<String> moduleHelpLineList = procedureStarter.moduleParamHelp();
		
		// A null or empty module help list prints a single line saying the module has no commands.
		if(moduleHelpLineList != null && !moduleHelpLineList.isEmpty()){
			
			helpStr.append('\r');
			helpStr.append('\n');
			helpStr.append("模块启动(b)或远程(r)命令帮助：");
			helpStr.append('\r');
			helpStr.append('\n');
			
			for(final String moduleHelpLine : moduleHelpLineList){
				
				helpStr.append("  " + moduleHelpLine);
				helpStr.append('\r');
				helpStr.append('\n');
			}
		}else{
			
			helpStr.append('\r');
			helpStr.append('\n');
			helpStr.append("模块无启动或远程命令！");
			helpStr.append('\r');
			helpStr.append('\n');
		}
		
		
		// The platform list always comes from platformCmdHelp, which builds a new non-empty list
		// each time.
		final List<String> platformHelpLineList = platformCmdHelp();
		if(platformHelpLineList != null && !platformHelpLineList.isEmpty()){
			
			helpStr.append('\r');
			helpStr.append('\n');
			helpStr.append("平台启动(b)或远程(r)命令帮助：");
			helpStr.append('\r');
			helpStr.append('\n');
			
			for(final String platformHelpLine : platformHelpLineList){
				
				helpStr.append("  " + platformHelpLine);
				helpStr.append('\r');
				helpStr.append('\n');
			}
			
		}else{
			
			helpStr.append('\r');
			helpStr.append('\n');
			helpStr.append("平台无启动或远程命令！");
			helpStr.append('\r');
			helpStr.append('\n');
		}

		System.out.println(helpStr.toString());
	}
	
	public static void main(String[] args) {
	}

}
