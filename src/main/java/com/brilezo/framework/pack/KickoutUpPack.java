/*
 * ReturnPack subclass carrying a code, a message and a GASException. It has no type of its own, so
 * getType stays UNKNOWN_PACK. Constructors without a seq pass to ReturnPack constructors that
 * implicitly run Pack(), so each still draws one number from the shared SEQ counter, while
 * constructors with a seq keep the given number. As a ReturnPack it expects no reply and treats
 * code 0 or above as success.
 */
package com.brilezo.framework.pack;

import com.brilezo.framework.e.GASException;

public class KickoutUpPack extends ReturnPack {

	/**
	 * Serial number
	 */
	private static final long serialVersionUID = 1L;

	public KickoutUpPack() {
	}

	public KickoutUpPack(long seq) {
		super(seq);
	}

	public KickoutUpPack(int code) {
		super(code);
	}

	public KickoutUpPack(long seq, int code) {
		super(seq, code);
	}

	public KickoutUpPack(String message) {
		super(message);
	}

	public KickoutUpPack(long seq, String message) {
		super(seq, message);
	}

	public KickoutUpPack(int code, String message) {
		super(code, message);
	}

	public KickoutUpPack(long seq, int code, String message) {
		super(seq, code, message);
	}

	public KickoutUpPack(int code, String message, GASException e) {
		super(code, message, e);
	}

	public KickoutUpPack(long seq, int code, String message, GASException e) {
		super(seq, code, message, e);
	}

	public KickoutUpPack(int code, GASException e) {
		super(code, e);
	}

	public KickoutUpPack(long seq, int code, GASException e) {
		super(seq, code, e);
	}

	public static void main(String[] args) {

	}
}
