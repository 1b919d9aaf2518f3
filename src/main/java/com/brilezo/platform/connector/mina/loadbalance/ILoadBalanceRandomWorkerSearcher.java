/*
 * Defines how the load-balancing client picks a single worker for requests flagged random. The
 * client passes in its own worker and status maps through initSearcher, calls doInit, and only
 * then starts calling searchWorker.
 */
package com.brilezo.platform.connector.mina.loadbalance;

import com.brilezo.framework.pack.IPack;
import com.brilezo.platform.connector.client.ConnectionClientException;
import com.brilezo.platform.connector.client.IClientListener;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public interface ILoadBalanceRandomWorkerSearcher <REQUEST extends IPack, RESPONSE extends IPack> {

	/**
	 * A null result makes the client drop the request without sending it anywhere.
	 */
	public LoadBalanceConnectionWorker<REQUEST, RESPONSE> searchWorker(REQUEST request);
	
	public void initSearcher(String clientId,
			String clientName, IClientListener<REQUEST, RESPONSE> listener,
			LoadBalanceConnectionClientCfg cfg,
			Map<String, LoadBalanceConnectionWorker<REQUEST, RESPONSE>> connectionWorkerMap,
			Map<String, AtomicBoolean> connectionStatusMap)
			throws ConnectionClientException;
	
	public void doInit() throws ConnectionClientException;
}
