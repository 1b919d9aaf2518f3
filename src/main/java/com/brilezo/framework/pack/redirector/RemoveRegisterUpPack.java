/*
 * Counterpart of AddRegisterUpPack with type REMOVE_REGISTER_PACK (4): it carries only a
 * redirectSeq and keeps the inherited verify.
 */
package com.brilezo.framework.pack.redirector;

import com.brilezo.framework.pack.Pack;

public class RemoveRegisterUpPack extends Pack implements IRedirectorPack{
	private static final long	serialVersionUID	= 1l;
	
	private long redirectSeq;
	
	public RemoveRegisterUpPack() {
		super(SEQ.incrementAndGet());
	}

	public RemoveRegisterUpPack(long seq) {
		super(seq);
	}
	
	/**
	 * The first long is the pack's own sequence number and the second the redirectSeq payload; the
	 * one-long form leaves redirectSeq at 0.
	 */
	public RemoveRegisterUpPack(long seq,long redirectSeq) {
		super(seq);
		this.redirectSeq = redirectSeq;
	}

	@Override
	public int getType() {
		return REMOVE_REGISTER_PACK;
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
