/*
 * Upstream request of type ADD_STATUS_MONITOR_PACK (1) with no payload, so verify always passes;
 * the no-argument constructor calls super() rather than drawing from SEQ.
 */
package com.brilezo.framework.pack.snsquery;

import com.brilezo.framework.pack.Pack;

public class AddStatusMonitorUpPack extends Pack implements IStatusQueryUpPack{
	private static final long	serialVersionUID	= 1l;
	
	public AddStatusMonitorUpPack() {
		super();
	}

	public AddStatusMonitorUpPack(long seq) {
		super(seq);
	}

	/**
	 * A reply is needed.
	 */
	@Override
	public int getReturnType() {
		return NEED_RETURN;
	}

	@Override
	public int getType() {
		return ADD_STATUS_MONITOR_PACK;
	}

	@Override
	public boolean verify() {
		return true;
	}

	public static void main(String[] args) {
	}
	
}
