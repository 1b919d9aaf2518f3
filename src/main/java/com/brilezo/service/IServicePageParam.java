package com.brilezo.service;

import com.brilezo.framework.utils.collection.BlurObject;

import java.io.Serializable;
import java.util.Map;

/**
 * 分页控制参数接口。<br>
 * 
 * 
 */
public interface IServicePageParam extends Serializable {
	
	/**
	 * 是否分页对象。
	 * <li>false:不分页。
	 * <li>true:分页。
	 * @return
	 */
	public boolean isPaged();
	
	/**
	 * 是否只需要统计所有的记录数。
	 * 		用于计算所有的记录总数。
	 * 该参数只有在{@link #isPaged()}==true时，才有效。
	 * 参考：{@link #getPageParamMap()}
	 * @return
	 */
	public boolean isOnlyCount();
	
	/**
	 * 获得页码。
	 * 		{@link #isPaged()}=true时才有效。<br>
	 * 页码为本请求返回结果在分页结构中的第{@link #getPageNumber()}个分页。
	 * 从1开始计数。
	 * <li>{@link #getPageNumber()} = {@code -1}:表示需要返回所有页的数据。
	 * @return
	 */
	public int getPageNumber();
	
	/**
	 * 获得页容量。<br>
	 * 页容量是请求者要求在每次获得分页结果时每页的容量。
	 * 但是，系统会有一个{@link #getMaxPageSize()}属性作为容量的上限，
	 * 超出系统会做出安全处理，但还是会多次执行。
	 * @return
	 */
	public int getPageSize();
	
	/**
	 * 获得最大分页容量。<br>
	 * 这是在分页对象使用时，对资源的积压考虑，能在一次请求中就解决，
	 * 应尽量不做大数据量分页，最大分页数量应按照一次IO可以解决来计算。
	 * 否则要进行分页批量优化。
	 * 
	 * @return
	 */
	public int getMaxPageSize();
	
	/**
	 * 获得其他分页参数配置。
	 * @return
	 */
	public Map<String, BlurObject> getPageParamMap();
}
