package com.brilezo.platform.connector.mina.list;

import com.brilezo.framework.pack.IPack;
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

public class MinaListConnectionClient <REQUEST extends IPack, RESPONSE extends IPack> extends Thread implements IConnectionClient<REQUEST, RESPONSE> {

	//<editor-fold defaultstate="collapsed" desc=" static - 定义 - MinaListConnectionClient ">
	private static final long HALF_LONG = 0x4000000000000000l - 1;
	/**
	 * Sequence numbers at or above HALF_LONG mark packs that came down from a server and were
	 * renumbered here. The first one handed out is 0x4000000000000000, which is HALF_LONG + 1.
	 * Upstream requests are therefore expected to use sequence numbers below HALF_LONG.
	 */
	private static final AtomicLong PackSeq = new AtomicLong(0x4000000000000000l - 1);
	//</editor-fold>
	
	//<editor-fold defaultstate="collapsed" desc=" private - 定义 - MinaListConnectionClient ">
	/** 列表连接客户端配置对象 */
	private final MinaListConnectionClientCfg cfg = new MinaListConnectionClientCfg();
	/** 连接客户端名称 */
	private String clientName;
	/** 连接客户端是否初始化完成标志，初始化完成即可通过请求，但未必进行连接 */
	private boolean isInited;
	/** 是否已经开始连接监听 */
	private boolean isStarted;
	/** 连接客户端停止标志，结束循环并退出连接 */
	private boolean isStoped;
	/** 连接客户端标识 */
	private String clientId;
	/** 连接状态映射 */
	private Map<String, AtomicBoolean> connectionStatusMap;
	/** 连接工作线程，其中每一个工作线程对应一个地址 */
	private Map<String, MinaListConnectionWorker<REQUEST, RESPONSE>> connectionWorkerMap;
	/** 请求缓冲，进入这里的数据都是保证要发送的数据 */
	private BlockingQueue<REQUEST> requestCacheQueue;
	/** 上行下行消息包序号映射，第一个元素 String 是连接标识，第二个元素 Long 是下行的消息序号 */
	private Map<Long, PairObject<String, Long>> downPackSeqMap;
	/** 上行消息转发后收到的消息数量映射，记录本次上行消息收到的下行消息数量 */
	private Map<Long, Integer> upPackCountMap;
	/** 列表连接客户端监听 */
	private IClientListener<REQUEST, RESPONSE> listener;
	/** 连接准备信号，如果收到第一个连接确认后即释放等待锁 */
	private CountDownLatch connectionReadyLatch = new CountDownLatch(1);
	/** 保持连接线程，负责在每一个连接上都发送保持连接消息 */
	private Thread keepAliveThread;
	//</editor-fold>
	
