/*
 * Defines the module management contract, with operations to read a module's configuration,
 * messages, management addresses and memory use, to start and stop it, and to set or clear its
 * auto-start, each taking one parameter object and returning one result object. Nested interfaces
 * fix those contracts, and nested classes implement them as mutable beans. Parameter classes that
 * implement IModuleRemoteConnection keep a JMX service URL and open a JMXConnector lazily in
 * getRemoteModuleConnection, caching it in a transient field. ModuleMmdParam and its subclasses
 * reconnect when the URL changes, while ModuleStartParam and its subclasses connect only once.
 * ModuleMessageReturn is also a JMX NotificationListener that queues each notification's message
 * for the caller.
 */
package com.brilezo.service.module.manage;

import com.brilezo.framework.utils.ClassUtils;
import com.brilezo.platform.config.ICfg;
import com.brilezo.service.IService;
import com.brilezo.service.IServiceParam;
import com.brilezo.service.IServiceReturn;
import com.brilezo.service.IServiceVersion;
import com.brilezo.service.ServiceException;
import com.brilezo.service.ServiceParam;
import com.brilezo.service.ServiceReturn;
import com.brilezo.service.ServiceVersion;
import com.brilezo.service.module.IModuleRemoteConnection;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.management.MBeanServerConnection;
import javax.management.Notification;
import javax.management.NotificationListener;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

/**
 * 模块运行实时状态监控服务接口<br>
 */
public interface IModuleManageService extends IService {

	/**
	 * Built once when the interface is initialized, from the version numbers 0, 1 and 0, author
	 * fields, a fixed long constant and the class timestamp that ClassUtils reports for this
	 * interface.
	 */
	public static final IServiceVersion VERSION = new ServiceVersion(0, 1, 0, "developer", "developer@mail.example", 200904132304L, ClassUtils.getClassTimestamp(IModuleManageService.class));

	/**
	 * 获取指定模块的配置信息;<br>
	 */
	public IModuleConfigReturn getModuleConfig(IModuleConfigParam param) throws ServiceException;

	/**
	 * 获取指定模块的一切报告的信息;<br>
	 */
	public IModuleMessageReturn getModuleMessage(IModuleMessageParam param) throws ServiceException;

	/**
	 * 获得当前模块源数据服务的远程调用地址; <br>
	 */
	public IModuleMmdReturn getModuleMmd(IModuleMmdParam param) throws ServiceException;

	/**
	 * 获取指定模块的当前的内存使用情况;<br>
	 */
	public IModuleUsingMemoryReturn getModuleUsingMemory(IModuleUsingMemoryParam param) throws ServiceException;

	/**
	 * 清除指定的模块自动启动器 ;<br>
	 * <br>
	 */
	public IRemoveAutoStartModuleReturn removeAutoStartModule(IRemoveAutoStartModuleParam param) throws ServiceException;

	/**
	 * 自动启动指定的模块; <br>
	 * 直到调用{@link #removeAutoStartModule(IRemoveAutoStartModuleParam)} 方法返回结果说明成功清除该模块的自动启动功能
	 * <br>
	 */
	public IAutoStartModuleReturn setAutoStartModule(IAutoStartModuleParam param) throws ServiceException;

	/**
	 * 启动指定的模块 ;<br>
	 * <br>
	 * <p>
	 * 	如返回结果( {@link IModuleStartReturn#getSucceedFlag()} )
	 * 	为
	 * 	<code>true</code>
	 * 	则代表请求成功。
	 * 	但若模块自有检查机制未能通过，则该返回结果仍返回
	 * 	<code>true</code>
	 * 	，但返回结果中的信息将会注明未能启动的原因。
	 * </p>
	 * <p>
	 * 	当启动的模块是<b>自动启动</b>的模块，请确保在调用该方法前已停止该模块的 <b>自动启动</b>功能<br>
	 * 	否则请先调用
	 * 	{@link #removeAutoStartModule(IRemoveAutoStartModuleParam)}
	 * 	方法执行该操作。
	 * </p>
	 * <br>
	 */
	public IModuleStartReturn startModule(IModuleStartParam param) throws ServiceException;

	/**
	 * 停止指定的模块 ;<br>
	 * <br>
	 * <p>
	 * 	如返回结果( {@link IModuleStartReturn#getSucceedFlag()} )
	 * 	为
	 * 	<code>true</code>
	 * 	则代表请求成功。
	 * 	但若模块自有检查机制未能通过，则该返回结果仍返回
	 * 	<code>true</code>
	 * 	，但返回结果中的信息将会注明未能停止的原因。
	 * </p>
	 * <p>
	 * 	当停止的模块是<b>自动启动</b>的模块，请确保在调用该方法前已停止该模块的 <b>自动启动</b>功能<br> 否则请先调用
	 * 	{@link #removeAutoStartModule(IRemoveAutoStartModuleParam)} 方法执行该操作。
	 * </p>
	 * <br>
	 */
	public IModuleStopReturn stopModule(IModuleStopParam param) throws ServiceException;

