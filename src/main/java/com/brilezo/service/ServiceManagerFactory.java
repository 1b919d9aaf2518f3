/*
 * Static factory that either creates independent ServiceManager instances, each with its own empty
 * maps, or lazily creates and reuses one shared instance.
 */
package com.brilezo.service;

/**
 * 服务管理器工厂
 * <p>服务管理器工厂用以构造服务管理器实例</p>
 * <p>支持创建多个服务管理器实例，也可获取唯一的共享实例</p>
 *
 */
public class ServiceManagerFactory
{
	/*
	 * 工具类不得被创建
	 */
	private ServiceManagerFactory()
	{
		
	}
	
	/**
	 * 创建服务管理器
	 * @return	新的服务管理器实例
	 */
	public static ServiceManager newServicemManager()
	{
		return new ServiceManager();
	}
	
	private static ServiceManager onlyServiceManager;
	
	/**
	 * 获取唯一的服务管理器实例，首次调用时创建
	 * @return	共享的服务管理器实例
	 */
	public static synchronized ServiceManager onlyServiceManager()
	{
		// The method is synchronized, so concurrent first calls still create only one shared
		// instance.
		if (null == onlyServiceManager)
		{
			onlyServiceManager = new ServiceManager();
		}
		return onlyServiceManager;
	}
	
	public static void main(String[] args)
	{
	}

}
