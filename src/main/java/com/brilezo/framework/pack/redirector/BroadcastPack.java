/*
 * Redirector pack of type BROADCAST_PACK (2) carrying one arbitrary object; verify passes only
 * when that object is non-null.
 */
package com.brilezo.framework.pack.redirector;

import com.brilezo.framework.pack.Pack;

public class BroadcastPack extends Pack implements IRedirectorPack {
	private static final long	serialVersionUID	= 1l;
	
	private Object obj;
	
	/**
	 * Draws a fresh sequence number from SEQ and leaves obj null, so verify fails until setObj is
	 * called.
	 */
	public BroadcastPack() {
		super(SEQ.incrementAndGet());
	}
	
	public BroadcastPack(Object obj) {
		super(SEQ.incrementAndGet());
		this.obj = obj;
	}
	
	public BroadcastPack(long seq) {
		super(seq);
	}
	
	public BroadcastPack(long seq, Object obj) {
		super(seq);
		this.obj = obj;
	}
	
	@Override
	public boolean verify() {
		return obj != null;
	}

	@Override
	public int getType() {
		return BROADCAST_PACK;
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