	/**
	 * Carries no fields of its own; the module is reached only through the JMX connection that the
	 * parameter supplies.
	 */
	public static interface IModuleUsingMemoryParam extends IServiceParam, IModuleRemoteConnection {

	}

	public static interface IModuleUsingMemoryReturn extends IServiceReturn {
		/**
		 * Eight readings: heap and non-heap values for each of committed, initial, maximum and
		 * used memory.
		 */
		public long getCommittedHeapMemory();

		public long getCommittedNonHeapMemory();

		public long getInitHeapMemory();

		public long getInitNonHeapMemory();

		public long getMaxHeapMemory();

		public long getMaxNonHeapMemory();

		public long getUsedHeapMemory();

		public long getUsedNonHeapMemory();
	}

	/**
	 * Extends the start result, so an auto-start reply also carries the module ID, success flag,
	 * description and time, plus the current auto-starter map keyed by string.
	 */
	public static interface IAutoStartModuleReturn extends IServiceReturn, IModuleStartReturn {
		public Map<String, Timer> getAutoStarterList();
	}

	public static interface IModuleConfigParam extends IServiceParam, IModuleRemoteConnection {

	}

	public static interface IModuleConfigReturn extends IServiceReturn {
		public ICfg getModuleConfig();
	}

	public static interface IModuleMessageParam extends IServiceParam, IModuleRemoteConnection {

	}

	public static interface IModuleMessageReturn extends IServiceReturn {
		/**
		 * 返回事件接收队列;<br>
		 */
		public BlockingQueue<String> getMessageQueue();
	}

	public static interface IModuleMmdParam extends IServiceParam, IModuleRemoteConnection {
		public String getModuleID();
	}

	/**
	 * Maps string keys to management service addresses; ModuleMmdReturn substitutes an empty map
	 * when given null.
	 */
	public static interface IModuleMmdReturn extends IServiceReturn {
		public Map<String, String> getModuleManageServiceUrlList();
	}

	public static interface IModuleStartParam extends IServiceParam, IModuleRemoteConnection {
		/**
		 * 申明模块唯一ID;
		 * <p>
		 * 模块唯一ID需要保证在创建模块时会在整个集群中是唯一的;
		 * </p>
		 */
		public String getModuleID();

		/**
		 * 启动参数列表;
		 * 
		 * <p>
		 * 模块启动参数列表定义了模块在启动方法时启动参数的一个集合;<br>
		 * 其中可以包含一系列信息参数;一般为启动必须参数的位置信息,以及模块启动自有的参数信息;
		 * </p>
		 */
		public Map<String, String> getStartParam();
	}

	public static interface IModuleStartReturn extends IServiceReturn {
		/**
		 * 开始操作的描述
		 */
		public String getDescription();

		/**
		 * 开始操作的反馈信息生成时间
		 */
		public long getInformationReturnTime();

		public String getModuleID();

		/**
		 * 本次执行的结果;<br>
		 * <p>
		 * 说明: true 被请求操作已成功 false 被请求操作未成功
		 * </p>
		 */
		public boolean getSucceedFlag();
	}

	/**
	 * Stopping takes the same data as starting: module ID, start parameter map and JMX connection.
	 */
	public static interface IModuleStopParam extends IModuleStartParam {

	}

	/**
	 * Adds nothing, so a stop result is read with the same four accessors as a start result.
	 */
	public static interface IModuleStopReturn extends IModuleStartReturn {

	}

	/**
	 * Holds only a module ID and does not extend IModuleRemoteConnection, so this parameter offers
	 * no JMX connection.
	 */
	public static interface IRemoveAutoStartModuleParam extends IServiceParam {
		public String getModuleID();
	}

	public static interface IRemoveAutoStartModuleReturn extends IServiceReturn {
		public Map<String, Timer> getAutoStarterList();

		public boolean getRemovedModuleStatus();
	}

	/**
	 * Combines a start request with a delay and a period for the auto-starter.
	 */
	public static interface IAutoStartModuleParam extends IServiceParam, IModuleStartParam {
		public long getDelay();

		public long getPeriod();
	}

	/**
	 * Reuses ModuleMmdParam as a whole, including its URL-switching connection; the module ID
	 * stays null until setModuleID is called, because the constructor takes only the URL.
	 */
	public static class ModuleUsingMemoryParam extends ModuleMmdParam implements IModuleUsingMemoryParam {

		/**
		 * serialVersionUID
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * @param manageServiceUrl
		 */
		public ModuleUsingMemoryParam(String manageServiceUrl) {
			super(manageServiceUrl);

		}
	}

