/*
 * Reads an XML service list and turns each enabled service entry into a running IService: the
 * class is instantiated, its interface dependencies are checked against services already loaded,
 * its config object is filled, then initService and startService are called in that order. Only
 * services that get through every step are recorded in three maps shared by the loader and the
 * lookups: id to instance, id to priority, and interface to the id of its default implementation.
 * Entries are processed strictly in file order, so a dependency must come before its dependent.
 * Lookups read these maps by id, by interface, or by id checked against an interface.
 */
package com.brilezo.service;

import com.brilezo.framework.utils.ClassUtils;
import com.brilezo.framework.utils.FileHelper;
import com.brilezo.framework.utils.ImplLoader;
import com.brilezo.framework.utils.StringUtils;
import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.platform.config.ConfigPool;
import com.brilezo.platform.logoo.Logoo;
import com.brilezo.platform.looker.Looker;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * 服务管理器
 * <p>所有服务需要在服务启动前进行装载。</p>
 * <p>如果存在依赖，那么需要保证依赖服务优先于目标服务进行装载。</p>
 * <p>如果存在同一服务接口定义下的多个服务实现，那么服务管理器以优先级最高的服务为默认服务，优先级相同时以先装载的服务为准。</p>
 *
 */
public class ServiceManager
{
	/**
	 * 当前版本服务管理器支持的服务列表配置XML文件的版本
	 */
	public static final Set<String> SUPPORTED_SERVICE_LIST_VERSION_SET = new HashSet<String>();
	
	/**
	 * Only service list files whose version attribute equals an entry of this set are accepted;
	 * with the single entry added here, any other version string aborts the whole load.
	 */
	static
	{
		//初始版本
		SUPPORTED_SERVICE_LIST_VERSION_SET.add("0.0.0");
	}

	/**
	 * 读取所有服务列表的配置文件名称，用以进行全量服务加载
	 */
	private String serviceListCfgFileName;
	
	/**
	 * 服务管理监听器
	 */
	private IServiceManageListener serviceManageListener = new ServiceManageListenerAdapter();
	
	/**
	 * 已经装载的服务列表，Key：服务ID标识Value：服务实例
	 */
	private Map<String, IService> loadedServiceMap;
	
	/**
	 * 默认服务列表，Key：服务接口Value：服务标识ID
	 */
	private Map<Class<? extends Object>, String> defaultService;
	
	/**
	 * 服务优先级列表，Key：服务标识ID，值：优先级数字大小
	 */
	private Map<String, Integer> servicePriorityMap;
	
	/**
	 * <p>默认构造器。</p>
	 * <p>服务管理器仅允许工厂类进行创建</p>
	 */
	protected ServiceManager()
	{
		//初始化已装载服务列表
		loadedServiceMap = new HashMap<String, IService>();
		// Each map is registered with Looker right after it is created, and the fields are not
		// reassigned afterwards, so the registered object is the same one that loading later
		// fills.
		Looker.reg(this.getClass(), "装载的服务映射", this.loadedServiceMap);
		//初始化服务默认实现列表
		defaultService = new HashMap<Class<? extends Object>, String>();
		Looker.reg(this.getClass(), "默认服务映射", this.defaultService);
		//初始化服务优先级列表
		servicePriorityMap = new HashMap<String, Integer>();
		Looker.reg(this.getClass(), "服务优先级映射", this.servicePriorityMap);
	}
	
	/**
	 * 加载全部服务列表
	 * <p>加载过程中按以下步骤进行处理：</p>
	 * <p>1. 读取配置文件中的服务ID以及实现类名</p>
	 * <p>2. 加载对应的可用类</p>
	 * <p>3. 依次调用加载服务的initService()函数</p>
	 * <p>4. 依次调用加载服务的startService()函数</p>
	 *
	 * @param serviceListCfgPath	全量加载的服务列表配置文件路径
	 * @param serviceManageListener			服务管理监听器，不可为空，但是可以使用适配器作为空实现
	 * 
	 * @throws ServiceListLoadException	服务列表加载异常
	 */
	public void loadServiceList(String serviceListCfgPath, IServiceManageListener serviceManageListener) throws ServiceListLoadException
	{
		//验证监听器
		if (null == serviceManageListener)
		{
			// A null listener is rejected before assignment, so the listener held so far
			// (initially the adapter) stays in place.
			throw new ServiceListLoadException("注入的服务管理监听器为空，无法进行服务列表的装载");
		}
		else
		{
			//注入监听器
			this.serviceManageListener = serviceManageListener;
		}
		
		// Delegates to the single-argument overload, which does all parsing and loading.
		loadServiceList(serviceListCfgPath);
	}
	
