package com.brilezo.framework.packet;

import com.brilezo.framework.target.ITarget;

/**
 * @desc 交易数据包
 */
public class TradePacket extends Packet
{

	private static final long	serialVersionUID	= 1L;

	/**
	 * 
	 */
	public TradePacket() {
		// Every constructor only forwards to the matching Packet constructor; this subclass adds
		// no state of its own.
		super();
	}
	
	/**
	 * @param seq
	 */
	public TradePacket(long seq)
	{
		super(seq);
	}

	/**
	 * @param seq
	 * @param timestamp
	 */
	public TradePacket(long seq, long timestamp)
	{
		super(seq, timestamp);
	}

	/**
	 * @param seq
	 * @param timestamp
	 * @param source
	 */
	public TradePacket(long seq, long timestamp, ITarget source)
	{
		super(seq, timestamp, source);
	}

	/**
	 * @param seq
	 * @param source
	 */
	public TradePacket(long seq, ITarget source)
	{
		super(seq, source);
	}
	
	/**
	 * @param source
	 */
	public TradePacket(ITarget source) {
		super(source);
	}

	/**
	 * @param args
	 */
	public static void main(String[] args) {

	}

}
