/*
 * Base parameters for a service call: a sequence number taken at construction, a timeout and a map
 * of keyed BlurObject parameters. The timeout setter clamps negatives to zero, and verify() here
 * accepts everything without throwing. The parameter map follows the lazy add, remove and clear
 * pattern used across this package.
 */
package com.brilezo.service;

import com.brilezo.framework.utils.StringUtils;
import com.brilezo.framework.utils.collection.BlurObject;

import java.util.HashMap;
import java.util.Map;

public class ServiceParam implements IServiceParam {

	private static final long serialVersionUID = 1L;

	private long seq;
	
	/**
	 * 服务超时时间<br>
	 * 负值按0处理
	 */
	private long timeout;
	private Map<String, BlurObject> paramMap;
	
	
	
	public ServiceParam() {
		super();
		// Each new instance takes the next value of the shared counter IService.Seq; setSeq can
		// overwrite it afterwards.
		this.seq = IService.Seq.incrementAndGet();
	}

	@Override
	public long getSeq() {
		return seq;
	}
	
	@Override
	public void setSeq(long seq) {
		this.seq = seq;
	}
	
	@Override
	public long getServiceTimeout() {
		return this.timeout;
	}
	
	@Override
	public void setServiceTimeout(long timeout) {
		// e.g. -5 is stored as 0, while 3000 is kept as is.
		this.timeout = timeout < 0 ? 0 : timeout;
	}

	@Override
	public void verify() throws ServiceParamVerifyException {
	}

	public BlurObject addParam(String paramKey, BlurObject param){
		BlurObject result = null;
		if(StringUtils.notNullOrBlank(paramKey) && param != null){
			if(paramMap == null){
				paramMap = new HashMap<String, BlurObject>();
			}
			result = paramMap.put(paramKey, param);
		}
		return result;
	}
	
	public BlurObject removeParam(String paramKey){
		BlurObject result = null;
		if(StringUtils.notNullOrBlank(paramKey)
				&& paramMap != null
				&& !paramMap.isEmpty()){
			result = paramMap.remove(paramKey);
		}
		return result;
	}
	
	public Map<String, BlurObject> clearParams(){
		// Returns the removed entries as a new map, empty when there were none.
		Map<String, BlurObject> result = new HashMap<>();
		if(paramMap != null && !paramMap.isEmpty()){
			result.putAll(paramMap);
			paramMap.clear();
		}
		return result;
	}

	
	public void setParamMap(Map<String, BlurObject> paramMap) {
		this.paramMap = paramMap;
	}

	@Override
	public BlurObject param(String paramName) {

		return null;
	}

	@Override
	public Map<String, BlurObject> paramMap() {
		// Unlike getParamMap, which may return null, this creates the map when absent, so callers
		// can write into the result and change this object's parameters.
		if(paramMap == null){
			paramMap = new HashMap<>();
		}
		
		return paramMap;
	}
	
	
	
	@Override
	public Map<String, BlurObject> getParamMap() {
		return paramMap;
	}

	@Override
	public BlurObject getParam(String paramName) {

		return null;
	}

	public static void main(String[] args) {

	}

}