	/**
	 * 加载全部服务列表
	 * <p>加载过程中按以下步骤进行处理：</p>
	 * <p>1. 读取配置文件中的服务ID以及实现类名</p>
	 * <p>2. 加载对应的可用类</p>
	 * <p>3. 依次调用加载服务的initService()函数</p>
	 * <p>4. 依次调用加载服务的startService()函数</p>
	 *
	 * @param serviceListCfgPath	全量加载的服务列表配置文件路径
	 * 
	 * @throws ServiceListLoadException	服务列表加载异常
	 */
	public void loadServiceList(String serviceListCfgPath) throws ServiceListLoadException
	{
		//检查配置文件路径
		if (StringUtils.isNullOrBlank(serviceListCfgPath))
		{
			throw new ServiceListLoadException("服务列表配置路径为空，无法完成服务装载");
		}
		//查找配置文件
		File serviceListFile = FileHelper.smartSearch(serviceListCfgPath);
		// smartSearch yields null when the path cannot be resolved; loading stops here instead of
		// reading a missing file.
		if (null == serviceListFile)
		{
			throw new ServiceListLoadException("无法使用智能搜索从gASHome路径结构中找到服务列表配置文件 "+serviceListCfgPath+" ，无法完成装载");
		}
		Logoo.info("开始从 "+serviceListFile.getAbsolutePath()+" 装载服务列表 ...");
		SAXReader	reader = new SAXReader();
		Document	document = null;
		try
		{
			//读取XML文件
			document = reader.read(serviceListFile);
		}
		catch (DocumentException ex)
		{
			throw new ServiceListLoadException("服务列表配置文件xml结构错误，请检查编码或文档结构，并进行xml格式检查", ex);
		}
		//提取root元素
		Element serviceListEle = document.getRootElement();
		if (null == serviceListEle)
		{
			throw new ServiceListLoadException("服务列表元素根 service-list 不存在，无法加载服务列表");
		}
		//提取服务列表的ID
		String serviceListId = StringUtils.trim(serviceListEle.attributeValue("id"));
		// The list id, version and description come from trimmed attributes of the root element; a
		// blank id or an unsupported version aborts before any service is touched.
		if (StringUtils.isNullOrBlank(serviceListId))
		{
			throw new ServiceListLoadException("服务列表ID标示为空");
		}
		//提取服务列表的配置版本
		String serviceListVersion = StringUtils.trim(serviceListEle.attributeValue("version"));
		if (!SUPPORTED_SERVICE_LIST_VERSION_SET.contains(serviceListVersion))
		{
			throw new ServiceListLoadException("当前服务管理器不支持此版本 "+serviceListVersion+" 服务列表配置文件");
		}
		String serviceListDescription = StringUtils.trim(serviceListEle.attributeValue("description"));
		Logoo.info("开始尝试装载服务列表 "+serviceListId+"("+serviceListVersion+")"+" ："+serviceListDescription+" ...");
		
		//提取服务元素列表
		List<Element> serviceEleList = serviceListEle.elements("service");
		// An empty list is only logged; the loop below then runs zero times and nothing is loaded.
		if (null == serviceEleList || serviceEleList.isEmpty())
		{
			Logoo.warn("服务列表元素列表为空，无法装载任何服务");
		}
		
		//依次处理
		serviceLoop:
		for (Element serviceEle : serviceEleList)
		{
			//获取当前服务ID
			String serviceId = StringUtils.trim(serviceEle.elementText("id"));
			// Each check in this loop skips just the current entry with continue, so one bad entry
			// never stops the rest, and a skipped entry leaves no trace in any map. The order is
			// id, duplicate id, name, disable flag, class name, instantiation, dependencies,
			// configuration, init, start.
			if (StringUtils.isNullOrBlank(serviceId))
			{
				Logoo.warn("无法获取服务ID标示，放弃加载当前服务");
				//无ID跳过
				continue;
			}
			//验证ID冲突
			if (loadedServiceMap.containsKey(serviceId))
			{
				// Duplicate ids are resolved first-wins: a later entry whose id is already in
				// loadedServiceMap is skipped, even if its class differs.
				Logoo.warn("服务 "+serviceId+" 已经装载，放弃重复装载服务");
				//重复服务跳过
				continue;
			}
			//获取当前服务名称
			String serviceName = StringUtils.trim(serviceEle.elementText("name"));
			if (StringUtils.isNullOrBlank(serviceName))
			{
				Logoo.warn("无法获取服务名称，放弃加载服务 "+serviceId);
				//无服务名称跳过
				continue;
			}
			//验证服务是否被禁用，默认为不禁用
			String serviceDisableStr = StringUtils.trim(serviceEle.attributeValue("disable"));
			// Only a disable attribute equal to true, ignoring case, disables the entry; an absent
			// attribute or any other value means enabled.
			if ("true".equalsIgnoreCase(serviceDisableStr))
			{
				Logoo.info("服务 "+serviceId+":"+serviceName+" 配置为禁用，不予加载");
				//服务禁用跳过
				continue;
			}
			
			//获取当前服务的实现类名称
			String serviceClassName = StringUtils.trim(serviceEle.elementText("class-name"));
			if (StringUtils.isNullOrBlank(serviceClassName))
			{
				Logoo.warn("服务 "+serviceId+":"+serviceName+" 实现类为空，无法完成服务装载");
				//实现类不存在跳过
				continue;
			}
			
			//获取服务初始化参数列表
			Element initParamListEle = serviceEle.element("init-param-list");
			// The map stays null when there is no init-param-list or it has no init-param
			// children, so initService may receive null. A repeated param name overwrites the
			// earlier value, e.g. timeout=10 then timeout=20 gives timeout=20.
			Map<String, BlurObject> initParaMap = null;
			if (null != initParamListEle)
			{
				List<Element> initParamEleList = initParamListEle.elements("init-param");
				if (null != initParamEleList && !initParamEleList.isEmpty())
				{
					initParaMap = new HashMap<String, BlurObject>();
					for (Element initParamEle : initParamEleList)
					{
						String initParamName = initParamEle.attributeValue("name");
						String initParamValue = initParamEle.attributeValue("value");
						initParaMap.put(initParamName, new BlurObject(initParamValue));
					}
				}
			}
			//装载服务实现类
			IService service = ImplLoader.impl(serviceClassName, IService.class);
			// ImplLoader gives null when the class cannot be produced as an IService; that entry
			// is then skipped with a warning.
			if (null == service)
			{
				Logoo.warn("无法装载服务 "+serviceId+":"+serviceName
						+" 实现："+serviceClassName
						+" ，请检查服务实现是否位于模块类路径中或者是否实现IService服务接口 "
						);
				//服务不存在跳过
				continue;
			}
			//获取服务依赖对象列表
			Set<? extends Class<? extends IService>> dependServices = service.getDepends();
			// A dependency counts as met only if its interface already has a default service,
			// which is set only after a service finished starting earlier in this loop. Example:
			// if B depends on interface IA implemented by A, A must be listed before B; with B
			// first, B is skipped and never retried. Null entries are ignored, and non-interface
			// classes are logged but do not block loading.
			if (null != dependServices && !dependServices.isEmpty())
			{
				//进行依赖服务确认
				for (Class<? extends IService> dependServiceClass : dependServices)
				{
					if (null != dependServiceClass)
					{
						//只针对接口定义进行管理
						if (dependServiceClass.isInterface())
						{
							//判定依赖服务是否已经装载并且存在默认服务
							if (defaultService.containsKey(dependServiceClass))
							{
								Logoo.info("服务 "+serviceId+":"+serviceName+" 依赖 "+dependServiceClass.getName()+" 满足，继续进行服务装载 ...");
							}
							else
							{
								// Continues the labeled outer loop, abandoning this service
								// instead of just moving on to its next dependency.
								Logoo.warn("服务 "+serviceId+":"+serviceName+" 依赖检查失败，未装载依赖 "+dependServiceClass.getName()+" 服务，请确保依赖服务在 servicelist 中位于服务 "+serviceId+":"+serviceName+" 的前部并已成功装载！");
								//放弃装载
								continue serviceLoop;
							}
						}
						else
						{
							Logoo.warn("服务 "+serviceId+":"+serviceName+" 依赖 "+dependServiceClass.getName()+" 非接口，放弃进行依赖检查！");
						}
					}
				}
			}
			//获取对应配置文件路径
			String serviceCfgPath = StringUtils.trim(serviceEle.elementText("cfg-path"));
			//装载服务配置
			try
			{
				// A service with no config object still loads; only a non-null config that fails
				// to fill stops it. A blank cfg-path uses ConfigPool's default lookup, otherwise
				// the given path is passed wrapped in a BlurObject.
				ServiceCfg serviceCfg = service.getServiceCfg();
				if (null != serviceCfg)
				{
					boolean isCfgFillOk = false;
					if (StringUtils.isNullOrBlank(serviceCfgPath))
					{
						//使用缺省文件加载配置参数
						isCfgFillOk = ConfigPool.fillCfg(serviceCfg);
					}
					else
					{
						//使用指定配置文件进行配置文件加载
						isCfgFillOk = ConfigPool.fillCfg(serviceCfg, new BlurObject(serviceCfgPath));
					}
					if (!isCfgFillOk)
					{
						Logoo.warn("服务 "+serviceId+":"+serviceName+" 配置对象填充失败，请检查日志获取更多信息，放弃继续加载服务");
						//配置装载失败，放弃继续装载服务
						continue;
					}
				}
				else
				{
					Logoo.warn("服务 "+serviceId+":"+serviceName+" 未提供配置对象，放弃对服务的配置装载");
				}
				
				//完成装载后调用初始化函数
				service.initService(serviceId, serviceName, initParaMap, this);
				// Reached only if initService returned without throwing; a ServiceException from
				// it or from startService jumps to the catch below.
				Logoo.info("服务 "+serviceId+":"+serviceName+" 成功初始化");

				//初始化成功后调用启动函数
				service.startService();
				Logoo.info("服务 "+serviceId+":"+serviceName+" 成功启动 ...");
				
				//获取服务实现优先级
				String servicePriorityStr = StringUtils.trim(serviceEle.elementText("priority"));
				int servicePriority = 0;
				try
				{
					// A missing or non-numeric priority element makes parseInt throw
					// NumberFormatException, leaving the priority at 0.
					servicePriority = Integer.parseInt(servicePriorityStr);
				}
				catch (NumberFormatException ex)
				{
					Logoo.warn("服务 "+serviceId+":"+serviceName+" 未提供实现优先级，默认为最低优先级0");
				}
				
				//装配服务默认实现映射关系
				servicePriorityMap.put(serviceId, servicePriority);
				// Every interface returned by ClassUtils.getAllInterfaces for the implementation
				// class is considered, and each one maps to this service id when it wins the
				// priority comparison below.
				List<Class<? extends Object>> interfaceClasses = ClassUtils.getAllInterfaces(service.getClass());
				if (null != interfaceClasses && !interfaceClasses.isEmpty())
				{
					for (Class<? extends Object> interfaceClass : interfaceClasses)
					{
						//允许多个服务对同一服务接口进行实现，以最高优先级为准
						String defaultServiceId = defaultService.get(interfaceClass);
						if (null != defaultServiceId)
						{
							Integer servicePriorityInt = servicePriorityMap.get(defaultServiceId);
							// Replacement needs a strictly greater priority, so on a tie the
							// earlier loaded service keeps the default. Example: A(5) loaded, then
							// B(5) leaves A as default, then C(7) takes over. A missing priority
							// for the current default id also lets the new service take over.
							if (null == servicePriorityInt || servicePriority > servicePriorityInt)
							{
								//当前装载服务优先级大于已有服务，重新设定默认服务
								defaultService.put(interfaceClass, serviceId);
							}
							//否则放弃进行默认服务设定
						}
						else
						{
							//尚无默认服务，直接设定
							defaultService.put(interfaceClass, serviceId);
						}
					}
				}
				else
				{
					//服务未实现任何服务接口
					Logoo.warn("服务 "+serviceId+":"+serviceName+" 未实现任何基于服务框架的服务定义，发生了不可能产生的错误");
				}
				
				//final, put the service to the loaded service list
				loadedServiceMap.put(serviceId, service);
			}
			catch (ServiceException ex)
			{
				// loadedServiceMap is written only as the try block's last step, so a service
				// whose init or start throws ServiceException is logged and left unregistered.
				Logoo.warn("服务 "+serviceId+":"+serviceName+" 初始化或启动过程中出现异常情况："+ex.getMessage()+"，放弃加载服务", ex);
			}
		}
	}
	
