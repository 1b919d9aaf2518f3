/*
 * Contract for building an IMetaList from a load parameter, signalling failure with
 * MetaListLoadException.
 */
package com.brilezo.platform.metalist;

import com.brilezo.framework.utils.collection.BlurObject;

public interface IMetaListLoader{		
	/**
	 * 
	 * @param loadParam
	 * 根据装载参数的不同类型装载元描述列表对象
	 * @return
	 */
	public IMetaList load(BlurObject loadParam) throws MetaListLoadException ;
}
