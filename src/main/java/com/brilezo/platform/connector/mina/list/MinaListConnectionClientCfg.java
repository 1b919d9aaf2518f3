/*
 * Builds the list client's server addresses and connection settings from configuration. Each host
 * entry is paired with the port entry of the same key, and each valid pair becomes a socket
 * address stored under that key. The timeout, reconnect and buffer options are read only when at
 * least one address was accepted, and init returns true only in that case.
 */
package com.brilezo.platform.connector.mina.list;

import com.brilezo.framework.utils.StringUtils;
import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.platform.connector.client.ConnectionClientCfg;
import com.brilezo.platform.logoo.Logoo;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

public class MinaListConnectionClientCfg extends ConnectionClientCfg {

	private static final long serialVersionUID = 1L;
	
	//<editor-fold defaultstate="collapsed" desc=" public - 定义 - MinaListConnectionClientCfg ">
	public Map<String, InetSocketAddress> connectionServerAddressMap = new HashMap<>();
	public int socketTimeout;
	public int reConnectTime;
	public boolean isDirectByteBuffer;
	public boolean isPoolByteBufferAllocator;
	//</editor-fold>

	@Override
	public boolean init () {
		if (super.init()) {
			Map<String, BlurObject> serverHostMap = getMap("connectionServerHost-");
			Map<String, BlurObject> serverPortMap = getMap("connectionServerPort-");
			if (serverHostMap != null && ! serverHostMap.isEmpty() && serverPortMap != null && ! serverPortMap.isEmpty()) {
				for (String key : serverHostMap.keySet()) {
					if (StringUtils.notNullOrBlank(key)) {
						BlurObject hostBO = serverHostMap.get(key);
						// A host whose key has no matching port entry is skipped without a
						// warning.
						BlurObject portBO = serverPortMap.get(key);
						if (hostBO != null && portBO != null) {
							String host = hostBO.asString();
							if (StringUtils.isNullOrBlank(host)) {
								Logoo.warn(key + " host error");
							} else {
								int port = portBO.asInt();
								// Accepted ports are 1 through 65535, inclusive of 0xffff.
								if (port > 0 && port <= 0xffff) {
									connectionServerAddressMap.put(key, new InetSocketAddress(host, port));
									Logoo.info("Connection List addresses:" + connectionServerAddressMap.get(key));
								} else {
									Logoo.warn(key + " port error");
								}
							}
						}
					}
				}
			}
			// With no usable address, init returns false and leaves the timeouts and buffer flags
			// unset.
			if (connectionServerAddressMap.isEmpty()) {
				Logoo.error("");
			} else {
				socketTimeout = getInt("socketTimeout");
				// Missing or non-positive values fall back to 10 * 1000 = 10000, which the warning
				// treats as 10 seconds in milliseconds.
				if (socketTimeout < 1) {
					Logoo.warn("装载抽象连接客户端配置对象异常，连接到服务端超时时间配置项 socketTimeout 使用默认值 10 秒");
					socketTimeout = 10 * 1000;
				}
				reConnectTime = getInt("reConnectTime");
				if (reConnectTime < 1) {
					Logoo.warn("装载抽象连接客户端配置对象异常，连接到服务端重连等待时间配置项 reConnectTime 使用默认值 10 秒");
					reConnectTime = 10 * 1000;
				}
				isDirectByteBuffer = getBoolean("isDirectByteBuffer");
				isPoolByteBufferAllocator = getBoolean("isPoolByteBufferAllocator");
				return true;
			}
		}
		return false;
	}

	public static void main (String[] args) {
		
	}
}
