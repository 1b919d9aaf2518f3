/*
 * Carries a caller's identity for interface calls: a subject id, an authorization id, a success
 * flag and an attribute map that is created lazily. The base class reports client mode, and
 * ClientAuth, ServerAuth and SuperAuth override getMode with their own constant. toString depends
 * on the shared Framework.Debug flag.
 */
package com.brilezo.framework.auth;

import com.brilezo.framework.BytableObjectParseException;
import com.brilezo.framework.Framework;
import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class Auth implements IAuth {
	private static final long serialVersionUID = 1L;
	/** 接口主体id */
	private String id;
	/** 授权id */
	private String authId;
	/** 无参构造，反序列化*/
	public Auth() {
		
	}

	public Auth(String id, String authId) {
		this.id = id;
		this.authId = authId;
	}

	public Auth(String id) {
		this.id = id;
	}
	
	
	@Override
	public String toString() {
		// With Framework.Debug on, the fields are reflected into JSON through JSONObject;
		// otherwise the default class@hash text is returned.
		return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
	}

	/* (non-Javadoc)
	 * @see com.brilezo.framework.auth.IAuth#getAuthId()
	 */
	@Override
	public String getAuthId() {
		return authId;
	}

	/* (non-Javadoc)
	 * @see com.brilezo.framework.auth.IAuth#getId()
	 */
	@Override
	public String getId() {
		return id;
	}

	/* (non-Javadoc)
	 * @see com.brilezo.framework.auth.IAuth#setAuthId(java.lang.String)
	 */
	@Override
	public void setAuthId(String authId) {
		this.authId = authId;
	}

	/* (non-Javadoc)
	 * @see com.brilezo.framework.auth.IAuth#setId(java.lang.String)
	 */
	@Override
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return the isSuccess
	 */
	@Override
	public boolean isSuccess() {
		return isSuccess;
	}

	/**
	 * @param isSuccess the isSuccess to set
	 */
	@Override
	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}


	/**
	 * @param args
	 */
	public static void main(String[] args) {
		// Debug is switched off first, so the printed text is the default class@hash form rather
		// than JSON.
		Framework.Debug = false;
		Auth a = new Auth();
		System.out.println("Auth.main():" + a);
	}

	/* (non-Javadoc)
	 * @see com.brilezo.framework.auth.IAuth#getAtt(java.lang.String)
	 */
	@Override
	public Object getAtt(String key) {
		// Returns null for a blank key or a missing or empty map. Because setAtt never stores null
		// values, a null result means the key is absent.
		return (!StringUtils.isNullOrBlank(key) && attMap != null && !attMap.isEmpty()) ? attMap.get(key) : null;
	}

	/* (non-Javadoc)
	 * @see com.brilezo.framework.auth.IAuth#getMode()
	 */
	@Override
	public String getMode() {
		// The base class answers client mode; subclasses override this to report server or super
		// mode.
		return IAuth.CLIENT_MODE;
	}

	/* (non-Javadoc)
	 * @see com.brilezo.framework.auth.IAuth#setAtt(java.lang.String, java.lang.Object)
	 */
	@Override
	public void setAtt(String key, Object obj) {
		// Blank keys and null values are silently ignored, so this cannot clear an entry; use
		// removeAtt for that.
		if(StringUtils.isNullOrBlank(key) || obj == null)
			return;
		// The map is created on the first valid put, so an Auth without attributes holds no map.
		if(attMap == null)
			attMap = new HashMap<String, Object>();
		attMap.put(key, obj);
	}

	/* (non-Javadoc)
	 * @see com.brilezo.framework.auth.IAuth#removeAtt(java.lang.String)
	 */
	@Override
	public Object removeAtt(String key) {
		// Returns the removed value, or null when the key is blank, absent, or the map is missing
		// or empty.
		return (!StringUtils.isNullOrBlank(key) && attMap != null && !attMap.isEmpty()) ? attMap.remove(key) : null;
	}

	/* (non-Javadoc)
	 * @see com.brilezo.framework.ILogable#toLogString()
	 */
	@Override
	public String toLogString() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.brilezo.framework.IBytable#bytes()
	 */
	@Override
	public byte[] bytes() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.brilezo.framework.IBytable#parse(byte[], int, int)
	 */
	@Override
	public boolean parse(byte[] src, int offset, int len) throws BytableObjectParseException {
		return false;
	}

	/** 属性容器 */
	private Map<String, Object> attMap;
	/** 是否鉴权成功 */
	private boolean isSuccess;
}
