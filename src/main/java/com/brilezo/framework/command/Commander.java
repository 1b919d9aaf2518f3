/*
 * Identifies who issued a command by an id, plus a commander id and a commander type. Equality and
 * hashing use the id alone. toString gives a JSON form while Framework.Debug is on and Object's
 * default form otherwise, and toLogString returns the same text.
 */
package com.brilezo.framework.command;

import com.brilezo.framework.BytableObjectParseException;
import com.brilezo.framework.Framework;
import com.brilezo.framework.json.JSONObject;

public class Commander implements ICommander {
	private static final long serialVersionUID = 1L;
	/**
	 * The identity key: equals and hashCode look only at this field, so the other two fields can
	 * change without moving the object in a hash set.
	 */
	private String id;
	private String commanderId;
	private String commanderType;

	public Commander() {
	}

	public Commander(String id) {
		this.id = id;
	}

	public Commander(String id, String commanderId) {
		this.id = id;
		this.commanderId = commanderId;
	}

	public Commander(String id, String commanderId, String commanderType) {
		this.id = id;
		this.commanderId = commanderId;
		this.commanderType = commanderType;
	}

	/**
	 * Combines only id: the result is 31 plus id.hashCode(), or 31 when id is null, so it stays
	 * consistent with equals.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	/**
	 * Two Commanders are equal when they have the same runtime class and both ids are null or
	 * equal. Different commanderId or commanderType values are ignored, and a subclass instance
	 * never equals a plain Commander.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Commander other = (Commander) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

	@Override
	public String getCommanderId() {
		return commanderId;
	}

	@Override
	public String getCommanderType() {
		return commanderType;
	}

	@Override
	public void setCommanderId(String commanderId) {
		this.commanderId = commanderId;
	}

	@Override
	public void setCommanderType(String commanderType) {
		this.commanderType = commanderType;
	}
	
	@Override
	public String getId() {
		return id;
	}
	
	@Override
	public void setId(String id) {
		this.id = id;
	}
	
	@Override
	public String toString() {
		// With debug on, the object is rendered through JSONObject with the flag true. Otherwise
		// Object.toString is used, which shows only the class name and hash, not the field values.
		return Framework.Debug ? new JSONObject(this, true).toString() :  super.toString();
	}

	@Override
	public String toLogString() {
		return toString();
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
		// Prints true: both objects have id "s", and equals compares nothing else.
		System.out.println("Commander.main():"+new Commander("s").equals(new Commander("s")));
	}
}
