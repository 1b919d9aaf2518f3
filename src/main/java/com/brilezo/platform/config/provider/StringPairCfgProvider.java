/*
 * Builds configuration from a command-line style string array such as {"-port", "8080", "-debug"},
 * which yields port=8080 and debug=true. load unwraps the array from a BlurObject, and loadByArray
 * turns each dash-prefixed element into a key whose value is the next element, or "true" when none
 * follows. Entries go into a private map read by exact key, and repeated loads add to the same
 * map. The numeric getters delegate to NumberFormator, and getMap selects keys by prefix.
 */
package com.brilezo.platform.config.provider;

import com.brilezo.framework.utils.NumberFormator;
import com.brilezo.framework.utils.StringUtils;
import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.platform.logoo.Logoo;

import java.util.HashMap;
import java.util.Map;

public class StringPairCfgProvider implements ICfgProvider{
	
	private BlurObject loadParam = null;//load(...)装载参数的对象形式
	private Map<String, String> cfgsMap = new HashMap<String,String>();	//配置列表
	
	@Override
	public String get(String key) {
		String value = cfgsMap.get(key);
		if (StringUtils.isNullOrBlank(value)) {
			value = "";
		}
		return value;
	}

	@Override
	public boolean getBoolean(String key) {
		// Only a case-insensitive "true" counts, so a bare flag such as "-debug" reads as true.
		String value = cfgsMap.get(key);
		return "true".equalsIgnoreCase(value) ? true:false;
	}

	@Override
	public Map<String, Object> getCfgsMap() {
		Map<String, Object> cfgsMap = new HashMap<String, Object>();
		cfgsMap.putAll(this.cfgsMap);
		return cfgsMap;
	}

	@Override
	public Map<String, BlurObject> getMap(String keyHead) {
		// Returns the keys that start with keyHead, with that prefix removed. For example, after
		// loading {"-db.url", "x"}, getMap("db.") maps "url" to x. A null or blank head returns an
		// empty map.
		Map<String, BlurObject> map = new HashMap<String, BlurObject>();
		if (!StringUtils.isNullOrBlank(keyHead)) {
			for (String key : cfgsMap.keySet()) {
				if (key.startsWith(keyHead)) {
					map.put(key.substring(keyHead.length()), new BlurObject(cfgsMap.get(key)));
				}
			}
		}
		return map;
	}

	@Override
	public double getDouble(String key) {
		String value = cfgsMap.get(key);
		return NumberFormator.parseDouble(value);
	}

	@Override
	public float getFloat(String key) {
		String value = cfgsMap.get(key);
		return NumberFormator.parseFloat(value);
	}

	@Override
	public int getInt(String key) {
		String value = cfgsMap.get(key);
		return NumberFormator.parseInt(value);
	}

	@Override
	public int getIntFromHex(String key) {
		String value = cfgsMap.get(key);
		return NumberFormator.parseHexInt(value);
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
		String value = cfgsMap.get(key);
		return NumberFormator.parseLong(value);
	}

	@Override
	public long getLongFromHex(String key) {
		String value = cfgsMap.get(key);
		return NumberFormator.parseHexLong(value);
	}

	@Override
	public boolean load(BlurObject loadParam) {
		// Unlike StringMapCfgProvider, a null parameter is not stored. A parameter that does not
		// wrap a String[] is stored, but load returns false without adding anything.
		if (loadParam == null) {
			Logoo.warn("未提供配置内容数组");
			return false;
		}else {
			this.loadParam = loadParam;
			if (loadParam.asObject() instanceof String[]) {
				return loadByArray((String[])loadParam.asObject());
			}else {
				return false;
			}
		}
	}

	@Override
	public boolean has(String key) {
		return cfgsMap.containsKey(key);
	}

	private boolean loadByArray(String[] loadParam) {
		// Elements not starting with '-' are read only as the value after a key; any others are
		// skipped. For example, {"a", "-x", "1", "2"} yields just x=1. A repeated key keeps its
		// last value, and an empty or null array still returns true.
		if (loadParam != null && loadParam.length > 0) {
			for (int i = 0; i < loadParam.length; i++){
				// Null and empty string elements are skipped here.
				if (loadParam[i] != null && (loadParam[i].startsWith("-"))) {
					String key = loadParam[i].substring(1);
					// The last element, or one followed by a null or another '-' element, becomes "true". A
					// value such as "-5" is therefore read as a new key, not as a value.
					if (!((i+1 > loadParam.length-1) || loadParam[i + 1] == null || loadParam[i + 1].startsWith("-"))) {
						cfgsMap.put(key, loadParam[i + 1]);
					}else {
						cfgsMap.put(key, "true");
					}
				}
			}
		}
		return true;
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

}
