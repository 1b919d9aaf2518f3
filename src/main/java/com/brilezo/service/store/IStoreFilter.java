package com.brilezo.service.store;

import com.brilezo.service.ServiceException;
import com.brilezo.service.ServiceManager;

/**
 * 文件：IStoreFilter.java
 * <p>
 * 类：{@link IStoreFilter}
 * <p>
 * 描述：存储服务过滤器接口，凡是需要存储单元存储对象过滤的情况均应首先实现该接口。
 *
 */
public interface IStoreFilter {

	/**
	 * 对存储服务获得的对象进行过滤。
	 * @param obj 存储单元对象
	 * @return 若返回true，表示过滤成功，该存储服务后续处理。
	 */
	boolean filter(Object obj);
	
	/**
	 * 初始化存储服务过滤器，可用于获得存储服务引用和服务管理器引用。
	 * @param storeService 存储服务实例对象
	 * @param serviceManager 服务管理器实例对象
	 * @throws ServiceException 当初始化失败时抛出。
	 */
	void initFilter(IStoreService storeService, ServiceManager serviceManager) throws ServiceException;
}