	/**
	 * Plain holder for one memory reading; each value is set by the constructor or a setter, and
	 * no check ties the used, committed and maximum values together.
	 */
	public static class ModuleUsingMemoryReturn extends ServiceReturn implements IModuleUsingMemoryReturn {
		/**
		 * serialVersionUID
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * 已提交给Java虚拟机使用的堆内存(单位:字节)
		 */
		private long committedHeapMemory;

		/**
		 * 已提交给Java虚拟机使用的非堆内存(单位:字节)
		 */
		private long committedNonHeapMemory;

		/**
		 * 在程序启动时向操作系统请求操作系统提供的初始化堆内存
		 */
		private long initHeapMemory;

		/**
		 * 在程序启动时向操作系统请求操作系统提供的初始化非堆内存
		 */
		private long initNonHeapMemory;

		/**
		 * 最大可用的堆内存
		 */
		private long maxHeapMemory;

		/**
		 * 最大可用的非堆内存
		 */
		private long maxNonHeapMemory;

		/**
		 * 当前已使用的堆内存长度(单位:字节)
		 */
		private long usedHeapMemory;

		/**
		 * 当前已使用的非堆内存长度(单位:字节)
		 */
		private long usedNonHeapMemory;

		/**
		 * @param committedHeapMemory
		 * @param committedNonHeapMemory
		 * @param initHeapMemory
		 * @param initNonHeapMemory
		 * @param maxHeapMemory
		 * @param maxNonHeapMemory
		 * @param usedHeapMemory
		 * @param usedNonHeapMemory
		 */
		public ModuleUsingMemoryReturn(long committedHeapMemory, long committedNonHeapMemory, long initHeapMemory, long initNonHeapMemory, long maxHeapMemory, long maxNonHeapMemory,
				long usedHeapMemory, long usedNonHeapMemory) {
			// All eight parameters are long, so arguments passed in the wrong order still compile;
			// the order is committed, initial, maximum, used, each heap before non-heap.
			super();
			this.committedHeapMemory = committedHeapMemory;
			this.committedNonHeapMemory = committedNonHeapMemory;
			this.initHeapMemory = initHeapMemory;
			this.initNonHeapMemory = initNonHeapMemory;
			this.maxHeapMemory = maxHeapMemory;
			this.maxNonHeapMemory = maxNonHeapMemory;
			this.usedHeapMemory = usedHeapMemory;
			this.usedNonHeapMemory = usedNonHeapMemory;
		}

		/**
		 * @param committedHeapMemory
		 *            the committedHeapMemory to set
		 */
		public void setCommittedHeapMemory(long committedHeapMemory) {
			this.committedHeapMemory = committedHeapMemory;
		}

		/**
		 * @param committedNonHeapMemory
		 *            the committedNonHeapMemory to set
		 */
		public void setCommittedNonHeapMemory(long committedNonHeapMemory) {
			this.committedNonHeapMemory = committedNonHeapMemory;
		}

		/**
		 * @param initHeapMemory
		 *            the initHeapMemory to set
		 */
		public void setInitHeapMemory(long initHeapMemory) {
			this.initHeapMemory = initHeapMemory;
		}

		/**
		 * @param initNonHeapMemory
		 *            the initNonHeapMemory to set
		 */
		public void setInitNonHeapMemory(long initNonHeapMemory) {
			this.initNonHeapMemory = initNonHeapMemory;
		}

		/**
		 * @param maxHeapMemory
		 *            the maxHeapMemory to set
		 */
		public void setMaxHeapMemory(long maxHeapMemory) {
			this.maxHeapMemory = maxHeapMemory;
		}

		/**
		 * @param maxNonHeapMemory
		 *            the maxNonHeapMemory to set
		 */
		public void setMaxNonHeapMemory(long maxNonHeapMemory) {
			this.maxNonHeapMemory = maxNonHeapMemory;
		}

		/**
		 * @param usedHeapMemory
		 *            the usedHeapMemory to set
		 */
		public void setUsedHeapMemory(long usedHeapMemory) {
			this.usedHeapMemory = usedHeapMemory;
		}

		/**
		 * @param usedNonHeapMemory
		 *            the usedNonHeapMemory to set
		 */
		public void setUsedNonHeapMemory(long usedNonHeapMemory) {
			this.usedNonHeapMemory = usedNonHeapMemory;
		}

		@Override
		public long getCommittedHeapMemory() {
			return committedHeapMemory;
		}

		@Override
		public long getCommittedNonHeapMemory() {
			return committedNonHeapMemory;
		}

		@Override
		public long getInitHeapMemory() {
			return initHeapMemory;
		}

		@Override
		public long getInitNonHeapMemory() {
			return initNonHeapMemory;
		}

