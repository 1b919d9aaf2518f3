package com.brilezo.framework.auth;

import com.brilezo.framework.tobject.TObject;

/**
 * 超级调用者，为系统管理端级别
 */
public class SuperAuth extends Auth {

	private static final long serialVersionUID = 1L;

	public SuperAuth() {
		
	}

	/**
	 * @param id
	 * @param authId
	 */
	public SuperAuth(String id, String authId) {
		super(id, authId);
	}

	/**
	 * @param id
	 */
	public SuperAuth(String id) {
		super(id);
	}
	
	/* (non-Javadoc)
	 * @see com.brilezo.framework.auth.Auth#getMode()
	 */
	@Override
	public String getMode() {
		// SuperAuth extends Auth directly, so instanceof ServerAuth and instanceof ClientAuth are
		// both false for it. Compare getMode with SUPER_MODE instead.
		return IAuth.SUPER_MODE;
	}

	/**
	 * 超级调用者常用后台程序模拟客户端的调用
	 * @param id
	 * @param authId
	 * @param ex 分配自定义参数, 无参传null
	 * @return
	 */
	public ClientAuth simulateClient(String id, String authId, TObject ex) {
		return null;
	}
	
	/**
	 * 超级调用者常用后台程序模拟服务器端的调用
	 * @param id
	 * @param authId
	 * @param ex 分配自定义参数, 无参传null
	 * @return
	 */
	public ServerAuth simulateServer(String id, String authId, TObject ex) {
		return null;
	}

	/**
	 * @param args
	 */
	public static void main(String[] args) {
		
	}

}
