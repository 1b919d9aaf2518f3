/*
 * IWho bean that keeps module id, name, management port and domain class in plain fields, returned
 * and replaced as given with no checks or defaults beyond Java's own. Like Where, its byte-level
 * methods do no work.
 */
package com.brilezo.framework.www;

import com.brilezo.framework.BytableObjectParseException;

public class Who implements IWho {

	private static final long serialVersionUID = 1L;

	/**
	 * 此模块的逻辑编号
	 */
	private String moduleId;

	/**
	 * 此模块的逻辑名称
	 */
	private String moduleName;

	/**
	 * 此模块的管理端口
	 */
	private int managePort;

	/**
	 * 此模块所在的域
	 */
	private Class<?> domain;

	/**
	 * Null until setDomain is called.
	 */
	@Override
	public Class<?> getDomain() {
		return domain;
	}

	/**
	 * Returns 0 until setManagePort is called, since the int field starts at its default.
	 */
	@Override
	public int getManagePort() {
		return managePort;
	}

	@Override
	public String getModuleId() {
		return moduleId;
	}

	@Override
	public String getModuleName() {
		return moduleName;
	}

	@Override
	public void setDomain(Class<?> domain) {
		this.domain = domain;
	}

	@Override
	public void setManagePort(int managePort) {
		this.managePort = managePort;
	}

	@Override
	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}

	@Override
	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public static void main(String[] args) {

	}

	/**
	 * Null, like bytes below; parse returns false for any input, so a Who is never rebuilt from
	 * bytes.
	 */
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

}
