/*
 * Configuration record for one service with public serviceId and serviceName fields. getCfgTagName
 * is final and returns ".service", so subclasses keep that tag, and init reports success without
 * doing any work.
 */
package com.brilezo.service;

import com.brilezo.platform.config.Cfg;

/**
 * 服务组件配置定义。
 * 		服务组件在平台中的配置最多，可以包括了各种加装配置。<br>
 * 不同的服务组件自定义配置可能平台预先不知道，所以对于
 * 一些自定义的配置平台会按照KV方式存储。
 *        该类型主要是为了方便平台对所有Service类型工具统一归并，
 * 方便管理。都要先将
 * 其配置划分到ServiceCfg中再装入Services中。统一处理，减少代码冗余。<br>
 * </br>
 * 注意：
 * <li>1) 在配置信息新增、变动后，要对资源进行重新加装。
 * 
 *
 */
public class ServiceCfg extends Cfg {

	private static final long serialVersionUID = 1L;
	
	public String serviceId;
	
	public String serviceName;

	public static void main(String[] args) {
	}

	@Override
	public final String getCfgTagName() {
		return ".service";
	}

	@Override
	public boolean init() {
		return true;
	}

}
