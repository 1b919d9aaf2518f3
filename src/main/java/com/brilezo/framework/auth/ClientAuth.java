package com.brilezo.framework.auth;

/**
 * 客户端调用者，为前端用户级别
 */
public class ClientAuth extends Auth {

	private static final long serialVersionUID = 1L;

	public ClientAuth() {
		
	}

	/**
	 * @param id
	 * @param authId
	 */
	public ClientAuth(String id, String authId) {
		super(id, authId);
	}

	/**
	 * @param id
	 */
	public ClientAuth(String id) {
		super(id);
	}

	/* (non-Javadoc)
	 * @see com.brilezo.framework.auth.Auth#getMode()
	 */
	@Override
	public String getMode() {
		// Same mode as the inherited Auth default, so ClientAuth stays CLIENT_MODE even if Auth's
		// default changes.
		return IAuth.CLIENT_MODE;
	}
	
	/**
	 * @return the corp
	 */
	public String getCorp() {
		return corp;
	}

	/**
	 * @param corp the corp to set
	 */
	public void setCorp(String corp) {
		// No constructor sets corp, so it stays null until this setter runs.
		this.corp = corp;
	}

	/** 登录客户端应用公司用户标识 */
	private String corp;

	/**
	 * @param args
	 */
	public static void main(String[] args) {

	}

}