	//<editor-fold defaultstate="collapsed" desc=" public - void run - 请求转发循环 ">
	@Override
	public void run () {
		Logoo.debug("列表连接 " + clientName + " 成功启动 ...");
		try {
			while (isStarted && ! isStoped) {
				// The 30 second poll timeout makes the loop recheck the start and stop flags even
				// when no requests arrive. stopClient also interrupts this wait, which ends the
				// loop through the catch below.
				REQUEST request = requestCacheQueue.poll(30, TimeUnit.SECONDS);
				if (request != null) {
					long seq = request.getSeq();
					// A request in the upper sequence range is a reply to a pack a server sent
					// down. It goes only to the worker that received that pack, with the server's
					// own sequence number restored. If no mapping is found, the request falls
					// through and is broadcast like any other.
					if (seq >= HALF_LONG) {
						PairObject<String, Long> downSrcPair = downPackSeqMap.remove(seq);
						if (downSrcPair != null) {
							MinaListConnectionWorker<REQUEST, RESPONSE> worker = connectionWorkerMap.get(downSrcPair.getKey());
							request.setSeq(downSrcPair.getValue());
							worker.sendRequest(request);
							continue;
						}
					}
					// Broadcast the request to every connection that is currently marked ready.
					// Connections that are down are skipped, not queued.
					List<String> readyKeys = new ArrayList<>();
					for (String key : connectionStatusMap.keySet()) {
						if (connectionStatusMap.get(key).get()) {
							readyKeys.add(key);
						}
					}
					int sended = readyKeys.size();
					// Record, before sending, how many servers receive the request so that
					// response() can tell when all their answers are in, however fast the first
					// comes. Requests with a negative return type are not tracked. If no
					// connection was ready, nothing is recorded.
					if (request.getReturnType() >= 0 && sended > 0) {
						upPackCountMap.put(seq, sended);
					}
					for (String key : readyKeys) {
						connectionWorkerMap.get(key).sendRequest(request);
					}
				}
			}
		} catch (InterruptedException ex) {}
		// This cleanup runs whenever the loop ends, whether stopClient set the flag or the thread
		// was interrupted.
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
	//</editor-fold>
	
	//<editor-fold defaultstate="collapsed" desc=" protected - void workerReady - 当某个内部工作线程完成连接并处于空闲状态 ">
	/**
	 * 当某个内部工作线程完成连接并处于空闲状态
	 * @param workerKey 连接工作线程标识
	 */
	protected void workerReady (String workerKey) {
		connectionStatusMap.get(workerKey).set(true);
		// Only the first ready connection releases the latch. Later calls have no effect, and the
		// latch is never reset.
		connectionReadyLatch.countDown();
		listener.clientConnected();
	}
	//</editor-fold>
	
	//<editor-fold defaultstate="collapsed" desc=" protected - void workerBlock - 当某个工作线程的连接与服务端断开 ">
	/**
	 * 当某个工作线程的连接与服务端断开
	 * @param workerKey 连接工作线程标识
	 */
	protected void workerBlock (String workerKey) {
		connectionStatusMap.get(workerKey).set(false);
		boolean hasOk = false;
		for (AtomicBoolean status : connectionStatusMap.values()) {
			if (status.get()) {
				hasOk = true;
				break;
			}
		}
		// The listener hears about a broken connection only when no connection at all is still up.
		if (!hasOk) {
			listener.connectionBroken();
		}
	}
	//</editor-fold>
	
	//<editor-fold defaultstate="collapsed" desc=" protected - void response - 由工作线程接收到一个响应包时调用该方法 ">
	/**
	* 由工作线程接收到一个响应包时调用该方法
	* @param response 服务器端响应
	*/
	protected void response (String workerKey, RESPONSE response) {
		if (Platform.Debug) {
			Looker.count(getClass(), clientName + " 下行包数");
		}
		long seq = response.getSeq();
		// Handles answers to a broadcast request: the first answer is forwarded and the rest are
		// dropped. With a count of 3: the first answer is passed on and 3 becomes -1. The second
		// turns -1 into 0. The third finds 0 and removes the entry. With a count of 1, the entry
		// is removed right after forwarding. A count of 0 forwards nothing.
		// Answers come in on each worker's own thread: the count is read and stepped as one.
		synchronized (upPackCountMap) {
			if (upPackCountMap.containsKey(seq)) {
				Integer countInt = upPackCountMap.get(seq);
				if (countInt != null) {
					int count = countInt;
					if (count > 0) {
						listener.listen(response);
						count --;
						count = - count;
					}
					if (count == 0) {
						upPackCountMap.remove(seq);
					} else {
						upPackCountMap.put(seq, count + 1);
					}
					return;
				}
			}
		}
		// Any other response is treated as a pack pushed by a server. When it expects a reply, it
		// gets a new upper-range sequence number, and the worker and original number are
		// remembered so run() can route the reply back.
		if (response.getReturnType() >= 0) {
			long newSeq = PackSeq.incrementAndGet();
			downPackSeqMap.put(newSeq, new PairObject<String, Long>(workerKey, seq));
			response.setSeq(newSeq);
			listener.listen(response);
		} else {
			listener.listen(response);
		}
	}
	//</editor-fold>
	
	//<editor-fold defaultstate="collapsed" desc=" protected - void requestSent - 工作线程成功发送了上行包时调用该方法 ">
	/**
	 * 工作线程成功发送了上行包时调用该方法
	 */
	protected void requestSent (String workerKey, RESPONSE response) {
		if (Platform.Debug) {
			Looker.count(getClass(), clientName + " 已发送上行包数");
		}
	}
	//</editor-fold>
	
	//<editor-fold defaultstate="collapsed" desc=" public - boolean awaitConnected - 等待连接就绪 ">
	/**
	* 等待连接就绪
	* @param timeout 超时时间，毫秒
	* @return 客户端是否连接上服务端，如果在给定的超时时间内连接始终无法建立即返回 false
	* @throws ConnectionClientException 阻塞等待连接就绪时出现异常
	*/
	@Override
	public boolean awaitConnected (int timeout) throws ConnectionClientException {
		if (connectionReadyLatch == null) {
			throw new ConnectionClientException("");
		} else {
			try {
				// Returns false on timeout. Once any connection has ever been ready, this returns
				// true at once, even if that connection has since dropped.
				return connectionReadyLatch.await(timeout, TimeUnit.MILLISECONDS);
			} catch (InterruptedException ex) {
				throw new ConnectionClientException("阻塞等待连接就绪被终端，放弃等待连接就绪");
			}
		}
	}
	//</editor-fold>
	
	//<editor-fold defaultstate="collapsed" desc=" public void bindListener ">
	/**
	 * 给当前连接客户端直接绑定监听器
	 * @param clientListener 监听器实例，负责接收服务端响应
	 * @throws ConnectionClientException 不允许在监听器为空的情况下进行绑定
	 */
	@Override
	public void bindListener (IClientListener<REQUEST, RESPONSE> clientListener) throws ConnectionClientException {
		if (clientListener == null) {
			throw new ConnectionClientException("客户端监听器为空，无法实现连接客户端事件报告");
		} else {
			listener = clientListener;
		}
	}
	//</editor-fold>
	
	//<editor-fold defaultstate="collapsed" desc=" public ConnectionClientCfg getClientCfg ">
	/**
	 * 返回当前连接客户端的配置对象
	 * @return 配置对象
	 */
	@Override
	public ConnectionClientCfg getClientCfg () {
		return cfg;
	}
	//</editor-fold>

	//<editor-fold defaultstate="collapsed" desc=" public void initClient ">
	/**
	 * 初始化当前客户端实例
	 * @param clientId 本客户端的标识，主要用于映射工作线程与当前客户端之间的关系
	 * @param clientName 本客户端名称，与 clientId 组合成完整的客户端名称
	 * @param listener 服务器端监听响应器
	 * @throws ConnectionClientException 初始化客户端连接时出现异常
	 */
	@Override
	public void initClient (String clientId, String clientName, IClientListener<REQUEST, RESPONSE> listener) throws ConnectionClientException {
		if (isInited) {
			throw new ConnectionClientException("客户端连接已经成功初始化，无须重复进行初始化");
		} else {
			if (StringUtils.isNullOrBlank(clientId)) {
				throw new ConnectionClientException("未提供客户端连接所需要的客户端标示 clientId 参数，无法成功初始化");
			} else {
				this.clientId = clientId;
			}
			if (listener == null) {
				throw new ConnectionClientException("客户端监听器为空，无法实现连接客户端事件报告");
			} else {
				this.listener = listener;
			}
			String fullName;
			if (StringUtils.isNullOrBlank(clientName)) {
				fullName = "MINA 列表连接客户端" + "[" + clientId + "]";
			} else {
				fullName = clientName + "[" + clientId + "]";
			}
			this.clientName = fullName;
			// The queue is bounded by cfg.cacheSize, so sendReqest blocks while it is full.
			requestCacheQueue = new ArrayBlockingQueue<>(cfg.cacheSize);
			if (Platform.Debug) {
				Looker.reg(getClass(), fullName + " 上行包缓冲队列", requestCacheQueue);
			}
			connectionWorkerMap = new HashMap<>();
			connectionStatusMap = new HashMap<>();
			upPackCountMap = new ConcurrentHashMap<>();
			if (Platform.Debug) {
				Looker.reg(getClass(), fullName + " 上行包次数计数映射", upPackCountMap);
			}
			downPackSeqMap = new ConcurrentHashMap<>();
			if (Platform.Debug) {
				Looker.reg(getClass(), fullName + " 下行包序号映射", downPackSeqMap);
			}
			if (cfg.connectionServerAddressMap != null && ! cfg.connectionServerAddressMap.isEmpty()) {
				for (String key : cfg.connectionServerAddressMap.keySet()) {
					MinaListConnectionWorker<REQUEST, RESPONSE> worker =
							new MinaListConnectionWorker<>(clientId, fullName, key, cfg.connectionServerAddressMap.get(key), listener, this, cfg);
					connectionWorkerMap.put(key, worker);
					// Every connection starts out as not ready, until workerReady is called for
					// its key.
					connectionStatusMap.put(key, new AtomicBoolean(false));
				}
			}
			if (cfg.keepAliveInterval > 0) {
				//创建保持连接线程
				keepAliveThread = new Thread(fullName + " 链路维护") {

					// This field shadows the outer clientName. It is set through setClientName
					// before the thread is started.
					private String clientName;

					@Override
					public void run () {
						Logoo.info(clientName + " 链路维护成功启动 ...");
						try {
							while (true) {
								// keepAliveInterval is in seconds.
								sleep(cfg.keepAliveInterval * 1000);
								for (String key : connectionStatusMap.keySet()) {
									if (connectionStatusMap.get(key).get()) {
										connectionWorkerMap.get(key).sendKeepAlive();
									} else {
										Logoo.info("");
									}
								}
							}
						} catch (InterruptedException ex) {
							Logoo.error(clientName + " 链路维护已经停止！");
						}
					}

					private Thread setClientName (String clientName) {
						this.clientName = clientName;
						return this;
					}
				}.setClientName(fullName);
				keepAliveThread.setDaemon(true);
			}
			isInited = true;
		}
	}
	//</editor-fold>

	//<editor-fold defaultstate="collapsed" desc=" public int resetCache - 不可重置缓冲 ">
	@Override
	public int resetCache () throws ConnectionClientException {
		// Queued requests must all be sent, so the cache can never be reset.
		throw new ConnectionClientException("不可重置缓冲，必须将进入的数据都发送完成");
	}
	//</editor-fold>
	
	//<editor-fold defaultstate="collapsed" desc=" public void sendReqest ">
	/**
	 * 客户端发送连接服务器端请求
	 * @param request 请求内容
	 * @throws ConnectionClientException 连接客户端向服务器端发送请求异常
	 */
	@Override
	public void sendReqest (REQUEST request) throws ConnectionClientException {
		if (! isStarted || isStoped) {
			throw new ConnectionClientException("客户端连接未成功启动(" + isStarted + ")或已经停止(" + isStoped + ")，无法发送请求对象");
		} else {
			// A null request is ignored without error.
			if (request != null) {
				try {
					requestCacheQueue.put(request);
				} catch (InterruptedException ex) {
					throw new ConnectionClientException("添加请求对象到阻塞的请求缓冲队列中时遇到队列满，在等待进入队列时执行线程被中断", ex);
				}
			}
		}
	}
	//</editor-fold>
	
	//<editor-fold defaultstate="collapsed" desc=" public void startClient ">
	/**
	 * 启动连接服务器端线程
	 * @throws ConnectionClientException 启动连接线程出现异常
	 */
	@Override
	public void startClient () throws ConnectionClientException {
		if (! isInited) {
			throw new ConnectionClientException("客户端未成功初始化，无法启动客户端连接");
		} else {
			for (String key : connectionWorkerMap.keySet()) {
				connectionWorkerMap.get(key).startWorker();
			}
			// isStarted must be true before start(), or run() would leave its loop immediately.
			isStarted = true;
			start();
			if (keepAliveThread != null) {
				keepAliveThread.start();
			}
		}
	}
	//</editor-fold>
	
	//<editor-fold defaultstate="collapsed" desc=" public void stopClient ">
	/**
	 * 停止连接服务器端线程
	 * @throws ConnectionClientException 停止连接线程出现异常
	 */
	@Override
	public void stopClient () throws ConnectionClientException {
		if (! isStarted) {
			throw new ConnectionClientException("客户端未成功启动，无需进行停止");
		} else {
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
			// Set the flag before interrupting so the run loop does not keep polling once it wakes
			// up.
			isStoped = true;
			interrupt();
		}
	}
	//</editor-fold>
	
	public static void main (String[] args) {
		
	}
}
