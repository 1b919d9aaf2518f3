/*
 * Declares the operations each provider class implements: load from a parameter wrapped in a
 * BlurObject, then read values by key as strings, booleans, numbers or maps, test whether a key is
 * present, and write string, int or boolean values.
 */
package com.brilezo.platform.config.provider;

import com.brilezo.framework.utils.collection.BlurObject;

import java.util.Map;

public interface ICfgProvider {

	String get(String key);
	
	boolean getBoolean(String key);
	
	Map<String,Object> getCfgsMap();
	
	double getDouble(String key);
	
	float getFloat(String key);
	
	int getInt(String key);
	
	int getIntFromHex(String key);
	
	Map<String,String> getList(String key);
	
	BlurObject getLoadParam();
	
	long getLong(String key);
	
	long getLongFromHex(String key);
	
	boolean load(BlurObject loadParam);
	
	boolean reload();
	
	void set(String key, String value);
	
	void set(String key, int value);
	
	void set(String key,boolean value);
	
	Map<String,BlurObject> getMap(String keyHead);
	
	boolean has(String key);
}
