/*
 * Holds the configuration for a connection server under the ".cserver" tag. Once the base Cfg load
 * succeeds, init reads the buffer size, the socket send and receive buffer sizes and the two
 * flowmeter switches from keys under "connection-server|". Values below 1 are replaced with
 * defaults.
 */
package com.brilezo.platform.connector.server;

import com.brilezo.platform.config.Cfg;
import com.brilezo.platform.logoo.Logoo;

/**
 * 类说明：抽象连接服务器配置对象，用于配置服务器的缓冲区大小、Socket 缓冲容量及流量记录器开关
 * 
 */
public class ConnectionServerCfg extends Cfg {
	private static final long serialVersionUID = 1L;

	/**
	 * 抽象连接服务器会话的缓冲区大小，如果未配置或小于 1，则使用默认值 100000（10万）
	 */
	public int cacheSize;

	/**
	 * 是否启用上行流量记录器
	 */
	public boolean enableUpFlowmeter;

	/**
	 * 是否启用下行流量记录器
	 */
	public boolean enableDownFlowmeter;

	/**
	 * java.net.Socket 选项 SndBuf 数据包缓冲区最大容量字节数，如果小于 1 则置为 0
	 */
	public int sendBufferSize;

	/**
	 * java.net.Socket 选项 RcvBuf 数据包缓冲区最大容量字节数，如果小于 1 则置为 0
	 */
	public int reciveBufferSize;

	@Override
	public final String getCfgTagName() {
		return ".cserver";
	}

	@Override
	public boolean init() {
		// This stays false when the base init fails, and the fields are then left at their Java
		// defaults.
		boolean ret = false;
		if (super.init()) {
			// 服务端缓存大小
			cacheSize = getInt("connection-server|cacheSize");
			// A configured 0 or negative value is replaced by 100000, and a warning is logged.
			if (cacheSize < 1) {
				cacheSize = 100000;
				Logoo.warn("装载抽象连接服务器配置对象异常，未提供连接服务器会话的缓冲区大小 cacheSize，使用默认值 " + cacheSize);
			}
			// java.net.Socket 选项 SndBuf 数据包缓冲区最大容量
			sendBufferSize = getInt("connection-server|sendBufferSize");
			// Values below 1, such as -5, become 0 without a log line; only positive settings are
			// logged.
			if (sendBufferSize < 1) {
				sendBufferSize = 0;
			} else {
				Logoo.warn("抽象连接服务器配置对象装载连接Socket数据发送缓冲容量 connection-server|sendBufferSize 使用指定值 " + sendBufferSize);
			}
			// java.net.Socket 选项 RcvBuf 数据包缓冲区最大容量
			reciveBufferSize = getInt("connection-server|reciveBufferSize");
			if (reciveBufferSize < 1) {
				reciveBufferSize = 0;
			} else {
				Logoo.warn("抽象连接服务器配置对象装载连接Socket数据接收缓冲容量 connection-server|reciveBufferSize 使用指定值 " + reciveBufferSize);
			}
			// 是否启用上行流量记录器
			enableUpFlowmeter = getBoolean("connection-server|enableUpFlowmeter");
			// 是否启用下行流量记录器
			enableDownFlowmeter = getBoolean("connection-server|enableDownFlowmeter");
			ret = true;
		}
		return ret;
	}

	public static void main(String[] args) {

	}

}
