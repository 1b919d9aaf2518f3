/*
 * Reads the daemon's own settings once the parent configuration has initialised, and fills in
 * defaults where values are missing or unusable. init succeeds only when the meta-list path is
 * set. The check interval falls back to 60 seconds, the script directory to null, and the extra
 * process argument to start.
 */
package com.brilezo.platform.module.manage.deamon;

import com.brilezo.framework.utils.StringUtils;
import com.brilezo.platform.logoo.Logoo;
import com.brilezo.platform.module.loader.procedure.ProcedureModuleCfg;

import java.io.File;

/**
 * 模块管理守护配置
 */
public class MMDCfg extends ProcedureModuleCfg
{
	
	private static final long	serialVersionUID			= 1L;
	
	/**
	 * 模块心跳检查周期，单位秒
	 * <p>
	 * 默认值60
	 */
	public int					checkInterval;
	
	/**
	 * 守护的模块元描述列表配置路径
	 */
	public String				moduleMetaListCfgPath		= "moduleMetaListCfgPath";
	
	/**
	 * 模块启动脚本默认执行路径
	 */
	public File					defaultScriptDir;
	
	/**
	 * 模块管理代理子模块附加进程参数
	 * <p>
	 * 默认值start
	 */
	public String				processArgs					= "processArgs";
	
	public MMDCfg()
	{
	
	}
	
	@Override
	public boolean init()
	{
		boolean blnSuccess = false;
		if (super.init())
		{
			// The field's initial value serves as the lookup key and is then replaced by the
			// configured path; processArgs below follows the same pattern.
			moduleMetaListCfgPath = this.get(moduleMetaListCfgPath);
			if (StringUtils.isNullOrBlank(moduleMetaListCfgPath))
			{
				Logoo.error("模块元描述列表配置路径配置项 moduleMetaListCfgPath 为空");
			}
			else
			{
				this.checkInterval = this.getInt("checkInterval");
				// A zero or negative interval becomes 60 seconds, so the checker never sleeps for
				// zero or a negative time.
				if (this.checkInterval <= 0)
				{
					Logoo.warn("");
					this.checkInterval = 60;
				}
				final String defaultScriptDirName = this.get("defaultScriptDir");
				if (StringUtils.isNullOrBlank(defaultScriptDirName))
				{
					// A null directory makes Runtime.exec in bootModule run a module's script in
					// this JVM's working directory when the module's own directory is unusable.
					this.defaultScriptDir = null;
				}
				else
				{
					this.defaultScriptDir = new File(defaultScriptDirName);
					if (!this.defaultScriptDir.isDirectory() || !this.defaultScriptDir.exists())
					{
						Logoo.info("给定模块脚本执行路径 " + this.defaultScriptDir + " 非目录或路径不存在，使用当前模块执行路径作为工作路径");
						this.defaultScriptDir = null;
					}
					else
					{
						Logoo.info("使用路径 " + this.defaultScriptDir + " 作为模块脚本执行路径");
					}
				}
				this.processArgs = this.get(this.processArgs);
				if (StringUtils.isNullOrBlank(this.processArgs))
				{
					this.processArgs = "start";
				}
				else
				{
					Logoo.info("");
				}
				// Reached only when the meta-list path is non-blank, since every other setting has
				// a default.
				blnSuccess = true;
			}
		}
		return blnSuccess;
	}
	
	public static void main(final String[] args)
	{
		
	}
	
}
