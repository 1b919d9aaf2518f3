/*
 * Keep-alive request with the same KEEP_ALIVE_PACK type as KeepAliveDownPack, marked NEED_RETURN
 * so a reply is expected.
 */
package com.brilezo.framework.pack;

public class KeepAliveUpPack extends Pack {

	/**
	 * Serial number
	 */
	private static final long serialVersionUID = 1L;

	public KeepAliveUpPack() {
		super(SEQ.incrementAndGet());
	}

	public KeepAliveUpPack(long seq) {
		super(seq);
	}

	@Override
	public int getReturnType() {
		return IPack.NEED_RETURN;
	}

	@Override
	public int getType() {
		return KEEP_ALIVE_PACK;
	}

	public static void main(String[] args) {

	}
}