		@Override
		public long getMaxHeapMemory() {
			return maxHeapMemory;
		}

		@Override
		public long getMaxNonHeapMemory() {
			return maxNonHeapMemory;
		}

		@Override
		public long getUsedHeapMemory() {
			return usedHeapMemory;
		}

		@Override
		public long getUsedNonHeapMemory() {
			return usedNonHeapMemory;
		}

	}

	/**
	 * moduleID is stored as given, null included, and can be replaced later with setModuleID.
	 */
	public static class RemoveAutoStartModuleParam extends ServiceParam implements IRemoveAutoStartModuleParam {

		/**
		 * serialVersionUID
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * 模块ID号
		 */
		private String moduleID;

		/**
		 * @param moduleID
		 */
		public RemoveAutoStartModuleParam(String moduleID) {
			super();
			this.moduleID = moduleID;
		}

		/**
		 * @param moduleID
		 *            the moduleID to set
		 */
		public void setModuleID(String moduleID) {
			this.moduleID = moduleID;
		}

		@Override
		public String getModuleID() {
			return moduleID;
		}
	}

	public static class RemoveAutoStartModuleReturn extends ServiceReturn implements IRemoveAutoStartModuleReturn {

		/**
		 * serialVersionUID
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * 清除后当前的自动启动模块列表
		 */
		private Map<String, Timer> starterList;

		/**
		 * 本次清除操作是否成功清除了指定模块;<br>
		 * true 本次指定模块从自动启动中清除成功<br>
		 * false 操作已完成,但指定的模块为自动启动模块;
		 */
		private boolean removedModuleStatus;

		/**
		 * Starts with an empty mutable map and a false removal status, so getAutoStarterList
		 * returns a map until a setter stores null.
		 */
		public RemoveAutoStartModuleReturn() {
			starterList = new HashMap();
		}

		/**
		 * @param removedModuleStatus
		 * @param starterList
		 */
		public RemoveAutoStartModuleReturn(boolean removedModuleStatus, Map<String, Timer> starterList) {
			// Keeps the caller's map object itself, null included, so later changes to that map
			// show through getAutoStarterList.
			super();
			this.removedModuleStatus = removedModuleStatus;
			this.starterList = starterList;
		}

		/**
		 * @param removedModuleStatus
		 *            the removedModuleStatus to set
		 */
		public void setRemovedModuleStatus(boolean removedModuleStatus) {
			this.removedModuleStatus = removedModuleStatus;
		}

		/**
		 * @param starterList
		 *            the starterList to set
		 */
		public void setAutoStarterList(Map<String, Timer> starterList) {
			this.starterList = starterList;
		}

		@Override
		public Map<String, Timer> getAutoStarterList() {
			return starterList;
		}

		@Override
		public boolean getRemovedModuleStatus() {
			return removedModuleStatus;
		}
	}

	/**
	 * Adds an auto-starter map to the start result; the constructor used decides whether that map
	 * starts empty or null.
	 */
	public static class AutoStartModuleReturn extends ModuleStartReturn implements IAutoStartModuleReturn {

		/**
		 * serialVersionUID
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * 返回的当前自动启动列表
		 */
		private Map<String, Timer> autoStarterList;

		/**
		 * Implicitly runs ModuleStartReturn's no-argument constructor, so the module ID and
		 * description are null, the flag is false and the time is 0, while the starter map is an
		 * empty HashMap.
		 */
		public AutoStartModuleReturn() {
			autoStarterList = new HashMap();
		}

		/**
		 * @param moduleID
		 * @param succeedFlag
		 * @param description
		 * @param informationReturnTime
		 */
		public AutoStartModuleReturn(String moduleID, boolean succeedFlag, String description, long informationReturnTime) {
			// Leaves autoStarterList null, so getAutoStarterList returns null until
			// setAutoStarterList is called.
			super(moduleID, succeedFlag, description, informationReturnTime);
		}

		/**
		 * @param moduleID
		 * @param succeedFlag
		 * @param description
		 * @param informationReturnTime
		 * @param autoStarterList
		 */
		public AutoStartModuleReturn(String moduleID, boolean succeedFlag, String description, long informationReturnTime, Map<String, Timer> autoStarterList) {
			super(moduleID, succeedFlag, description, informationReturnTime);
			// Stores the given map by reference, without a null check.
			this.autoStarterList = autoStarterList;
		}

		/**
		 * @param autoStarterList
		 *            the autoStarterList to set
		 */
		public void setAutoStarterList(Map<String, Timer> autoStarterList) {
			this.autoStarterList = autoStarterList;
		}

		@Override
		public Map<String, Timer> getAutoStarterList() {
			return autoStarterList;
		}
	}

