/*
 * Serves configuration from an in-memory string map that load fills from a BlurObject wrapping a
 * Map. load merges entries into the existing map, so repeated loads accumulate and later values
 * overwrite earlier ones. Getters read the map by exact key, with no category syntax. Both fields
 * are public, so callers can also replace or edit them directly.
 */
package com.brilezo.platform.config.provider;

import com.brilezo.framework.utils.NumberFormator;
import com.brilezo.framework.utils.StringUtils;
import com.brilezo.framework.utils.collection.BlurObject;

import java.util.HashMap;
import java.util.Map;

public class StringMapCfgProvider implements ICfgProvider{

	public BlurObject loadParam = null;//load(...)装载参数的对象形式
	public Map<String, String> cfgsMap = new HashMap<String,String>();	//配置列表
	
	@Override
	public String get(String key) {
		// A missing key, a null value and a blank value all come back as the empty string, so get
		// cannot tell them apart; has can.
		String value = cfgsMap.get(key);
		if (StringUtils.isNullOrBlank(value)) {
			value = "";
		}
		return value;
	}

	@Override
	public boolean getBoolean(String key) {
		// Only a case-insensitive "true" counts; a missing key gives false.
		return "true".equalsIgnoreCase(cfgsMap.get(key)) ? true : false;
	}

	@Override
	public Map<String, Object> getCfgsMap() {
		// Returns a copy, so changes to the result do not reach this provider's map.
		Map<String, Object> cfgsMap = new HashMap<String, Object>();
		cfgsMap.putAll(this.cfgsMap);
		return cfgsMap;
	}

	@Override
	public double getDouble(String key) {
		// Unlike get and getInt, these numeric getters parse the raw map value. A missing key gives
		// null, and parsing it throws.
		return Double.parseDouble(cfgsMap.get(key));
	}

	@Override
	public float getFloat(String key) {
		return Float.parseFloat(cfgsMap.get(key));
	}

	@Override
	public int getInt(String key) {
		// As in StringPairCfgProvider, a missing or malformed value gives Integer.MIN_VALUE, which
		// Cfg subclasses read as not configured.
		return NumberFormator.parseInt(cfgsMap.get(key));
	}

	@Override
	public int getIntFromHex(String key) {
		int intValue = Integer.parseInt(cfgsMap.get(key), 16);
		return intValue;
	}

	@Override
	public Map<String, String> getList(String key) {
		return null;
	}

	@Override
	public BlurObject getLoadParam() {
		return loadParam;
	}

	@Override
	public long getLong(String key) {
		long longValue = Long.parseLong(cfgsMap.get(key));
		return longValue;
	}

	@Override
	public long getLongFromHex(String key) {
		long longValue = Long.parseLong(cfgsMap.get(key),16);
		return longValue;
	}

	@Override
	public boolean load(BlurObject loadParam) {
		// Stored even when null, so getLoadParam reflects the last call.
		this.loadParam = loadParam;
		if (loadParam == null) {
			return false;
		}
		Object loadCfgMapObj = loadParam.asObject();
		if (loadCfgMapObj instanceof Map<?,?>) {
			Map<String, String> loadCfgMap;
			try {
				// Generic types are erased, so only the instanceof Map check constrains the
				// contents; entries with non-String values are merged as they are.
				loadCfgMap = (Map<String,String>) loadCfgMapObj;
			} catch (ClassCastException e) {
				e.printStackTrace();
				return false;
			}
			this.cfgsMap.putAll(loadCfgMap);
			return true;
		}
		
		return false;
	}

	@Override
	public boolean reload() {
		return true;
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

	@Override
	public boolean has(String key) {
		return cfgsMap.containsKey(key);
	}

}
