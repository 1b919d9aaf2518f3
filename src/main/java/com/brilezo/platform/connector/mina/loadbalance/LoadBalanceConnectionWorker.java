/*
 * Keeps one self-reconnecting MINA socket connection to a single server address for a
 * load-balanced client, on its own daemon thread. Each pass of the run loop builds a fresh
 * connector and then waits on a latch that sessionCreated counts down. It then polls
 * isConnectionOK once a second until sessionClosed or an I/O error in exceptionCaught clears it,
 * and then the loop connects again. The IoHandler callbacks tell the owning client, by workerKey,
 * when this worker is ready or blocked, pass responses to it, and handle the knock handshake that
 * compares versions. stopWorker ends the loop, and sendRequest and sendKeepAlive write only while
 * a session is live.
 */
package com.brilezo.platform.connector.mina.loadbalance;

import com.brilezo.framework.Framework;
import com.brilezo.framework.pack.IPack;
import com.brilezo.framework.pack.KeepAliveDownPack;
import com.brilezo.framework.pack.KeepAliveUpPack;
import com.brilezo.framework.pack.KnockDownPack;
import com.brilezo.framework.pack.KnockUpPack;
import com.brilezo.framework.utils.GlobalTime;
import com.brilezo.framework.version.IVersion;
import com.brilezo.platform.Platform;
import com.brilezo.platform.connector.client.ConnectionClientException;
import com.brilezo.platform.connector.client.IClientListener;
import com.brilezo.platform.connector.mina.PackCodecFactory;
import com.brilezo.platform.logoo.Logoo;
import com.brilezo.service.Service;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.mina.common.ByteBuffer;
import org.apache.mina.common.IdleStatus;
import org.apache.mina.common.IoConnector;
import org.apache.mina.common.IoConnectorConfig;
import org.apache.mina.common.IoHandler;
import org.apache.mina.common.IoSession;
import org.apache.mina.common.SimpleByteBufferAllocator;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.SocketConnector;
import org.apache.mina.transport.socket.nio.SocketConnectorConfig;

/**
 * 处理负载均衡连接的工作者，负责连接建立、接收响应、发送请求、连接失效处理、通知掉线和上线等工作
 * 
 * @param <REQUEST>
 *            请求数据包
 * @param <RESPONSE>
 *            响应数据包
 */
