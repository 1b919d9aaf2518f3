/*
 * Redirector pack of type REDIRECT_PACK (1) pairing a redirectSeq with an arbitrary object; verify
 * checks only the object, so a redirectSeq of 0 still passes.
 */
package com.brilezo.framework.pack.redirector;

import com.brilezo.framework.pack.Pack;

public class RedirectPack extends Pack implements IRedirectorPack {
	private static final long	serialVersionUID	= 1l;
	
	private long redirectSeq;
	private Object obj;
	
	public RedirectPack() {
		super(SEQ.incrementAndGet());
	}
	
	/**
	 * Here the single long is redirectSeq and the pack's own seq comes from SEQ, whereas
	 * RedirectPack(long) below treats its long as the pack's seq.
	 */
	public RedirectPack(long redirectSeq, Object obj) {
		super(SEQ.incrementAndGet());
		this.redirectSeq = redirectSeq;
		this.obj = obj;
	}
	
	public RedirectPack(long seq) {
		super(seq);
	}
	
	public RedirectPack(long seq, long redirectSeq, Object obj) {
		super(seq);
		this.redirectSeq = redirectSeq;
		this.obj = obj;
	}

	@Override
	public boolean verify() {
		return obj != null;
	}

	@Override
	public int getType() {
		return REDIRECT_PACK;
	}

	
	public long getRedirectSeq() {
		return redirectSeq;
	}

	public void setRedirectSeq(long redirectSeq) {
		this.redirectSeq = redirectSeq;
	}

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}

	public static void main(String[] args) {
	}
}
