/*
 * Upstream info-subscribe type codes; 1 to 4 match the downstream values, and 5 has no downstream
 * counterpart.
 */
package com.brilezo.framework.pack.infosubscribe;

import com.brilezo.framework.pack.IPack;

public interface IInfoSubscribeUpPack extends IPack {
	public final static int SET_SUBSCRIBE_RULE_PACK = 1;
	public final static int ADD_SUBSCRIBE_PACK = 2;
	public final static int REMOVE_SUBSCRIBE_PACK = 3;
	public final static int REGISTER_PACK = 4;
	public final static int UNREGISTER_PACK = 5;
}
