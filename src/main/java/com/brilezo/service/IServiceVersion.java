package com.brilezo.service;

import com.brilezo.framework.version.IVersion;

/**
 * 服务组件发布的版本信息。
 * <li>1）每个版本都有版本号，这个版本号详细说明了该版本功能上和过去版本之间的关系。
 * <li>2）在不管怎样的前提下，服务组件都应该将该版本信息提供给客户端。
 * 方便客户端与服务端作兼容处理。(从客户端角度，更重要的是处理兼容版本使用新版本功能)
 * 
 * 
 */
public interface IServiceVersion extends IVersion {

}
