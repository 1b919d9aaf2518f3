/*
 * Payload-free upstream query of type QUERY_STATUS_PACK (3); it declares NEED_RETURN, verify
 * always passes, and the seq constructor lets a caller fix the sequence number.
 */
package com.brilezo.framework.pack.snsquery;

import com.brilezo.framework.pack.Pack;

public class QueryStatusUpPack extends Pack implements IStatusQueryUpPack{
	private static final long	serialVersionUID	= 1l;
	
	public QueryStatusUpPack() {
		super();
	}

	public QueryStatusUpPack(long seq) {
		super(seq);
	}

	@Override
	public int getReturnType() {
		return NEED_RETURN;
	}

	@Override
	public int getType() {
		return QUERY_STATUS_PACK;
	}

	@Override
	public boolean verify() {
		return true;
	}

	public static void main(String[] args) {
	}
	
}
