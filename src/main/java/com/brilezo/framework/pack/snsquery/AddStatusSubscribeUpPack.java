/*
 * Payload-free upstream request of type ADD_STATUS_SUBSCRIBE_PACK (4) that declares NEED_RETURN;
 * verify always passes, and the no-argument constructor calls super() instead of drawing a number
 * from SEQ.
 */
package com.brilezo.framework.pack.snsquery;

import com.brilezo.framework.pack.Pack;

public class AddStatusSubscribeUpPack extends Pack implements IStatusQueryUpPack{
	private static final long	serialVersionUID	= 1l;
	
	public AddStatusSubscribeUpPack() {
		super();
	}

	public AddStatusSubscribeUpPack(long seq) {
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
		return ADD_STATUS_SUBSCRIBE_PACK;
	}

	@Override
	public boolean verify() {
		return true;
	}

	public static void main(String[] args) {
	}
	
}
