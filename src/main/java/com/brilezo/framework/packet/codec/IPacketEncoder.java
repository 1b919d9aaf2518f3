/*
 * Declares one operation that turns a packet into a byte array.
 */
package com.brilezo.framework.packet.codec;

import com.brilezo.framework.packet.IPacket;

public interface IPacketEncoder {

	public byte[] encode(IPacket packet);
}
