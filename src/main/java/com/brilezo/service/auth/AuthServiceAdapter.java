/*
 * Base auth service on the Service class whose single auth operation throws
 * NoSuchServiceMethodException until a subclass overrides it.
 */
package com.brilezo.service.auth;

import com.brilezo.service.NoSuchServiceMethodException;
import com.brilezo.service.Service;
import com.brilezo.service.ServiceException;

public class AuthServiceAdapter extends Service implements IAuthService {

	/**
	 * 鉴权
	 */
	@Override
	public IAuthReturn auth(IAuthParam param) throws ServiceException {
		throw new NoSuchServiceMethodException();
	}

	public static void main(String[] args) {
	}
}
