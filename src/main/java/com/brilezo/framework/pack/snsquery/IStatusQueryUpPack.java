/*
 * Type codes 1 to 5 for upstream status-query packs, equal to the first five codes in
 * IStatusQueryDownPack.
 */
package com.brilezo.framework.pack.snsquery;

import com.brilezo.framework.pack.IPack;

public interface IStatusQueryUpPack extends IPack{
	public final static int ADD_STATUS_MONITOR_PACK = 1;
	public final static int REMOVE_STATUS_MONITOR_PACK = 2;
	public final static int QUERY_STATUS_PACK = 3;
	public final static int ADD_STATUS_SUBSCRIBE_PACK = 4;
	public final static int REMOVE_STATUS_SUBSCRIBE_PACK = 5;
	
}
