/*
 * Holds the settings of the blocking TCP server and loads them in init on top of the base
 * configuration, returning false at the first invalid mandatory value. Only the port is mandatory;
 * the accept timeout and the idle interval fall back to defaults.
 */
package com.brilezo.platform.connector.tcpio.server;

import com.brilezo.platform.connector.server.ConnectionServerCfg;
import com.brilezo.platform.logoo.Logoo;

/**
 * TCP 阻塞式连接服务器配置对象
 *
 */
public class TCPConnectionServerCfg extends ConnectionServerCfg {

	private static final long serialVersionUID = 1L;

	/**
	 * 服务器监听端口
	 */
	public int serverPort;

	/**
	 * 服务器监听 SocketTimeout 毫秒数
	 */
	public int serverSocketTimeout;

	/**
	 * 是否禁用会话自动清理，默认为 false 即自动清理
	 */
	public boolean disableSessionAutoClear;

	/**
	 * 会话不活跃自动清理间隔时间，默认 60 秒，当前指定会话多久不能连接之后自动清理
	 */
	public int sessionAutoClearInterval;

	@Override
	public boolean init() {
		boolean result = false;
		// The do-while(false) lets each failed check break straight to the single return, with
		// result still false.
		do {
			if (super.init() == false) {
				break;
			}
			/* 服务器监听端口 */
			serverPort = getInt("serverPort");
			// Both bounds are exclusive: 1024 and 60000 are rejected, while 8080 is accepted.
			if (serverPort <= 1024 || serverPort >= 60000 ) {
				Logoo.error("装载TCP抽象连接服务器配置对象失败，服务器端口号 serverPort 位于非合理范围 1024-60000，配置装载失败");
				break;
			}
			/* 服务器监听 ServerSocketTimeout */
			serverSocketTimeout = getInt("serverSocketTimeout");
			// Any value below 1, including zero, is replaced by 5000 ms.
			if (serverSocketTimeout < 1) {
				Logoo.warn("装载TCP抽象连接服务器配置对象异常，连接服务器超时时间使用默认值 5 秒");
				serverSocketTimeout = 5000; // 默认 5 秒
			}
			/* 关闭或者开启会话自动移除 */
			disableSessionAutoClear = getBoolean("disableSessionAutoClear");
			if (disableSessionAutoClear) {
				Logoo.warn("会话自动清理已经被禁用，将不会自动回收不活跃的连接会话");
			}
			/* 会话不活跃间隔时间自动清理会话 */
			if (disableSessionAutoClear == false) {
				sessionAutoClearInterval = getInt("sessionAutoClearInterval");
				if (sessionAutoClearInterval <= 0) {
					sessionAutoClearInterval = 60; // 默认 60 秒自动清理 
					Logoo.warn("会话自动清理时间间隔未设置，使用默认时间间隔：" + sessionAutoClearInterval + " 秒");
				}
			}
			result = true;
		} while (false);
		return result;
	}

	public static void main(String[] args) {
	}
}