	/**
	 * Adds a delay and a period to a start request; both are plain longs with no range check and
	 * default to 0.
	 */
	public static class AutoStartModuleParam extends ModuleStartParam implements IAutoStartModuleParam {
		/**
		 * serialVersionUID
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * 延迟启动时间
		 */
		private long delay;

		/**
		 * 启动周期
		 */
		private long period;

		/**
		 * Implicitly runs ModuleStartParam's no-argument constructor, so the URL is null and the
		 * start parameter map is empty and writable. In that state getRemoteModuleConnection skips
		 * connecting and returns null.
		 */
		public AutoStartModuleParam() {
		}

		/**
		 * @param manageServiceUrl
		 * @param moduleID
		 * @param startParam
		 * @param delay
		 * @param period
		 */
		public AutoStartModuleParam(String manageServiceUrl, String moduleID, Map<String, String> startParam, long delay, long period) {
			// The super constructor turns a null startParam into an empty map, so addStartParam
			// works right away.
			super(manageServiceUrl, moduleID, startParam);
			this.delay = delay;
			this.period = period;
		}

		@Override
		public long getDelay() {
			return delay;
		}

		@Override
		public long getPeriod() {
			return period;
		}

		/**
		 * @param delay
		 *            the delay to set
		 */
		public void setDelay(long delay) {
			this.delay = delay;
		}

		/**
		 * @param period
		 *            the period to set
		 */
		public void setPeriod(long period) {
			this.period = period;
		}
	}
	
	/**
	 * Result that is also a JMX NotificationListener: each notification handed to it adds its
	 * message string to messageQueue, which the caller reads through getMessageQueue.
	 */
	public static class ModuleMessageReturn extends ServiceReturn implements IModuleMessageReturn, NotificationListener {
	
		/**
		 * serialVersionUID
		 */
		private static final long serialVersionUID = 1L;
	
		/**
		 * 接收到的日志队列
		 */
		private BlockingQueue<String> messageQueue;
	
		public ModuleMessageReturn() {
			// An unbounded LinkedBlockingQueue, so add never fails for lack of room.
			messageQueue = new LinkedBlockingQueue();
		}
	
		/**
		 * @param messageQueue
		 */
		public ModuleMessageReturn(BlockingQueue<String> messageQueue) {
			super();
			// A null queue is replaced by a new unbounded one; a queue from the caller is kept as
			// is and shared with the caller.
			this.messageQueue = messageQueue == null ? new LinkedBlockingQueue() : messageQueue;
		}
	
		/**
		 * @param messageQueue
		 *            the messageQueue to set
		 */
		public void setMessageQueue(BlockingQueue<String> messageQueue) {
			this.messageQueue = messageQueue;
		}
	
		@Override
		public BlockingQueue<String> getMessageQueue() {
			return messageQueue;
		}
	
		@Override
		public void handleNotification(Notification notification, Object handback) {
			// Only the message text is kept; the type, source, sequence number and handback are
			// dropped. add throws NullPointerException for a null message and
			// IllegalStateException when a bounded queue is full, and the exception propagates to
			// whoever delivered the notification.
			messageQueue.add(notification.getMessage());
	
		}
	}

	public static class ModuleMessageParam extends ModuleMmdParam implements IModuleMessageParam {

		/**
		 * serialVersionUID
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * @param manageServiceUrl
		 */
		public ModuleMessageParam(String manageServiceUrl) {
			super(manageServiceUrl);

		}
	}

	public static class ModuleMmdReturn extends ServiceReturn implements IModuleMmdReturn {
		/**
		 * serialVersionUID
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * 模块管理的远程调用地址;
		 */
		private Map<String, String> moduleManageServiceUrlList;

		/**
		 * @param moduleManageServiceUrlList
		 */
		public ModuleMmdReturn(Map<String, String> moduleManageServiceUrlList) {
			super();
			// A null map becomes an empty HashMap, so getModuleManageServiceUrlList returns a map
			// after construction; setModuleManageServiceUrlList stores its argument without this
			// check.
			this.moduleManageServiceUrlList = moduleManageServiceUrlList == null ? new HashMap(0) : moduleManageServiceUrlList;
		}

		@Override
		public Map<String, String> getModuleManageServiceUrlList() {
			return moduleManageServiceUrlList;
		}

		/**
		 * @param moduleManageServiceUrlList
		 *            the moduleManageServiceUrlList to set
		 */
		public void setModuleManageServiceUrlList(Map<String, String> moduleManageServiceUrlList) {
			this.moduleManageServiceUrlList = moduleManageServiceUrlList;
		}

	}

	/**
	 * Parameter that reaches a module's management endpoint over JMX and keeps the opened
	 * connector, so repeated calls share one connection. ModuleConfigParam, ModuleMessageParam and
	 * ModuleUsingMemoryParam inherit this behaviour.
	 */
	public static class ModuleMmdParam extends ServiceParam implements IModuleMmdParam {

