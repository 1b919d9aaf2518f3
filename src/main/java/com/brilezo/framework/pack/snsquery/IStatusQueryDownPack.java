/*
 * Type codes for downstream status-query packs; 1 to 5 match IStatusQueryUpPack value for value,
 * and 6, SMOOTH_ASYNC_POST_PACK, exists only on this side.
 */
package com.brilezo.framework.pack.snsquery;

import com.brilezo.framework.pack.IPack;

public interface IStatusQueryDownPack extends IPack{
	public final static int ADD_STATUS_MONITOR_PACK = 1;
	public final static int REMOVE_STATUS_MONITOR_PACK = 2;
	public final static int QUERY_STATUS_PACK = 3;
	public final static int ADD_STATUS_SUBSCRIBE_PACK = 4;
	public final static int REMOVE_STATUS_SUBSCRIBE_PACK = 5;
	public final static int SMOOTH_ASYNC_POST_PACK = 6;
}
