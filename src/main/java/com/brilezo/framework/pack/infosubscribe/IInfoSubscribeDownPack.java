/*
 * Downstream info-subscribe type codes returned by getType; codes 1 to 4 mirror the upstream
 * interface, and 10 marks an info post.
 */
package com.brilezo.framework.pack.infosubscribe;

import com.brilezo.framework.pack.IReturnPack;

/**
 * 
 * 信息订阅者管理包类型
 * 
 */
public interface IInfoSubscribeDownPack extends IReturnPack {
	public final static int SET_SUBSCRIBE_RULE_PACK = 1;
	public final static int ADD_SUBSCRIBE_PACK = 2;
	public final static int REMOVE_SUBSCRIBE_PACK = 3;
	public final static int REGISTER_PACK = 4;
	public final static int INFO_POST_PACK = 10;
}
