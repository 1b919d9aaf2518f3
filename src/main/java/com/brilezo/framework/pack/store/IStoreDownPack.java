/*
 * Type codes that store downlink packs return from getType: 1 for StoreDownPack, 2 for
 * StoreSupportedClassDownPack.
 */
package com.brilezo.framework.pack.store;

import com.brilezo.framework.pack.IPack;

public interface IStoreDownPack extends IPack{
	/**
	 * 异常返回包类型：点到点交互转网关服务器时异常返回包
	 */
	int STORE_EXCEPTION_DOWN_PACK = 1;
	/**
	 * 指定服务器支持的类型包的上下行列表
	 */
	int SUPPORTED_CLASS_DOWN_PACK = 2;
}
