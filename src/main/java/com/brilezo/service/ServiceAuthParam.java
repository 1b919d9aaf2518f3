/*
 * Carries an IAuth and a string-keyed map of BlurObject parameters used for authorization.
 * authParamMap() and addAuthParam create an empty HashMap on first need. getAuthParamMap returns
 * the field as it is and can return null. clearAuthParams hands back the current entries and
 * empties the held map.
 */
package com.brilezo.service;

import com.brilezo.framework.auth.IAuth;
import com.brilezo.framework.utils.StringUtils;
import com.brilezo.framework.utils.collection.BlurObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务权限控制参数实现。
 * 
 * 
 */
public class ServiceAuthParam implements IServiceAuthParam {

	private static final long serialVersionUID = 1L;
	
	private IAuth auth;
	
	private Map<String, BlurObject> authParamMap;

	public ServiceAuthParam() {
	}
	
	public ServiceAuthParam(IAuth auth) {
		this.auth = auth;
	}

	/**
	 * @see IServiceAuthParam#authParamMap()
	 * @return
	 */
	@Override
	public Map<String, BlurObject> authParamMap(){
		if(authParamMap==null){
			authParamMap = new HashMap<String, BlurObject>();
		}
		return authParamMap;
	}
	
	@Override
	public Map<String, BlurObject> getAuthParamMap() {
		return authParamMap;
	}

	/**
	 * 添加一个权限参数项。<br>
	 * 需要注意：该函数不会干扰验证过程，如果返回非null，说明对验证过程
	 * 没有影响。
	 * @param paramKey 参数Key。不为空。
	 * @param param 参数体。
	 * @return
	 */
	public BlurObject addAuthParam(String paramKey, BlurObject param) {
		// Returns null both when the key fails StringUtils.notNullOrBlank or the param is null and
		// when the key was new; otherwise it returns the replaced value. For example, adding x
		// then y under "k" returns null, then x.
		if(!StringUtils.notNullOrBlank(paramKey)
				|| param==null){
			return null;
		}
		if(authParamMap==null){
			authParamMap = new HashMap<String, BlurObject>();
		}
		return authParamMap.put(paramKey, param);
	}

	/**
	 * 移除参数。
	 * @param paramKey
	 * @return
	 */
	public BlurObject removeAuthParam(String paramKey) {
		if(!StringUtils.notNullOrBlank(paramKey)
				|| authParamMap==null || authParamMap.isEmpty()){
			return null;
		}
		return authParamMap.remove(paramKey);
	}

	/**
	 * 清楚所有参数。<br>
	 * 该方法在服务发送后将发挥作用，制造一个假象：没有发送任何授权参数。
	 * @return
	 */
	public Map<String, BlurObject> clearAuthParams() {
		// The copy is filled before clear(), so the caller gets the old entries while the held
		// map, still the same object, ends up empty. With no map, a fresh empty map is returned.
		Map<String, BlurObject> paramMap = new HashMap<String, BlurObject>();
		if(authParamMap!=null){
			paramMap.putAll(authParamMap);
			authParamMap.clear();
		}
		return paramMap;
	}

	public void setAuthParamMap(Map<String, BlurObject> authParamMap) {
		this.authParamMap = authParamMap;
	}

	@Override
	public IAuth getAuth() {
		return auth;
	}

	@Override
	public void setAuth(IAuth auth) {
		this.auth = auth;
	}

	public static void main(String[] args) {
	}

}