		/**
		 * serialVersionUID
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * Null until setModuleID is called, because no constructor sets it.
		 */
		private String moduleID;

		/**
		 * 远程可用的JMX连接
		 */
		private MBeanServerConnection remoteModuleConnection;

		/**
		 * 管理服务的远程链接地址
		 */
		private String manageServiceUrl;

		/**
		 * Transient, so Java serialization leaves it out; a deserialized copy has no connector
		 * and, given a URL, opens a new one on its next getRemoteModuleConnection call.
		 */
		private transient JMXConnector remoteConnector;

		/**
		 * The URL that remoteConnector was opened with; comparing it with manageServiceUrl shows
		 * whether the target has changed since the last connect.
		 */
		private transient String connectedUrl;

		/**
		 * @param manageServiceUrl
		 */
		public ModuleMmdParam(String manageServiceUrl) {
			super();
			this.manageServiceUrl = manageServiceUrl;
		}

		/**
		 * @param moduleID
		 *            the moduleID to set
		 */
		public void setModuleID(String moduleID) {
			this.moduleID = moduleID;
		}

		/**
		 * @return the manageServiceUrl
		 */
		public String getManageServiceUrl() {
			return manageServiceUrl;
		}

		/**
		 * @param manageServiceUrl
		 *            the manageServiceUrl to set
		 */
		public void setManageServiceUrl(String manageServiceUrl) {
			// Changing the URL closes nothing here; the old connector is closed and replaced on
			// the next getRemoteModuleConnection call.
			this.manageServiceUrl = manageServiceUrl;
		}

		@Override
		public String getModuleID() {
			return moduleID;
		}

		/**
		 * The first call with a non-null URL opens a connector through JMXConnectorFactory with no
		 * environment map; later calls reuse it until the URL changes.
		 */
		@Override
		public MBeanServerConnection getRemoteModuleConnection() throws ServiceException {
			JMXConnector connector;
			MBeanServerConnection mbsc = null;
			try {
				// Connects when a URL is set and either nothing is open yet or the open connector
				// belongs to another URL. Example: connected to URL A, then
				// setManageServiceUrl(B); the next call closes A's connector and connects to B,
				// and a further call with B unchanged skips this block and returns the cached
				// connection.
				if (manageServiceUrl != null && (remoteConnector == null || !manageServiceUrl.equals(connectedUrl))) {
					if (remoteConnector != null) {
						try {
							// Closing before reconnecting leaves at most one connector opened by
							// this object.
							remoteConnector.close();
						} catch (IOException e) {
							// the old connection is abandoned either way
						}
					}
					// The null environment map means no credentials or other connector options are
					// passed.
					connector = JMXConnectorFactory.connect(new JMXServiceURL(manageServiceUrl), null);
					remoteConnector = connector;
					// Recorded only after connect succeeds, so a failed attempt leaves
					// connectedUrl different from the URL, and the next call tries again.
					connectedUrl = manageServiceUrl;
					remoteModuleConnection = connector.getMBeanServerConnection();
				}
			} catch (MalformedURLException e) {
				// A malformed URL, an I/O error while connecting and a NullPointerException are
				// each rethrown wrapped in ServiceException.
				throw new ServiceException(e);
			} catch (IOException e) {
				throw new ServiceException(e);
			} catch (NullPointerException e) {
				throw new ServiceException(e);
			}
			// mbsc is never assigned, so with a null URL and no earlier connection this returns
			// null; with a null URL after an earlier connection, it returns that older connection.
			return remoteModuleConnection != null ? remoteModuleConnection : mbsc;
		}
	}

	public static class ModuleConfigReturn extends ServiceReturn implements IModuleConfigReturn {
		/**
		 * serialVersionUID
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * 模块配置信息;
		 */
		private ICfg moduleConfig;

		/**
		 * @param moduleConfig
		 */
		public ModuleConfigReturn(ICfg moduleConfig) {
			super();
			// The ICfg is stored by reference and may be null.
			this.moduleConfig = moduleConfig;
		}

		/**
		 * @param moduleConfig
		 *            the moduleConfig to set
		 */
		public void setModuleConfig(ICfg moduleConfig) {
			this.moduleConfig = moduleConfig;
		}

		@Override
		public ICfg getModuleConfig() {
			return moduleConfig;
		}
	}

	public static class ModuleConfigParam extends ModuleMmdParam implements IModuleConfigParam {

		/**
		 * serialVersionUID
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * @param manageServiceUrl
		 */
		public ModuleConfigParam(String manageServiceUrl) {
			super(manageServiceUrl);

		}
	}

	public static class ModuleStartReturn extends ServiceReturn implements IModuleStartReturn {
		/**
		 * serialVersionUID
		 */
		private static final long serialVersionUID = 1L;

		private String moduleID;

