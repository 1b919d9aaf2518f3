/*
 * Reply to a knock, reported as KNOCK_PACK like KnockUpPack, holding the same three IVersion
 * values and time plus an extra upTime. Constructors without a seq take the next value from the
 * shared IPack.SEQ counter, while those with one keep it so the reply can carry the request's
 * number. Every field has a plain setter with no checks, so the versions stay null and both longs
 * stay 0 until set. The ReturnPack rules apply: no reply is expected and a non-negative code
 * counts as success.
 */
package com.brilezo.framework.pack;

import com.brilezo.framework.e.GASException;
import com.brilezo.framework.version.IVersion;

public class KnockDownPack extends ReturnPack {

	/**
	 * Serial number
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The three IVersion fields are independent, and nothing here compares them with the values
	 * held by a KnockUpPack.
	 */
	private IVersion serviceVersion;
	private IVersion frameworkVersion;
	private IVersion platformVersion;

	private long time;
	private long upTime;

	public KnockDownPack() {
		super(SEQ.incrementAndGet());
	}

	public KnockDownPack(long seq) {
		super(seq);
	}

	public KnockDownPack(int code) {
		super(SEQ.incrementAndGet(), code);
	}

	public KnockDownPack(long seq, int code) {
		super(seq, code);
	}

	public KnockDownPack(String message) {
		super(SEQ.incrementAndGet(), message);
	}

	public KnockDownPack(long seq, String message) {
		super(seq, message);
	}

	public KnockDownPack(int code, String message) {
		super(SEQ.incrementAndGet(), code, message);
	}

	public KnockDownPack(long seq, int code, String message) {
		super(seq, code, message);
	}

	public KnockDownPack(int code, String message, GASException e) {
		super(SEQ.incrementAndGet(), code, message, e);
	}

	public KnockDownPack(long seq, int code, String message, GASException e) {
		super(seq, code, message, e);
	}

	public KnockDownPack(int code, GASException e) {
		super(SEQ.incrementAndGet(), code, e);
	}

	public KnockDownPack(long seq, int code, GASException e) {
		super(seq, code, e);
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

	public long getUpTime() {
		return upTime;
	}

	public void setUpTime(long upTime) {
		this.upTime = upTime;
	}

	

	@Override
	public int getType() {
		return KNOCK_PACK;
	}

	public static void main(String[] args) {

	}
}
