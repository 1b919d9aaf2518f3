/*
 * Describes a monitor as an id, a name and a type, each with a getter and setter; it is also
 * serializable, loggable and convertible to and from bytes.
 */
package com.brilezo.framework.sns;

import com.brilezo.framework.IBytable;
import com.brilezo.framework.ILogable;

import java.io.Serializable;

public interface ITargetSNSMonitor extends Serializable, Cloneable, ILogable, IBytable
{
	
	/** @return 监听者Id */
	public String getId();
	
	/** @return 监听者名称 */
	public String getMonitorName();
	
	/** @return 监听者类型 */
	public String getMonitorType();
	
	public void setId(String id);
	
	public void setMonitorName(String name);
	
	public void setMonitorType(String type);

}
