/*
 * Mutable IMeta whose identity is its key alone: equals and hashCode look only at key, so two
 * entries with the same key but different properties are equal, which the loader's duplicate check
 * relies on. The property and init-param maps are created lazily on first write or on the first
 * call of a short-named accessor; until then the get-prefixed accessors return null.
 */
package com.brilezo.platform.metalist;

import com.brilezo.framework.utils.StringUtils;
import com.brilezo.framework.utils.collection.BlurObject;

import java.util.HashMap;
import java.util.Map;

public class ReadOnlyMeta implements IMeta {

	private static final long serialVersionUID = 1L;
	private BlurObject key;
	private boolean isDisable;
	private Map<String,BlurObject> propertiesMap;
	private Map<String,BlurObject> initParamMap;
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Equal keys give equal hashes; a null key gives 31 * 1 + 0 = 31.
		result = prime * result + ((key == null) ? 0 : key.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact same class, so a subclass instance never equals a ReadOnlyMeta.
		if (getClass() != obj.getClass())
			return false;
		ReadOnlyMeta other = (ReadOnlyMeta) obj;
		if (key == null) {
			if (other.key != null)
				return false;
		} else if (!key.equals(other.key))
			return false;
		return true;
	}

	
	@Override
	public String key() {
		// An empty string stands in for a missing key, so callers need no null check.
		return key !=null ? key.asString() : "";
	}

	@Override
	public BlurObject getKey() {
		return key;
	}
	
	@Override
	public BlurObject property(String propertyName) {
		BlurObject property = getProperty(propertyName);
		if(property == null){
			property = new BlurObject();
		}
		return property;
	}
	
	@Override
	public BlurObject getProperty(String propertyName) {
		return propertiesMap != null ? propertiesMap.get(propertyName) : null;
	}

	@Override
	public boolean isDisable() {
		return isDisable;
	}

	@Override
	public Map<String, BlurObject> propertiesMap() {
		if(propertiesMap == null){
			propertiesMap = new HashMap<String,BlurObject>();
		}
		return propertiesMap;
	}

	@Override
	public void putProperty(String propertyName, BlurObject property) {
		// Blank names and null values are ignored, so the map never holds a null value.
		if(StringUtils.notNullOrBlank(propertyName) && property != null){
			if(propertiesMap == null ){
				propertiesMap = new HashMap<String,BlurObject>();
			}
			propertiesMap.put(propertyName, property);
		}
	}

	@Override
	public void setDisable(boolean isDisable) {
		this.isDisable = isDisable;
	}

	public void setKey(BlurObject key) {
		this.key = key;
	}

	/**
	 * @return the initParamMap
	 */
	@Override
	public Map<String, BlurObject> getInitParamMap() {
		return initParamMap;
	}

	public BlurObject putInitParam(String initParamName, BlurObject initParam) {
		if(StringUtils.notNullOrBlank(initParamName) && initParam != null){
			if(initParamMap == null ){
				initParamMap = new HashMap<String,BlurObject>();
			}
			// Returns the value previously stored under the name, or null if there was none;
			// rejected input also yields null.
			return initParamMap.put(initParamName, initParam);
		}
		return null;
	}
	
	/**
	 * @return the initParamMap
	 */
	@Override
	public Map<String, BlurObject> initParamMap() {
		if(initParamMap == null){
			initParamMap = new HashMap<String, BlurObject>();
		}
		return initParamMap;
	}


	/**
	 * @param initParamMap the initParamMap to set
	 */
	@Override
	public void setInitParamMap(Map<String, BlurObject> initParamMap) {
		// Keeps the given map reference, so later changes to it show here; passing null restores
		// lazy creation.
		this.initParamMap = initParamMap;
	}

	public static void main(String[] args) {
		

	}

}