	/**
	 * 添加服务，目前为空实现
	 *
	 * @param serviceId				服务ID
	 * @param serviceName			服务名称
	 * @param service				管理的服务逻辑接口
	 * @param serviceCfgPath		服务配置的路径
	 * @param priority				服务的优先级
	 * @param initParamMap			初始化参数列表
	 * 
	 * @throws ServiceException		服务异常
	 */
	public void addService(String serviceId, String serviceName, IService service, String serviceCfgPath, int priority, Map<String, BlurObject> initParamMap) throws ServiceException
	{
	}
	
	/**
	 * 根据服务ID进行服务查找
	 *
	 * @param serviceId		服务标识ID
	 * 
	 * @return	符合条件的服务，如果没有则返回异常
	 * 
	 * @throws ServiceLookupException	服务查找异常，组件不存在或者未装载等
	 */
	public IService lookupService(String serviceId) throws ServiceLookupException
	{
		if (StringUtils.isNullOrBlank(serviceId))
		{
			throw new ServiceLookupException("未提供需要获取的服务标识ID，不能获取对应服务");
		}
		//登记看板
		Looker.on(this.getClass(), "服务 "+serviceId+" 被查找");
		// Lookup by id reads loadedServiceMap directly and returns the instance without any type
		// check.
		IService service = loadedServiceMap.get(serviceId);
		if (null == service)
		{
			//完成看板
			Looker.off(this.getClass(), "服务 "+serviceId+" 已找到");
			throw new ServiceLookupException("指定服务标识ID的服务 "+serviceId+" 不存在");
		}
		//完成看板
		Looker.on(this.getClass(), "服务 "+serviceId+" 已找到");
		return service;
	}
	
