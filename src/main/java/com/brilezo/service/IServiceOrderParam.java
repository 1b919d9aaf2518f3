package com.brilezo.service;

import com.brilezo.framework.utils.collection.BlurObject;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 服务排序参数。
 * 		服务排序参数提供了一种通用的排序对象。
 * 该对象已设计成只读状态。
 * 排序支持优先级排序和逐个参数排序，可按参数按类型排序（升序，降序，
 * ASCII从小到大等）<br>
 * 
 * 
 */
public interface IServiceOrderParam extends Serializable {
	
	/**
	 * 获得排序参数。
	 * 		使用条件{@link #getOrderParamMap()}！=null和
	 * {@link #getOrderParamMap()}不为空时。
	 * 该参数更详细的结构：
	 * <li>Key:排序列名称。
	 * <li>Value：Boolean值。true：升序；false：降序。
	 * <br>
	 * 参见{@link #getOrderParamMap()}
	 */
	public Map<String, Boolean> getSimpleOrderMap();
	
	/**
	 * 获得按排序列列表顺序。
	 * 		使用条件{@link #getOrderParamMap()}==null或
	 * {@link #getOrderParamMap()}为空时。
	 * 该参数的优先级高于{@link #getSimpleOrderMap()}
	 * 
	 * @return
	 */
	public List<String> getPriority();
	
	/**
	 * 获得其他组装排序条件参数。
	 * @return
	 */
	public Map<String, BlurObject> getOrderParamMap();
	
}
