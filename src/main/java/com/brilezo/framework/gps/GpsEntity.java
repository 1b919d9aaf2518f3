/*
 * Base GPS entity holding identity and descriptive fields (id, name, two aliases, description,
 * remark, version), which subclasses reach directly as protected fields. toLogString builds a
 * one-line text record of these fields, and toJSON renders the whole object through JSONObject.
 */
package com.brilezo.framework.gps;

import com.brilezo.framework.BytableObjectParseException;
import com.brilezo.framework.json.JSONObject;

public class GpsEntity implements IGpsEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * Protected, so subclasses can read and write these directly without going through the
	 * setters.
	 */
	protected String id;
	protected String name;
	protected String description;
	protected String remark;
	protected long version;
	protected String aliasA;
	protected String aliasB;
	
	@Override
	public String toLogString() {
		// The simple name comes from the runtime class, so a subclass logs under its own name,
		// giving text such as GpsEntity@<hashCode>: id=7, name=null, aliasA=null, aliasB=null,
		// desc=null, remark=null, ver=0; null fields print as the word null.
		final StringBuilder stringBuilder = new StringBuilder(this.getClass().getSimpleName());
		stringBuilder.append('@').append(this.hashCode()).append(':').append(' ');
		stringBuilder.append("id").append('=').append(id).append(',').append(' ');
		stringBuilder.append("name").append('=').append(name).append(',').append(' ');
		stringBuilder.append("aliasA").append('=').append(aliasA).append(',').append(' ');
		stringBuilder.append("aliasB").append('=').append(aliasB).append(',').append(' ');
		stringBuilder.append("desc").append('=').append(description).append(',').append(' ');
		stringBuilder.append("remark").append('=').append(remark).append(',').append(' ');
		// Version comes last, so no trailing comma follows it.
		stringBuilder.append("ver").append('=').append(version);
		return stringBuilder.toString();
	}
	
	@Override
	public byte[] bytes() {
		return null;
	}

	@Override
	public boolean parse(final byte[] src, final int offset, final int len) throws BytableObjectParseException {
		return false;
	}

	public String toJSON() {
		// Builds JSON on every call, with no Framework.Debug check.
		return new JSONObject(this, true).toString();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public long getVersion() {
		return version;
	}

	public void setVersion(long version) {
		this.version = version;
	}

	public String getAliasA() {
		return aliasA;
	}

	public void setAliasA(String aliasA) {
		this.aliasA = aliasA;
	}

	public String getAliasB() {
		return aliasB;
	}

	public void setAliasB(String aliasB) {
		this.aliasB = aliasB;
	}

	public static void main(final String[] args) {
	}
}
