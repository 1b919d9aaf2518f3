package com.brilezo.service;

/**
 * 服务组件方法监听。
 * <li>1)带有boolean类型的返回方法将控制程序的下一步方向。
 * <li>2)比如实现了该类可以在服务运行前做一些数据预处理，或增加一些特殊要求。<br>
 * <br>
 * <p>
 * 所有的sevice组件管理接口方法由此而来。<br>
 * 
 * 
 */
public interface IServiceManageListener {
	
	/**
	 * 发生在{@link Service#getDepends()}执行之前。
	 * 		服务组件列表信息可以通过该监听改变。
	 * @return
	 */
	public boolean beforServiceListLoad(ServiceManageEvent event);
	
	/**
	 * 加载服务组件列表异常时处理。<br>
	 * true：通知加载器抛出该异常。<br>
	 * @param e
	 * @return
	 */
	public boolean onServiceListLoadException(ServiceListLoadException e
			, ServiceManageEvent event);
	
	/**
	 * 发生在{@link Service#getDepends()}执行之后。
	 * 		该事件发生后，返回前，将根据服务组件实现的依赖关系
	 * 		分拆组件加载列表，为下一步单个服务组件的加载做好准备。
	 * @return
	 */
	public boolean afterServiceListLoad(ServiceManageEvent event);
	
	/**
	 * 发生在{@link Service#initService()}执行之前。
	 * 		服务组件初始化信息可以在该事件中更变。
	 * @return
	 */
	public boolean beforServiceLoad(String serviceId
			, ServiceManageEvent event);
	
	/**
	 * 服务组件加载异常。<br>
	 * <ul>
	 * <tli value="1">
	 * 服务列表的服务组件加载异常将中断后续组件的初始化，使得该组件不可用。。
	 * <li>true:该异常抛出，中断加装。
	 * <li>false:忽略该加载异常。
	 * </ul>
	 * @param e
	 * @return
	 */
	public boolean onServiceLoadException(ServiceLoadException e
			, ServiceManageEvent event);
	
	/**
	 * 图一{@link Service#initService()}执行之后。
	 * @return
	 */
	public boolean afterServiceLoad(String serviceId
			, ServiceManageEvent event);
	
	/**
	 * 发生在{@link Service#startService()}执行之前。
	 * @return
	 */
	public boolean beforServiceInit(String serviceId
			, ServiceManageEvent event);
	
	/**
	 * 初始化组件异常。
	 * <ul>
	 * <u1>该异常的发生影响了组件的正常使用，所以可以抛出。<br>
	 * <li>true:抛出该错误。
	 * <li>false:不抛出该错误。对下一个组件的初始化也不执行。
	 * </u1>
	 * <br>
	 * @param serviceId
	 * @return
	 */
	public boolean onServiceInitException(String serviceId
			, ServiceManageEvent event);
	
	/**
	 * 图一{@link Service#startService()}执行之后。
	 * @return
	 */
	public boolean afterServiceInit(String serviceId
			, ServiceManageEvent event);
	
	/**
	 * 发生在{@link Service#startService()}执行之前。
	 * @return
	 */
	public boolean beforServiceStart(String serviceId
			, ServiceManageEvent event);
	
	/**
	 * 服务管理器通知组件启动异常。<br>
	 * <ul>
	 * <tli value="1">
	 * 服务启动异常，造成其无线使用，其依赖链的启动操作也将终止
	 * <li>true:断言停止。抛出该错误断言。开发在组件的实现遇到
	 * 			问题，需要向上级告知系统错误。
	 * <li>false：忽略该错误。对下一个服务组件的启动也照样运行。
	 * </ul>
	 * @return
	 */
	public boolean onServiceStartException(String serviceId
			, ServiceManageEvent event);
	
	/**
	 * 发生在{@link Service#startService()}执行之后。
	 * 		组件启动执行结束。<br>
	 * @return
	 */
	public boolean afterServiceStart(String serviceId
			, ServiceManageEvent event);
	

	
}
