/*
 * Contract for a list of IMeta entries that is itself a java.util.List, carrying id, key, version
 * and description, with views of its enabled and disabled entries.
 */
package com.brilezo.platform.metalist;

import java.io.Serializable;
import java.util.List;

public interface IMetaList extends Serializable, Cloneable, List<IMeta>{
	/**
	 * 将元数据列表转换为并不影响原元数据列表的 java.util.List 对象
	 * @return
	 */
	public List<IMeta> metaList();
	
	public List<IMeta> enableMetaList();	
	public List<IMeta> disableMetaList();
	
	public String getId();	
	public String getKey();
	public String getVersion();
	public String getDescription();
	
	public void setId(String id);
	public void setVersion(String version);
	public void setDescription(String description);
	public void setKey(String key);
}
