/*
 * Base class for random worker searchers. initSearcher is final and stores the client's id, name,
 * listener, config and the two shared maps it is given. Subclasses put their own setup in doInit
 * and their choice of worker in searchWorker, and read this state through the final getters. By
 * default searchWorker chooses no worker.
 */
package com.brilezo.platform.connector.mina.loadbalance;

import com.brilezo.framework.pack.IPack;
import com.brilezo.platform.connector.client.ConnectionClientException;
import com.brilezo.platform.connector.client.IClientListener;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 负载均衡随机选择连接适配器类，提供连接可用工作者基本属性
 * 
 * @param <REQUEST>
 * @param <RESPONSE>
 */
public class LoadBalanceRandomWorkerSearcherAdapter<REQUEST extends IPack, RESPONSE extends IPack>
		implements ILoadBalanceRandomWorkerSearcher<REQUEST, RESPONSE> {

	private String clientId, clientName;
	private IClientListener<REQUEST, RESPONSE> listener;
	private LoadBalanceConnectionClientCfg cfg;
	/**
	 * Map from worker key to worker, the same object the caller passes in, so changes made by the
	 * caller are visible here.
	 */
	private Map<String, LoadBalanceConnectionWorker<REQUEST, RESPONSE>> connectionWorkerMap;
	/**
	 * Map from string key to an availability flag, shared by reference like the worker map.
	 */
	private Map<String, AtomicBoolean> connectionStatusMap;

	/**
	 * 默认构造
	 */
	public LoadBalanceRandomWorkerSearcherAdapter() {
	}

	/**
	 * 初始化
	 */
	@Override
	public final void initSearcher(
			String clientId,
			String clientName,
			IClientListener<REQUEST, RESPONSE> listener,
			LoadBalanceConnectionClientCfg cfg,
			Map<String, LoadBalanceConnectionWorker<REQUEST, RESPONSE>> connectionWorkerMap,
			Map<String, AtomicBoolean> connectionStatusMap)
			throws ConnectionClientException {
		// Being final, this storing step cannot be skipped by a subclass; it only assigns fields
		// and throws nothing itself.
		this.clientId = clientId;
		this.clientName = clientName;
		this.listener = listener;
		this.cfg = cfg;
		this.connectionWorkerMap = connectionWorkerMap;
		this.connectionStatusMap = connectionStatusMap;
	}

	/**
	 * 派生类需要重写方法，进行初始化
	 * 
	 * @throws ConnectionClientException
	 */
	@Override
	public void doInit() throws ConnectionClientException {
		// 留空
	}

	@Override
	public LoadBalanceConnectionWorker<REQUEST, RESPONSE> searchWorker(
			REQUEST request) {
		// A null result means no worker is chosen; subclasses override this to pick one.
		return null;
	}

	/**
	 * 获取客户端ID
	 * 
	 * @return 客户端ID
	 */
	public final String getClientId() {
		return clientId;
	}

	/**
	 * 获取客户端名称
	 * 
	 * @return 客户端名称
	 */
	public final String getClientName() {
		return clientName;
	}

	/**
	 * 获取监听器
	 * 
	 * @return 监听器
	 */
	public final IClientListener<REQUEST, RESPONSE> getListener() {
		return listener;
	}

	/**
	 * 获取配置
	 * 
	 * @return 配置
	 */
	public final LoadBalanceConnectionClientCfg getCfg() {
		return cfg;
	}

	/**
	 * 获取连接工作者映射表
	 * 
	 * @return 连接工作者映射表
	 */
	public final Map<String, LoadBalanceConnectionWorker<REQUEST, RESPONSE>> getConnectionWorkerMap() {
		return connectionWorkerMap;
	}

	/**
	 * 获取连接可用标识映射表
	 * 
	 * @return 连接可用标识映射表
	 */
	public final Map<String, AtomicBoolean> getConnectionStatusMap() {
		return connectionStatusMap;
	}

	public static void main(String[] args) {
	}

}
