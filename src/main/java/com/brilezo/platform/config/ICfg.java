package com.brilezo.platform.config;

import java.io.Serializable;
import java.util.Map;

/**
 * 配置对象接口，可经 JMX 序列化传给远程管理端
 */
public interface ICfg extends Serializable {

	/**
	 * 全部配置项，键为提供器的键形式
	 */
	public Map<String, Object> getCfgsMap();

}
