/*
 * Knock request of type KNOCK_PACK holding three IVersion values and a time, each set through its
 * own setter and left null or 0 until then. It inherits Pack's NEED_RETURN, so a reply is
 * expected, and constructors without a seq draw the next shared SEQ number.
 */
package com.brilezo.framework.pack;

import com.brilezo.framework.version.IVersion;

public class KnockUpPack extends Pack {

	/**
	 * Serial number
	 */
	private static final long serialVersionUID = 1L;

	private IVersion serviceVersion;
	private IVersion frameworkVersion;
	private IVersion platformVersion;

	/**
	 * Unlike KnockDownPack, this pack has no upTime field.
	 */
	private long time;

	public KnockUpPack() {
		super(SEQ.incrementAndGet());
	}

	public KnockUpPack(long seq) {
		super(seq);
	}

	public IVersion getFrameworkVersion() {
		return frameworkVersion;
	}

	public void setFrameworkVersion(IVersion frameworkVersion) {
		this.frameworkVersion = frameworkVersion;
	}

	public IVersion getPlatformVersion() {
		return platformVersion;
	}

	public void setPlatformVersion(IVersion platformVersion) {
		this.platformVersion = platformVersion;
	}

	public IVersion getServiceVersion() {
		return serviceVersion;
	}

	public void setServiceVersion(IVersion serviceVersion) {
		this.serviceVersion = serviceVersion;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	@Override
	public int getType() {
		return KNOCK_PACK;
	}

	public static void main(String[] args) {

	}
}
