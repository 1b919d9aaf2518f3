package com.brilezo.service;

import com.brilezo.framework.auth.IAuth;
import com.brilezo.framework.utils.collection.BlurObject;

import java.io.Serializable;
import java.util.Map;

/**
 * 服务权限控制参数。
 * 
 * 
 */
public interface IServiceAuthParam extends Serializable, Cloneable {
	
	/**
	 * 返回授权参数表。
	 * 		权限控制参数只服务权限鉴别，对业务
	 * 		本身不构成影响。<br>
	 * 保证返回非null。<br>
	 * 
	 * @return
	 */
	public Map<String, BlurObject> authParamMap();

	/**
	 * 获得授权参数表。
	 * 
	 * @return
	 */
	public Map<String, BlurObject> getAuthParamMap();

	/**
	 * 验证权限，返回验证所需的数据。
	 * @return
	 */
	public IAuth getAuth();

	/**
	 * 设置权限验证，验证所需的数据。
	 * @param auth
	 */
	public void setAuth(IAuth auth);
}
