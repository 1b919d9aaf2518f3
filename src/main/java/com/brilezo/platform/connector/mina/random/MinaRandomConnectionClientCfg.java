/*
 * Builds the list of servers a client may connect to and reads its timing and buffer settings,
 * after the parent config has loaded. Host and port entries come from the maps returned by getMap
 * for two prefixes and are paired by identical key. Each pair that passes the checks becomes one
 * InetSocketAddress. init returns true only when at least one address survives.
 */
package com.brilezo.platform.connector.mina.random;

import com.brilezo.framework.utils.StringUtils;
import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.platform.connector.client.ConnectionClientCfg;
import com.brilezo.platform.logoo.Logoo;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

/**
 * MINA随机抽象TCP连接客户端配置对象
 *
 */
public class MinaRandomConnectionClientCfg extends ConnectionClientCfg {

	private static final long serialVersionUID = 1L;

	/** 服务器地址映射列表 */
	public Map<String, InetSocketAddress> connectionServerAddressMap = new HashMap<String, InetSocketAddress>();

	/** 连接到服务端超时时间（单位：毫秒） */
	public int socketTimeout;
	/** 连接到服务端重连等待时间（单位：毫秒） */
	public int reConnectTime;

	/** 是否使用直接ByteBuffer */
	public boolean isDirectByteBuffer;
	/** 是否使用池ByteBufferAllocator */
	public boolean isPoolByteBufferAllocator;

	@Override
	public boolean init() {
		boolean result = false;
		if (super.init()) {
			// A host key without a matching port key is skipped, and port keys with no host key
			// are never visited.
			Map<String, BlurObject> serverHostMap = this.getMap("connectionServerHost-");
			Map<String, BlurObject> serverPortMap = this.getMap("connectionServerPort-");

			// If either map is null or empty, no address is added and the empty-map check below
			// makes init fail.
			if (serverHostMap != null && !serverHostMap.isEmpty() && serverPortMap != null && !serverPortMap.isEmpty()) {
				for (String key : serverHostMap.keySet()) {
					if (!StringUtils.notNullOrBlank(key))
						continue;

					BlurObject hostBO = serverHostMap.get(key);
					BlurObject portBO = serverPortMap.get(key);

					if (hostBO == null || portBO == null)
						continue;

					String host = hostBO.asString();
					// A bad entry is only logged and skipped, so the other keys are still
					// processed.
					if (StringUtils.isNullOrBlank(host)) {
						Logoo.warn(key + " host error");
						continue;
					}

					// Valid ports are 1 to 65535, so 0, -1 and 70000 are all rejected.
					int port = portBO.asInt();
					if (port <= 0 || port > 65535) {
						Logoo.warn(key + " port error");
						continue;
					}

					// The InetSocketAddress constructor tries to resolve the host name at this
					// point. If resolution fails, the address is kept as unresolved rather than
					// throwing.
					this.connectionServerAddressMap.put(key, new InetSocketAddress(host, port));
					Logoo.info("");
				}
			}

			// With no usable address, init returns false and the timeouts and buffer flags stay at
			// their Java defaults.
			if (this.connectionServerAddressMap.isEmpty()){
				Logoo.error("");
			}
			else{
				this.socketTimeout = this.getInt("socketTimeout");
				// Any value below 1, such as 0 or -5, is replaced by 10000 ms.
				if (this.socketTimeout < 1) {
					Logoo.warn("\u88c5\u8f7dMINA\u968f\u673a\u62bd\u8c61\u8fde\u63a5\u5ba2\u6237\u7aef\u914d\u7f6e\u5bf9\u8c61\u5f02\u5e38\uff0c\u8fde\u63a5\u5230\u670d\u52a1\u7aef\u8d85\u65f6\u65f6\u95f4\u914d\u7f6e\u9879 socketTimeout \u4f7f\u7528\u9ed8\u8ba4\u503c 10 \u79d2");
					this.socketTimeout = 10000;
				}

				this.reConnectTime = this.getInt("reConnectTime");
				// This uses the same rule as socketTimeout: for example, -1 becomes 10000 ms.
				if (this.reConnectTime < 1) {
					Logoo.warn("\u88c5\u8f7dMINA\u968f\u673a\u62bd\u8c61\u8fde\u63a5\u5ba2\u6237\u7aef\u914d\u7f6e\u5bf9\u8c61\u5f02\u5e38\uff0c\u8fde\u63a5\u5230\u670d\u52a1\u7aef\u91cd\u8fde\u7b49\u5f85\u65f6\u95f4\u914d\u7f6e\u9879 reConnectTime \u4f7f\u7528\u9ed8\u8ba4\u503c 10 \u79d2");
					this.reConnectTime = 10000;
				}

				this.isDirectByteBuffer = this.getBoolean("isDirectByteBuffer");
				this.isPoolByteBufferAllocator = this.getBoolean("isPoolByteBufferAllocator");
				
				result = true;
			}
		}
		return result;
	}
	
	public static void main(String[] args) {
	}

}
