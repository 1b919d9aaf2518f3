/*
 * Adds nothing to ConnectionServerCfg and inherits all of that class's configuration behaviour
 * unchanged.
 */
package com.brilezo.platform.connector.injvm.server;

import com.brilezo.platform.connector.server.ConnectionServerCfg;

/**
 * JVM 内连接服务端配置<br>
 */
public class InJVMConnectionServerCfg extends ConnectionServerCfg {
	private static final long serialVersionUID = 1L;
	
	public static void main(String[] args) {
	}
}
