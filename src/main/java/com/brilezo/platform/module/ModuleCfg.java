/*
 * Reads the module section of the configuration. Each String field starts out holding its own
 * lookup key, and init replaces that key with the value fetched through get, getBoolean or getInt.
 * Until init succeeds, fields still hold keys or zeros.
 */
package com.brilezo.platform.module;

import com.brilezo.framework.utils.StringUtils;
import com.brilezo.platform.config.Cfg;
import com.brilezo.platform.logoo.Logoo;

public class ModuleCfg extends Cfg {

	private static final long serialVersionUID = 1L;

	// 模块标识ID
	public String moduleId = "module|moduleId";
	
	// 模块名称
	public String moduleName = "module|moduleName";
	
	// 代理管理服务地址
	public String manageServiceUrl = "module|manageServiceUrl";
	
	// 是否不使用心跳服务， 默认值为false
	public boolean disableHeartbeat;

	// 模块管理 守护服务主机地址
	public String moduleManageDeamonHost = "module|moduleManageDeamonHost";
	
	// 模块管理 守护服务主机端口
	public int moduleManageDeamonPort;

	// 模块心跳时间间隔 默认为3秒
	public int heartbeatInterval;
	
	
	public ModuleCfg(){
		
	}
	
	@Override
	public boolean init() {
		// The parent setup runs first, and if it fails nothing here is read.
		if(!super.init())return false;
		
		// moduleId and moduleName are required. A blank value logs an error and returns false,
		// which leaves the later fields unread.
		moduleId = get(moduleId);
		if(StringUtils.isNullOrBlank(moduleId)){
			Logoo.error("未配置模块标识ID moduleId 未配置或配置值为空");
			return false;
		}
		
		moduleName = get(moduleName);
		if(StringUtils.isNullOrBlank(moduleName)){
			Logoo.error("未配置模块名称 moduleName 未配置或配置值为空");
			return false;
		}
		
		// This entry is optional, and a blank URL is stored as null.
		manageServiceUrl = get(manageServiceUrl);
		if(StringUtils.isNullOrBlank(manageServiceUrl)){
			manageServiceUrl = null;			
		}
		
		disableHeartbeat = getBoolean("module|disableHeartbeat");

		moduleManageDeamonHost = get(moduleManageDeamonHost);
		if(StringUtils.isNullOrBlank(moduleManageDeamonHost) || "127.0.0.1".equals(moduleManageDeamonHost)){
			moduleManageDeamonHost = "127.0.0.1";			
		} else Logoo.info("模块管理伺服地址配置 moduleManageDeamonHost 为：" + moduleManageDeamonHost);
		
		moduleManageDeamonPort = getInt("module|moduleManageDeamonPort");
		// Zero, a negative value or 9999 all end as 9999 without a log entry, while a value such
		// as 8080 is kept and logged. heartbeatInterval below follows the same rule with 3
		// seconds.
		if(moduleManageDeamonPort==9999 || moduleManageDeamonPort<=0){
			moduleManageDeamonPort = 9999;
		}else Logoo.info("模块管理伺服端口配置 moduleManageDeamonPort 为："+moduleManageDeamonPort);
		
		heartbeatInterval = getInt("module|heartbeatInterval");
		if(heartbeatInterval==3 || heartbeatInterval<=0){
			heartbeatInterval = 3;			
		}else Logoo.info("模块心跳时间间隔配置 heartbeatInterval 为："+heartbeatInterval+" 秒");
		
		return true;
	}

	@Override
	public String getCfgTagName() {
		return ".module";
	}
	
	public static void main(String[] args) {
		

	}


}
