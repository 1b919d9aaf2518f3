/*
 * Adds nothing to ConnectionClientCfg, so it reads the same .cclient tag and keys.
 */
package com.brilezo.platform.connector.injvm.client;

import com.brilezo.platform.connector.client.ConnectionClientCfg;

/**
 * JVM 内连接客户端配置<br>
 */
public class InJVMConnectionClientCfg extends ConnectionClientCfg {
	private static final long serialVersionUID = 1L;
	
	public static void main(String[] args) {
	}
}
