/*
 * Loads the connection client settings after the base configuration initializes and replaces
 * invalid values with defaults. A cache size below 1 becomes 100000, and non-positive socket
 * buffer sizes and keep-alive intervals become 0. Both flowmeter switches are read as booleans.
 */
package com.brilezo.platform.connector.client;

import com.brilezo.platform.config.Cfg;
import com.brilezo.platform.logoo.Logoo;

/**
 * 链接客户端配置<br/>
 * 配置标签名 .cclient，配置项以 connection-client| 为前缀<br>
 */
public class ConnectionClientCfg extends Cfg {
	private static final long serialVersionUID = 1L;
	
	/**
	 * 发送缓存量
	 */
	public int cacheSize;
	/**
	 * 发送缓冲区量
	 */
	public int sendBufferSize;
	/**
	 * 接受缓冲区
	 */
	public int reciveBufferSize;
	/**
	 * 是否启用上行流量统计
	 */
	public boolean enableUpFlowmeter;
	
	/**
	 * 是否启用下行发送流量统计
	 */
	public boolean enableDownFlowmeter;
	
	/**
	 * 保活间隔
	 */
	public int keepAliveInterval;
	
	public ConnectionClientCfg() {
		super();
	}

	/**
	 * Declared final so every subclass shares the same tag name.
	 */
	@Override
	public final String getCfgTagName() {
		//不允许重写
		return ".cclient";
	}

	@Override
	public boolean init() {
		boolean initOk = false;
		// If the base init fails, no field is read and the method returns false.
		if(super.init()) {
			this.cacheSize = this.getInt("connection-client|cacheSize");
			if(this.cacheSize < 1) {
				// A configured value of 0 or -5 lands here and becomes 100000, with a warning.
				this.cacheSize = 100000;
				Logoo.warn("抽象连接客户端配置对象装载异常，连接客户端发送对象缓冲容量 connection-client|cacheSize 使用默认值 " + this.cacheSize);
			}
			
			this.sendBufferSize = this.getInt("connection-client|sendBufferSize");
			if(this.sendBufferSize > 0) {
				Logoo.warn("抽象连接客户端配置对象装载连接Socket数据发送缓冲容量 connection-client|sendBufferSize 使用指定值 " + this.sendBufferSize);
			} else {
				// Negative values are normalized to 0, so after a successful init the field is
				// never negative; 4096 would be kept and logged.
				this.sendBufferSize = 0;
			}
			
			this.reciveBufferSize = this.getInt("connection-client|reciveBufferSize");
			if(this.reciveBufferSize > 0) {
				Logoo.warn("抽象连接客户端配置对象装载连接Socket数据接收缓冲容量 connection-client|reciveBufferSize 使用指定值 " + this.reciveBufferSize);
			} else {
				this.reciveBufferSize = 0;
			}
			
			this.enableUpFlowmeter = this.getBoolean("connection-client|enableUpFlowmeter");
			this.enableDownFlowmeter = this.getBoolean("connection-client|enableDownFlowmeter");
			
			this.keepAliveInterval = this.getInt("keepAliveInterval");
			if(this.keepAliveInterval <= 0) {
				this.keepAliveInterval = 0;
				Logoo.warn("");
			} else {
				Logoo.warn("");
			}
			
			initOk = true;
		}
		return initOk;
	}
	
	public static void main(String[] args) {
	}
}