public class LoadBalanceConnectionWorker<REQUEST extends IPack, RESPONSE extends IPack>
		extends Thread implements IoHandler {

	/**
	 * The live session: set in sessionCreated and set back to null on close or I/O error; readers
	 * copy it to a local before use.
	 */
	private volatile IoSession session;
	/**
	 * isConnectionOK is true from sessionCreated until the session fails, and run polls it;
	 * isStoped is set by stopWorker and ends the run loop.
	 */
	private volatile boolean isConnectionOK, isStoped;
	/**
	 * The connector of the latest attempt; sessionCreated closes any session from another
	 * connector, so a late session from a timed-out attempt is dropped.
	 */
	private volatile IoConnector currentConnector;
	/**
	 * Counted down by sessionCreated; run swaps in a fresh latch before an attempt only if the old
	 * one already reached zero.
	 */
	private CountDownLatch connectionReadyLatch = new CountDownLatch(1);;
	private final String clientId, clientName, workerKey;
	private final InetSocketAddress address;
	private final IClientListener<REQUEST, RESPONSE> listener;
	private final LoadBalanceConnectionClient<REQUEST, RESPONSE> connectionClient;
	private final LoadBalanceConnectionClientCfg cfg;

	/**
	 * 创建一个连接工作者实例
	 * 
	 * @param clientId
	 *            客户端ID
	 * @param clientName
	 *            客户端名称
	 * @param key
	 *            连接工作者健
	 * @param address
	 *            服务器地址
	 * @param listener
	 *            监听器
	 * @param connectionClient
	 *            连接客户端实例
	 * @param cfg
	 *            配置
	 */
	public LoadBalanceConnectionWorker(String clientId, String clientName,
			String key, InetSocketAddress address,
			IClientListener<REQUEST, RESPONSE> listener,
			LoadBalanceConnectionClient<REQUEST, RESPONSE> connectionClient,
			LoadBalanceConnectionClientCfg cfg) {
		this.clientId = clientId;
		this.clientName = clientName;
		this.workerKey = key;
		this.address = address;
		this.listener = listener;
		this.connectionClient = connectionClient;
		this.cfg = cfg;

		// As a daemon thread the worker does not keep the JVM alive.
		this.setDaemon(true);
		// For example clientName "orders" and key "node1" give the thread name "orders[node1]".
		this.setName(new StringBuilder(String.valueOf(clientName)).append("[").append(key)
				.append("]").toString());
	}

	/**
	 * 启动连接工作者
	 */
	protected void startWorker() {
		start();
	}

	/**
	 * 停止连接工作者
	 */
	protected void stopWorker() {
		// The interrupt wakes run out of its latch wait or sleep so the thread ends; closing the
		// session fires sessionClosed, which reports the worker as blocked.
		this.interrupt();
		if (session != null)
			session.close();
		isStoped = true;
	}

	/**
	 * 发送请求到远程服务器
	 * 
	 * @param request
	 *            请求对象
	 */
	protected void sendRequest(REQUEST request) {
		// Reading the volatile field once means the null check and the write use the same session
		// even if a callback clears the field meanwhile.
		IoSession currentSession = session;
		// When there is no usable connection the request is dropped after a warning; a null
		// request is ignored without one.
		if (currentSession == null || isStoped || (!isConnectionOK))
			Logoo.warn("");
		else if (request != null) {
			currentSession.write(request);
		}
	}

	/**
	 * 发送心跳上行记录，以便服务器端通知保持长连接
	 */
	protected void sendKeepAlive() {
		IoSession currentSession = session;
		// Heartbeats are skipped without notice when not connected.
		if ((currentSession != null) && (!isStoped) && isConnectionOK)
			currentSession.write(new KeepAliveUpPack());
	}

	/**
	 * 获取连接工作者建
	 * 
	 * @return 连接工作者建
	 */
	protected String getWorkerKey() {
		return workerKey;
	}

	@Override
	public void run() {
		Logoo.debug("");
		try {
			// Each pass is one connection attempt followed by watching that connection until it
			// fails.
			while (!isStoped) {
				try {
					isConnectionOK = false;
					// After a successful attempt the latch is at zero and would not block, so it
					// is replaced; after a timeout it is still at one and is reused.
					if (connectionReadyLatch.getCount() == 0)
						connectionReadyLatch = new CountDownLatch(1);

					IoConnector connector = new SocketConnector();

					IoConnectorConfig config = new SocketConnectorConfig();

					config.getFilterChain()
							.addLast(
									"codec",
									new ProtocolCodecFilter(
											new PackCodecFactory()));

					Logoo.debug(new StringBuilder(String.valueOf(clientName)).append("[")
							.append(workerKey).append("]")
							.append(" 尝试建立MINA连接到：").append(address).toString());
					// These are static settings of MINA's ByteBuffer, so they apply to every
					// buffer in the process, not only this connection.
					ByteBuffer
							.setUseDirectBuffers(cfg.isDirectByteBuffer);
					if (!(cfg.isPoolByteBufferAllocator))
						ByteBuffer.setAllocator(new SimpleByteBufferAllocator());

					// Set before connect because sessionCreated may run on an I/O thread before
					// connect returns and checks this field.
					currentConnector = connector;
					connector.connect(address, this, config);

					// Waits up to socketTimeout milliseconds, e.g. 5000 gives five seconds; on
					// timeout the listener is told and the next attempt starts at once.
					if (!connectionReadyLatch.await(cfg.socketTimeout,
							TimeUnit.MILLISECONDS)) {
						listener.clientException(new ConnectionClientException(
								"建立连接超时，进行下一次连接 ..."));
						continue;
					}

					Logoo.debug(new StringBuilder(String.valueOf(clientName)).append("[")
							.append(workerKey).append("]").append(" 成功建立到 ")
							.append(address).append(" 的MINA连接 ...").toString());

					// 每秒检查一次连接状态
					while (isConnectionOK) {
						// Leaves this loop once a callback clears isConnectionOK, and the outer
						// loop reconnects.
						sleep(1000L);
					}
				} catch (Exception e) {
					// Interruption is passed to the outer catch to end the thread; any other
					// exception is logged and the loop retries.
					if (e instanceof InterruptedException)
						throw (InterruptedException) e;

					Logoo.error(new StringBuilder(String.valueOf(clientName))
							.append("[")
							.append(workerKey)
							.append("]")
							.append(" 进行客户端连接重连或发送数据时发生未捕获异常，请检查客户端监听的各个回调方法或报告核心开发人员进行跟踪")
							.toString(), e);
				}

			}
		} catch (InterruptedException e) {
			// 被中断时结束工作线程
		}

		Logoo.debug("");
	}

	public static void main(String[] args) {
	}

	public void exceptionCaught(IoSession session, Throwable cause)
			throws Exception {
		// An I/O error means the connection is dead: clear the session and flag so run reconnects,
		// and block the worker at the client. Other errors are only reported to the listener.
		if (cause instanceof IOException) {
			listener.clientException(new ConnectionClientException(
					"客户端连接会话发生IO异常，连接已经失效，等待自动重连", cause));
			isConnectionOK = false;
			this.session = null;
			connectionClient.workerBlock(workerKey);
		} else {
			listener.clientException(new ConnectionClientException(
					"客户端连接会话或者进行数据处理时发生异常", cause));
		}
	}

	public void messageReceived(IoSession session, Object message)
			throws Exception {
		if (message instanceof KeepAliveDownPack) {
			// 长通讯下行Pack，不需要进行处理
		} else if (message instanceof KnockDownPack) {
			// The reply to the knock sent in sessionCreated; time minus upTime is the logged round
			// trip, e.g. 1500 minus 1200 gives 300 ms.
			KnockDownPack downPack = (KnockDownPack) message;
			long seq = downPack.getSeq();
			IVersion frameworkVersion = downPack.getFrameworkVersion();
			IVersion platformVersion = downPack.getPlatformVersion();
			IVersion serviceVersion = downPack.getServiceVersion();
			long time = downPack.getTime();
			long upTime = downPack.getUpTime();

			Logoo.info(new StringBuilder(String.valueOf(clientName)).append("[")
					.append(workerKey).append("]").append(" 敲门下行(")
					.append(seq).append(")返回，服务端版本信息：F:")
					.append(frameworkVersion.getSimpleVersionString())
					.append(",P:")
					.append(platformVersion.getSimpleVersionString())
					.append(",S:")
					.append(serviceVersion.getSimpleVersionString())
					.append("，耗时：(").append(time - upTime).append(" ms)")
					.toString());

			// A framework version mismatch is logged as an error and platform or service
			// mismatches as warnings; in every case the connection stays up.
			if (!Framework.VERSION.getSimpleVersionString().equals(
					frameworkVersion.getSimpleVersionString())) {
				Logoo
						.error("客户端框架版本与服务端不一致，可能会带来严重的问题，强烈建议更新框架包以同步版本！！！2009-10-1 后所有发布版本均强制检查框架本本，如不一致则禁止启动---李明");
				System.err
						.println("客户端框架 "
								+ Framework.VERSION.getSimpleVersionString()
								+ " 版本与服务端 "
								+ frameworkVersion
										.getSimpleVersionString()
								+ " 不一致，可能会带来严重的问题，强烈建议更新框架包以同步版本！！！2009-10-1 后所有发布版本均强制检查框架本本，如不一致则禁止启动---李明");
			}
			if (!Platform.VERSION.getSimpleVersionString().equals(
					platformVersion.getSimpleVersionString())) {
				Logoo.warn("客户端平台 "
						+ Platform.VERSION.getSimpleVersionString()
						+ " 版本与服务端 "
						+ platformVersion.getSimpleVersionString()
						+ " 不一致，请尽可能保持一致！");
				System.err.println("客户端平台版本与服务端不一致，请尽可能保持一致！");
			}
			if (!Service.VERSION.getSimpleVersionString().equals(
					serviceVersion.getSimpleVersionString())) {
				Logoo.warn("客户端服务 "
						+ Service.VERSION.getSimpleVersionString()
						+ " 版本与服务端 "
						+ serviceVersion.getSimpleVersionString()
						+ " 不一致，请尽可能保持一致！");
				System.err.println("客户端服务版本与服务端不一致，请尽可能保持一致！");
			}

		} else {
			// Any other pack is treated as a response and handed to the client with this worker's
			// key.
			connectionClient.response(workerKey, (RESPONSE) message);
		}
	}

	public void messageSent(IoSession session, Object message) throws Exception {
		// Fires for every written message, including knock and keepalive packs.
		connectionClient.requestSent(workerKey, (RESPONSE) message);
	}

	public void sessionClosed(IoSession session) throws Exception {
		// Only the current session counts, so closing a stale session cannot clear a newer one.
		if (this.session == session) {
			isConnectionOK = false;
			this.session = null;
			connectionClient.workerBlock(workerKey);
		}
	}

	public void sessionCreated(IoSession session) throws Exception {
		// Rejects sessions not made by the latest connector.
		if (session.getService() != currentConnector) {
			session.close();
			return;
		}
		// The session and flag are published before the latch is released, so run sees
		// isConnectionOK true once await returns; then the client is told and the knock is sent
		// with sequence -1.
		this.session = session;
		isConnectionOK = true;
		connectionReadyLatch.countDown();
		connectionClient.workerReady(workerKey);
		// 发送框架端敲门上行
		KnockUpPack upPack = new KnockUpPack(-1L);
		upPack.setFrameworkVersion(Framework.VERSION);
		upPack.setPlatformVersion(Platform.VERSION);
		upPack.setServiceVersion(Service.VERSION);
		upPack.setTime(GlobalTime.globalTimeMillis());
		session.write(upPack);
		Logoo.info(new StringBuilder(String.valueOf(clientName)).append("[")
				.append(workerKey).append("]").append(" 敲门上行(")
				.append(upPack.getSeq()).append(")发出，客户端版本信息：F:")
				.append(Framework.VERSION.getSimpleVersionString())
				.append(",P:").append(Platform.VERSION.getSimpleVersionString())
				.append(",S:").append(Service.VERSION.getSimpleVersionString())
				.toString());
	}

	public void sessionIdle(IoSession session, IdleStatus status)
			throws Exception {
		// Idle sessions are only logged; nothing is closed.
		Logoo.warn(new StringBuilder(String.valueOf(clientName)).append("[")
				.append(workerKey).append("]").append(" 会话空闲").toString());
	}

	public void sessionOpened(IoSession session) throws Exception {
	}
}
