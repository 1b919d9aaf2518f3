/*
 * Type codes for redirector packs: redirect 1, broadcast 2, add register 3, remove register 4.
 */
package com.brilezo.framework.pack.redirector;

import com.brilezo.framework.pack.IPack;

public interface IRedirectorPack extends IPack {
	final int REDIRECT_PACK = 1;
	
	final int BROADCAST_PACK = 2;
	
	final int ADD_REGISTER_PACK = 3;
	
	final int REMOVE_REGISTER_PACK = 4;
}
