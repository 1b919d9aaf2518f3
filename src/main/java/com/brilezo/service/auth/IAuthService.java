/*
 * Declares the auth service contract: one auth call that takes an IAuthParam and returns an
 * IAuthReturn, plus a VERSION record. The nested marker interfaces and their
 * ServiceParam/ServiceReturn subclasses add no fields, so any request or result data lives in the
 * base classes.
 */
package com.brilezo.service.auth;

import com.brilezo.framework.utils.ClassUtils;
import com.brilezo.service.IService;
import com.brilezo.service.IServiceParam;
import com.brilezo.service.IServiceReturn;
import com.brilezo.service.IServiceVersion;
import com.brilezo.service.ServiceException;
import com.brilezo.service.ServiceParam;
import com.brilezo.service.ServiceReturn;
import com.brilezo.service.ServiceVersion;

public interface IAuthService extends IService {
	/**
	 * Version 0.1.0; it is evaluated once, when the interface is initialized, and its last
	 * argument reads this interface's class timestamp through ClassUtils.
	 */
	public static final IServiceVersion	VERSION	= new ServiceVersion(
			0,// 主版本
			1,// 次版本
			0,// 修订版本
			"devuser",// 开发者名称
			"devuser@mail.example",// 开发者联系方式
			200904132304L,// 服务更新时间
			ClassUtils.getClassTimestamp(IAuthService.class));// 服务二进制代码时间

	/**
	 * 基础请求参数
	 */
	public interface IAuthParam extends IServiceParam {
	}

	/**
	 * 基础请求返回
	 */
	public interface IAuthReturn extends IServiceReturn {
	}

	/**
	 * 基础请求参数
	 */
	public static class AuthParam extends ServiceParam implements IAuthParam {
		private static final long	serialVersionUID	= 1L;

	}

	/**
	 * 基础请求返回
	 */
	public static class AuthReturn extends ServiceReturn implements IAuthReturn {
		private static final long	serialVersionUID	= 1L;

	}

	/**
	 * 鉴权
	 */
	public IAuthReturn auth(IAuthParam param) throws ServiceException;

}
