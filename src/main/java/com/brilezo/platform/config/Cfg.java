package com.brilezo.platform.config;

import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.platform.config.provider.ICfgProvider;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 配置对象基类，由 {@link ConfigPool#fillCfg} 挂接配置提供器后调用 init 填充。<br>
 * Keys take the provider's form: JConfig reads "category|name", a bare name from category
 * "general". Until a provider has loaded, every getter answers as for a missing item.
 */
public class Cfg implements ICfg {

	private static final long serialVersionUID = 1L;

	/**
	 * 已成功装载的配置提供器，不可序列化
	 */
	private transient ICfgProvider provider;

	/**
	 * 序列化时的配置项快照，供远程端 getCfgsMap 使用
	 */
	private Map<String, Object> cfgsMap;

	/**
	 * 挂接配置提供器，装载失败时不挂接
	 */
	void setProvider(ICfgProvider provider, boolean loaded) {
		this.provider = loaded ? provider : null;
	}

	/**
	 * 初始化配置对象，子类先调用 super.init() 再读取配置项
	 * @return 配置提供器是否装载成功
	 */
	public boolean init() {
		return provider != null;
	}

	/**
	 * 配置标签名，用于默认配置文件名 cfgs/类名+标签名.xml
	 */
	public String getCfgTagName() {
		return ".cfg";
	}

	/**
	 * 读取配置项，缺失时提供器返回 "" 或 null
	 */
	public String get(String key) {
		return provider == null ? null : provider.get(key);
	}

	public int getInt(String key) {
		return provider == null ? 0 : provider.getInt(key);
	}

	public boolean getBoolean(String key) {
		return provider != null && provider.getBoolean(key);
	}

	/**
	 * 以 prefix 开头的配置项，键去掉 prefix，如 "connectionServerHost-a" 得 "a"
	 */
	public Map<String, BlurObject> getMap(String prefix) {
		Map<String, BlurObject> map = provider == null ? null : provider.getMap(prefix);
		return map == null ? new HashMap<String, BlurObject>() : map;
	}

	@Override
	public Map<String, Object> getCfgsMap() {
		Map<String, Object> map = provider == null ? cfgsMap : provider.getCfgsMap();
		return map == null ? new HashMap<String, Object>() : map;
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		cfgsMap = getCfgsMap();
		out.defaultWriteObject();
	}

}
