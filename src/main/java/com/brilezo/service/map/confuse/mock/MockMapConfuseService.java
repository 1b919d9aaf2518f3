/*
 * Stands in for a real coordinate confuser: confuse() shifts a point's real longitude and latitude
 * by 5 degrees each, marks the point as confused and wraps it in a ConfuseReturn. initService()
 * must run before confuse(), because it creates the flowmeter that confuse() touches once per
 * request. The flowmeter's listener reports instant, average, maximum and minimum request rates
 * through Looker, labelled with the service id.
 */
package com.brilezo.service.map.confuse.mock;

import com.brilezo.framework.geo.shape.Point;
import com.brilezo.framework.utils.Flowmeter;
import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.platform.looker.Looker;
import com.brilezo.service.IServiceVersion;
import com.brilezo.service.ServiceCfg;
import com.brilezo.service.ServiceException;
import com.brilezo.service.ServiceManager;
import com.brilezo.service.ServiceParamVerifyException;
import com.brilezo.service.ServiceVersion;
import com.brilezo.service.map.confuse.IMapConfuseService;
import com.brilezo.service.map.confuse.MapConfuseServiceAdapter;

import java.util.Map;

public class MockMapConfuseService
	extends MapConfuseServiceAdapter
{
	private String serviceId;
	private Flowmeter confuseRequestFlowmeter;
	
	final private MockMapConfuseServiceCfg cfg = new MockMapConfuseServiceCfg();
	
	/**
	 * 构造方法
	 */
	public MockMapConfuseService()
	{
		super();
		
		String classPath = "com.brilezo.service.map.confuse.mock.MockMapConfuseService";
		// Registers this class's version under its fully qualified name in the inherited version
		// map; getVersion() reads no instance fields, so calling it from the constructor is fine.
		this.IVersionMap.put(classPath, this.getVersion());
	}
	
	@Override
	public void initService(String serviceId, String description,
			Map<String, BlurObject> initParamMap,
			ServiceManager serviceManager)
		throws ServiceException
	{
		super.initService(serviceId, description, initParamMap, serviceManager);
		
		// Kept so the flowmeter listener can label each note with this service's id.
		this.serviceId = serviceId;
		
		this.confuseRequestFlowmeter = new Flowmeter(
				serviceId + " 模拟经纬度加密流量计",
				new Flowmeter.FlowmeterListener()
				{
					@Override
					public void listen(long speed,
							long averageSpeed,
							long maxSpeed,
							long minSpeed)
					{
						// Each rate reported here is noted as requests per second, under a label
						// that starts with the service id.
						Looker.note(Flowmeter.class,
								MockMapConfuseService.this.serviceId + " 模拟经纬度加密即时速度",
								speed + " r/s");
						
						Looker.note(Flowmeter.class,
								MockMapConfuseService.this.serviceId + " 模拟经纬度加密平均速度",
								averageSpeed + " r/s");
						
						Looker.note(Flowmeter.class,
								MockMapConfuseService.this.serviceId + " 模拟经纬度加密最大速度",
								maxSpeed + " r/s");
						
						Looker.note(Flowmeter.class,
								MockMapConfuseService.this.serviceId + " 模拟经纬度加密最小速度",
								minSpeed + " r/s");
					}
				});
		
		return;
	}

	@Override
	public IMapConfuseService.IConfuseReturn confuse(
			IMapConfuseService.IConfuseParam param)
		throws ServiceException
	{
		// A null param is rejected here, because the verify() call below would otherwise fail with
		// a NullPointerException.
		if(param == null) {
			throw new ServiceParamVerifyException("混淆参数为空");
		}
		
		//验证输入参数合法性
		param.verify();
		
		// The point obtained here is changed in place, and that same object is wrapped in the
		// return.
		Point position = param.getPosition();
		
		//设置混淆
		position.setConfuse(true);
		
		//设置混淆经度纬度
		position.setConfusedLongitude(position.getRealLongitude() + 5);
		// Example: a real point (116.4, 39.9) gets the confused coordinates (121.4, 44.9).
		position.setConfusedLatitude(position.getRealLatitude() + 5);
		
		//经纬度加密量计数
		this.confuseRequestFlowmeter.touch();
		
		//返回参数
		IConfuseReturn ret = new ConfuseReturn(position);
		return ret;
	}

	
	@Override
	public ServiceCfg getServiceCfg()
	{
		// Every call returns the same config instance.
		return cfg;
	}
	
	@Override
	public IServiceVersion getVersion()
	{
		// A new default version object is built on each call.
		IServiceVersion ret = new ServiceVersion();
		return ret;
	}

	public static void main(String[] args)
	{
	}
}
