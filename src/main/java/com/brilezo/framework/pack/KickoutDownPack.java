/*
 * Plain Pack subclass whose no-argument constructor implicitly runs Pack() and so draws the next
 * SEQ value.
 */
package com.brilezo.framework.pack;

public class KickoutDownPack extends Pack {

	/**
	 * Serial number
	 */
	private static final long serialVersionUID = 1L;

	public KickoutDownPack() {}

	public KickoutDownPack(long seq) {
		super(seq);
	}

	public static void main(String[] args) {

	}
}
