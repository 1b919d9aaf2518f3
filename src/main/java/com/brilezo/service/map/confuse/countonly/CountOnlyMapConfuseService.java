/*
 * Confuse service that verifies the request, then marks the caller's point as confused with
 * confused coordinates equal to the real ones. It counts each successful call with Looker and
 * returns the same point, while sendConfuse stays inherited and throws.
 */
package com.brilezo.service.map.confuse.countonly;

import com.brilezo.framework.geo.shape.Point;
import com.brilezo.platform.looker.Looker;
import com.brilezo.service.ServiceCfg;
import com.brilezo.service.ServiceException;
import com.brilezo.service.ServiceParamVerifyException;
import com.brilezo.service.map.confuse.MapConfuseServiceAdapter;

/**
 * <p>
 * 位置加密服务，该实现类仅仅计算加密次数。实际上并不完成加密功能。返回的位置对象点的真实经纬度属性
 * 与加密后的经纬度属性是完全一样的。
 * </p>
 * 
 * @description <p>
 *              位置加密服务，用以统计加密次数
 *              </p>
 */
public class CountOnlyMapConfuseService extends MapConfuseServiceAdapter
{

	public static void main(String[] args)
	{
	}

	/**
	 *   @override
	 */
	public IConfuseReturn confuse(IConfuseParam param) throws ServiceException
	{
		// This check is needed because verify is called on the parameter itself and a null
		// parameter could not run it.
		if (param == null)
		{
			throw new ServiceParamVerifyException("混淆参数为空");
		}

		// 请求参数的校验
		param.verify();

		final Point position = param.getPosition();
		position.setConfuse(true);
		// Real longitude 116.4 and latitude 39.9 become confused values 116.4 and 39.9, and the
		// caller's Point is changed in place.
		position.setConfusedLongitude(position.getRealLongitude());
		position.setConfusedLatitude(position.getRealLatitude());

		// 进行记数统计
		Looker.count(CountOnlyMapConfuseService.class, "位置混淆数");

		// 不做真正的加密，只是对原始的点进行返回
		return new ConfuseReturn(position);
	}

	/**
	 *@override
	 */
	public ServiceCfg getServiceCfg()
	{
		return null;
	}
}
