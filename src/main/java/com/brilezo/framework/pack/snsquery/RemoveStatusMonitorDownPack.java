/*
 * Downstream pack of type REMOVE_STATUS_MONITOR_PACK (2) with no fields of its own; each
 * constructor hands its code, message, GASException and optional seq straight to the matching
 * ReturnPack overload.
 */
package com.brilezo.framework.pack.snsquery;

import com.brilezo.framework.e.GASException;
import com.brilezo.framework.pack.ReturnPack;

public class RemoveStatusMonitorDownPack extends ReturnPack implements IStatusQueryDownPack{
	private static final long	serialVersionUID	= 1l;
	
	public RemoveStatusMonitorDownPack() {
		super();
	}

	/**
	 * Overloads pair up: every form without seq has a twin taking the pack's seq first, so twelve
	 * constructors cover six argument combinations.
	 */
	public RemoveStatusMonitorDownPack(long seq) {
		super(seq);
	}

	public RemoveStatusMonitorDownPack(int code) {
		super(code);
	}

	public RemoveStatusMonitorDownPack(long seq, int code) {
		super(seq, code);
	}

	public RemoveStatusMonitorDownPack(String message) {
		super(message);
	}

	public RemoveStatusMonitorDownPack(long seq, String message) {
		super(seq, message);
	}

	public RemoveStatusMonitorDownPack(int code, String message) {
		super(code, message);
	}

	public RemoveStatusMonitorDownPack(long seq, int code, String message) {
		super(seq, code, message);
	}

	public RemoveStatusMonitorDownPack(int code, String message, GASException e) {
		super(code, message, e);
	}

	public RemoveStatusMonitorDownPack(long seq, int code, String message, GASException e) {
		super(seq, code, message, e);
	}

	public RemoveStatusMonitorDownPack(int code, GASException e) {
		super(code, e);
	}

	public RemoveStatusMonitorDownPack(long seq, int code, GASException e) {
		super(seq, code, e);
	}

	@Override
	public int getType() {
		return REMOVE_STATUS_MONITOR_PACK;
	}

	@Override
	public boolean verify() {
		// Always true, since there is no payload that could be missing.
		return true;
	}

	public static void main(String[] args) {
	}
	
}
