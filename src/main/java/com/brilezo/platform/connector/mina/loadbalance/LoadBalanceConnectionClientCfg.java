/*
 * Reads the load-balancing client's settings on top of ConnectionClientCfg. Paired host and port
 * entries become socket addresses, timeouts fall back to defaults, and the searcher class name is
 * read. init returns false when no server address passes validation or the searcher class name is
 * blank.
 */
package com.brilezo.platform.connector.mina.loadbalance;

import com.brilezo.framework.utils.StringUtils;
import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.platform.connector.client.ConnectionClientCfg;
import com.brilezo.platform.logoo.Logoo;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

public class LoadBalanceConnectionClientCfg extends ConnectionClientCfg {

	private static final long							serialVersionUID = 1L;

	public boolean										isDirectByteBuffer;

	public boolean										isPoolByteBufferAllocator;

	public Map<String, InetSocketAddress>				connectionServerAddressMap = new HashMap<String, InetSocketAddress>();

	public int											socketTimeout;

	public int											reConnectTime;
	
	/**
	 * The initial value is the configuration key; init replaces it with the class name read under
	 * that key.
	 */
	public String										randomWorkerSearcherClassName = "randomWorkerSearcherClassName";

	@Override
	public boolean init() {
		if(!super.init()){
			return false;
		}
		// Host and port entries are paired by the key each map returns. A host whose key has no
		// port entry is skipped without any warning.
		Map<String, BlurObject> serverHostMap = getMap("connectionServerHost-");
		Map<String, BlurObject> serverPortMap = getMap("connectionServerPort-");
		if (serverHostMap != null && !serverHostMap.isEmpty() && serverPortMap != null && !serverPortMap.isEmpty()) {
			for (String key : serverHostMap.keySet()) {
				if (StringUtils.notNullOrBlank(key)) {
					BlurObject hostBO = serverHostMap.get(key);
					BlurObject portBO = serverPortMap.get(key);
					if(hostBO != null && portBO != null){
						String host = hostBO.asString();
						if (StringUtils.isNullOrBlank(host)) {
							Logoo.warn(key + " host error");
							continue;
						}
						int port = portBO.asInt();
						// Only ports 1 to 65535 are accepted; a bad host or port skips that server
						// with a warning instead of failing.
						if (port <= 0 || port > 65535) {
							Logoo.warn(key + " port error");
							continue;
						}
						connectionServerAddressMap.put(key, new InetSocketAddress(host, port));
						Logoo.info("Connection List addresses:" + connectionServerAddressMap.get(key));
					}
				}
			}
		}
		if (connectionServerAddressMap.isEmpty()) {
			Logoo.error("");
			return false;
		}
		socketTimeout = getInt("socketTimeout");
		// Values below 1 fall back to 10000, the 10 seconds named in the warning; reConnectTime
		// below follows the same rule.
		if (socketTimeout < 1) {
			Logoo.warn("装载抽象连接客户端配置对象异常，连接到服务端超时时间配置项 socketTimeout 使用默认值 10 秒");
			socketTimeout = 10000;
		}
		reConnectTime = getInt("reConnectTime");
		if (reConnectTime < 1) {
			Logoo.warn("装载抽象连接客户端配置对象异常，连接到服务端重连等待时间配置项 reConnectTime 使用默认值 10 秒");
			reConnectTime = 10000;
		}
		isDirectByteBuffer = getBoolean("isDirectByteBuffer");
		isPoolByteBufferAllocator = getBoolean("isPoolByteBufferAllocator");
		randomWorkerSearcherClassName = get(randomWorkerSearcherClassName);
		if(StringUtils.isNullOrBlank(randomWorkerSearcherClassName)){
			Logoo.error("");
			return false;
		}
		return true;
	}
	public static void main(String[] args) {

	}
}
