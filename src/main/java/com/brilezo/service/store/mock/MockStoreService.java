/*
 * Counts the objects handed to it by type instead of persisting them. initService keeps the
 * ServiceManager, and init installs an optional IStoreFilter, giving it this service and that
 * manager. startService builds four Flowmeter instances, one each for packets, infos, commands and
 * command responses, and store touches the one matching each accepted object. The flowmeters exist
 * only after startService, so store and stopService depend on it having run first; stopService
 * ends all four and resets the counter of objects of no known type.
 */
package com.brilezo.service.store.mock;

import com.brilezo.framework.command.ICommand;
import com.brilezo.framework.command.ICommandResponse;
import com.brilezo.framework.info.IInfo;
import com.brilezo.framework.packet.IPacket;
import com.brilezo.framework.utils.Flowmeter;
import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.platform.logoo.Logoo;
import com.brilezo.platform.looker.Looker;
import com.brilezo.service.IServiceVersion;
import com.brilezo.service.ServiceCfg;
import com.brilezo.service.ServiceException;
import com.brilezo.service.ServiceManager;
import com.brilezo.service.ServiceParamVerifyException;
import com.brilezo.service.ServiceVersion;
import com.brilezo.service.store.IStoreFilter;
import com.brilezo.service.store.IStoreService;
import com.brilezo.service.store.StoreServiceAdapter;

import java.util.Map;

/**
 * 文件：MockStoreService.java
 * <p>
 * 类：{@link MockStoreService}
 * <p>
 * 描述：模拟的存储持久化服务，只对收到的存储对象按类型计速。
 *
 */
public class MockStoreService extends StoreServiceAdapter {

	/**
	 * Created once with the instance and returned unchanged by getServiceCfg.
	 */
	private final MockStoreServiceCfg cfg = new MockStoreServiceCfg();
	
	/**
	 * Set only in startService; this field and the three below it stay null until then.
	 */
	private Flowmeter packetFlowmeter;
	
	private Flowmeter infoFlowmeter;
	
	private Flowmeter commandFlowmeter;
	
	private Flowmeter commandResponseFlowmeter;
	
	/**
	 * Captured in initService so init can pass it to the filter; if init runs before initService,
	 * the filter receives null.
	 */
	private ServiceManager serviceManager;
	
	/**
	 * Stays null when init is never called or is given no filter, in which case store accepts
	 * every object.
	 */
	private IStoreFilter storeFilter;
	
	/* 
	 * @see com.brilezo.service.store.StoreServiceAdapter#initService(java.lang.String, java.lang.String, java.util.Map, com.brilezo.service.ServiceManager)
	 */
	@Override
	public void initService(String id, String name, Map<String, BlurObject> initParamMap, ServiceManager serviceManager) throws ServiceException {
		super.initService(id, name, initParamMap, serviceManager);
		this.serviceManager = serviceManager;
	}

	/* 
	 * @see com.brilezo.service.store.StoreServiceAdapter#init(com.brilezo.service.store.IStoreService.IInitParam)
	 */
	@Override
	public IInitReturn init(IInitParam param) throws ServiceException {
		// A null param is rejected at once, but a param whose filter is null is still accepted.
		if (param == null) throw new ServiceParamVerifyException("初始化虚假存储服务失败，初始化参数为空");	
		IStoreFilter storeFilter = param.getStoreFilter();
		if (storeFilter != null) {
			// The filter is initialized before it is stored, so if initFilter throws, any filter
			// set by an earlier init call stays in place.
			storeFilter.initFilter(this, serviceManager);
			this.storeFilter = storeFilter;
			Logoo.info("成功初始化虚假存储服务，并设置存储过滤器实现为："+storeFilter.getClass().getName());
		} else {
			// A null filter leaves any filter from an earlier init in place rather than clearing
			// it.
			Logoo.info("成功初始化虚假存储服务。");
		}
		
		// InitReturn carries no fields of its own; success is signalled by returning without an
		// exception.
		return new InitReturn();
	}