	/**
	 * 根据服务ID进行服务查找，并且验证服务是否符合服务接口定义
	 *
	 * @param serviceId		服务标识ID
	 * @param serviceClass	服务的接口类定义
	 * 
	 * @return	符合条件的服务，如果没有则返回异常
	 * 
	 * @throws ServiceLookupException	服务查找异常，组件不存在或者未装载等
	 */
	public IService lookupService(String serviceId, Class<? extends IService> serviceClass) throws ServiceLookupException
	{
		if (StringUtils.isNullOrBlank(serviceId))
		{
			throw new ServiceLookupException("未提供需要获取的服务标识ID，不能获取对应服务");
		}
		//登记看板
		Looker.on(this.getClass(), "服务 "+serviceId+" 被查找");
		IService service = loadedServiceMap.get(serviceId);
		// isInstance is false for null, so an unknown id and an instance of the wrong type both
		// end in this exception; the message then names only the requested interface.
		if (null == serviceClass || !serviceClass.isInstance(service))
		{
			//完成看板
			Looker.off(this.getClass(), "服务 "+serviceId+" 已找到");
			throw new ServiceLookupException("未提供获取服务时约束的服务接口定义或当前服务实现非服务约束 "+(null == serviceClass ? null : serviceClass.getName())+" 的实现");
		}
		//完成看板
		Looker.on(this.getClass(), "服务 "+serviceId+" 已找到");
		return service;
	}
	
