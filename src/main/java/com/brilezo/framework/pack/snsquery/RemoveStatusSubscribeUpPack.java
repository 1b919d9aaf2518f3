/*
 * Payload-free upstream request of type REMOVE_STATUS_SUBSCRIBE_PACK (5) that declares
 * NEED_RETURN; verify always passes, and the no-argument constructor calls super() instead of
 * drawing from SEQ.
 */
package com.brilezo.framework.pack.snsquery;

import com.brilezo.framework.pack.Pack;

public class RemoveStatusSubscribeUpPack extends Pack implements IStatusQueryUpPack{
	private static final long	serialVersionUID	= 1l;
	
	public RemoveStatusSubscribeUpPack() {
		super();
	}

	public RemoveStatusSubscribeUpPack(long seq) {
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
		return REMOVE_STATUS_SUBSCRIBE_PACK;
	}

	@Override
	public boolean verify() {
		return true;
	}

	public static void main(String[] args) {
	}
	
}
