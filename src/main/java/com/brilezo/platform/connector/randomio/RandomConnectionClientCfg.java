/*
 * Adds to the client configuration a map of server addresses and three timing values, all filled
 * in by init. init builds one InetSocketAddress for each key found in both the
 * "connectionServerHost-" and "connectionServerPort-" maps. It reports success only if the base
 * init succeeded and at least one address was built. Timing values are read only in that case, and
 * values below 1 are replaced by defaults.
 */
package com.brilezo.platform.connector.randomio;

import com.brilezo.framework.utils.StringUtils;
import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.platform.connector.client.ConnectionClientCfg;
import com.brilezo.platform.logoo.Logoo;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

public class RandomConnectionClientCfg extends ConnectionClientCfg {

	private static final long serialVersionUID = 1L;

	/**
	 * socket 连接不成功，多少毫秒后立即再次重试
	 */
	public int reConnectTime;

	/**
	 * 发送时失败，多少毫秒后立即重试
	 */
	public int reTryToSendTime;

	/**
	 * 连接超时,单位:毫秒
	 */
	public int socketTimeout;

	/**
	 * Keyed by the same keys as the host and port maps; RandomConnectionClient picks from its
	 * values.
	 */
	public Map<String, InetSocketAddress> connectionServerAddressMap = new HashMap<String, InetSocketAddress>();

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brilezo.platform.connector.client.ConnectionClientCfg#init()
	 */
	@Override
	public boolean init() {
		// None of the address or timing setup runs unless the base configuration loaded.
		boolean connected = super.init();
		if (connected) {
			Map<String, BlurObject> serverHostMap = this
					.getMap("connectionServerHost-");
			Map<String, BlurObject> serverPortMap = this
					.getMap("connectionServerPort-");
			if (serverHostMap != null && !serverHostMap.isEmpty()
					&& serverPortMap != null && !serverPortMap.isEmpty()) {
				// Keys come from the host map and need a matching port entry. Key "1" with host
				// "srv" and port 9000 adds srv:9000, while a port of 0 or 70000 is skipped with a
				// warning.
				for (String key : serverHostMap.keySet()) {
					if (StringUtils.notNullOrBlank(key)) {
						BlurObject hostBO = serverHostMap.get(key);
						BlurObject portBO = serverPortMap.get(key);
						if (hostBO != null && portBO != null) {
							String host = hostBO.asString();
							if (StringUtils.isNullOrBlank(host)) {
								Logoo.warn(key + " host error");
								continue;
							} else {
								int port = portBO.asInt();
								if (port > 0 && port <= 65535) {
									// The InetSocketAddress constructor tries to resolve the host
									// name right away; if that fails, the address is kept
									// unresolved.
									connectionServerAddressMap.put(key,
											new InetSocketAddress(host, port));
									Logoo.info("");
								} else {
									Logoo.warn(key + " port error");
									continue;
								}
							}
						}
					}
				}
			}
			// With no valid address, init fails, because the client's random pick needs at least
			// one entry.
			if (connectionServerAddressMap.isEmpty()) {
				Logoo.error("");
				connected = false;
			} else {
				// 提取连接超时配置
				this.socketTimeout = this.getInt("socketTimeout");
				// Values below 1 fall back to 10000 ms here, to 10000 ms for reConnectTime and to
				// 2000 ms for reTryToSendTime.
				if (this.socketTimeout < 1) {
					Logoo.warn("装载抽象连接客户端配置对象异常，连接到服务端超时时间配置项 socketTimeout 使用默认值 10 秒");
					this.socketTimeout = 10000;
				}
				// 提取重连等待时间
				this.reConnectTime = this.getInt("reConnectTime");
				if (this.reConnectTime < 1) {
					Logoo.warn("装载抽象连接客户端配置对象异常，连接到服务端重连等待时间配置项 reConnectTime 使用默认值 10 秒");
					this.reConnectTime = 10000;
				}
				// 提取发送数据重试时间
				this.reTryToSendTime = this.getInt("reTryToSendTime");
				if (this.reTryToSendTime < 1) {
					Logoo.warn("装载抽象连接客户端配置对象异常，连接到服务端发送数据重试时间配置项 reTryToSendTime 使用默认值 2 秒");
					this.reTryToSendTime = 2000;
				}
				connected = true;
			}
		}
		return connected;
	}

	public static void main(String[] args) {

	}

}