	/**
	 * 根据服务接口定义进行服务查找
	 *
	 * @param serviceClass	服务的接口类定义
	 * 
	 * @return	符合条件的服务，如果没有则返回异常
	 * 
	 * @throws ServiceLookupException	服务查找异常，组件不存在或者未装载等
	 */
	public IService lookupService(Class<? extends IService> serviceClass) throws ServiceLookupException
	{
		if (null == serviceClass)
		{
			throw new ServiceLookupException("未提供需要获取的服务接口定义，不能获取对应服务");
		}
		//登记看板
		Looker.on(this.getClass(), "服务 "+serviceClass.getName()+" 被查找");
		// The interface resolves to its default service id, the highest-priority loaded
		// implementation, which is then looked up by id with the interface check applied again.
		String serviceId = defaultService.get(serviceClass);
		if (StringUtils.isNullOrBlank(serviceId))
		{
			//完成看板
			Looker.off(this.getClass(), "服务 "+serviceClass.getName()+" 已找到");
			throw new ServiceLookupException("不存在需要获取的服务接口定义 "+serviceClass.getName()+" 下的对应服务实现，请确认服务列表中添加满足此服务接口定义的服务并且能成功被装载");
		}
		return lookupService(serviceId, serviceClass);
	}
	
	public static void main(String[] args)
	{
	}

}
