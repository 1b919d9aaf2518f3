/*
 * Marks packet-collection request packs and defines their type code PACKET, value 1.
 */
package com.brilezo.framework.pack.packetcollect;

import com.brilezo.framework.pack.IPack;

public interface IPacketCollectRequestPack extends IPack {
	public final static int PACKET = 1;
	
}
