/*
 * Base IService implementation that subclasses extend and override selectively. initService is the
 * only method that sets instance state: it records the id, name, parameter map and manager.
 * getServiceId and getServiceName therefore return null until it runs. The start, stop and destroy
 * hooks do nothing here, getServiceCfg and getDepends return null, and every instance reports the
 * same shared ServiceVersion object.
 */
package com.brilezo.service;

import com.brilezo.framework.utils.ClassUtils;
import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.framework.version.IVersion;
import com.brilezo.framework.version.Version;

import java.util.Map;
import java.util.Set;

/**
 * 服务组件实现。<br>
 * Service 是该平台对所有功能实现类的抽象。<br>
 * 业务服务实现是个① 在线同步响应；② 在线异步响应；③ 延时异步处理。<br>
 * <li>平台将收集下所有实现了{@code IService}接口的类，处理后面对平台提供服务。<br>
 * 其实现：<li>单实例。<li>多实例。<br>
 * <p><b>注意：</b><br>
 * <pre>
 * 该类的所有实现都要是线程安全的。
 * </pre>
 * </p>
 * 
 */
public class Service implements IService {
	

	/**
	 * Built once at class load; the last argument is computed by ClassUtils.getClassTimestamp for
	 * this class, and the other values are fixed.
	 */
	public static final IVersion VERSION = new Version((byte)0, (byte)1, (byte)5
			, "developer", "developer@mail.example", 200908231527L
			, ClassUtils.getClassTimestamp(Service.class));
	
	private static final IServiceVersion SERVICE_VERSION = new ServiceVersion();
	
	/**
	 * Public, mutable and shared by every service in the JVM; it starts as true.
	 */
	public static boolean Debug=true;
	
	private String id;
	private String name;
	@SuppressWarnings("unused")
	private ServiceManager serviceManager;/*服务管理器引用。*/
	@SuppressWarnings("unused")
	private Map<String,BlurObject> initParamMap;/*初始化参数列表。*/
	
	public Service() {
	}

	@Override
	public void destroyService() throws ServiceException {
		
	}

	@Override
	public ServiceCfg getServiceCfg() {
		return null;// 不使用时返回null
	}

	@Override
	public IServiceVersion getVersion() {
		return SERVICE_VERSION;
	}

	@Override
	public void initService(String id, String name, Map<String, BlurObject> initParamMap, ServiceManager serviceManager) throws ServiceException {
		this.id = id;
		this.name = name;
		this.initParamMap = initParamMap;
		this.serviceManager = serviceManager;
	}

	@Override
	public void startService() throws ServiceException {
		
	}

	@Override
	public void stopService() throws ServiceException {
		
	}

	@Override
	public Set<? extends Class<? extends IService>> getDepends() {
		return null;// 不使用时返回null
	}

	@Override
	public String getServiceId() {
		return id;
	}

	@Override
	public String getServiceName() {
		return name;
	}

	public static void main(String[] args) {
	}

}
