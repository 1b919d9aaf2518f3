/*
 * Runs the module management daemon as a procedure module. initModule loads the modules to guard
 * from the meta list, then builds the heartbeat listener and checker around one shared
 * ConcurrentHashMap. runModule starts both threads and then calls standby. The checker calls back
 * into bootModule, which launches a module's start script as a separate process. initModule must
 * precede runModule, because the threads are created there.
 */
package com.brilezo.platform.module.manage.deamon;

import com.brilezo.framework.utils.FileHelper;
import com.brilezo.framework.utils.StringUtils;
import com.brilezo.framework.utils.SystemHelper;
import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.platform.logoo.Logoo;
import com.brilezo.platform.looker.Looker;
import com.brilezo.platform.metalist.IMeta;
import com.brilezo.platform.metalist.IMetaList;
import com.brilezo.platform.metalist.MetaListLoadException;
import com.brilezo.platform.metalist.MetaListLoaderFactory;
import com.brilezo.platform.module.IModuleVersion;
import com.brilezo.platform.module.ModuleInfo;
import com.brilezo.platform.module.ModuleVersion;
import com.brilezo.platform.module.loader.LoaderCfg;
import com.brilezo.platform.module.loader.LoaderFactory;
import com.brilezo.platform.module.loader.ModuleLoadException;
import com.brilezo.platform.module.loader.procedure.ProcedureModuleCfg;
import com.brilezo.platform.module.loader.procedure.ProcedureStarter;
import com.brilezo.platform.module.manage.ModuleManageException;
import com.brilezo.platform.module.manage.agent.ProcedureManageAgent;
import com.brilezo.platform.module.manage.deamon.jmx.ModuleManageDeamonMAgent;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 模块管理守护启动器
 */
public class ModuleManageDeamonStarter extends ProcedureStarter
{
	
	/**
	 * 管理守护的模块信息的映射集合，模块信息可以来自守护配置（moduleMetaListCfgPath 配置指向的元描述列表），也可以来自动态心跳收集
	 */
	private Map<String, ModuleInfo>	moduleInfoMap;
	
	/**
	 * 需要守护的模块标识集合
	 */
	private Set<String>				autoStartModuleIds;
	
	/**
	 * Created in initModule and null until then, so runModule fails if called first.
	 */
	private ModuleHeartbeatListener	moduleHeartbeatListener;
	
	private ModuleChecker			moduleChecker;
	
	private final MMDCfg cfg;
	
	public ModuleManageDeamonStarter()
	{
		super();
		this.cfg = new MMDCfg();
	}
	
	@Override
	public ProcedureModuleCfg getModuleCfg()
	{
		return this.cfg;
	}
	
	@Override
	public List<String> moduleParamHelp()
	{
		// Returns null rather than a list of parameter descriptions.
		return null;
	}
	
	@Override
	public Map<String, String> moduleCmd(final Map<String, BlurObject> cmdMap)
	{
		return super.moduleCmd(cmdMap);
	}
	
	@Override
	public void runModule() throws ModuleLoadException
	{
		// Both threads are daemon threads, so they do not keep the JVM alive by themselves; the
		// stop message is logged once standby returns.
		this.moduleHeartbeatListener.start();
		this.moduleChecker.start();
		Logoo.info("成功启动模块管理伺服 ...");
		this.standby();
		Logoo.info("模块管理伺服已经停止！");
	}
	
	@Override
	public void stopModule() throws ModuleLoadException
	{
		Logoo.info("模块管理伺服已经停止！");
	}
	
	@Override
	public void initModule(final LoaderCfg loaderCfg) throws ModuleLoadException
	{
		// 加载需要管理的模块信息列表
		this.moduleInfoMap = new ConcurrentHashMap<>();
		Looker.reg(this.getClass(), "模块信息映射", this.moduleInfoMap);
		this.autoStartModuleIds = new TreeSet<>();
		Looker.reg(this.getClass(), "自动重启模块集合", this.autoStartModuleIds);
		IMetaList metaList;
		try
		{
			// A load failure is rethrown as ModuleLoadException and aborts initialisation before
			// either thread exists.
			metaList = MetaListLoaderFactory.newLoader().load(new BlurObject(this.cfg.moduleMetaListCfgPath));
		}
		catch (final MetaListLoadException e)
		{
			throw new ModuleLoadException("装载模块元描述列表 " + this.cfg.moduleMetaListCfgPath + " 失败：" + e.getMessage(), e);
		}
		// Each entry is keyed by meta.key(), so a repeated key overwrites the earlier entry.
		// Disabled entries and entries without a start script are skipped and never enter the map.
		for (final IMeta meta : metaList)
		{
			final ModuleInfo moduleInfo = new ModuleInfo();
			final String moduleId = meta.key();
			moduleInfo.setModuleId(moduleId);
			moduleInfo.setModuleName(meta.property("moduleName").asString());
			if (meta.isDisable())
			{
				Logoo.warn("模块 " + moduleId + " 元描述设置为禁用，放弃对模块的检查");
				continue;
			}
			final String moduleStartScript = meta.property("moduleStartScript").asString();
			if (StringUtils.isNullOrBlank(moduleStartScript))
			{
				Logoo.warn("模块 " + moduleId + " 元描述中缺少模块启动脚本");
				continue;
			}
			else
			{
				moduleInfo.setModuleStartScript(moduleStartScript);
			}
			// A blank or unusable directory is tolerated here, because bootModule falls back to
			// the configured default.
			moduleInfo.setScriptDir(meta.property("scriptDir").asString());
			// 来源：元描述列表
			moduleInfo.setFrom(2);
			this.moduleInfoMap.put(moduleId, moduleInfo);
		}
		
		this.moduleHeartbeatListener = new ModuleHeartbeatListener();
		this.moduleChecker = new ModuleChecker();
		
		// Heartbeats flow from the listener into the checker's moduleHeartbeat and then into the
		// map. The checker receives this starter so it can call bootModule.
		this.moduleHeartbeatListener.initListener(this.moduleChecker, this.cfg);
		this.moduleChecker.initChecker(this.moduleInfoMap, this.cfg, this);
		Logoo.info("模块管理伺服成功初始化 ...");
	}
	
