/*
 * Defines position confusion as a synchronous call, confuse, and an asynchronous one, sendConfuse,
 * each with parameter and return interfaces plus plain implementations. A parameter carries one
 * Point, and its verify method rejects a missing point, one already marked as confused, and one
 * whose real latitude or longitude is not above zero. confuse hands back a return object that
 * wraps the point. For sendConfuse, the producer fills a SendConfuseFutureReturn through
 * setPosition, which signals readiness, while the caller waits in awaitPosition through the
 * inherited await.
 */
package com.brilezo.service.map.confuse;

import com.brilezo.framework.geo.shape.Point;
import com.brilezo.framework.utils.ClassUtils;
import com.brilezo.service.IService;
import com.brilezo.service.IServiceFutureReturn;
import com.brilezo.service.IServiceParam;
import com.brilezo.service.IServiceReturn;
import com.brilezo.service.IServiceVersion;
import com.brilezo.service.ServiceException;
import com.brilezo.service.ServiceFutureReturn;
import com.brilezo.service.ServiceFutureReturnException;
import com.brilezo.service.ServiceParam;
import com.brilezo.service.ServiceParamVerifyException;
import com.brilezo.service.ServiceReturn;
import com.brilezo.service.ServiceVersion;

/**
 * <p>
 * 地图位置加密服务接口
 * </p>
 * 
 * @description <p>
 *              该接口用以进行位置加密操作
 *              </p>
 */
public interface IMapConfuseService extends IService
{

	/**
	 * 接口的版本信息
	 */
	public static IServiceVersion VERSION = new ServiceVersion(0, 1, 0,
			"devuser", "devuser@mail.example", 200904132304L,
			ClassUtils.getClassTimestamp(IMapConfuseService.class));

	/**
	 * <p>
	 * 加密操作
	 * </p>
	 * 
	 * @description <p>
	 *              该操作用来进行位置加密
	 *              </p>
	 * @param param
	 * @return
	 * @throws ServiceException
	 */
	public IConfuseReturn confuse(IConfuseParam param)
			throws ServiceException;

	/**
	 * <p>
	 * 加密操作
	 * </p>
	 * 
	 * @description <p>
	 *              该操作用来进行位置加密
	 *              </p>
	 * @param param
	 * @return
	 * @throws ServiceException
	 */
	public ISendConfuseFutureReturn sendConfuse(ISendConfuseParam param)
			throws ServiceException;

	/**
	 * <p>
	 * 加密服务的返回结果
	 * </p>
	 * 
	 * @description <p>
	 *              标准的加密服务返回结果
	 *              </p>
	 */
	public static interface IConfuseReturn extends IServiceReturn
	{

		/**
		 * <p>
		 * 获取已经被加密的位置对象，之前提交的位置对象中
		 * 的真实位置经纬度信息不会发生变化，但是结果返回的位置 对象则添加了被加密之后的经纬度信息
		 * </p>
		 * 
		 * @description <p>
		 *              该方法的返回值与之前提交的位置对象是同一个实例，只是其中添加了多个属性信息
		 *              </p>
		 * @return
		 */
		public abstract Point getPosition();
	}

	/**
	 * <p>
	 * 加密服务的参数
	 * </p>
	 * 
	 * @description <p>
	 *              加密服务的参数
	 *              </p>
	 */
	public static interface IConfuseParam extends IServiceParam
	{

		/**
		 * <p>
		 * 获取需要加密的位置对象，被提交的对象的经纬度必须是真实位置的经纬度
		 * </p>
		 * 
		 * @description <p>
		 *              如果对象被加密过则会发生异常
		 *              </p>
		 * @return
		 */
		public abstract Point getPosition();

		/**
		 * <p>
		 * 参数校验
		 * </p>
		 * 
		 * @description <p>
		 *              如果参数校验失败，则由具体接口自行抛出异常。
		 *              </p>
		 * @throws ServiceParamVerifyException
		 */
		public abstract void verify() throws ServiceParamVerifyException;
	}

	/**
	 * <p>
	 * 加密服务返回对象
	 * </p>
	 */
	public static class ConfuseReturn extends ServiceReturn implements
			IConfuseReturn
	{

		private static final long serialVersionUID = 1L;

		/**
		 * Stays null after the no-argument constructor until setPosition is called.
		 */
		private Point position;

		public ConfuseReturn()
		{

		}

		public ConfuseReturn(Point position)
		{
			// Keeps the reference, so getPosition returns the very Point passed in, not a copy.
			this.position = position;
		}

		public Point getPosition()
		{
			return this.position;
		}

		/**
		 * set方法
		 * 
		 * @param position
		 *            请求参数
		 */
		public void setPosition(Point position)
		{
			this.position = position;
		}
	}

