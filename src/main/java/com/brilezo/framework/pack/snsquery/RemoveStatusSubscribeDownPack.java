/*
 * Downstream pack of type REMOVE_STATUS_SUBSCRIBE_PACK (5), the counterpart of
 * RemoveStatusSubscribeUpPack, with no fields of its own; every constructor passes its arguments
 * unchanged to the matching ReturnPack overload.
 */
package com.brilezo.framework.pack.snsquery;

import com.brilezo.framework.e.GASException;
import com.brilezo.framework.pack.ReturnPack;

public class RemoveStatusSubscribeDownPack extends ReturnPack implements IStatusQueryDownPack{
	private static final long	serialVersionUID	= 1l;
	
	public RemoveStatusSubscribeDownPack() {
		super();
	}

	/**
	 * Twelve overloads in six pairs: each form without seq has a twin taking the pack's own
	 * sequence number first, followed by the same code, message and GASException arguments.
	 */
	public RemoveStatusSubscribeDownPack(long seq) {
		super(seq);
	}

	public RemoveStatusSubscribeDownPack(int code) {
		super(code);
	}

	public RemoveStatusSubscribeDownPack(long seq, int code) {
		super(seq, code);
	}

	public RemoveStatusSubscribeDownPack(String message) {
		super(message);
	}

	public RemoveStatusSubscribeDownPack(long seq, String message) {
		super(seq, message);
	}

	public RemoveStatusSubscribeDownPack(int code, String message) {
		super(code, message);
	}

	public RemoveStatusSubscribeDownPack(long seq, int code, String message) {
		super(seq, code, message);
	}

	public RemoveStatusSubscribeDownPack(int code, String message, GASException e) {
		super(code, message, e);
	}

	public RemoveStatusSubscribeDownPack(long seq, int code, String message, GASException e) {
		super(seq, code, message, e);
	}

	public RemoveStatusSubscribeDownPack(int code, GASException e) {
		super(code, e);
	}

	public RemoveStatusSubscribeDownPack(long seq, int code, GASException e) {
		super(seq, code, e);
	}

	@Override
	public int getType() {
		return REMOVE_STATUS_SUBSCRIBE_PACK;
	}

	@Override
	public boolean verify() {
		// Always true: there is no payload to check.
		return true;
	}

	public static void main(String[] args) {
	}
	
}
