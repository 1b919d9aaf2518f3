/*
 * Declares one check that reports whether a given packet passes verification.
 */
package com.brilezo.framework.packet.verify;

import com.brilezo.framework.packet.IPacket;

public interface IPacketVerify {

	public boolean verify(IPacket packet);
}
