/*
 * Marker type for downstream status-collection packs; it defines no type codes.
 */
package com.brilezo.framework.pack.snscollect;

import com.brilezo.framework.pack.IPack;

public interface IStatusCollectDownPack extends IPack {

}