	/* 
	 * @see com.brilezo.service.store.StoreServiceAdapter#startService()
	 */
	@Override
	public void startService() throws ServiceException {
		// Each listener receives the current, average, maximum and minimum rate and writes them to
		// Looker under fixed labels; packet rates carry the unit p/s.
		this.packetFlowmeter = new Flowmeter("模拟存储服务报文计速器", new Flowmeter.FlowmeterListener(){

			/* 
			 * @see com.brilezo.framework.utils.Flowmeter.FlowmeterListener#listen(long, long, long, long)
			 */
			public void listen(long speed, long averageSpeed, long maxSpeed, long minSpeed) {
				Looker.note(Flowmeter.class, "模拟存储服务报文即时速度", speed+" p/s");
				Looker.note(Flowmeter.class, "模拟存储服务报文平均速度", averageSpeed+" p/s");
				Looker.note(Flowmeter.class, "模拟存储服务报文最大速度", maxSpeed+" p/s");
				Looker.note(Flowmeter.class, "模拟存储服务报文最小速度", minSpeed+" p/s");
			}
			
		});
		
		// Same pattern for IInfo objects, also reported in p/s.
		this.infoFlowmeter = new Flowmeter("模拟存储服务信息计速器", new Flowmeter.FlowmeterListener(){

			/* 
			 * @see com.brilezo.framework.utils.Flowmeter.FlowmeterListener#listen(long, long, long, long)
			 */
			public void listen(long speed, long averageSpeed, long maxSpeed, long minSpeed) {
				Looker.note(Flowmeter.class, "模拟存储服务信息即时速度", speed+" p/s");
				Looker.note(Flowmeter.class, "模拟存储服务信息平均速度", averageSpeed+" p/s");
				Looker.note(Flowmeter.class, "模拟存储服务信息最大速度", maxSpeed+" p/s");
				Looker.note(Flowmeter.class, "模拟存储服务信息最小速度", minSpeed+" p/s");
			}
		});
		
		// Command rates are reported in c/s.
		this.commandFlowmeter = new Flowmeter("模拟存储服务命令计速器", new Flowmeter.FlowmeterListener(){

			/* 
			 * @see com.brilezo.framework.utils.Flowmeter.FlowmeterListener#listen(long, long, long, long)
			 */
			public void listen(long speed, long averageSpeed, long maxSpeed, long minSpeed) {
				Looker.note(Flowmeter.class, "模拟存储服务命令即时速度", speed+" c/s");
				Looker.note(Flowmeter.class, "模拟存储服务命令平均速度", averageSpeed+" c/s");
				Looker.note(Flowmeter.class, "模拟存储服务命令最大速度", maxSpeed+" c/s");
				Looker.note(Flowmeter.class, "模拟存储服务命令最小速度", minSpeed+" c/s");
			}
			
		});
		
		// Command response rates are reported in cr/s.
		this.commandResponseFlowmeter = new Flowmeter("模拟存储服务命令回应计速器", new Flowmeter.FlowmeterListener(){

			/* 
			 * @see com.brilezo.framework.utils.Flowmeter.FlowmeterListener#listen(long, long, long, long)
			 */
			public void listen(long speed, long averageSpeed, long maxSpeed, long minSpeed) {
				Looker.note(Flowmeter.class, "模拟存储服务命令回应即时速度", speed+" cr/s");
				Looker.note(Flowmeter.class, "模拟存储服务命令回应平均速度", averageSpeed+" cr/s");
				Looker.note(Flowmeter.class, "模拟存储服务命令回应最大速度", maxSpeed+" cr/s");
				Looker.note(Flowmeter.class, "模拟存储服务命令回应最小速度", minSpeed+" cr/s");
			}
			
		});
	}

	/* 
	 * @see com.brilezo.service.store.StoreServiceAdapter#stopService()
	 */
	@Override
	public void stopService() throws ServiceException {
		// Resets the counter that store increments for objects matching none of the four types.
		Looker.zeroCount(this.getClass(), "模拟存储服务未知存储对象数");
		// These gameover calls need startService to have created the flowmeters.
		packetFlowmeter.gameover();
		infoFlowmeter.gameover();
		commandFlowmeter.gameover();
		commandResponseFlowmeter.gameover();
	}

	/* 
	 * @see com.brilezo.service.store.StoreServiceAdapter#store(com.brilezo.service.store.IStoreService.IStoreParam)
	 */
	@Override
	public IStoreReturn store(IStoreParam param) throws ServiceException {
		// A null param raises a ServiceParamVerifyException with an empty message.
		if (param == null) throw new ServiceParamVerifyException("");
		// For StoreParam, verify throws when the object is null, so a null object never reaches
		// the filter.
		param.verify();
		
		Object obj = param.getObj();
		
		StoreReturn sr = null;
		
		// 过滤器不通过的对象被拒绝存储
		if ((this.storeFilter != null) && (!this.storeFilter.filter(obj))) {	
			// A filter returning false gives a reject result (isReject true), which the interface
			// treats as a normal outcome rather than an error; no flowmeter is touched.
			sr = new StoreReturn(true);
		} else {
			// Types are checked in this order and only the first match is counted; for example, an
			// object implementing both IInfo and ICommand touches only infoFlowmeter.
			if (obj instanceof IPacket) {
				this.packetFlowmeter.touch();
			} else if (obj instanceof IInfo) {
				this.infoFlowmeter.touch();
			} else if (obj instanceof ICommand) {
				this.commandFlowmeter.touch();
			} else if (obj instanceof ICommandResponse) {
				this.commandResponseFlowmeter.touch();
			} else {
				// Objects of none of the four types are still accepted and only counted under this
				// label.
				Looker.count(this.getClass(), "模拟存储服务未知存储对象数");
			}
			// The no-argument constructor leaves isReject false, so every object reaching this
			// branch, of known type or not, is reported as stored.
			sr = new StoreReturn();
		}
		
		return sr;
	}

	/* 
	 * @see com.brilezo.service.store.StoreServiceAdapter#getServiceCfg()
	 */
	@Override
	public ServiceCfg getServiceCfg() {
		// Returns the same config instance on every call.
		return cfg;
	}

	/* 
	 * @see com.brilezo.service.store.StoreServiceAdapter#getVersion()
	 */
	@Override
	public IServiceVersion getVersion() {
		// A new ServiceVersion built with the no-argument constructor on each call, not the
		// IStoreService.VERSION constant.
		ServiceVersion version = new ServiceVersion();
		
		return version;
	}
	
	/**
	 * 用于测试，可在VM内部临时编写需要临时运行的代码程序。
	 * @param args
	 */
	public static void main(String[] args) {
		/// NOP
	}
}
