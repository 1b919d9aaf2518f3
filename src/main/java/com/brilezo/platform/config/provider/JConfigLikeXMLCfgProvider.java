/*
 * Implements the provider interface with fixed results and keeps no state: getters return null,
 * false or zero for any key, getLoadParam returns null, load and reload both report failure, and
 * the set overloads do nothing.
 */
package com.brilezo.platform.config.provider;

import com.brilezo.framework.utils.collection.BlurObject;

import java.util.Map;

public class JConfigLikeXMLCfgProvider implements ICfgProvider{

	@Override
	public String get(String key) {
		return null;
	}

	@Override
	public boolean getBoolean(String key) {
		return false;
	}

	@Override
	public Map<String, Object> getCfgsMap() {
		return null;
	}

	@Override
	public double getDouble(String key) {
		return 0;
	}

	@Override
	public float getFloat(String key) {
		return 0;
	}

	@Override
	public int getInt(String key) {
		return 0;
	}

	@Override
	public int getIntFromHex(String key) {
		return 0;
	}

	@Override
	public Map<String, String> getList(String key) {
		return null;
	}

	@Override
	public BlurObject getLoadParam() {
		return null;
	}

	@Override
	public boolean has(String key) {
		return false;
	}

	@Override
	public long getLong(String key) {
		return 0;
	}

	@Override
	public long getLongFromHex(String key) {
		return 0;
	}

	@Override
	public boolean load(BlurObject loadParam) {
		// Returns false for any parameter, non-null ones included, so a caller that checks the
		// result treats every load as failed. DBCfgProvider's load reports success instead.
		return false;
	}

	@Override
	public boolean reload() {
		return false;
	}

	@Override
	public void set(String key, String value) {
		
	}

	@Override
	public void set(String key, int value) {
		
	}

	@Override
	public void set(String key, boolean value) {
		
	}

	public static void main(String[] args) {
	}

	@Override
	public Map<String, BlurObject> getMap(String keyHead) {
		return null;
	}

}
