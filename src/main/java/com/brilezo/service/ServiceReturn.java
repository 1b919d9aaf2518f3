/*
 * Result of a service call: an int code, a message, a GASException and a map of keyed return
 * values. Success is decided only by the sign of the code. The return map is created lazily and
 * uses the same add, remove and clear rules as the parameter holders, and setters replace fields
 * without checks.
 */
package com.brilezo.service;

import com.brilezo.framework.e.GASException;
import com.brilezo.framework.utils.StringUtils;
import com.brilezo.framework.utils.collection.BlurObject;

import java.util.HashMap;
import java.util.Map;

public class ServiceReturn implements IServiceReturn {

	private static final long serialVersionUID = 1L;

	private int code;
	private String message;
	private GASException e;
	private Map<String, BlurObject> returnMap;
	
	public ServiceReturn() {
		super();
	}

	@Override
	public int getCode() {
		return this.code;
	}

	@Override
	public GASException getE() {
		return this.e;
	}

	@Override
	public String getMessage() {
		return this.message;
	}

	@Override
	public boolean isSuccess() {
		// Zero and positive codes count as success, negative ones as failure; since code defaults
		// to 0, a new instance reports success until setCode is given a negative value.
		return this.code >= 0;
	}

	@Override
	public Map<String, BlurObject> returnMap() {
		// Creates the map when absent so callers can add to it directly, whereas getReturnMap may
		// return null.
		if(this.returnMap == null){
			this.returnMap = new HashMap<String, BlurObject>();
		}
		return this.returnMap;
	}

	public BlurObject addReturn(String returnKey, BlurObject returnObj) {
		BlurObject result = null;
		// A blank key or a null value is ignored and null is returned.
		if(StringUtils.notNullOrBlank(returnKey) && returnObj != null){
			if(returnMap == null){
				returnMap = new HashMap<String, BlurObject>();
			}
			result = returnMap.put(returnKey, returnObj);
		}
		return result;
	}

	public BlurObject removeReturn(String returnKey) {
		BlurObject result = null;
		if(StringUtils.notNullOrBlank(returnKey)
				&& returnMap != null
				&& !returnMap.isEmpty()){
			result = returnMap.remove(returnKey);
		}
		return result;
	}

	public Map<String, BlurObject> clearReturns() {
		// Returns a copy of the removed entries, never null; the map object itself is kept for
		// later adds.
		Map<String, BlurObject> result = new HashMap<>();
		if(returnMap != null && !returnMap.isEmpty()){
			result.putAll(returnMap);
			returnMap.clear();
		}
		return result;
	}

	@Override
	public Map<String, BlurObject> getReturnMap() {
		return this.returnMap;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setE(GASException e) {
		this.e = e;
	}

	public void setReturnMap(Map<String, BlurObject> returnMap) {
		this.returnMap = returnMap;
	}

	public static void main(String[] args) {

	}

}
