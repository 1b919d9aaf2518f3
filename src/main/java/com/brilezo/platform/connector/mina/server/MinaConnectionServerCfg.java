/*
 * Reads the listening port and two MINA buffer flags after the parent config loads, for
 * MinaConnectionServer to use in startServer. init returns true only when the port is in range.
 */
package com.brilezo.platform.connector.mina.server;

import com.brilezo.platform.connector.server.ConnectionServerCfg;
import com.brilezo.platform.logoo.Logoo;

/**
 * <p>描述：TCP抽象连接服务器配置对象</p>
 *
 */
public class MinaConnectionServerCfg extends ConnectionServerCfg{

	private static final long serialVersionUID = 1L;
	
	/** 服务器端口号 */
	public int serverPort;
	
	/** 是否使用直接ByteBuffer */
	public boolean isDirectByteBuffer;
	/** 是否使用池ByteBufferAllocator */
	public boolean isPoolByteBufferAllocator;
	
	@Override
	public boolean init() {
		boolean result = false;
		if(super.init()){
			this.serverPort = this.getInt("serverPort");
			// Only ports 1025 to 59999 are accepted: 1024 and 60000 both fail, while 8080 passes.
			if(this.serverPort<=1024 || this.serverPort>=60000){
				Logoo.error("\u88c5\u8f7dTCP\u62bd\u8c61\u8fde\u63a5\u670d\u52a1\u5668\u914d\u7f6e\u5bf9\u8c61\u5931\u8d25\uff0c\u670d\u52a1\u5668\u7aef\u53e3\u53f7 serverPort \u4f4d\u4e8e\u975e\u5408\u7406\u8303\u56f4 1024-60000\uff0c\u914d\u7f6e\u88c5\u8f7d\u5931\u8d25");
			}
			else{
				// The flags are read only for a valid port, and otherwise stay false.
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
