package com.brilezo.service.targetrequesthandle;

/**
 * 目标请求处理器。
 */
public interface ITargetRequestHandler {

}
