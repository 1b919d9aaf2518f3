/*
 * Serializable value holder for one entry, described by ip, name, mmd id, mmd name and JMX URL,
 * plus a ready flag. The constructor sets all five strings, and each field has a plain getter and
 * setter with no checks for null or blank values.
 */
package com.brilezo.platform.module.manage.center;

import com.brilezo.framework.ILogable;

import java.io.Serializable;

public class ModuleManageDeamonInfo implements Serializable, Cloneable, ILogable
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Starts false, because the constructor never sets it; only setReady changes it.
	 */
	private boolean isReady;
	private String	ip,	name, mmdId, mmdName, jmxUrl;

	public ModuleManageDeamonInfo(String ip, String name, String mmdId, String mmdName, String jmxUrl)
	{
		super();
		this.ip = ip;
		this.name = name;
		this.mmdId = mmdId;
		this.mmdName = mmdName;
		this.jmxUrl = jmxUrl;
	}

	@Override
	public String toLogString()
	{
		return null;
	}
	
	public String getIp()
	{
		return ip;
	}
	
	public void setIp(String ip)
	{
		this.ip = ip;
	}
	
	public String getMmdName()
	{
		return mmdName;
	}

	public void setMmdName(String mmdName)
	{
		this.mmdName = mmdName;
	}

	public String getJmxUrl()
	{
		return jmxUrl;
	}

	public void setJmxUrl(String jmxUrl)
	{
		this.jmxUrl = jmxUrl;
	}

	public boolean isReady() {
		return isReady;
	}

	public void setReady(boolean isReady) {
		this.isReady = isReady;
	}

	public String getMmdId() {
		return mmdId;
	}

	public void setMmdId(String mmdId) {
		this.mmdId = mmdId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public static void main(String args[])
	{
		
	}
}
