/*
 * Adds only a serial version id and an empty main, leaving all configuration loading to the parent
 * class.
 */
package com.brilezo.platform.connector.mina.randompost;

import com.brilezo.platform.connector.client.ConnectionClientCfg;

/**
 * MINA随机抽象长连接客户端配置对象 ！TODO!
 * 
 */
public class RandomPostConnectionClientCfg extends ConnectionClientCfg {

	private static final long serialVersionUID = 1L;

	public static void main(String[] args) {
	}

}
