/*
 * Reads and writes configuration through the JConfig library, backed by one XML file found by
 * name. load resolves the file, then either reuses a Configuration cached by file path in a static
 * map shared by all instances, or parses the file and caches the result. Instances that load the
 * same path therefore share one Configuration object, so values written by set are seen by all of
 * them. Every other method works on that object, so load must succeed first. Most methods take
 * "name" or "category|name"; getMap puts the category second.
 */
package com.brilezo.platform.config.provider;

import com.brilezo.framework.utils.FileHelper;
import com.brilezo.framework.utils.StringUtils;
import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.platform.logoo.Logoo;
import com.brilezo.platform.looker.Looker;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.jconfig.Configuration;
import org.jconfig.ConfigurationManager;
import org.jconfig.ConfigurationManagerException;
import org.jconfig.handler.XMLFileHandler;

public class JConfigCfgProvider implements ICfgProvider{
	
	/**
	 * Keyed by the resolved file path and registered with Looker in the static block below.
	 */
	private static final Map<String, Configuration> ConfigMap = new HashMap<String, Configuration>();
	static {
		Looker.reg(JConfigCfgProvider.class, "加载的配置对象缓存", ConfigMap);
	}

	/**
	 * Null until load succeeds; the getters and setters dereference it.
	 */
	private Configuration config;
	private BlurObject loadParam = null;
	
	@Override
	public String get(String key) {
		// For example, "db|url" splits into ["db", "url"] and reads url from category db. A key of
		// three or more parts returns null, while a missing property returns the empty string.
		String[] keys = StringUtils.splitToArray(key, "|", true);
		int keysSize = keys.length;
		if (keysSize == 1) {
			return config.getProperty(keys[0], "");
		}else if (keysSize == 2) {
			return config.getProperty(keys[1], "", keys[0]);
		}else {
			return null;
		}
	}

	@Override
	public boolean getBoolean(String key) {
		// A key of three or more parts, or a missing property, gives false.
		boolean z = false;
		String[] keys = StringUtils.splitToArray(key, "|", true);
		int keysSize = keys.length;
		if (keysSize == 1) {
			z = config.getBooleanProperty(keys[0], false);
		}else if (keysSize == 2) {
			z = config.getBooleanProperty(keys[1], false, keys[0]);
		}
		return z;
	}

	@Override
	public Map<String, Object> getCfgsMap() {
		// Flattens every category into one map keyed "category|property", the same form get
		// accepts, so each entry can be read back through get. With no categories the result is an
		// empty map, never null.
		Map<String, Object> cfgsMap = new HashMap<String, Object>();
		String[] categoryNames = config.getCategoryNames();
		if (categoryNames != null && categoryNames.length > 0) {
			for (String categoryName : categoryNames) {
				String[] propertyNames = config.getPropertyNames(categoryName);
				if (propertyNames != null && propertyNames.length > 0) {
					for (String propertyName : propertyNames) {
						cfgsMap.put(categoryName+"|"+propertyName, config.getProperty(propertyName, "", categoryName));
					}
				}
			}
			return cfgsMap;
		}else {
			return cfgsMap;
		}
	}

	@Override
	public double getDouble(String key) {
		// get returns null for a key of three or more parts and the empty string for a missing
		// property; parseDouble throws on both.
		String doubleStr =  get(key);
		return Double.parseDouble(doubleStr);
	}

	@Override
	public float getFloat(String key) {
		String floatStr =  get(key);
		return Float.parseFloat(floatStr);
	}

	@Override
	public int getInt(String key) {
		String intStr =  get(key);
		// Unlike getDouble and getFloat, an absent or unparsable value yields 0 instead of
		// throwing, so it cannot be told apart from a configured 0.
		int i = 0;
		try {
			i = Integer.parseInt(intStr);
		} catch (NumberFormatException e) {
			
		}
		return i;
	}

	@Override
	public int getIntFromHex(String key) {
		// Parses base 16 with no guard: "ff" gives 255, while an empty value or one with a "0x"
		// prefix throws.
		return Integer.parseInt(get(key),16);
	}

	@Override
	public Map<String, String> getList(String key) {
		// For example, "db|conn." collects every property in category db whose name starts with
		// "conn." and keeps the full names. Three or more parts leave properties null, and the
		// result is an empty map.
		Map<String, String> valueList = new HashMap<String, String>();
		String[] keys = StringUtils.splitToArray(key, "|", true);
		int keysSize = keys.length;
		Properties properties = null;
		if (keysSize == 1) {
			properties = config.getProperties();
		}else if (keysSize == 2) {
			properties =  config.getProperties(keys[0]);
		}
		if (properties != null && !properties.isEmpty()) {
			for (Object name : properties.keySet()) {
				// Names are filtered by whether they start with the prefix, the last part of the key.
				if (name != null && name.toString().startsWith(keys[keysSize - 1])) {
					Object value = properties.get(name);
					valueList.put(name.toString(), value == null ? "" : value.toString());
				}
			}
			return valueList;
		}else {
			return valueList;
		}
	}

