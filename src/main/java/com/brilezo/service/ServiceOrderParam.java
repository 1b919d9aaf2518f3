/*
 * Holds three independent kinds of sort settings for a service call: a name-to-Boolean map, an
 * ordered priority list of names, and a map of keyed order parameters holding BlurObject values.
 * Each collection starts as null and is created only by the first add or by a setter, so the
 * getters can return null. Add methods ignore a blank key or a null value and return whatever
 * Map.put returns, and remove methods return the removed value or null. Clearing the order
 * parameters leaves the simple orders and the priority list untouched.
 */
package com.brilezo.service;

import com.brilezo.framework.utils.StringUtils;
import com.brilezo.framework.utils.collection.BlurObject;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ServiceOrderParam implements IServiceOrderParam {

	private static final long serialVersionUID = 1L;

	private Map<String, BlurObject> orderParamMap;
	/**
	 * Kept as a LinkedList so both ends can be added to directly; adds never check for duplicates,
	 * so one name can appear more than once.
	 */
	private LinkedList<String> priority;
	// 无序
	private Map<String, Boolean> simpleOrderMap;
	
	public ServiceOrderParam(){	
	}
	
	
	
	public ServiceOrderParam(Map<String, Boolean> simpleOrderMap) {
		super();
		this.simpleOrderMap = simpleOrderMap;
	}



	/**
	 * The parameter is declared as List, so this calls setPriority(List), which copies the
	 * elements into a new LinkedList instead of keeping the caller's list.
	 */
	public ServiceOrderParam(List<String> priority) {
		super();
		this.setPriority(priority);
	}
	
	

	public ServiceOrderParam(Map<String, Boolean> simpleOrderMap,
			List<String> priority) {
		super();
		this.simpleOrderMap = simpleOrderMap;
		this.setPriority(priority);
	}



	/**
	 * 简单排序,如果orderName已存在,会覆盖
	 * @param orderName
	 * @param order
	 * @return
	 */
	public Boolean addSimpleOrder(String orderName, Boolean order){
		Boolean result = null;
		// A blank name or a null order is ignored and null is returned, the same result as adding
		// a new name; e.g. adding ("age", true) and then ("age", false) returns true the second
		// time.
		if(StringUtils.notNullOrBlank(orderName) && order != null){
			if(simpleOrderMap == null){
				simpleOrderMap = new HashMap<String, Boolean>();
			}
			result = simpleOrderMap.put(orderName, order);
		}
		return result;
	}
	
	/**
	 * 删除简单排序
	 * @param orderName
	 * @return
	 */
	public Boolean removeSimpleOrder(String orderName){
		Boolean result = null;
		// With no map yet, nothing is created and null is returned.
		if(StringUtils.notNullOrBlank(orderName)
				&& simpleOrderMap != null
				&& !simpleOrderMap.isEmpty()){
			result = simpleOrderMap.remove(orderName);
		}
		return result;
	}
	
	/**
	 * 增加优先级表头,下同
	 * @param orderName
	 */
	public void addHeadPriority(String orderName){
		if(StringUtils.notNullOrBlank(orderName)){
			if(priority == null){
				priority = new LinkedList<String>();
			}
			// e.g. addTailPriority("a") and then addHeadPriority("b") gives [b, a].
			priority.addFirst(orderName);
		}
	}
	
	public void addTailPriority(String orderName){
		if(StringUtils.notNullOrBlank(orderName)){
			if(priority == null){
				priority = new LinkedList<String>();
			}
			priority.addLast(orderName);
		}
	}

	@Override
	public List<String> getPriority() {
		return priority;
	}

	@Override
	public Map<String, Boolean> getSimpleOrderMap() {
		return simpleOrderMap;
	}

	public void setSimpleOrderMap(Map<String, Boolean> simpleOrderMap) {
		this.simpleOrderMap = simpleOrderMap;
	}

	/**
	 * Appends to any existing entries and does not replace them; e.g. with [a], setPriority(List
	 * of "b") gives [a, b]; a null argument changes nothing.
	 */
	public void setPriority(List<String> priority) {
		if(priority != null){
			if(this.priority == null){
				this.priority = new LinkedList<String>();
			}
			this.priority.addAll(priority);
		}
	}
	
	

	@Override
	public Map<String, BlurObject> getOrderParamMap() {
		return orderParamMap;
	}

	/**
	 * 指定排序
	 * @param paramKey
	 * @param param
	 * @return	返回被替换的参数，如果新加的参数，返回null
	 */
	public BlurObject addOrderParam(String paramKey, BlurObject param){
		BlurObject result = null;
		if(StringUtils.notNullOrBlank(paramKey) && param != null){
			if(orderParamMap == null){
				orderParamMap = new HashMap<String, BlurObject>();
			}
			result = orderParamMap.put(paramKey, param);
		}
		return result;
	}
	
	public BlurObject removeOrderParam(String paramKey){
		BlurObject result = null;
		if(StringUtils.notNullOrBlank(paramKey)
				&& orderParamMap != null
				&& !orderParamMap.isEmpty()){
			result = orderParamMap.remove(paramKey);
		}
		return result;
	}
	
	/**
	 * 删除所有的指定排序参数<br>
	 * 不影响简单排序和排序优先级
	 * @return
	 */
	public Map<String, BlurObject> clearOrderParams(){
		// Returns a copy of the removed entries, or an empty map, never null; the field is cleared
		// rather than set to null, so later adds reuse the same map.
		Map<String, BlurObject> result = new HashMap<>();
		if(orderParamMap != null && !orderParamMap.isEmpty()){
			result.putAll(orderParamMap);
			orderParamMap.clear();
		}
		return result;
	}



	/**
	 * Stores the given list itself, and null too, replacing the current one; Java picks this
	 * overload whenever the argument's static type is LinkedList, so such a call replaces the list
	 * where a List-typed argument would append.
	 */
	public void setPriority(LinkedList<String> priority) {
		this.priority = priority;
	}



	public void setOrderParamMap(Map<String, BlurObject> orderParamMap) {
		this.orderParamMap = orderParamMap;
	}

	public static void main(String[] args) {

	}

}
