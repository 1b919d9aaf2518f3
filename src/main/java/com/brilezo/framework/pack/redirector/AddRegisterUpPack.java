/*
 * Redirector pack with type code ADD_REGISTER_PACK (3) whose only payload is the long redirectSeq;
 * unlike BroadcastPack and RedirectPack it does not override verify.
 */
package com.brilezo.framework.pack.redirector;

import com.brilezo.framework.pack.Pack;

public class AddRegisterUpPack extends Pack implements IRedirectorPack{
	private static final long	serialVersionUID	= 1l;
	
	private long redirectSeq;
	
	public AddRegisterUpPack() {
		super(SEQ.incrementAndGet());
	}

	/**
	 * Takes the caller's seq instead of drawing one from SEQ; redirectSeq stays 0 until it is set.
	 */
	public AddRegisterUpPack(long seq) {
		super(seq);
	}
	
	public AddRegisterUpPack(long seq,long redirectSeq) {
		super(seq);
		this.redirectSeq = redirectSeq;
	}

	@Override
	public int getType() {
		return ADD_REGISTER_PACK;
	}
	
	public long getRedirectSeq() {
		return redirectSeq;
	}

	public void setRedirectSeq(long redirectSeq) {
		this.redirectSeq = redirectSeq;
	}

	public static void main(String[] args) {
	}

}