		/**
		 * 本次执行的结果;<br>
		 * <p>
		 * 说明: true 被请求操作已成功 false 被请求操作未成功
		 * </p>
		 */
		private boolean succeedFlag;

		/**
		 * 开始操作的描述
		 */
		private String description;

		/**
		 * 开始操作的反馈信息生成时间
		 */
		private long informationReturnTime;

		/**
		 * Leaves every field at its Java default: null module ID and description, a false flag and
		 * a time of 0.
		 */
		public ModuleStartReturn() {
		}

		/**
		 * The argument order is module ID, success flag, description, then the time the reply was
		 * produced; subclasses pass their arguments straight through in this order.
		 */
		public ModuleStartReturn(String moduleID, boolean succeedFlag, String description, long informationReturnTime) {
			super();
			this.moduleID = moduleID;
			this.succeedFlag = succeedFlag;
			this.description = description;
			this.informationReturnTime = informationReturnTime;
		}

		/**
		 * @param moduleID
		 *            the moduleID to set
		 */
		public void setModuleID(String moduleID) {
			this.moduleID = moduleID;
		}

		/**
		 * @return the serialversionuid
		 */
		public static long getSerialVersionUID() {
			return serialVersionUID;
		}

		/**
		 * @param succeedFlag
		 *            the succeedFlag to set
		 */
		public void setSucceedFlag(boolean succeedFlag) {
			this.succeedFlag = succeedFlag;
		}

		/**
		 * @param description
		 *            the description to set
		 */
		public void setDescription(String description) {
			this.description = description;
		}

		/**
		 * @param informationReturnTime
		 *            the informationReturnTime to set
		 */
		public void setInformationReturnTime(long informationReturnTime) {
			this.informationReturnTime = informationReturnTime;
		}

		@Override
		public String getDescription() {
			return description;
		}

		@Override
		public long getInformationReturnTime() {
			return informationReturnTime;
		}

		@Override
		public boolean getSucceedFlag() {
			return succeedFlag;
		}

		@Override
		public String getModuleID() {
			return moduleID;
		}

	}

	/**
	 * Holds the JMX address, module ID and start parameters. Its connection is opened on the first
	 * call and reused afterwards, and a null URL returns the last stored connection or
	 * null.
	 */
	public static class ModuleStartParam extends ServiceParam implements IModuleStartParam {

		/**
		 * serialVersionUID
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * 远程可用的JMX连接
		 */
		private MBeanServerConnection remoteModuleConnection;

		/**
		 * 模块ID号
		 */
		private String moduleID;

		/**
		 * 启动参数列表;
		 * 
		 * <p>
		 * 模块启动参数列表定义了模块在启动方法时启动参数的一个集合;<br>
		 * 其中可以包含一系列信息参数;一般为启动必须参数的位置信息,以及模块启动自有的参数信息;
		 * </p>
		 */
		private Map<String, String> startParam;

		/**
		 * 管理服务的远程链接地址: 例:
		 * <code>"service:jmx:rmi://" + remote_ip + ":" + remote_port +"/jndi/rmi://" + remote_ip +":" +remote_port+"/jrmp"</code>
		 */
		private String manageServiceUrl;

		/**
		 * Transient and set at most once: this class has no setter for manageServiceUrl and never
		 * clears the connector, so the first successful connection is kept while the object lives.
		 */
		private transient JMXConnector remoteConnector;

		public ModuleStartParam() {
			super();
			// A mutable HashMap, so addStartParam and the other editing methods work without first
			// calling setStartParam.
			this.startParam = new HashMap();
		}

		/**
		 * @param manageServiceUrl
		 * @param moduleID
		 * @param startParam
		 */
		public ModuleStartParam(String manageServiceUrl, String moduleID, Map<String, String> startParam) {
			super();
			this.manageServiceUrl = manageServiceUrl;
			this.moduleID = moduleID;
			// The caller's map is kept by reference, so addStartParam, updateStartParamKey and
			// removeStartParam change that same map; a read-only map makes them throw
			// UnsupportedOperationException. Only null is replaced, by an empty HashMap.
			this.startParam = startParam == null ? new HashMap(0) : startParam;
		}

		/**
		 * 添加启动参数;
		 * 
		 * @param startParamKey
		 *            启动参数关键词
		 * @param startParamValue
		 *            启动参数值
		 */
		public void addStartParam(String startParamKey, String startParamValue) {
			// Adding an existing key overwrites its value, and nothing reports whether a value was
			// replaced.
			startParam.put(startParamKey, startParamValue);
		}

		/**
		 * 获取启动参数关键词对应的参数值;
		 * 
		 * @param startParamKey
		 *            启动参数关键词
		 */
		public String getStartParamValue(String startParamKey) {
			// Returns null both for a missing key and for a key stored with a null value.
			return startParam.get(startParamKey);
		}

