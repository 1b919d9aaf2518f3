/*
 * load keeps a TObject unwrapped from its BlurObject parameter in cfgT. The getters return null,
 * false or zero for any key, getLoadParam returns null, reload reports failure, and the set
 * overloads do nothing.
 */
package com.brilezo.platform.config.provider;

import com.brilezo.framework.tobject.TObject;
import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.platform.logoo.Logoo;

import java.util.Map;

public class TObjectCfgProvider implements ICfgProvider{
	
	/**
	 * Set only by a successful load.
	 */
	private TObject cfgT;
	
	@Override
	public boolean load(BlurObject loadParam) {
		// Succeeds only when the wrapped object is a TObject. A null parameter or any other
		// wrapped type logs a warning and returns false, leaving any previously loaded cfgT in
		// place.
		if (loadParam != null) {
			Object o = loadParam.asObject();
			if (o instanceof TObject){
				cfgT = (TObject) o;
				return true;
			}else {
				Logoo.warn("装载参数包装的T参数对象为空");
			}
		}else {
			Logoo.warn("装载参数为空，无法成功完成装载");
		}
		return false;
	}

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
	public long getLong(String key) {
		return 0;
	}

	@Override
	public long getLongFromHex(String key) {
		return 0;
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

	@Override
	public boolean has(String key) {
		return false;
	}

}
