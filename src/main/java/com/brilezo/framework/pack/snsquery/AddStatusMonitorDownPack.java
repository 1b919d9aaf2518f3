/*
 * Downstream counterpart of AddStatusMonitorUpPack, sharing type code ADD_STATUS_MONITOR_PACK (1);
 * it has no fields of its own, and every constructor forwards unchanged to the matching ReturnPack
 * overload.
 */
package com.brilezo.framework.pack.snsquery;

import com.brilezo.framework.e.GASException;
import com.brilezo.framework.pack.ReturnPack;

public class AddStatusMonitorDownPack extends ReturnPack implements IStatusQueryDownPack{
	private static final long	serialVersionUID	= 1l;
	
	public AddStatusMonitorDownPack() {
		super();
	}

	/**
	 * Overloads come in pairs: each form without seq has a twin taking the pack's own seq first,
	 * and code, message and GASException are handed to ReturnPack as given.
	 */
	public AddStatusMonitorDownPack(long seq) {
		super(seq);
	}

	public AddStatusMonitorDownPack(int code) {
		super(code);
	}

	public AddStatusMonitorDownPack(long seq, int code) {
		super(seq, code);
	}

	public AddStatusMonitorDownPack(String message) {
		super(message);
	}

	public AddStatusMonitorDownPack(long seq, String message) {
		super(seq, message);
	}

	public AddStatusMonitorDownPack(int code, String message) {
		super(code, message);
	}

	public AddStatusMonitorDownPack(long seq, int code, String message) {
		super(seq, code, message);
	}

	public AddStatusMonitorDownPack(int code, String message, GASException e) {
		super(code, message, e);
	}

	public AddStatusMonitorDownPack(long seq, int code, String message, GASException e) {
		super(seq, code, message, e);
	}

	public AddStatusMonitorDownPack(int code, GASException e) {
		super(code, e);
	}

	public AddStatusMonitorDownPack(long seq, int code, GASException e) {
		super(seq, code, e);
	}

	@Override
	public int getType() {
		return ADD_STATUS_MONITOR_PACK;
	}

	@Override
	public boolean verify() {
		// There is no payload to check, so any instance is valid whatever code or message it
		// holds.
		return true;
	}

	public static void main(String[] args) {
	}
	
}
