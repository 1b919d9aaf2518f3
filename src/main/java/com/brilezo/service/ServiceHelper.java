/*
 * Class with no members besides an empty public constructor; its main does nothing but call
 * Platform.init with fixed location and name arguments.
 */
package com.brilezo.service;

import com.brilezo.platform.Platform;

/**
 * 服务组件助手，透明化服务的访问。<br>
 * 福利助手用于屏蔽组件内调用其它的属于远程访问还是属于
 * 本地访问的系统实现。为组件开发提供服务外部化的智能支持。
 * <br>
 * 不能和BizFilter一样在中途加入新的逻辑，在逻辑开始和结束后可以加入新的逻辑。
 * 对于过程的逻辑影响组件需要
 * 注意：
 * 该类对平台具有强依赖，因此所有的内部系统组件不允许使用
 * 该工具。
 * 
 * 
 */
public class ServiceHelper {

	public ServiceHelper() {
		
	}

	public static void main(String[] args) {
		Platform.init("w:/gASHome/", "w:/gASHome/projects/sample_project", "ap", "w:/gASHome/cfgs/log4j.xml", "default");
	}

}
