/*
 * Spreads one logical client over several server connections. Requests queued by sendReqest are
 * taken by the run loop, which does one of three things with each. It returns an answer to the
 * worker that pushed the server packet, hands a random request to the worker chosen by the
 * pluggable searcher, or copies the request to every ready worker. Workers call workerReady,
 * workerBlock and response on their own threads, sharing the status map and the two seq maps with
 * the loop. Calls must go initClient, startClient, then stopClient.
 */
package com.brilezo.platform.connector.mina.loadbalance;

import com.brilezo.framework.pack.IPack;
import com.brilezo.framework.utils.ImplLoader;
import com.brilezo.framework.utils.StringUtils;
import com.brilezo.framework.utils.collection.PairObject;
import com.brilezo.platform.Platform;
import com.brilezo.platform.connector.client.ConnectionClientCfg;
import com.brilezo.platform.connector.client.ConnectionClientException;
import com.brilezo.platform.connector.client.IClientListener;
import com.brilezo.platform.connector.client.IConnectionClient;
import com.brilezo.platform.logoo.Logoo;
import com.brilezo.platform.looker.Looker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class LoadBalanceConnectionClient<REQUEST extends IPack, RESPONSE extends IPack>
		extends Thread implements IConnectionClient<REQUEST, RESPONSE> {

	/**
	 * Seqs above this value mark server-pushed packets. PackSeq, shared by all instances, hands
	 * out HALF_LONG+1, HALF_LONG+2 and so on, so these stay apart from any client seq below it.
	 */
	final private static long		HALF_LONG				= ((long)1 << 62) - 1;
	final private static AtomicLong	PackSeq					= new AtomicLong(HALF_LONG);

	private final LoadBalanceConnectionClientCfg		cfg						= new LoadBalanceConnectionClientCfg();
	private BlockingQueue<REQUEST>						requestCacheQueue;
	private String										clientId;
	private String										clientName;
	private Map<String, LoadBalanceConnectionWorker<REQUEST, RESPONSE>>	connectionWorkerMap;
	private Map<String, AtomicBoolean>					connectionStatusMap;
	private IClientListener<REQUEST, RESPONSE>			listener;
	private ILoadBalanceRandomWorkerSearcher<REQUEST,RESPONSE> randomWorkerSearcher;
	private boolean										isInited;
	/**
	 * Maps a remapped seq to the worker key and original seq of a server-pushed packet. run
	 * removes the entry when a request with that seq arrives.
	 */
	private Map<Long, PairObject<String, Long>>			downPackSeqMap;
	/**
	 * Maps a request seq to the state of its broadcast. A positive value means no reply has been
	 * delivered yet; zero or below counts up toward removal as the remaining replies arrive (see
	 * response).
	 */
	private Map<Long, Integer>							upPackCountMap;
	private boolean										isStarted				= false;
	private boolean										isStoped				= false;
	private CountDownLatch								connectionReadyLatch	= new CountDownLatch(1);
	private Thread										keepAliveThread;

	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		Logoo.debug("负载均衡连接 " + clientName + " 成功启动 ...");
		REQUEST request;
		LoadBalanceConnectionWorker<REQUEST, RESPONSE> worker;
		long seq;
		try {
			while (isStarted && !isStoped) {
				// The 30-second poll lets the loop recheck isStarted and isStoped even when
				// nothing is queued and no interrupt comes.
				if ((request = requestCacheQueue.poll(30, TimeUnit.SECONDS)) != null) {
					seq = request.getSeq();
					// An answer to a server-pushed packet goes only to the worker that pushed it,
					// with its original seq restored. For example, worker "a" pushes seq 7,
					// response renames it HALF_LONG+1, and the answer carrying HALF_LONG+1 leaves
					// here through "a" as 7. High seqs not found in the map fall through to normal
					// routing.
					if (seq >= HALF_LONG) {
						PairObject<String, Long> downSrcPair = downPackSeqMap
								.remove(seq);
						if (downSrcPair != null) {
							worker = connectionWorkerMap.get(downSrcPair.getKey());
							request.setSeq(downSrcPair.getValue());
							worker.sendRequest(request);
							continue;
						}
					}
					if(request.isRandom()){
						worker = randomWorkerSearcher.searchWorker(request);
						if(worker != null){
							worker.sendRequest(request);
						}
						continue;
					}
					// Snapshot the ready workers first, so the count stored below equals the
					// number of copies actually sent.
					List<String> readyKeys = new ArrayList<String>();
					for (String key : connectionStatusMap.keySet()) {
						if (connectionStatusMap.get(key).get()) {// 状态为就绪可用
							readyKeys.add(key);
						}
					}
					int sended = readyKeys.size();
					// Counted before sending, so a fast reply finds its count. A stored 0 makes the
					// next response with this seq get discarded and its entry removed.
					if (request.getReturnType() >= 0) {
						upPackCountMap.put(seq, sended);
					}
					for (String key : readyKeys) {
						connectionWorkerMap.get(key).sendRequest(request);
					}
				}
			}
		} catch (InterruptedException e) {
		}
		// The cleanup from stopClient is repeated here so it runs however the loop ends, and the
		// listener hears clientClosed once the loop is left.
		listener.clientClosed();
		Looker.unregCollection(getClass(), clientName + " 上行包缓冲队列");
		Looker.unregMap(getClass(), clientName + " 上行包次数计数映射");
		Looker.unregMap(getClass(), clientName + " 下行包序号映射");
		Looker.zeroCount(getClass(), clientName + " 已发送上行包数");
		Looker.zeroCount(getClass(), clientName + " 下行包数");

		if (keepAliveThread != null) {
			keepAliveThread.interrupt();
			keepAliveThread = null;
		}
		Logoo.debug("列表连接 " + clientName + " 已经停止！");
	}

	/**
	 * Called by a worker whose connection became usable. Only the first call releases the latch,
	 * but the listener hears clientConnected for every call.
	 */
	protected void workerReady(String workerKey) {
		connectionStatusMap.get(workerKey).set(true);
		connectionReadyLatch.countDown();
		listener.clientConnected();
	}

	/**
	 * connectionBroken is reported only when no worker is left ready. With workers a and b ready,
	 * blocking a stays silent, and then blocking b reports.
	 */
	protected void workerBlock(String workerKey) {
		connectionStatusMap.get(workerKey).set(false);
		boolean hasOk = false;
		for (AtomicBoolean status : connectionStatusMap.values()) {
			if (status.get()) {
				hasOk = true;
				break;
			}
		}
		if (!hasOk) {
			listener.connectionBroken();
		}
	}

	/**
	 * If the seq has a broadcast count, only the first reply reaches the listener. With 3 copies
	 * sent, the first reply is delivered and stores -(3-1)+1 = -1, the second stores 0, and the
	 * third removes the entry. Any other packet is delivered. If it expects an answer (returnType
	 * >= 0), it first gets a fresh seq from PackSeq so that run can route the answer back to this
	 * worker.
	 */
	protected void response(String workerKey, RESPONSE response) {
		if (Platform.Debug) {
			Looker.count(getClass(), clientName + " 下行包数");
		}
		long seq = response.getSeq();
		// Replies come in on each worker's own thread: the count is read and stepped as one.
		synchronized (upPackCountMap) {
			if (upPackCountMap.containsKey(seq)) {
				Integer countInt = upPackCountMap.get(seq);
				if (countInt != null) {// 返回包次数统计器是空表示已经解析完成
					int count = countInt;
					if (count > 0) {
						listener.listen(response);
						// Negating marks the first reply as delivered; from here the stored value
						// climbs one step toward zero per further reply.
						count = -(--count);
					}
					if (count == 0) {
						upPackCountMap.remove(seq);
					} else {
						upPackCountMap.put(seq, ++count);
					}
					return;
				}// END 如果上行包返回包次数映射表中没有该包seq时，
			}// 将其抛给客户端监听者，并且如果其返回处理类型不为空话，就写入下行包序号映射表其中
		}
		if (response.getReturnType() >= 0) {
			long newSeq = PackSeq.incrementAndGet();
			downPackSeqMap.put(newSeq, new PairObject<String, Long>(workerKey,
					seq));
			response.setSeq(newSeq);
			listener.listen(response);
		} else {
			listener.listen(response);
		}
	}

	protected void requestSent(String workerKey, RESPONSE response) {
		if (Platform.Debug) {
			Looker.count(getClass(), clientName + " 已发送上行包数");
		}
	}

	@Override
	public boolean awaitConnected(int timeout) throws ConnectionClientException {
		if (connectionReadyLatch == null) {
			throw new ConnectionClientException("");
		}
		try {
			return connectionReadyLatch.await(timeout, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			throw new ConnectionClientException(
					"阻塞等待连接就绪被终端，放弃等待连接就绪");
		}
	}

	@Override
	public void bindListener(IClientListener<REQUEST, RESPONSE> clientListener)
			throws ConnectionClientException {
		if (clientListener == null) {
			throw new ConnectionClientException("客户端监听器为空，无法实现连接客户端事件报告");
		}
		listener = clientListener;
	}

	@Override
	public ConnectionClientCfg getClientCfg() {
		return cfg;
	}

	/**
	 * Order matters here. The searcher is loaded by the class name in cfg, so cfg must be filled
	 * through getClientCfg first. The searcher receives the worker and status maps while they are
	 * still empty. One worker per configured server is added to those same maps afterwards, each
	 * starting as not ready.
	 */
	@Override
	public void initClient(String clientId, String clientName,
			IClientListener<REQUEST, RESPONSE> listener)
			throws ConnectionClientException {
		if (isInited) {
			throw new ConnectionClientException("负载均衡客户端连接已经成功初始化，无须重复进行初始化");
		}
		if (StringUtils.isNullOrBlank(clientId)) {
			throw new ConnectionClientException("未提供负载均衡客户端连接所需要的客户端标示 clientId 参数，无法成功初始化");
		}
		this.clientId = clientId;
		if (listener == null) {
			throw new ConnectionClientException(
					"客户端监听器为空，无法实现负载均衡连接客户端事件报告");
		}
		this.listener = listener;
		// Example: name "orders" with id "7" gives "orders[7]"; a blank name gives the built-in
		// label followed by "[7]".
		String clientName_s = StringUtils.isNullOrBlank(clientName) ? "MINA 负载均衡连接客户端["
				+ clientId + "]" : clientName + "[" + clientId + "]";
		this.clientName = clientName_s;
		randomWorkerSearcher = ImplLoader.impl(cfg.randomWorkerSearcherClassName, ILoadBalanceRandomWorkerSearcher.class);
		if(randomWorkerSearcher == null){
			throw new ConnectionClientException(
					"负载均衡连接客户端配置随机工作者检索器获取失败，请检查实现类 "
					+ cfg.randomWorkerSearcherClassName
					+ " 是否位于类路径，无法成功初始化");
		}
		requestCacheQueue = new ArrayBlockingQueue<REQUEST>(cfg.cacheSize);
		if (Platform.Debug) {
			Looker.reg(getClass(), clientName_s + " 上行包缓冲队列",
					requestCacheQueue);
		}
		connectionWorkerMap = new HashMap<String, LoadBalanceConnectionWorker<REQUEST, RESPONSE>>();
		connectionStatusMap = new HashMap<String, AtomicBoolean>();
		randomWorkerSearcher.initSearcher(clientId, clientName_s, listener, cfg, connectionWorkerMap, connectionStatusMap);
		try {
			randomWorkerSearcher.doInit();
		} catch (Exception e) {
			throw new ConnectionClientException(
					"初始化负载均衡连接客户端配置随机工作者检索器发生未捕获异常，无法成功初始化",
					e);
		}

		upPackCountMap = new ConcurrentHashMap<Long, Integer>();
		if (Platform.Debug) {
			Looker.reg(getClass(), clientName_s + " 上行包次数计数映射",
					upPackCountMap);
		}
		downPackSeqMap = new ConcurrentHashMap<Long, PairObject<String, Long>>();
		if (Platform.Debug) {
			Looker.reg(getClass(), clientName_s + " 下行包序号映射",
					downPackSeqMap);
		}
		if (cfg.connectionServerAddressMap != null && !cfg.connectionServerAddressMap.isEmpty()) {
			for (String key : cfg.connectionServerAddressMap.keySet()) {
				LoadBalanceConnectionWorker<REQUEST, RESPONSE> worker = new LoadBalanceConnectionWorker<REQUEST, RESPONSE>(
						clientId, clientName_s, key,
						cfg.connectionServerAddressMap.get(key), listener, this,
						cfg);
				connectionWorkerMap.put(key, worker);
				connectionStatusMap.put(key, new AtomicBoolean(false));
			}
		}

		// The link maintenance thread exists only for a positive keepAliveInterval, counted in
		// seconds. Each tick it sends a keep-alive to every ready worker. As a daemon, it does not
		// hold the JVM open; startClient starts it and an interrupt ends it.
		if (cfg.keepAliveInterval > 0) {
			keepAliveThread = new Thread(clientName_s + " 链路维护") {
				// Shadows the outer clientName. It is set through setClientName, which returns the
				// thread so the call can be chained onto the constructor.
				private String clientName;
				@Override
				public void run() {
					Logoo.info(clientName + " 链路维护成功启动 ..." );
					try {
						while (true) {
							sleep(cfg.keepAliveInterval * 1000);
							for (String key : connectionStatusMap.keySet()) {
								if (connectionStatusMap.get(key).get()) {// 状态为就绪可用
									connectionWorkerMap.get(key).sendKeepAlive();
								} else {
									Logoo.info(
											"");
								}
							}
						}
					} catch (InterruptedException e) {
					}
					Logoo.error(clientName + " 链路维护已经停止！" );
				}
				private Thread setClientName(String clientName) {
					this.clientName = clientName;
					return this;
				}
			}.setClientName(clientName_s);
			keepAliveThread.setDaemon(true);
		}
		isInited = true;
	}

	@Override
	public int resetCache() throws ConnectionClientException {
		throw new ConnectionClientException("不可重置缓冲，必须将进入的数据都发送完成");
	}

	@Override
	public void sendReqest(REQUEST request) throws ConnectionClientException {
		if (!isStarted || isStoped) {
			throw new ConnectionClientException("负载均衡客户端连接未成功启动("
					+ isStarted + ")或已经停止(" + isStoped
					+ ")，无法发送请求对象");
		}
		if (request != null) {
			try {
				requestCacheQueue.put(request);
			} catch (InterruptedException e) {
				throw new ConnectionClientException("添加请求对象到阻塞的请求缓冲队列中时遇到队列满，在等待进入队列时执行线程被中断", e);
			}
		}
	}

	@Override
	public void startClient() throws ConnectionClientException {
		if (!isInited) {
			throw new ConnectionClientException("客户端未成功初始化，无法启动负载均衡客户端连接");
		}
		for (String key : connectionWorkerMap.keySet()) {
			connectionWorkerMap.get(key).startWorker();
		}
		isStarted = true;
		start();
		if (keepAliveThread != null) {
			keepAliveThread.start();
		}
	}

	@Override
	public void stopClient() throws ConnectionClientException {
		if (!isStarted) {
			throw new ConnectionClientException("客户端未成功启动，无需进行停止");
		}
		for (String key : connectionWorkerMap.keySet()) {
			connectionWorkerMap.get(key).stopWorker();
		}
		Looker.unregCollection(getClass(), clientName + " 上行包缓冲队列");
		Looker.unregMap(getClass(), clientName + " 上行包次数计数映射");
		Looker.unregMap(getClass(), clientName + " 下行包序号映射");
		Looker.zeroCount(getClass(), clientName + " 已发送上行包数");
		Looker.zeroCount(getClass(), clientName + " 下行包数");

		if (keepAliveThread != null) {
			keepAliveThread.interrupt();
			keepAliveThread = null;
		}

		isStoped = true;

		this.interrupt();
	}

	public static void main(String[] args) {

	}
}
