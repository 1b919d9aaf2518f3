/*
 * Holds the single type code, 1, that StoreUpPack returns from getType.
 */
package com.brilezo.framework.pack.store;

import com.brilezo.framework.pack.IPack;

public interface IStoreUpPack extends IPack{
	/**
	 * 通用的Store上行包
	 */
	int STORE_PACK = 1;
}
