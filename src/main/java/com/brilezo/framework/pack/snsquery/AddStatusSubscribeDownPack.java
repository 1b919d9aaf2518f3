/*
 * Downstream counterpart of AddStatusSubscribeUpPack, both using type code
 * ADD_STATUS_SUBSCRIBE_PACK (4); it has no fields of its own, and every constructor forwards its
 * arguments unchanged to the matching ReturnPack overload.
 */
package com.brilezo.framework.pack.snsquery;

import com.brilezo.framework.e.GASException;
import com.brilezo.framework.pack.ReturnPack;

public class AddStatusSubscribeDownPack extends ReturnPack implements IStatusQueryDownPack{
	private static final long	serialVersionUID	= 1l;
	
	public AddStatusSubscribeDownPack() {
		super();
	}

	/**
	 * Each overload without seq has a twin taking the pack's own seq first, so callers can pass an
	 * explicit sequence number or leave it to ReturnPack.
	 */
	public AddStatusSubscribeDownPack(long seq) {
		super(seq);
	}

	public AddStatusSubscribeDownPack(int code) {
		super(code);
	}

	public AddStatusSubscribeDownPack(long seq, int code) {
		super(seq, code);
	}

	public AddStatusSubscribeDownPack(String message) {
		super(message);
	}

	public AddStatusSubscribeDownPack(long seq, String message) {
		super(seq, message);
	}

	public AddStatusSubscribeDownPack(int code, String message) {
		super(code, message);
	}

	public AddStatusSubscribeDownPack(long seq, int code, String message) {
		super(seq, code, message);
	}

	public AddStatusSubscribeDownPack(int code, String message, GASException e) {
		super(code, message, e);
	}

	public AddStatusSubscribeDownPack(long seq, int code, String message, GASException e) {
		super(seq, code, message, e);
	}

	public AddStatusSubscribeDownPack(int code, GASException e) {
		super(code, e);
	}

	public AddStatusSubscribeDownPack(long seq, int code, GASException e) {
		super(seq, code, e);
	}

	@Override
	public int getType() {
		return ADD_STATUS_SUBSCRIBE_PACK;
	}

	@Override
	public boolean verify() {
		// Always true: nothing here can be missing.
		return true;
	}

	public static void main(String[] args) {
	}
	
}