		/**
		 * 更新指定参数关键词对应的参数值;
		 * 
		 * @param startParamKey
		 * @return true 操作成功;
		 */
		public boolean updateStartParamKey(String startParamKey, String newStartParamValue) {
			// Only existing keys are updated. With {a=1}, updateStartParamKey("a","2") removes 1,
			// puts 2 and returns true, while updateStartParamKey("b","x") finds nothing, leaves
			// the map as it was and returns false; an empty or null map returns false at once.
			if (startParam == null || startParam.isEmpty())
				return false;
			String old = startParam.remove(startParamKey);
			if (old != null) {
				startParam.put(startParamKey, newStartParamValue);
				return true;
			}
			return false;
		}

		/**
		 * 删除指定关键词的启动参数;<br>
		 * 
		 * @param startParamKey
		 *            指定的启动参数关键词
		 * @return 被删除的指定启动参数关键词对应的启动参数原值;
		 */
		public String removeStartParam(String startParamKey) {
			// A null map also yields null here instead of a NullPointerException.
			return startParam == null || startParam.isEmpty() ? null : startParam.remove(startParamKey);
		}

		/**
		 * 删除所有的启动参数;
		 * 
		 * @return 返回已被删除的所有参数
		 */
		public Map<String, String> removeAllStartParam() {
			Map<String, String> oldStartParam;
			// Hands the current map object to the caller and replaces it with a new empty HashMap,
			// so this parameter no longer changes the returned map. Example: with {a=1}, the call
			// returns that map and getStartParam then gives {}; called again, it returns null, not
			// an empty map.
			if (startParam == null || startParam.isEmpty()) {
				oldStartParam = null;
			} else {
				oldStartParam = startParam;
				startParam = new HashMap();
			}
			return oldStartParam;
		}

		/**
		 * @param moduleID
		 *            the moduleID to set
		 */
		public void setModuleID(String moduleID) {
			this.moduleID = moduleID;
		}

		/**
		 * @param startParam
		 *            the startParam to set
		 */
		public void setStartParam(Map<String, String> startParam) {
			// Stored by reference with no null check. After setStartParam(null), addStartParam and
			// getStartParamValue throw NullPointerException, while updateStartParamKey,
			// removeStartParam and removeAllStartParam return false or null.
			this.startParam = startParam;
		}

		@Override
		public MBeanServerConnection getRemoteModuleConnection() throws ServiceException {
			JMXConnector connector;
			MBeanServerConnection mbsc = null;
			try {
				// Connects only while no connector exists; unlike ModuleMmdParam, the URL is not
				// compared with the one used before.
				if (manageServiceUrl != null && remoteConnector == null) {
					connector = JMXConnectorFactory.connect(new JMXServiceURL(manageServiceUrl), null);
					remoteConnector = connector;
					remoteModuleConnection = connector.getMBeanServerConnection();
				}
			} catch (MalformedURLException e) {
				// Connection failures are wrapped in ServiceException, and remoteConnector stays
				// null, so the next call tries again.
				throw new ServiceException(e);
			} catch (IOException e) {
				throw new ServiceException(e);
			} catch (NullPointerException e) {
				throw new ServiceException(e);
			}
			return remoteModuleConnection != null ? remoteModuleConnection : mbsc;
		}

		@Override
		public String getModuleID() {
			return moduleID;
		}

		@Override
		public Map<String, String> getStartParam() {
			// Returns the live map, not a copy, so changes made through it show up in later
			// getStartParamValue calls.
			return startParam;
		}

	}

	/**
	 * Stop parameters reuse the start parameters entirely, including the one-time connection and
	 * the start parameter map.
	 */
	public static class ModuleStopParam extends ModuleStartParam implements IModuleStopParam {

		/**
		 * serialVersionUID
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * Implicitly calls ModuleStartParam(), so the map starts empty and the URL is null.
		 */
		public ModuleStopParam() {
		}

		/**
		 * @param manageServiceUrl
		 * @param moduleID
		 * @param startParam
		 */
		public ModuleStopParam(String manageServiceUrl, String moduleID, Map<String, String> startParam) {
			super(manageServiceUrl, moduleID, startParam);
		}
	}

	/**
	 * Has only the four-argument constructor, so every stop result is created with its module ID,
	 * flag, description and time given.
	 */
	public static class ModuleStopReturn extends ModuleStartReturn implements IModuleStopReturn {

		/**
		 * serialVersionUID
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * @param moduleID
		 * @param succeedFlag
		 * @param description
		 * @param informationReturnTime
		 */
		public ModuleStopReturn(String moduleID, boolean succeedFlag, String description, long informationReturnTime) {
			super(moduleID, succeedFlag, description, informationReturnTime);

		}

	}

}
