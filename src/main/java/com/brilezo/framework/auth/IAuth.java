package com.brilezo.framework.auth;

import com.brilezo.framework.IGASBean;

/**
 * Mode values are plain Strings, so compare them with equals. Through IGASBean, implementations
 * are also Serializable, Cloneable, ILogable and IBytable.
 */
public interface IAuth extends IGASBean {
	/** Client权限 */
	public static final String CLIENT_MODE = "CLIENT";
	/** Server权限 */
	public static final String SERVER_MODE = "SERVER";
	/** Super权限 */
	public static final String SUPER_MODE = "SUPER";
	
	
	
	/**
	 * 获取属性
	 * @param key
	 * @return
	 */
	public abstract Object getAtt(String key);

	/**
	 * 获取设备授权id
	 * @return
	 */
	public abstract String getAuthId();

	/**
	 * 获取设备主体id
	 * @return
	 */
	public abstract String getId();
	/**
	 * 获取调用者权限模式 --- IAuth.CLIENT_MODE, IAuth.SERVER_MODE, IAuth.SUPER_MODE
	 * @return
	 */
	public abstract String getMode();
	/**
	 * 获取鉴权标识
	 * @return
	 */
	public abstract boolean isSuccess();
	/**
	 * 移除属性
	 * @param key
	 * @return
	 */
	public abstract Object removeAtt(String key);

	/**
	 * 设置属性
	 * @param key
	 * @param obj
	 */
	public abstract void setAtt(String key, Object obj);

	/**
	 * 设置设备授权id
	 * @param authId
	 */
	public abstract void setAuthId(String authId);
	/**
	 * 设置设备主体id
	 * @param id
	 */
	public abstract void setId(String id);
	/**
	 * 设置鉴权标识
	 * @param isSuccess
	 */
	public abstract void setSuccess(boolean isSuccess);

}
