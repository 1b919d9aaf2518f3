/*
 * Payload-free downstream pack of type SMOOTH_ASYNC_POST_PACK (6), the one status-query code
 * without an upstream counterpart; it extends Pack rather than ReturnPack and declares NO_RETURN.
 */
package com.brilezo.framework.pack.snsquery;

import com.brilezo.framework.pack.Pack;

public class SmoothAsyncPostDownPack extends Pack implements IStatusQueryDownPack{
	private static final long	serialVersionUID	= 1l;
	
	public SmoothAsyncPostDownPack() {
		super();
	}

	public SmoothAsyncPostDownPack(long seq) {
		super(seq);
	}

	@Override
	public int getReturnType() {
		return NO_RETURN;
	}

	@Override
	public int getType() {
		return SMOOTH_ASYNC_POST_PACK;
	}

	@Override
	public boolean verify() {
		return true;
	}

	public static void main(String[] args) {
	}
	
}
