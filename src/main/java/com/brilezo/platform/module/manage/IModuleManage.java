package com.brilezo.platform.module.manage;

import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.framework.version.IVersion;
import com.brilezo.platform.config.ICfg;
import com.brilezo.platform.grid.GridNode;
import com.brilezo.platform.looker.report.ILookReport;
import com.brilezo.platform.module.IModuleVersion;
import com.brilezo.platform.module.ModuleCfg;

import java.util.List;
import java.util.Map;

/*
 * Remote module manage operations interface.
 */
public interface IModuleManage {

	public final static String MODULE_MANAGE_DOMAIN = "com.brilezo.platform.module.manage";

	// Get the module id
	public String getModuleId();

	// Get the module config
	public ModuleCfg getModuleCfg();

	// Get all configs
	public ICfg[] allCfgs();

	// Generate the latest look report for remote access
	public String generateLookReport();

	// Generate report
	public ILookReport report();

	// Execute module gc
	public long gc();

	// Execute module commands
	// Return map with key is the cmd, value is the execute result.
	public Map<String, String> moduleCmd(Map<String, BlurObject> cmdMap);

	// Execute platform commands
	// Return map with key is the cmd, value is the execute result.
	public Map<String, String> platformCmd(Map<String, BlurObject> cmdMap);

	// Get all the remote cmd help
	public List<String> remoteCmdHelp();

	// Get grid node information
	public GridNode gridNode();

	public IVersion frameworkVersion();

	public IModuleVersion moduleVersion();

	public IVersion platformVersion();

	public IVersion serviceVersion();

}
