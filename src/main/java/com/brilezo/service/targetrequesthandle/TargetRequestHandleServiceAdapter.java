/*
 * Pairs the Service base class with ITargetRequestHandleService, adding no service methods.
 */
package com.brilezo.service.targetrequesthandle;

import com.brilezo.service.Service;

/**
 * 目标请求处理服务的适配器。
 */
public class TargetRequestHandleServiceAdapter extends Service implements ITargetRequestHandleService {

	public static void main(String[] args) {
	}

}
