/*
 * Demo that initialises the platform from a gas home, loads a service list and exercises three
 * service interfaces through ServiceManager lookups, both by id with an interface and by interface
 * alone. Each section prints what the service returns. The verification section also prints the
 * exception message when a wrong code is rejected by a throw.
 */
package com.brilezo.service;

import com.brilezo.framework.geo.shape.Point;
import com.brilezo.platform.Platform;
import com.brilezo.service.map.confuse.IMapConfuseService;
import com.brilezo.service.store.IStoreService;
import com.brilezo.service.utils.verifyimage.IVerifyImageService;

import java.io.File;

/**
 * 服务管理器示例：从 gas home 装载服务列表 cfgs/svcdemo.servicelist.xml，按标识与接口查找服务并调用，
 * 把各服务的回答打印到标准输出。
 * <p>用法：ServiceManagerExample [gashome]，gashome 缺省为当前目录下的 gashome。</p>
 */
public class ServiceManagerExample
{
	public static void main(String[] args) throws Exception
	{
		String gasHome = new File(args.length > 0 ? args[0] : "gashome").getAbsolutePath();
		Platform.init(gasHome, gasHome + "/projects/std", "svcdemo", "cfgs/log4j.xml", "svcdemo");
		// Every lookup below goes through this one manager, so they all search the list loaded
		// next.
		ServiceManager manager = ServiceManagerFactory.onlyServiceManager();
		manager.loadServiceList("cfgs/svcdemo.servicelist.xml");

		//位置加密：按标识找两个实现，按接口找到优先级最高的实现
		for (String id : new String[] {"mockMapConfuse", "countOnlyMapConfuse"})
		{
			IMapConfuseService confuse = (IMapConfuseService) manager.lookupService(id, IMapConfuseService.class);
			Point p = confuse.confuse(new IMapConfuseService.ConfuseParam(new Point(419040000, 143640000))).getPosition();
			System.out.println(id + " 加密 (419040000,143640000) -> (" + p.getConfusedLongitude() + "," + p.getConfusedLatitude() + ")");
		}
		System.out.println("IMapConfuseService 默认实现：" + manager.lookupService(IMapConfuseService.class).getServiceId());

		//存储：初始化后存储两个对象
		IStoreService store = (IStoreService) manager.lookupService(IStoreService.class);
		// init gets a parameter holding null, and runs before any store call.
		store.init(new IStoreService.InitParam(null));
		for (String obj : new String[] {"报文一", "报文二"})
		{
			System.out.println("mockStore 存储 " + obj + " 被拒绝：" + store.store(new IStoreService.StoreParam(obj)).isReject());
		}

		//验证码：生成图片，验证错误与正确的验证码
		for (String id : new String[] {"simpleVerifyImage", "fileTagVerifyImage"})
		{
			IVerifyImageService verify = (IVerifyImageService) manager.lookupService(id, IVerifyImageService.class);
			IVerifyImageService.NewVerifyImageParam param = new IVerifyImageService.NewVerifyImageParam(4, "jpg");
			param.setOutputType(IVerifyImageService.INewVerifyImageParam.URL_OUTPUT);
			IVerifyImageService.INewVerifyImageReturn image = verify.newVerifyImage(param);
			System.out.println(id + " 生成验证码 " + image.getVerifyCode() + "：" + image.getUrl());
			// A wrong code may come back as success false or as a thrown ServiceException; either
			// way one line is printed.
			try
			{
				System.out.println(id + " 验证错误验证码 0000：" + verify.verify(new IVerifyImageService.VerifyParam("0000", image.getVerifyCodeSeed())).isSuccess());
			}
			catch (ServiceException e)
			{
				System.out.println(id + " 验证错误验证码 0000：" + e.getMessage());
			}
			System.out.println(id + " 验证正确验证码 " + image.getVerifyCode() + "：" + verify.verify(new IVerifyImageService.VerifyParam(image.getVerifyCode(), image.getVerifyCodeSeed())).isSuccess());
		}
		// Ends the JVM with status 0 once every service has been exercised.
		System.exit(0);
	}
}
