/*
 * Type codes 1 to 6 for upstream port-route packs; as interface fields they are implicitly public,
 * static and final.
 */
package com.brilezo.framework.pack.portroute;

import com.brilezo.framework.pack.IPack;

public interface IPortRouteUpPack extends IPack {
	
	final int PORT_FUN_REQUEST_UP_PACK = 1;
	final int ROUTE_CLIENT_REGISTER_UP_PACK = 2;
	final int ROUTE_CLIENT_SESSION_UPDATE_UP_PACK = 3;
	final int ROUTE_SESSION_UPDATE_UP_PACK = 4;
	final int SESSION_INVALIDATE_UP_PACK = 5;
	
	final int SESSION_CREATE_UP_PACK = 6;
}
