/*
 * Base implementation of the async info subscription service on top of the Service class. Every
 * operation it implements (adding, querying and removing subscriptions, reading and setting filter
 * rules, getting, setting and removing consumers) rejects the call by throwing
 * NoSuchServiceMethodException. A subclass overrides only the calls it supports; any call it
 * leaves alone still fails at run time rather than at compile time. MockAsyncInfoService extends
 * this class without overriding any of these operations, so they throw there as well.
 */
package com.brilezo.service.asyncinfo;

import com.brilezo.service.NoSuchServiceMethodException;
import com.brilezo.service.Service;
import com.brilezo.service.ServiceException;

/**
 * 服务适配器
 */
public class AsyncInfoServiceAdapter  extends Service  implements IAsyncInfoService{

	/**
	 * 添加订阅
	 */
	@Override
	public IAddSubscribeReturn addSubscribe(IAddSubscribeParam param)
			throws ServiceException {
		throw new NoSuchServiceMethodException("");
	}

	/**
	 * 取消订阅规则
	 */
	@Override
	public ICancelSubscribeRuleReturn cancelSubscribeRule(
			ICancelSubscribeRuleParam param) throws ServiceException {
		throw new NoSuchServiceMethodException("");
	}

	/**
	 * 获取消费者
	 */
	@Override
	public IGetCustomerReturn getCustomer(IGetCustomerParam param)
			throws ServiceException {
		throw new NoSuchServiceMethodException("");
	}

	/**
	 * 查询消息订阅
	 */
	@Override
	public IGetSubscribeReturn getSubscribe(IGetSubscribeParam param)
			throws ServiceException {
		throw new NoSuchServiceMethodException("");
	}

	/**
	 * Rejects the call the same way as its siblings, so getSubscribeRule returns a value only once
	 * a subclass overrides it.
	 */
	@Override
	public IGetSubscribeRuleReturn getSubscribeRule(IGetSubscribeRuleParam param)
			throws ServiceException {
		throw new NoSuchServiceMethodException("");
	}
	
	/**
	 * 移除消费者
	 */
	@Override
	public IRemoveCustomerReturn removeCustomer(IRemoveCustomerParam param)
			throws ServiceException {
		throw new NoSuchServiceMethodException("");
	}

	/**
	 * 删除信息订阅
	 */
	@Override
	public IRemoveSubscribeReturn removeSubscribe(IRemoveSubscribeParam param)
			throws ServiceException {
		throw new NoSuchServiceMethodException("");
	}

	/**
	 * 设置消费者
	 */
	@Override
	public ISetCustomerReturn setCustomer(ISetCustomerParam param)
			throws ServiceException {
		throw new NoSuchServiceMethodException("");
	}

	/**
	 * 设置添加过滤规则
	 */
	@Override
	public ISetSubscribeRuleReturn setSubscribeRule(ISetSubscribeRuleParam param)
			throws ServiceException {
		throw new NoSuchServiceMethodException("");
	}

	public static void main(String[] args) {
	}
}
