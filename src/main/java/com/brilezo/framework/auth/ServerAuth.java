package com.brilezo.framework.auth;

import com.brilezo.framework.tobject.TObject;

/**
 * 服务器端调用者，为后台程序级别
 */
public class ServerAuth extends Auth {

	private static final long serialVersionUID = 1L;

	public ServerAuth() {
		
	}

	/**
	 * @param id
	 * @param authId
	 */
	public ServerAuth(String id, String authId) {
		super(id, authId);
	}

	/**
	 * @param id
	 */
	public ServerAuth(String id) {
		super(id);
	}
	
	/* (non-Javadoc)
	 * @see com.brilezo.framework.auth.Auth#getMode()
	 */
	@Override
	public String getMode() {
		// SuperAuth does not extend this class, so an instanceof ServerAuth check is false for a
		// SuperAuth.
		return IAuth.SERVER_MODE;
	}

	/**
	 * 服务器端常用后台程序模拟客户端的调用
	 * @param id
	 * @param authId
	 * @param ex 分配自定义参数, 无参传null
	 * @return
	 */
	public ClientAuth simulateClient(String id, String authId, TObject ex) {
		return null;
	}

	/**
	 * @param args
	 */
	public static void main(String[] args) {

	}

}
