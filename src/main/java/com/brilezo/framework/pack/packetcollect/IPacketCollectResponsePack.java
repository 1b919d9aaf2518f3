/*
 * Marker type for packet-collection response packs; it adds no members to IPack.
 */
package com.brilezo.framework.pack.packetcollect;

import com.brilezo.framework.pack.IPack;

public interface IPacketCollectResponsePack extends IPack{
}
