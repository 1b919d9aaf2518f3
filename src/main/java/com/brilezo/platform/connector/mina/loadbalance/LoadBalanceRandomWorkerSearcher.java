/*
 * Picks a worker by collecting the keys whose status flag is true and choosing one uniformly with
 * the shared RandomSeed generator; the request plays no part in the choice.
 */
package com.brilezo.platform.connector.mina.loadbalance;

import com.brilezo.framework.pack.IPack;
import com.brilezo.framework.utils.RandomSeed;

import java.util.ArrayList;
import java.util.List;

/**
 * 负载均衡随机工作者检索器：在连接就绪的工作者中随机选取一个，没有就绪的工作者时返回 null
 * <p>配置项 randomWorkerSearcherClassName 指向此类即可使用。</p>
 */
public class LoadBalanceRandomWorkerSearcher<REQUEST extends IPack, RESPONSE extends IPack>
		extends LoadBalanceRandomWorkerSearcherAdapter<REQUEST, RESPONSE> {

	@Override
	public LoadBalanceConnectionWorker<REQUEST, RESPONSE> searchWorker(REQUEST request) {
		List<String> readyKeys = new ArrayList<String>();
		for (String key : getConnectionStatusMap().keySet()) {
			if (getConnectionStatusMap().get(key).get()) {
				readyKeys.add(key);
			}
		}
		if (readyKeys.isEmpty()) {
			return null;
		}
		// E.g. keys a, b, c with only a and c ready: readyKeys is [a, c], nextInt(2) gives 0 or 1,
		// and the worker mapped to that key is returned.
		return getConnectionWorkerMap().get(readyKeys.get(RandomSeed.Seed.nextInt(readyKeys.size())));
	}
}
