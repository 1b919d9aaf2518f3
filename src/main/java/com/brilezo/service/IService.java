package com.brilezo.service;

import com.brilezo.framework.utils.collection.BlurObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 服务组件定义。<br>
 * 服务组件是将平台提供的所有功能编译在组件中的框架，所有
 * 任务、程序都应该实现这个服务组件接口，并且及时发布和更新。<br>
 * 具体可以实现{@link BizService}。
 * 
 * 
 */
public interface IService {
	
	/**
	 * 存放服务组件发布的版本信息。
	 */
	public static final Map<String,IServiceVersion> IVersionMap = new HashMap<String, IServiceVersion>();
	
	/**
	 * Interface fields are implicitly static and final, so this counter and IVersionMap are single
	 * objects shared by every implementation in the JVM. Seq starts at zero. IVersionMap is a
	 * plain HashMap: final fixes only the reference, its contents can still change, and concurrent
	 * writers need outside synchronisation.
	 */
	public static final AtomicLong Seq = new AtomicLong();
	
	/**
	 * 通用服务组件初始化。
	 * 		该初始化会复制一份服务组件，所以对于重要的全局变量最好
	 * 		放在{@link #startService()}进行初始化。<br>
	 * 注意：
	 * <li>1){@link IService}的初始化由管理器{@link ServiceManager}完成，会
	 * 复制一份服务组件实例，所以实现初始化时，应该尽量保证所有设定的成员参数（参数要可Java序列化）
	 * ，不需要序列化的参数，要添加transite关键字
	 * 2)一般来说，负责运行业务的组件（内部组件），进行初始化后会复制一份实例放到线程池，
	 * 完成业务请求访问，所以这类服务组件最好是不需要启动，
	 * 即：在初始化过程都赋予了初始化值都运行时所需的数据。
	 * 3）对于负责管理其他负责业务的组件（外部组件）可以
	 * 参数给出一般为配置供加载器组装加载的内部组件配置。
	 * 注意处理好启停过程。<br>
	 * @param initParamMap
	 */
	public abstract void initService(String id, String name,
            Map<String, BlurObject> initParamMap,
            ServiceManager serviceManager) throws ServiceException;

	/**
	 * 销毁服务组件。
	 * 		1.准备一切已在运行的业务任务，清理并归还所有资源
	 *		2.销毁所有在生命周期中可能产生的数据、变量等
	 * @throws ServiceException
	 */
	public abstract void destroyService() throws ServiceException;

	/**
	 * 启动服务组件。
	 * 		业务服务组件启动是指经过初始化的服务实例已经具备正常服务的
	 * 		条件(可以选择测试性的业务处理)。<br>
	 * 		服务组件在启动后需要做一些临时数据的准备<br>
	 * 		默认实现空
	 * @throws ServiceException
	 */
	public abstract void startService() throws ServiceException;

	/**
	 * 停止服务组件。
	 * 		业务组件停止指经过启动的服务实例已经将所有业务运行结束。<br>
	 * 		默认实现空。
	 * @throws ServiceException
	 */
	public abstract void stopService() throws ServiceException;

	/**
	 * 获得服务组件实现版本信息。
	 * 		服务组件会对各个版本特性进行信息发布。
	 * @return
	 */
	public abstract IServiceVersion getVersion();

	/**
	 * 获得本服务组件的配置。
	 * @return
	 */
	public abstract ServiceCfg getServiceCfg();

	/**
	 * 获得服务分组信息。
	 * <li>1)大部分情况下返回一个集合。
	 * <li>2)服务分组组员的初始化将有分组顺序提供者对其进行调度。
	 * 
	 * @return
	 */
	public abstract Set<? extends Class<? extends IService>> getDepends();

	/**
	 * 获得服务组件编号，唯一，给出均不能重。
	 * @return
	 */
	public abstract String getServiceId();

	/**
	 * 获得服务组件名称。
	 * @return
	 */
	public abstract String getServiceName();

}