	@Override
	public ProcedureManageAgent getManageAgent()
	{
		// Builds a new agent on every call.
		return new ModuleManageDeamonMAgent(this, this.getProcedureLoader());
	}
	
	@Override
	public IModuleVersion moduleVersion()
	{
		final ModuleVersion moduleVersion = new ModuleVersion();
		return moduleVersion;
	}
	
	/**
	 * 获取模块信息映射集合
	 */
	public Map<String, ModuleInfo> getModuleInfoMap()
	{
		// Returns the live shared map itself, so callers see, and can change, the entries the
		// checker acts on.
		return this.moduleInfoMap;
	}
	
	/**
	 * 按照模块启动配置启动一个模块<br>
	 * 模块的启动配置信息可以预先设置<br>
	 * 若无模块启动配置信息，则使用 GAS_HOME 下 bin 目录中与模块标识同名的脚本启动<br>
	 * 
	 * @param moduleId 模块标识
	 */
	public void bootModule(final String moduleId) throws ModuleManageException
	{
		ModuleInfo moduleInfo = this.moduleInfoMap.get(moduleId);
		// An unknown id gets a source-3 entry. The checker never restarts such entries, so they
		// are only launched here on request.
		if (moduleInfo == null)
		{
			moduleInfo = new ModuleInfo();
			this.moduleInfoMap.put(moduleId, moduleInfo);
			// 来源：按需启动
			moduleInfo.setFrom(3);
			moduleInfo.setModuleId(moduleId);
			moduleInfo.setModuleStartScript(FileHelper.getGasHome() + "bin"+File.separatorChar + moduleId
					+ (SystemHelper.isUnix ? ".sh" : ".bat"));
			moduleInfo.setOnWondows(SystemHelper.isWindows);
			moduleInfo.setScriptDir("");
			moduleInfo.setScriptEnvs(null);
		}
		final String startScript = moduleInfo.getModuleStartScript();
		final String[] scriptEnvs = moduleInfo.getScriptEnvs();
		final String scriptDir = moduleInfo.getScriptDir();
		// E.g. id abc on Unix with default settings gives the command GAS_HOME bin/abc.sh, start,
		// -deamon.
		final String[] scripts = new String[] { startScript, this.cfg.processArgs, "-deamon" };
		// A null environment array makes the child inherit this process's environment.
		final String[] envs = scriptEnvs;
		// A null or blank directory gives File(""), which is not a directory, so the default
		// directory is used. If that is also null, exec uses this JVM's working directory.
		File scriptDirFile = new File(scriptDir == null ? "" : scriptDir);
		if (!scriptDirFile.isDirectory() || !scriptDirFile.exists())
		{
			scriptDirFile = this.cfg.defaultScriptDir;
		}
		try
		{
			// exec starts the process without waiting for it. A launch IOException is only logged,
			// so callers return normally either way.
			Runtime.getRuntime().exec(scripts, envs, scriptDirFile);
			Logoo.info("成功使用脚本 " + startScript + " 启动模块 " + moduleId);
		}
		catch (final IOException e)
		{
			Logoo.warn("使用脚本 " + startScript + " 启动模块 " + moduleId + " 失败！", e);
		}
	}
	
	public static void main(final String[] args)
	{
		try
		{
			// Hands a new starter and the command-line arguments to the procedure loader, which
			// drives the rest of the module lifecycle.
			LoaderFactory.newProcedureLoader().load(new ModuleManageDeamonStarter(), new BlurObject(args));
		}
		catch (final ModuleLoadException e)
		{
			// A load failure is written to stderr with its stack trace and also logged.
			System.err.println("" + e.getMessage());
			e.printStackTrace();
			Logoo.error("" + e.getMessage(), e);
		}
	}
	
}
