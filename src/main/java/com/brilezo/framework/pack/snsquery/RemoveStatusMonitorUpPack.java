/*
 * Payload-free request of type REMOVE_STATUS_MONITOR_PACK, resolved from IStatusQueryDownPack to
 * 2; it declares NEED_RETURN, and verify always passes.
 */
package com.brilezo.framework.pack.snsquery;

import com.brilezo.framework.pack.Pack;

public class RemoveStatusMonitorUpPack extends Pack implements IStatusQueryDownPack{
	private static final long	serialVersionUID	= 1l;
	
	/**
	 * Calls super() rather than drawing a number from SEQ.
	 */
	public RemoveStatusMonitorUpPack() {
		super();
	}

	public RemoveStatusMonitorUpPack(long seq) {
		super(seq);
	}

	@Override
	public int getReturnType() {
		return NEED_RETURN;
	}

	@Override
	public int getType() {
		return REMOVE_STATUS_MONITOR_PACK;
	}

	@Override
	public boolean verify() {
		return true;
	}

	public static void main(String[] args) {
	}
	
}
