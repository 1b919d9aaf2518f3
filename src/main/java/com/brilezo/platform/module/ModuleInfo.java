/*
 * Holds what is known about one module instance as plain mutable properties. These cover identity,
 * the start script with its environment and working directory, host address, JMX URL, last
 * heartbeat time, and readiness, connection and Windows flags. The from property tells where the
 * record came from as one of the FROM_* codes, and FROM_DESC_MAP gives the readable text for each
 * code.
 */
package com.brilezo.platform.module;

import com.brilezo.framework.ILogable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ModuleInfo implements Serializable,Cloneable,ILogable {

	private static final long serialVersionUID = 1L;
	
	public static final int FROM_HEARTBEAT = 1;
	public static final int FROM_METALIST = 2;
	public static final int FROM_MMC_BOOT = 3;
	/**
	 * The static block below fills this map once. A code outside 1 to 3 has no entry, so get
	 * returns null for it.
	 */
	public static final Map<Integer,String> FROM_DESC_MAP = new HashMap<Integer,String>();
	static{
		FROM_DESC_MAP.put(FROM_HEARTBEAT, "from heartbeat");
		FROM_DESC_MAP.put(FROM_METALIST, "from metalist");
		FROM_DESC_MAP.put(FROM_MMC_BOOT, "from mmc boot");
	}
	
	// 模块标识
	private String moduleId;
	public String getModuleId() {
		return moduleId;
	}
	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}
	
	// 模块名称
	private String moduleName;
	public String getModuleName() {
		return moduleName;
	}
	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	// 模块启动脚本
	private String moduleStartScript;
	public String getModuleStartScript(){
		return moduleStartScript;
	}
	public void setModuleStartScript(String moduleStartScript){
		this.moduleStartScript = moduleStartScript;
	}
	
	// 系统环境变量 
	private String[] scriptEnvs;
	/**
	 * Returns the stored array itself, not a copy, so changes the caller makes to it show in this
	 * object.
	 */
	public String[] getScriptEnvs() {
		return scriptEnvs;
	}
	public void setScriptEnvs(String[] scriptEnvs) {
		this.scriptEnvs = scriptEnvs;
	}
	
	// 脚本解析工作目录
	private String scriptDir;
	public String getScriptDir(){
		return scriptDir;
	}
	public void setScriptDir(String scriptDir){
		this.scriptDir = scriptDir;
	}

	// 主机地址
	private String hostIp;
	public String getHostIp() {
		return hostIp;
	}
	public void setHostIp(String hostIp) {
		this.hostIp = hostIp;
	}
	
	// JMX远程连接URL
	private String jmxUrl;
	public String getJmxUrl() {
		return jmxUrl;
	}
	public void setJmxUrl(String jmxUrl) {
		this.jmxUrl = jmxUrl;
	}

	// 上次心跳时间
	private long lastHeartbeatTime;
	public long getLastHeartbeatTime() {
		return lastHeartbeatTime;
	}
	public void setLastHeartbeatTime(long lastHeartbeatTime) {
		this.lastHeartbeatTime = lastHeartbeatTime;
	}
	
	// 模块是否已就绪
	private boolean isReady;
	public boolean isReady() {
		return isReady;
	}
	public void setReady(boolean isReady) {
		this.isReady = isReady;
	}
	
	// 主机是否运行在windows操作系统上
	private boolean onWondows;
	public boolean isOnWondows(){
		return onWondows;
	}
	public void setOnWondows(boolean onWondows){
		this.onWondows = onWondows;
	}
	
	// 信息来源，取值见 FROM_DESC_MAP
	private int from;
	/**
	 * Defaults to 0, which matches no FROM_* code, until setFrom is called.
	 */
	public int getFrom() {
		return from;
	}
	public void setFrom(int from) {
		this.from = from;
	}
	
	private boolean isConnected;
	public boolean isConnected() {
		return isConnected;
	}
	public void setConnected(boolean isConnected) {
		this.isConnected = isConnected;
	}
	
	/**
	 * Every field starts at its Java default: null strings and array, zero time and from, and
	 * false flags.
	 */
	public ModuleInfo(){
		
	}

	/**
	 * Returns an empty string, so log output carries none of these fields.
	 */
	@Override
	public String toLogString() {
		return "";
	}

	
	public static void main(String[] args) {
		

	}

}
