/*
 * Upstream pack posting one ITargetStatus: it reports type STATUS_POST_PACK, declares NO_RETURN so
 * no reply is asked for, and verify passes only once a status is set.
 */
package com.brilezo.framework.pack.snscollect;

import com.brilezo.framework.pack.Pack;
import com.brilezo.framework.sns.ITargetStatus;

public class StatusPostUpPack extends Pack implements IStatusCollectUpPack{
	private static final long			serialVersionUID	= 1l;
	private ITargetStatus targetStatus;
	
	public StatusPostUpPack() {
		super(SEQ.incrementAndGet());
	}
	
	public StatusPostUpPack(ITargetStatus targetStatus){
		super(SEQ.incrementAndGet());
		this.targetStatus = targetStatus;
	}
	
	/**
	 * Reuses a caller-supplied seq and leaves targetStatus null; verify stays false until
	 * setTargetStatus supplies one.
	 */
	public StatusPostUpPack(long seq) {
		super(seq);
	}
	
	public StatusPostUpPack(long seq, ITargetStatus targetStatus) {
		super(seq);
		this.targetStatus = targetStatus;
	}

	@Override
	public int getReturnType() {
		return NO_RETURN;
	}

	@Override
	public int getType() {
		return STATUS_POST_PACK;
	}

	@Override
	public boolean verify() {
		return targetStatus != null;
	}

	public ITargetStatus getTargetStatus() {
		return targetStatus;
	}

	public void setTargetStatus(ITargetStatus targetStatus) {
		this.targetStatus = targetStatus;
	}
	
	public static void main(String[] args) {
	}
}