	@Override
	public Map<String, BlurObject> getMap(String keyHead) {
		// Names starting with the prefix are returned with the prefix removed and their values
		// wrapped in BlurObject. For example, "pool.|db" maps property pool.size in category db to
		// the key "size".
		Map<String, BlurObject> map = new HashMap<String, BlurObject>();
		if (!StringUtils.isNullOrBlank(keyHead)) {
			String[] keys = StringUtils.splitToArray(keyHead, "|", true);
			int keysSize = keys.length;
			Properties properties = null;
			if (keysSize == 1) {
				properties = config.getProperties();
			}else if (keysSize == 2) {
				properties =  config.getProperties(keys[1]);
			}
			
			// The length comes from keys[0] in both branches, the same part the startsWith test
			// below checks, so substring removes exactly the matched prefix.
			int headLength = keys[0].length();
			if (properties != null && !properties.isEmpty()) {
				for (Object name : properties.keySet()) {
					if (name != null && name.toString().startsWith(keys[0])) {
						String key = name.toString();
						Object value = properties.get(name);
						map.put(key.substring(headLength), new BlurObject(value));
					}
				}
			}
		}
		return map;
	}

	@Override
	public BlurObject getLoadParam() {
		return loadParam;
	}

	@Override
	public long getLong(String key) {
		String longStr =  get(key);
		// Long.MIN_VALUE, not 0 as in getInt, marks a value that is absent or fails to parse, so a
		// configured 0 stays distinguishable.
		long l = Long.MIN_VALUE;
		try {
			l = Long.parseLong(longStr);
		} catch (Exception e) {
		}
		return l;
	}

	@Override
	public long getLongFromHex(String key) {
		String s =  get(key);
		// Same Long.MIN_VALUE default as getLong; for example, "1f" gives 31.
		long l = Long.MIN_VALUE;
		try {
			l = Long.parseLong(s,16);
		} catch (Exception e) {
		}
		return l;
	}

	@Override
	public boolean has(String key) {
		// Passing null as the default lets a missing property be told apart from one set to the
		// empty string, which get cannot do.
		boolean z = true;
		String[] keys = StringUtils.splitToArray(key, "|", true);
		int keysSize = keys.length;
		if (keysSize == 1) {
			if (config.getProperty(keys[0], null) == null) {
				z = false;
			}
		}else if (keysSize == 2) {
			if (config.getProperty(keys[1], null, keys[0]) == null) {
				z = false;
			}
		}else {
			z = false;
		}
		return z;
	}

	@Override
	public boolean load(BlurObject loadParam) {
		boolean z = false;
		// The parameter is stored before the name and file checks, so getLoadParam returns it even
		// when the load then fails.
		if (loadParam != null) {
			this.loadParam = loadParam;
		}else {
			Logoo.error("不存在装载参数");
			return z;
		}
		String cfgFileName = loadParam.asString();
		if (StringUtils.isNullOrBlank(cfgFileName)) {
			Logoo.error("装载JConfig配置文件名为空");
			return z;
		}else {
			ConfigurationManager cm = ConfigurationManager.getInstance();
			// The parameter's string form is a file name resolved by FileHelper.smartSearch; a
			// null result makes load return false.
			File file =FileHelper.smartSearch(cfgFileName);
			if (file == null) {
				Logoo.warn("无法加载JConfig配置文件，文件不存在："+cfgFileName);
				return z;
			}
			// On a cache hit the file is not read again, so edits to it after the first load are
			// not picked up; reload does not reread it either.
			config = ConfigMap.get(file.getPath());
			if (config != null) {
				Logoo.info("成功从缓存加载配置文件："+file.getPath());
				return true;
			}
			// Set before cm.load runs so the setting is in place when the handler loads the file.
			System.setProperty("jconfig.filewatcher", "false");
			XMLFileHandler handler = new XMLFileHandler();
			handler.setFile(file);
			try {
				// Loads under the name "general" and reads it back by that name; the result is
				// then cached under the file path for later loads.
				cm.load(handler, "general");
				config = ConfigurationManager.getConfiguration("general");
				Logoo.info("成功加载配置文件："+file.getPath());
				ConfigMap.put(file.getPath(), config);
				return true;
			} catch (ConfigurationManagerException e) {
				Logoo.warn("加载JConfig配置错误："+file.getPath(), e);
				return false;
			}
			
		}
	}

	@Override
	public boolean reload() {
		return true;
	}

	@Override
	public void set(String key, String value) {
		// Uses the same one- or two-part key scheme as get, and a key with more parts writes
		// nothing.
		String[] keys = StringUtils.splitToArray(key, "|", true);
		int keysSize = keys.length;
		if (keysSize == 1) {
			config.setProperty(keys[0], value);
		}else if (keysSize == 2) {
			config.setProperty(keys[1], value, keys[0]);
		}
	}

	@Override
	public void set(String key, int value) {
		String[] keys = StringUtils.splitToArray(key, "|", true);
		int keysSize = keys.length;
		if (keysSize == 1) {
			config.setIntProperty(keys[0], value);
		}else if (keysSize == 2) {
			config.setIntProperty(keys[1], value, keys[0]);
		}
	}

	@Override
	public void set(String key, boolean value) {
		String[] keys = StringUtils.splitToArray(key, "|", true);
		int keysSize = keys.length;
		if (keysSize == 1) {
			config.setBooleanProperty(keys[0], value);
		}else if (keysSize == 2) {
			config.setBooleanProperty(keys[1], value, keys[0]);
		}
	}

	public static void main(String[] args) {

	}
}
