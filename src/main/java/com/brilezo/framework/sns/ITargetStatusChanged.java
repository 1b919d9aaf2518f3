package com.brilezo.framework.sns;

import com.brilezo.framework.IGASBean;
import com.brilezo.framework.target.ITarget;

/**
 * One transition for a target: lastStatus is the state before, status the state after; either may
 * be null.
 */
public interface ITargetStatusChanged extends IGASBean
{

	/** @return the lastStatus */
	public ITargetStatus getLastStatus();

	/** @return the status */
	public ITargetStatus getStatus();

	/** @return the target */
	public ITarget getTarget();

	/** @param lastStatus the lastStatus to set */
	public void setLastStatus(ITargetStatus lastStatus);

	/** @param status the status to set */
	public void setStatus(ITargetStatus status);

	/** @param target the target to set */
	public void setTarget(ITarget target);
}
