/*
 * Reply to a keep-alive, reported as KEEP_ALIVE_PACK and carrying ReturnPack's code, message and
 * GASException. Constructors without a seq argument take the next value from the shared IPack.SEQ
 * counter. Constructors with a seq keep the given number, so a reply can carry its request's
 * number. The ReturnPack rules apply: no reply is expected, isRandom is false, and the default
 * code 0 counts as success.
 */
package com.brilezo.framework.pack;

import com.brilezo.framework.e.GASException;

public class KeepAliveDownPack extends ReturnPack {

	/**
	 * Serial number
	 */
	private static final long serialVersionUID = 1L;

	public KeepAliveDownPack() {
		super(SEQ.incrementAndGet());
	}

	public KeepAliveDownPack(long seq) {
		super(seq);
	}

	public KeepAliveDownPack(int code) {
		super(SEQ.incrementAndGet(), code);
	}

	public KeepAliveDownPack(long seq, int code) {
		super(seq, code);
	}

	public KeepAliveDownPack(String message) {
		super(SEQ.incrementAndGet(), message);
	}

	public KeepAliveDownPack(long seq, String message) {
		super(seq, message);
	}

	public KeepAliveDownPack(int code, String message) {
		super(SEQ.incrementAndGet(), code, message);
	}

	public KeepAliveDownPack(long seq, int code, String message) {
		super(seq, code, message);
	}

	public KeepAliveDownPack(int code, String message, GASException e) {
		super(SEQ.incrementAndGet(), code, message, e);
	}

	public KeepAliveDownPack(long seq, int code, String message, GASException e) {
		super(seq, code, message, e);
	}

	public KeepAliveDownPack(int code, GASException e) {
		super(SEQ.incrementAndGet(), code, e);
	}

	public KeepAliveDownPack(long seq, int code, GASException e) {
		super(seq, code, e);
	}

	@Override
	public int getType() {
		return KEEP_ALIVE_PACK;
	}

	public static void main(String[] args) {

	}
}
