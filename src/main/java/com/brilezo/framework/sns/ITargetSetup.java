/*
 * Describes a setup record that pairs a target with a timestamp, both readable and writable; it is
 * also serializable, loggable and convertible to and from bytes.
 */
package com.brilezo.framework.sns;

import com.brilezo.framework.IBytable;
import com.brilezo.framework.ILogable;
import com.brilezo.framework.target.ITarget;

import java.io.Serializable;

/**
 * @desc 目标设置接口
 */

public interface ITargetSetup extends Serializable, Cloneable, ILogable, IBytable
{
	
	/** @return 被设置的目标对象 */
	public ITarget getTarget();
	
	/** 设置目标的时间戳 */
	public long getTimestamp();
	
	public void setTarget(ITarget target);
	
	public void setTimestamp(long timestamp);

}
