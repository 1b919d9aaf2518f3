/*
 * IWhere bean that stores host and MAC strings exactly as given to its setters, with no checks.
 * Its byte-level methods do no work: toLogString and bytes return null, and parse returns false
 * without reading src, so these fields never pass through the byte form.
 */
package com.brilezo.framework.www;

import com.brilezo.framework.BytableObjectParseException;

public class Where implements IWhere {

	private static final long serialVersionUID = 1L;

	/**
	 * 模块所在的主机名
	 */
	private String host;

	/**
	 * 模块所在主机的MAC地址
	 */
	private String mac;

	@Override
	public String getHost() {
		return host;
	}

	@Override
	public String getMac() {
		return mac;
	}

	@Override
	public void setHost(String host) {
		this.host = host;
	}

	@Override
	public void setMac(String mac) {
		this.mac = mac;
	}

	@Override
	public String toLogString() {
		return null;
	}

	@Override
	public byte[] bytes() {
		return null;
	}

	@Override
	public boolean parse(byte[] src, int offset, int len)
			throws BytableObjectParseException {
		return false;
	}

	public static void main(String[] args) {

	}
}
