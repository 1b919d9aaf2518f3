/*
 * Request pack carrying one IPacket for packet collection: it reports type PACKET, NO_RETURN as
 * its return type and true from isRandom, and verify passes only when a packet is set.
 */
package com.brilezo.framework.pack.packetcollect;

import com.brilezo.framework.Framework;
import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.pack.Pack;
import com.brilezo.framework.packet.IPacket;

public class PacketPostPack extends Pack implements IPacketCollectRequestPack {
	private static final long				serialVersionUID	= 1l;
	private IPacket	packet;
	
	public PacketPostPack() {
		// Draws a fresh sequence number from SEQ and leaves packet null, so verify fails until
		// setPacket is called.
		super(SEQ.incrementAndGet());
	}
	
	public PacketPostPack(IPacket packet) {
		super(SEQ.incrementAndGet());
		this.packet = packet;
	}
	
	public PacketPostPack(long seq,IPacket packet) {
		super(seq);
		this.packet = packet;
	}
	
	@Override
	public int getType() {
		return PACKET;
	}
	
	@Override
	public boolean verify() {
		return packet != null;
	}
	
	@Override
	public String toString() {
		return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
	}

	public IPacket getPacket() {
		return packet;
	}

	public void setPacket(IPacket packet) {
		this.packet = packet;
	}

	@Override
	public int getReturnType() {
		return NO_RETURN;
	}

	@Override
	public boolean isRandom() {
		return true;
	}

	public static void main(String[] args) {
		
	}
}
