package com.brilezo.service.targetcontrol;

import com.brilezo.service.IService;
import com.brilezo.service.IServiceParam;
import com.brilezo.service.IServiceReturn;
import com.brilezo.service.ServiceException;

/**
 * 目标控制服务：向目标下发控制，并管理控制回应的监听
 */
public interface ITargetControlService extends IService {

	/**
	 * 添加控制回应监听参数
	 */
	public interface IAddControlResponseListenerParam extends IServiceParam {
	}

	/**
	 * 添加控制回应监听返回
	 */
	public interface IAddControlResponseListenerReturn extends IServiceReturn {
	}

	/**
	 * 控制参数
	 */
	public interface IControlParam extends IServiceParam {
	}

	/**
	 * 控制返回
	 */
	public interface IControlReturn extends IServiceReturn {
	}

	/**
	 * 移除控制回应监听参数
	 */
	public interface IRemoveControlResponseListenerParam extends IServiceParam {
	}

	/**
	 * 移除控制回应监听返回
	 */
	public interface IRemoveControlResponseListenerReturn extends IServiceReturn {
	}

	/**
	 * 添加控制回应监听
	 */
	public IAddControlResponseListenerReturn addControlResponseListener(IAddControlResponseListenerParam param) throws ServiceException;

	/**
	 * 控制目标
	 */
	public IControlReturn control(IControlParam param) throws ServiceException;

	/**
	 * 移除控制回应监听
	 */
	public IRemoveControlResponseListenerReturn removeControlResponseListener(IRemoveControlResponseListenerParam param) throws ServiceException;

}
