/*
 * Configures the TCP client. init extends the base client load with the server host and port, both
 * required, and three millisecond timings that take defaults when below 1: socketTimeout and
 * reConnectTime become 10000 and reTryToSendTime becomes 2000.
 */
package com.brilezo.platform.connector.tcpio.client;

import com.brilezo.framework.utils.StringUtils;
import com.brilezo.platform.connector.client.ConnectionClientCfg;
import com.brilezo.platform.logoo.Logoo;

/**
 * 类说明：基于TCP Socket的连接客户端配置对象
 * 
 */
public class TCPConnectionClientCfg extends ConnectionClientCfg {
	private static final long serialVersionUID = 1L;

	/**
	 * 连接服务端主机地址
	 */
	public String connectionServerHost;

	/**
	 * 连接服务主机端口
	 */
	public int connectionServerPort;

	/**
	 * TCP socket 断线重连等待时间，单位毫秒
	 */
	public int reConnectTime;

	/**
	 * 缓冲队列中的当前对象发送重试时间，单位毫秒。连接曾经建立但当前网络连接不存在时，发送线程每隔该时间重试一次
	 */
	public int reTryToSendTime;

	/**
	 * 网络连接 Socket 超时时间，用于连接超时与读取超时，单位毫秒
	 */
	public int socketTimeout;

	@Override
	public boolean init() {
		// This stays false, with an error logged, when the host is blank or the port is outside
		// 1024 to 65000; the timing fields are then left unread.
		boolean isOk = false;
		// 尝试装配
		if (super.init()) {
			// 装配连接服务器地址
			connectionServerHost = get("connectionServerHost");
			if (StringUtils.isNullOrBlank(connectionServerHost)) {
				Logoo.error("装载抽象连接客户端配置对象失败，连接到服务端的主机地址配置项 connectionServerHost 为空");
			} else {
				connectionServerPort = getInt("connectionServerPort");
				// The bounds are inclusive: 1024 and 65000 pass, while 80 or 65001 fail.
				if (connectionServerPort < 1024 || connectionServerPort > 65000) {
					Logoo.error("装载抽象连接客户端配置对象失败，连接到服务端的主机端口配置项 connectionServerPort 未位于1024~64k之间");
				} else {
					// Socket 超时时间
					socketTimeout = getInt("socketTimeout");
					if (socketTimeout < 1) {
						Logoo.warn("装载抽象连接客户端配置对象异常，连接到服务端超时时间配置项 socketTimeout 使用默认值 10 秒");
						socketTimeout = 10000;
					}
					// Socket 断线重连时间间隔
					reConnectTime = getInt("reConnectTime");
					if (reConnectTime < 1) {
						Logoo.warn("装载抽象连接客户端配置对象异常，连接到服务端重连等待时间配置项 reConnectTime 使用默认值 10 秒");
						reConnectTime = 10000;
					}
					// 缓冲队列中的当前对象发送重试时间
					reTryToSendTime = getInt("reTryToSendTime");
					if (reTryToSendTime < 1) {
						Logoo.warn("装载抽象连接客户端配置对象异常，连接到服务端发送数据重试时间配置项 reTryToSendTime 使用默认值 2 秒");
						reTryToSendTime = 2000;
					}
					isOk = true;
				}
			}
		}
		return isOk;
	}

	public static void main(String[] args) {

	}
}
