/*
 * Contract for one metadata entry: a key, named extra properties, named init parameters and a
 * disabled flag. Get-prefixed methods pair with short-named twins, and in ReadOnlyMeta the
 * short-named ones return empty values where the others return null.
 */
package com.brilezo.platform.metalist;

import com.brilezo.framework.utils.collection.BlurObject;

import java.io.Serializable;
import java.util.Map;

public interface IMeta extends Serializable,Cloneable{	
	public BlurObject getKey();
	public BlurObject getProperty(String propertyName);
	public Map<String,BlurObject> getInitParamMap();
	/**
	 * 获取当前元描述的ID
	 * @return
	 */
	public String key();
	
	/**
	 * In ReadOnlyMeta this returns a new empty BlurObject instead of null when the property is
	 * absent.
	 */
	public BlurObject property(String propertyName);
	/**
	 * 一个元数据是否被禁用
	 * @return
	 */
	public boolean isDisable();	
	/**
	 * 获取元数据的附加属性集合
	 * @return
	 */
	public Map<String, BlurObject> propertiesMap();
	/**
	 * 新增一个元数据的附加属性
	 * @param propertyName
	 * @param property
	 */
	public void putProperty(String propertyName,BlurObject property);	
	/**
	 * 禁用 / 启用一个元数据
	 * @param isDisable
	 */
	public void setDisable(boolean isDisable);	
	public Map<String,BlurObject> initParamMap();
	public void setInitParamMap(Map<String,BlurObject> initParamMap);
}
