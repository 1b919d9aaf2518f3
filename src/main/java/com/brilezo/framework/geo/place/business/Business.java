/*
 * Business information attached to a place, offered through the IBusiness contract of string-keyed
 * BlurObject values plus logging and byte conversion. Its toString prints the object as JSON while
 * Framework.Debug is set.
 */
package com.brilezo.framework.geo.place.business;

import com.brilezo.framework.BytableObjectParseException;
import com.brilezo.framework.Framework;
import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.utils.collection.BlurObject;

import java.util.Map;

/**
 * 业务信息
 *  
 */
public class Business implements IBusiness {

	private static final long serialVersionUID = 1L;

	@Override
	public BlurObject get(String key) {
		return null;
	}

	@Override
	public Map<String, BlurObject> getMap() {
		return null;
	}

	@Override
	public void set(String key, BlurObject value) {
		
	}

	@Override
	public void setMap(Map<String, ? extends Object> map) {
		
	}

	@Override
	public String toString() {
		// Framework.Debug is read on every call, so changing it at runtime changes later output;
		// when it is off, Object's class-and-hash string is returned.
		if (Framework.Debug) {
			return new JSONObject(this, true).toString();
		}
		return super.toString();
		
	}

	public static void main(String[] args) {
		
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
	public boolean parse(byte[] src, int offset, int len) throws BytableObjectParseException {
		return false;
	}

}
