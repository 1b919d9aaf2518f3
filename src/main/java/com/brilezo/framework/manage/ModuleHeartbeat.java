/*
 * Mutable holder for one module's heartbeat report, where each getter that IModuleHeartbeat
 * requires returns a field that a matching setter fills. Nothing is checked or derived, so strings
 * stay null and heartbeatTime stays 0 until they are set. The class keeps serialVersionUID 1 for
 * Java serialization.
 */
package com.brilezo.framework.manage;

/**
 * Default module heartbeat
 */
public class ModuleHeartbeat implements IModuleHeartbeat {
	/**
	 * Serial number
	 */
	private static final long serialVersionUID = 1L;
	
	private String moduleId;
	private String moduleName;
	private String gasHome;
	private String moduleHome;
	private String projectHome;
	private String moduleHost;
	private String manageServiceUrl;
	private long heartbeatTime;
	
	@Override
	public String getManageServiceUrl() {
		return manageServiceUrl;
	}

	@Override
	public String getModuleId() {
		return moduleId;
	}
	
	@Override
	public String getModuleName() {
		return moduleName;
	}

	@Override
	public long getHeartbeatTime() {
		return heartbeatTime;
	}

	@Override
	public String getGASHome() {
		return gasHome;
	}

	@Override
	public String getModuleHome() {
		return moduleHome;
	}

	@Override
	public String getProjectHome() {
		return projectHome;
	}

	@Override
	public String getModuleHost() {
		return moduleHost;
	}

	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	/**
	 * Stores its argument in manageServiceUrl, the field that getManageServiceUrl returns.
	 */
	public void setManageServiceUrl(String moduleServiceUrl) {
		this.manageServiceUrl = moduleServiceUrl;
	}

	/**
	 * Returns the same gasHome field as getGASHome, so both getters read the value given to
	 * setGasHome.
	 */
	public String getGasHome() {
		return gasHome;
	}

	public void setGasHome(String gasHome) {
		this.gasHome = gasHome;
	}

	public void setProjectHome(String projectHome) {
		this.projectHome = projectHome;
	}

	public void setModuleHome(String moduleHome) {
		this.moduleHome = moduleHome;
	}

	public void setHeartbeatTime(long heartbeatTime) {
		this.heartbeatTime = heartbeatTime;
	}

	public void setModuleHost(String moduleHost) {
		this.moduleHost = moduleHost;
	}

	public static void main(String[] args) {

	}

}
