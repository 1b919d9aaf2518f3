/*
 * Holds a monitor's id, name and type as plain fields, set through a constructor or setter and
 * returned unchanged. toLogString renders all three fields for logs, while bytes returns null and
 * parse returns false, so no byte conversion takes place.
 */
package com.brilezo.framework.sns;

import com.brilezo.framework.BytableObjectParseException;

public class TargetSNSMonitor implements ITargetSNSMonitor
{

	private static final long	serialVersionUID	= 1L;

	private String	id;
	
	private String	name;
	
	private String	type;

	public TargetSNSMonitor() {
		
	}
	/**
	 * @param monitorId
	 */
	public TargetSNSMonitor(String monitorId) {
		// Only the id is set; name and type stay null until their setters run.
		this.id = monitorId;
	}

	/**
	 * @param monitorId
	 * @param monitorName
	 * @param monitorType
	 */
	public TargetSNSMonitor(String monitorId, String monitorName, String monitorType) {
		this.id = monitorId;
		this.name = monitorName;
		this.type = monitorType;
	}

	/**
	 * No byte form is produced; callers receive null rather than an array.
	 */
	@Override
	public byte[] bytes()
	{
		return null;
	}

	/**
	 * The input is ignored and false is returned, so the fields keep their current values.
	 */
	@Override
	public boolean parse(byte[] bytes, int offset, int length) throws BytableObjectParseException
	{
		return false;
	}

	/* (non-Javadoc)
	 * @see com.brilezo.framework.sns.ITargetSNSMonitor#getId()
	 */
	@Override
	public String getId()
	{
		return this.id;
	}

	/* (non-Javadoc)
	 * @see com.brilezo.framework.sns.ITargetSNSMonitor#getMonitorName()
	 */
	@Override
	public String getMonitorName()
	{
		return this.name;
	}

	/* (non-Javadoc)
	 * @see com.brilezo.framework.sns.ITargetSNSMonitor#getMonitorType()
	 */
	@Override
	public String getMonitorType()
	{
		return this.type;
	}

	/* (non-Javadoc)
	 * @see com.brilezo.framework.sns.ITargetSNSMonitor#setId(java.lang.String)
	 */
	@Override
	public void setId(String targetId)
	{
		this.id = targetId;
	}

	/* (non-Javadoc)
	 * @see com.brilezo.framework.sns.ITargetSNSMonitor#setMonitorName(java.lang.String)
	 */
	@Override
	public void setMonitorName(String monitorName)
	{
		this.name = monitorName;
	}

	/* (non-Javadoc)
	 * @see com.brilezo.framework.sns.ITargetSNSMonitor#setMonitorType(java.lang.String)
	 */
	@Override
	public void setMonitorType(String monitorType)
	{
		this.type = monitorType;
	}

	@Override
	public String toLogString()
	{
		StringBuilder sb = new StringBuilder();
		// The hashCode tag lets two monitors with equal fields be told apart in logs.
		sb.append("TargetSNSMonitor@").append(this.hashCode()).append(':').append(' ');
		sb.append("id=").append(this.id).append(',').append(' ');
		sb.append("name=").append(this.name).append(',').append(' ');
		// Each field ends with a comma and space, and null fields print as null; for example, id
		// m1, no name and type t give "TargetSNSMonitor@<hash>: id=m1, name=null, type=t, ".
		sb.append("type=").append(this.type).append(',').append(' ');
		return sb.toString();
	}

	/**
	 * @param args
	 */
	public static void main(String[] args) {

	}

}