	/**
	 * <p>
	 * 加密操作参数
	 * </p>
	 * 
	 * @description <p>
	 *              对需要加密的位置对象进行加密处理，该加密操作将会改变 对象中的属性信息，但是这个只是信息的改变，不是
	 *              对象的改变
	 *              </p>
	 */
	public static class ConfuseParam extends ServiceParam implements
			IConfuseParam
	{

		private static final long serialVersionUID = 1L;

		private Point position;

		public ConfuseParam()
		{
		}

		public ConfuseParam(Point position)
		{
			this.position = position;
		}

		/**
		 * @throws ServiceParamVerifyException
		 *             当某个参数不符合规范时，可以抛出该异常定义自己的校验信息
		 */
		public void verify() throws ServiceParamVerifyException
		{
			// Null is checked first so that the isConfuse and coordinate calls that follow never
			// dereference a missing point.
			if (this.position == null)
			{
				throw new ServiceParamVerifyException("需要加密的位置点为空");
			}

			// This check runs before the coordinate check, so an already confused point with bad
			// coordinates is reported as already confused.
			if (this.position.isConfuse())
			{
				throw new ServiceParamVerifyException(
						"需要加密的点已经进行过加密，无法重复加密");
			}

			// 只能对具体的经纬度信息进行加密，经纬度信息必须大于0
			if (this.position.getRealLatitude() <= 0
					|| this.position.getRealLongitude() <= 0)
			{
				// For example, real latitude 39.9 with longitude 116.4 passes, while latitude 0 or
				// longitude -74.0 reaches this throw, because zero also counts as invalid.
				throw new ServiceParamVerifyException("需要加密的经纬度信息异常，"
						+ "请确认需加密的经纬度范围值合法");
			}
		}

		/**
		 * set方法
		 * 
		 * @param position
		 *            请求参数
		 */
		public void setPosition(Point position)
		{
			this.position = position;
		}

		public Point getPosition()
		{
			return position;
		}
	}

	public static interface ISendConfuseFutureReturn extends
			IServiceFutureReturn
	{

		/**
		 * Waits for a position that the producer delivers later through setPosition; the timeout
		 * is passed on to the inherited await.
		 */
		public Point awaitPosition(long timeout)
				throws ServiceFutureReturnException;
	}

	public static interface ISendConfuseParam extends IServiceParam
	{

		public Point getPosition();

	}

	public static class SendConfuseFutureReturn extends ServiceFutureReturn
			implements ISendConfuseFutureReturn
	{

		private static final long serialVersionUID = 1L;

		/**
		 * Written by setPosition on the producing side and read by awaitPosition after await
		 * returns.
		 */
		private Point position;

		public Point awaitPosition(long timeout)
				throws ServiceFutureReturnException
		{
			await(timeout);
			// Read only after await returns, so the caller gets the value that was stored before
			// dataReady was signalled.
			return this.position;
		}

		/**
		 * set方法，设置后通知数据已就绪
		 * 
		 * @param position
		 *            请求参数
		 */
		public void setPosition(Point position)
		{
			// Stored before dataReady is called, so a caller released from await reads this
			// position rather than an earlier one.
			this.position = position;

			dataReady();
		}

	}

	/**
	 * Applies the same checks as ConfuseParam, but it has only the default constructor, so the
	 * point must be set through setPosition before verify is called.
	 */
	public static class SendConfuseParam extends ServiceParam implements
			ISendConfuseParam
	{

		private static final long serialVersionUID = 1L;

		private Point position;

		/**
		 * @throws ServiceParamVerifyException
		 */
		public void verify() throws ServiceParamVerifyException
		{
			// Same rules in the same order as ConfuseParam.verify; a change to one should be
			// matched in the other so that both operations accept the same points.
			if (this.position == null)
			{
				throw new ServiceParamVerifyException("需要加密的位置点为空");
			}

			if (this.position.isConfuse())
			{
				throw new ServiceParamVerifyException(
						"需要加密的点已经进行过加密，无法重复加密");
			}

			// 只能对具体的经纬度信息进行加密，经纬度信息必须大于0
			if (this.position.getRealLatitude() <= 0
					|| this.position.getRealLongitude() <= 0)
			{
				throw new ServiceParamVerifyException("需要加密的经纬度信息异常，"
						+ "请确认需加密的经纬度范围值合法");
			}
		}

		public Point getPosition()
		{
			return this.position;
		}

		/**
		 * set方法
		 * 
		 * @param position
		 *            请求参数
		 */
		public void setPosition(Point position)
		{
			this.position = position;
		}
	}
}
