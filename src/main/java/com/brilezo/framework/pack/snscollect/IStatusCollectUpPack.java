/*
 * Upstream status-collection packs; STATUS_POST_PACK, value 1, is the only type code.
 */
package com.brilezo.framework.pack.snscollect;

import com.brilezo.framework.pack.IPack;

public interface IStatusCollectUpPack extends IPack{
	public final static int STATUS_POST_PACK = 1;
}
