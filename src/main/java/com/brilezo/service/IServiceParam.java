package com.brilezo.service;

import com.brilezo.framework.utils.collection.BlurObject;

import java.io.Serializable;
import java.util.Map;

/**
 * 服务组件调用参数接口。
 * 		任何需要参数化的服务，接收参数都应该实现此接口。
 * 
 *
 */
public interface IServiceParam extends Serializable {
	
	/**
	 * 获得服务组件处理参数，不可以返回Null或非Null。
	 * @return
	 */
	public Map<String,BlurObject> getParamMap();
	
	/**
	 * 设置服务处理的超时时间。<br>
	 * 			    -1：没有限制,本地服务未实现。<br>
	 * 				其他值：函数单位（毫秒）<br>
	 * 远程服务中服务超时时间由底层实现，比本地实现要复杂和
	 * 			深刻。<br>
	 * @param serviceTimeout
	 */
	public void setServiceTimeout(long serviceTimeout);
	
	/**
	 * 获得服务超时时间。
	 * @return
	 */
	public long getServiceTimeout();
	
	/**
	 * 设置请求序号。
	 * @param seq
	 */
	public void setSeq(long seq);
	
	/**
	 * 获得请求序号。
	 * @return
	 */
	public long getSeq();
	
	/**
	 * 验证参数的有效性。
	 * 		只有在验证通过后才能使用。
	 * @throws ServiceParamVerifyException 不合法则抛出异常。
	 */
	public void verify() throws ServiceParamVerifyException;
	
	/**
	 * 获得一个Key类型为{@link String}的参数。
	 * @param key
	 * @return
	 */
	public BlurObject getParam(String key);
	
	/**
	 * 返回一个参数Map，系统保证该函数不返回null。
	 * 如果在集合中没有任何参数，系统返回一个保证一个{@link Collections#emptyMap()}，
	 * 所以{@link Map#size() <= 0} 和 {@link Map#isEmpty()} 可以很好的验证是否是有效参数。<br>
	 * <p><b>
	 * 注意：<br>
	 * 该调用只用于内部系统，对{@link #param(String)}调用无同位作用。<br>
	 * 该返回对象属主：调用者。
	 * </b></p>
	 * @return
	 */
	public Map<String,BlurObject> paramMap();
	
	/**
	 * Single-key lookup. Unlike paramMap(), no non-null guarantee is stated here, so callers
	 * should allow for a null result on an absent key. How this differs from getParam(String) is
	 * left to the implementation.
	 */
	public BlurObject param(String key);
	
}
