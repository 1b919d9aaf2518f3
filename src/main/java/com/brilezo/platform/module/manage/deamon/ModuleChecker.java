/*
 * Tracks module liveness in a map it shares with the starter. Heartbeats arriving on the listener
 * thread refresh a module's entry, while this daemon thread wakes once per check interval and
 * restarts stale modules through the starter. The first heartbeat from an unknown module adds a
 * new entry. Only entries loaded from the meta list (source 2) are restarted; entries from
 * heartbeats (1) or on-demand boots (3) are only recorded. initChecker must be called before
 * start, because run reads the config and map it sets.
 */
package com.brilezo.platform.module.manage.deamon;

import com.brilezo.framework.manage.IModuleHeartbeat;
import com.brilezo.framework.utils.DateTimeFormatter;
import com.brilezo.framework.utils.FileHelper;
import com.brilezo.framework.utils.GlobalTime;
import com.brilezo.framework.utils.SystemHelper;
import com.brilezo.platform.logoo.Logoo;
import com.brilezo.platform.looker.Looker;
import com.brilezo.platform.module.ModuleInfo;
import com.brilezo.platform.module.manage.ModuleManageException;

import java.io.File;
import java.util.Map;

/**
 * 检查模块心跳，对超时未就绪的模块重新启动
 */
public class ModuleChecker extends Thread
{
	
	private Map<String, ModuleInfo>			moduleInfoMap;
	
	private ModuleManageDeamonStarter	starter;
	
	private MMDCfg					cfg;
	
	public ModuleChecker()
	{
		super();
		this.setName("模块检查器");
		this.setDaemon(true);
	}
	
	public void initChecker(final Map<String, ModuleInfo> moduleInfoMap, final MMDCfg cfg,
			final ModuleManageDeamonStarter starter)
	{
		this.moduleInfoMap = moduleInfoMap;
		this.cfg = cfg;
		this.starter = starter;
	}
	
	/**
	 * 处理收到的模块心跳
	 */
	protected void moduleHeartbeat(final IModuleHeartbeat heartbeat)
	{
		final String moduleId = heartbeat.getModuleId();
		final long heartbeatTime = heartbeat.getHeartbeatTime();
		final String moduleHost = heartbeat.getModuleHost();
		// Runs on the listener thread while run may be iterating the same map. A new entry's
		// default script is the GAS_HOME bin script named after the id, e.g. id abc gives
		// bin/abc.sh on Unix and abc.bat elsewhere.
		ModuleInfo moduleInfo = this.moduleInfoMap.get(moduleId);
		if (moduleInfo == null)
		{
			moduleInfo = new ModuleInfo();
			this.moduleInfoMap.put(moduleId, moduleInfo);
			// 来源：动态心跳收集
			moduleInfo.setFrom(1);
			moduleInfo.setModuleStartScript(FileHelper.getGasHome() +"bin"+ File.separatorChar + moduleId
					+ (SystemHelper.isUnix ? ".sh" : ".bat"));
			moduleInfo.setScriptDir("");
			moduleInfo.setScriptEnvs(null);
		}
		moduleInfo.setModuleName(heartbeat.getModuleName());
		moduleInfo.setModuleId(moduleId);
		moduleInfo.setLastHeartbeatTime(heartbeatTime);
		moduleInfo.setReady(true);
		moduleInfo.setHostIp(moduleHost);
		final String manageServiceUrl = heartbeat.getManageServiceUrl();
		// A loopback address in the reported management URL is replaced with the sender's address,
		// so the stored URL points at the module's host.
		moduleInfo.setJmxUrl(manageServiceUrl == null ? null : manageServiceUrl.replaceAll("127.0.0.1", moduleHost));
		moduleInfo.setOnWondows(SystemHelper.isWindows);
		
		Looker.note(this.getClass(), "模块 " + moduleHost + ":" + moduleId + " 心跳"
				,DateTimeFormatter.parseTime(heartbeatTime, null));
		Logoo.info("获取模块 " + moduleHost + ":" + moduleId + " 心跳");
	}
	
	@Override
	public void run()
	{
		Logoo.info("模块检查器成功启动 ...");
		while (true)
		{
			try
			{
				sleep(this.cfg.checkInterval * 1000);
			}
			catch (final InterruptedException e)
			{
				Logoo.info("模块检查器已经停止！");
				return;
			}
			// ConcurrentHashMap iteration is weakly consistent, so entries the listener adds
			// during a pass may or may not be seen until the next one.
			for (final String moduleId : this.moduleInfoMap.keySet())
			{
				final ModuleInfo moduleInfo = this.moduleInfoMap.get(moduleId);
				// E.g. with interval 60, a module last heard from 61 s ago gives 61000 > 60000 and
				// is restarted, but only if it came from the meta list.
				if ((GlobalTime.globalTimeMillis() - moduleInfo.getLastHeartbeatTime()) > (this.cfg.checkInterval * 1000)
						&& moduleInfo.getFrom() == 2)
				{//来自元描述列表的模块超过检查周期未收到心跳，则认为模块未就绪，需要重启模块
					moduleInfo.setReady(false);
					Logoo.warn("模块 " + moduleId + " 未就绪");
					try
					{
						// bootModule logs and swallows launch IOExceptions, so the timestamp is
						// pushed ahead even if the script failed. Booted at T with interval 60,
						// the entry reads T+60000, and the gap cannot exceed 60000 again until
						// after about T+120 s.
						this.starter.bootModule(moduleId);
						// 启动后留出一个完整的检查周期等待模块的首个心跳，期间不再重复启动
						moduleInfo.setLastHeartbeatTime(GlobalTime.globalTimeMillis() + this.cfg.checkInterval * 1000);
					}
					catch (final ModuleManageException e)
					{
						Logoo.warn("启动模块 " + moduleId + " 失败：" + e.getMessage(), e);
					}
				}
			}
		}
	}
	
	public static void main(final String[] args)
	{
	
	}
	
}
