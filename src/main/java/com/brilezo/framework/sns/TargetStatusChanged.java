/*
 * Records a move of one target from a previous status to a new one; the target and both statuses
 * are set by a constructor or setter and returned as they are. toLogString prints the target id
 * and the log strings of both statuses. bytes returns null and parse returns false.
 */
package com.brilezo.framework.sns;

import com.brilezo.framework.BytableObjectParseException;
import com.brilezo.framework.target.ITarget;

public class TargetStatusChanged implements ITargetStatusChanged
{

	private static final long	serialVersionUID	= 1L;

	/** 目标 */
	protected ITarget	target;
	
	/** 之前的目标状态 */
	protected ITargetStatus	lastStatus;
	
	/** 新变化目标状态 */
	protected ITargetStatus	status;

	/**
	 * All three references start null; toLogString handles that case.
	 */
	public TargetStatusChanged() {
		
	}
	
	/**
	 * @param target
	 */
	public TargetStatusChanged(ITarget target) {
		// Only the target is set; both statuses stay null until their setters run.
		this.target = target;
	}

	/**
	 * @param target
	 * @param lastStatus
	 * @param status
	 */
	public TargetStatusChanged(ITarget target, ITargetStatus lastStatus,
			ITargetStatus status) {
		this.target = target;
		this.lastStatus = lastStatus;
		this.status = status;
	}

	/* (non-Javadoc)
	 * @see com.brilezo.framework.sns.ITargetStatusChanged#getLastStatus()
	 */
	@Override
	public ITargetStatus getLastStatus()
	{
		return this.lastStatus;
	}

	/* (non-Javadoc)
	 * @see com.brilezo.framework.sns.ITargetStatusChanged#getStatus()
	 */
	@Override
	public ITargetStatus getStatus()
	{
		return this.status;
	}

	/* (non-Javadoc)
	 * @see com.brilezo.framework.sns.ITargetStatusChanged#getTarget()
	 */
	@Override
	public ITarget getTarget()
	{
		return this.target;
	}

	/* (non-Javadoc)
	 * @see com.brilezo.framework.sns.ITargetStatusChanged#setLastStatus(com.brilezo.framework.sns.ITargetStatus)
	 */
	@Override
	public void setLastStatus(ITargetStatus lastStatus)
	{
		this.lastStatus = lastStatus;
	}

	/* (non-Javadoc)
	 * @see com.brilezo.framework.sns.ITargetStatusChanged#setStatus(com.brilezo.framework.sns.ITargetStatus)
	 */
	@Override
	public void setStatus(ITargetStatus status)
	{
		this.status = status;
	}

	/* (non-Javadoc)
	 * @see com.brilezo.framework.sns.ITargetStatusChanged#setTarget(com.brilezo.framework.target.ITarget)
	 */
	@Override
	public void setTarget(ITarget target)
	{
		this.target = target;
	}

	/* (non-Javadoc)
	 * @see com.brilezo.framework.ILogable#toLogString()
	 */
	@Override
	public String toLogString()
	{
		StringBuilder sb = new StringBuilder();
		// Log lines carry the prefix TargetOnlineStatusChanged@ followed by the hash code, so log
		// searches must use that text.
		sb.append("TargetOnlineStatusChanged@").append(this.hashCode()).append(':').append(' ');
		// Each nullable reference is checked before use and printed as the text null, so an event
		// that is only partly filled can still be logged.
		sb.append("target.id=").append(this.target != null ? this.target.getId() : "null").append(',').append(' ');
		// Nested log strings are embedded inline; a status whose toLogString returns null, such as
		// TargetStatus, shows as null.
		sb.append("from=").append(this.lastStatus != null ? this.lastStatus.toLogString() : "null").append(',').append(' ');
		sb.append("to=").append(this.status != null ? this.status.toLogString() : "null").append(',').append(' ');
		return sb.toString();
	}

	/* (non-Javadoc)
	 * @see com.brilezo.framework.IBytable#bytes()
	 */
	@Override
	public byte[] bytes()
	{
		return null;
	}

	/* (non-Javadoc)
	 * @see com.brilezo.framework.IBytable#parse(byte[], int, int)
	 */
	@Override
	public boolean parse(byte[] src, int offset, int length) throws BytableObjectParseException
	{
		return false;
	}

	/**
	 * @param args
	 */
	public static void main(String[] args) {

	}

}
