package com.brilezo.framework.packet.codec;

import com.brilezo.framework.packet.IPacket;

/**
 * Turns raw bytes back into a packet; the counterpart of IPacketEncoder.
 */
public interface IPacketDecoder {

	/**
	 * 从字节流中解码数据包
	 * @param bytes
	 * @return
	 */
	public IPacket decode(byte[] bytes);
}
