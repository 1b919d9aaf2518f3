/*
 * Port-route downstream pack family; its only type code, PORT_FUN_RESPONSE_PACK, is 1.
 */
package com.brilezo.framework.pack.portroute;

import com.brilezo.framework.pack.IPack;

public interface IPortRouteDownPack extends IPack {
	final int PORT_FUN_RESPONSE_PACK = 1;
}
