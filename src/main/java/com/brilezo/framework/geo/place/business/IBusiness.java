/*
 * Contract for place business data kept as string-keyed BlurObject values, read or written per key
 * or as a whole map, and also serializable, loggable and byte-convertible.
 */
package com.brilezo.framework.geo.place.business;

import com.brilezo.framework.IBytable;
import com.brilezo.framework.ILogable;
import com.brilezo.framework.utils.collection.BlurObject;

import java.io.Serializable;
import java.util.Map;

public interface IBusiness extends Serializable, Cloneable, ILogable, IBytable {

	public BlurObject get(String key);

	public Map<String, BlurObject> getMap();

	public void set(String key, BlurObject value);

	public void setMap(Map <String, ? extends Object> map);
	
}
