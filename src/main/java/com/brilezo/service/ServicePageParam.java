/*
 * Carries paging settings for a service call: whether to page, whether to return only the row
 * count, page number, page size, a maximum page size, a total row count and a map of extra keyed
 * parameters. The fields are plain values with no range checks; each constructor sets only some of
 * them and leaves the rest at false or 0. The extra parameter map is created lazily by the first
 * add and follows the same add, remove and clear rules as the other parameter holders in this
 * package.
 */
package com.brilezo.service;

import com.brilezo.framework.utils.StringUtils;
import com.brilezo.framework.utils.collection.BlurObject;

import java.util.HashMap;
import java.util.Map;

public class ServicePageParam implements IServicePageParam {

	private static final long serialVersionUID = 1L;
	
	/**
	 * 是否只统计总行数
	 */
	private boolean isOnlyCount;
	/**
	 * 是否分页
	 */
	private boolean isPaged;
	/**
	 * 页大小
	 */
	private int pageSize;
	/**
	 * 最大页大小
	 */
	private int maxPageSize;
	/**
	 * 总行数
	 */
	private int totalRowCount;
	/**
	 * 页码
	 */
	private int pageNumber;
	private Map<String, BlurObject> pageParamMap;


	public ServicePageParam() {
		super();
	}

	public ServicePageParam(boolean isOnlyCount) {
		super();
		this.isOnlyCount = isOnlyCount;
	}
	
	public ServicePageParam(boolean isPaged, int pageNumber, int pageSize) {
		super();
		this.isPaged = isPaged;
		this.pageNumber = pageNumber;
		this.pageSize = pageSize;
	}

	/**
	 * Unlike the three-argument constructor, this one always turns paging on.
	 */
	public ServicePageParam(int pageNumber, int pageSize) {
		super();
		this.isPaged = true;
		this.pageNumber = pageNumber;
		this.pageSize = pageSize;
	}

	/**
	 * Sets only the upper limit; paging stays off and pageSize stays 0 until set.
	 */
	public ServicePageParam(int maxPageSize) {
		super();
		this.maxPageSize = maxPageSize;
	}
	
	public ServicePageParam(boolean isPaged, int maxPageSize) {
		super();
		this.isPaged = isPaged;
		this.maxPageSize = maxPageSize;
	}

	@Override
	public int getMaxPageSize() {
		return maxPageSize;
	}
	
	@Override
	public int getPageNumber() {
		return pageNumber;
	}

	@Override
	public int getPageSize() {

		return pageSize;
	}

	@Override
	public boolean isOnlyCount() {
		
		return isOnlyCount;
	}

	@Override
	public boolean isPaged() {
		
		return isPaged;
	}

	public void setOnlyCount(boolean isOnlyCount) {
		this.isOnlyCount = isOnlyCount;
	}

	public void setPaged(boolean isPaged) {
		this.isPaged = isPaged;
	}

	public void setMaxPageSize(int maxPageSize) {
		this.maxPageSize = maxPageSize;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	@Override
	public Map<String, BlurObject> getPageParamMap() {
		return pageParamMap;
	}

	public BlurObject addPageParam(String paramKey, BlurObject param){
		BlurObject result = null;
		// A blank key or a null value is ignored and null is returned; otherwise the previous
		// value under that key is returned.
		if(StringUtils.notNullOrBlank(paramKey) && param != null){
			if(pageParamMap == null){
				pageParamMap = new HashMap<String, BlurObject>();
			}
			result = pageParamMap.put(paramKey, param);
		}
		return result;
	}
	
	public BlurObject removePageParam(String paramKey){
		BlurObject result = null;
		if(StringUtils.notNullOrBlank(paramKey)
				&& pageParamMap != null
				&& !pageParamMap.isEmpty()){
			result = pageParamMap.remove(paramKey);
		}
		return result;
	}
	
	public Map<String, BlurObject> clearPageParams(){
		Map<String, BlurObject> result = new HashMap<>();
		// The caller gets a copy of the removed entries; the map is emptied, not set to null.
		if(pageParamMap != null && !pageParamMap.isEmpty()){
			result.putAll(pageParamMap);
			pageParamMap.clear();
		}
		return result;
	}

	public void setPageParamMap(Map<String, BlurObject> pageParamMap) {
		this.pageParamMap = pageParamMap;
	}


	public static void main(String[] args) {

	}

	/**
	 * No constructor sets the total row count; it stays 0 until this setter is called.
	 */
	public void setTotalRowCount(int totalRowCount) {
		this.totalRowCount = totalRowCount;
	}

	public int getTotalRowCount() {
		return totalRowCount;
	}

}
