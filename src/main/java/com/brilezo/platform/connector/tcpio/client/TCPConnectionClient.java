/*
 * Runs a TCP client that exchanges serialized IPack objects with a server over one socket, using
 * two daemon threads. The client thread itself (run) connects, opens the object streams, releases
 * the readiness latch and passes each response to the listener, reconnecting after reConnectTime
 * on errors. A second thread drains requestQueue, which sendReqest fills, into whatever output
 * stream is current. initClient must be called before startClient, since it builds the queue, the
 * address and the sender thread; stopClient interrupts both threads.
 */
package com.brilezo.platform.connector.tcpio.client;

import com.brilezo.framework.pack.IPack;
import com.brilezo.framework.utils.SocketUtils;
import com.brilezo.framework.utils.StringUtils;
import com.brilezo.platform.connector.client.ConnectionClientCacheOverflowException;
import com.brilezo.platform.connector.client.ConnectionClientCfg;
import com.brilezo.platform.connector.client.ConnectionClientException;
import com.brilezo.platform.connector.client.IClientListener;
import com.brilezo.platform.connector.client.IConnectionClient;
import com.brilezo.platform.logoo.Logoo;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 类说明：基于TCP实现的抽象连接客户端实现
 * 
 */
public class TCPConnectionClient<REQUEST extends IPack, RESPONSE extends IPack> extends Thread implements IConnectionClient<REQUEST, RESPONSE> {
	/**
	 * 客户端配置对象
	 */
	private final TCPConnectionClientCfg cfg = new TCPConnectionClientCfg();

	/**
	 * 连接客户端ID，一个连接客户端只能有一个Socket连接，该字段在连接客户端对象初始化时设定
	 */
	private String id;

	/**
	 * 连接客户端名称
	 */
	private String name;

	/**
	 * 发送缓存队列，在客户端初始化时被创建
	 */
	private BlockingQueue<REQUEST> requestQueue;

	/**
	 * 连接服务器的网络地址
	 */
	private InetSocketAddress address;

	/**
	 * 客户端监听器，由客户端使用者提供
	 */
	private IClientListener<REQUEST, RESPONSE> listener;

	/**
	 * 基于 socket 的网络数据流
	 */
	private ObjectInputStream in;
	/**
	 * The connection thread sets this on connect and tryToCloseSocket nulls it; the sender thread
	 * writes only while it is non-null.
	 */
	private ObjectOutputStream out;

	/**
	 * 用于标识客户端连接请求线程已经开始连接过程
	 */
	private boolean connectStarted;

	/**
	 * 网络 socket
	 */
	private Socket socket;

	/**
	 * 异步请求发送线程 ...
	 */
	private Thread asyncRequestSendThread;

	/**
	 * 连接就绪信号量，每次重新连接时被重新初始化，连接建立后被释放
	 */
	private CountDownLatch connectionReadyLatch = new CountDownLatch(1);

	@Override
	public void bindListener(IClientListener<REQUEST, RESPONSE> listener) throws ConnectionClientException {
		if (listener == null) {
			throw new ConnectionClientException("客户端监听器为空，无法实现连接客户端事件报告");
		}
		this.listener = listener;
	}

	@Override
	public ConnectionClientCfg getClientCfg() {
		return cfg;
	}

	@Override
	public void initClient(String clientId, String clientName, IClientListener<REQUEST, RESPONSE> clientListener) throws ConnectionClientException {
		// 连接客户端ID不能为空
		if (StringUtils.isNullOrBlank(clientId)) {
			throw new ConnectionClientException("连接客户端标识为空");
		}
		// 连接客户端监听器不能为空
		if (clientListener == null) {
			throw new ConnectionClientException("客户端监听器为空，无法实现连接客户端事件报告");
		}
		// 设定客户端 ID、服务器地址及缓存队列
		this.id = clientId;
		// 为了避免无意义的客户端名称显示，这里检查如果客户端显示名称为空，那么就使用客户端 ID 作为显示名称
		if (StringUtils.isNullOrBlank(clientName)) {
			this.name = clientId;
		} else {
			// With id "c1" and name "orders" this gives "[c1]orders".
			this.name = "[" + clientId + "]" + clientName;
		}
		this.listener = clientListener;
		this.setName("TCP连接客户端 " + id);
		requestQueue = new LinkedBlockingQueue<REQUEST>();
		// 连接服务器的网络地址
		address = new InetSocketAddress(cfg.connectionServerHost, cfg.connectionServerPort);

		// 异步请求发送线程，从缓存队列中取出请求对象并发送到服务器
		asyncRequestSendThread = new Thread("TCP连接客户端 " + this.id + " 异步请求发送") {
			@Override
			public void run() {
				if (listener != null) {
					// 检查连接状态
					try {
						while (true) {
							// out is null both before the first connection and after a close.
							// connectStarted separates the two cases: a client that has never
							// connected polls quietly every 100 ms, while a broken one reports and
							// waits reTryToSendTime.
							if (out == null) {
								// 如果连接已经建立过，则说明网络连接已断
								if (connectStarted) {
									listener.clientException(new ConnectionClientException("网络连接不存在，无法发送请求包，稍后重试"));
									sleep(cfg.reTryToSendTime);
								} else {
									sleep(100L);
								}
							} else {
								// 开始发送消息队列
								REQUEST request = null;
								// The timed poll returns null after 30 seconds of an empty queue,
								// which sends the loop back to the out check.
								request = requestQueue.poll(30L, TimeUnit.SECONDS);
								if (request != null) {
									// Copied to a local so that a concurrent tryToCloseSocket
									// nulling the field cannot turn the write below into a null
									// dereference.
									ObjectOutputStream currentOut = out;
									if (currentOut == null) {
										// 等待期间连接已断：请求放回队列，连接恢复后再发送
										requestQueue.offer(request);
										continue;
									}
									try {
										// 不清除掉io对象的缓存，这会导致所有的对象，无论被修改了多少次都只会是第一次序列化内容
										currentOut.writeObject(request);
										currentOut.reset();
									} catch (java.net.SocketTimeoutException timeout) {
										continue;
									} catch (java.io.IOException e) {
										// Closing here nulls in as well, so the connection
										// thread's read fails with an IO or null-pointer error and
										// it reconnects.
										tryToCloseSocket();
										listener.clientException(new ConnectionClientException("网络IO异常，发送请求对象包失败", e));
									}
								} else {
									continue;
								}
							}
						}
					} catch (InterruptedException e) {
						listener.clientError(new ConnectionClientException("异步请求发送线程已经停止", e));
					}
				}
			}
		};
	}

	@Override
	public void sendReqest(REQUEST request) throws ConnectionClientException {
		if (request != null) {
			int currentCacheSize = requestQueue.size();
			// With cacheSize 100 and 100 queued requests, the next call throws the overflow
			// exception carrying 100.
			if (currentCacheSize < cfg.cacheSize) {
				// 队列中的消息数量尚未达到配置中配置的队列最大容量，向队列添加该发送请求
				requestQueue.add(request);
			} else {
				// 当前消息队列已满，抛出缓冲溢出异常
				throw new ConnectionClientCacheOverflowException("T抽象连接请求对象缓冲队列溢出", currentCacheSize);
			}
		} else {
			throw new ConnectionClientException("发送对象为空，拒绝进行发送");
		}
	}

	/**
	 * Requires initClient first, because that creates asyncRequestSendThread; both threads are
	 * daemons and do not keep the JVM alive.
	 */
	@Override
	public void startClient() throws ConnectionClientException {
		// 设置为精灵线程
		setDaemon(true);
		// 开启Socket连接监听线程
		start();
		// 启动异步请求发送线程，设为精灵线程
		asyncRequestSendThread.setDaemon(true);
		asyncRequestSendThread.start();

	}

	/**
	 * Socket 连接线程：建立到服务器的连接并持续接收响应对象，连接异常时等待配置项 reConnectTime 指定的时间后重新连接，
	 * 等待期间被中断则停止运行并通知监听器客户端已关闭
	 */
	@Override
	public void run() {
		// 客户端在没有发生异常的情况，应该将客户端连接一直保持下去，抽象连接客户端只能是无状态的
		if (listener != null) {
			// Each pass is one connection attempt; break leaves the loop when the thread is
			// interrupted, either at the read-loop check or during a reconnect sleep.
			loop: while (true) {
				// 1 - 尝试关闭当前的 socket 连接，如果连接已经被关闭，那么就尝试关闭不会产生实际的效果 ...
				tryToCloseSocket();
				// 2 - 当前执行重新连接动作，重新初始化连接就绪信号量
				if (connectionReadyLatch.getCount() == 0) {
					// A released latch is replaced so that later awaitConnected calls wait for
					// this attempt; an unreleased one, as after a failed first attempt, is kept.
					connectionReadyLatch = new CountDownLatch(1);
				}

				// 3 - 创建新的 socket，并且把 socket 的 in/out 对象塞进来 ...
				socket = new Socket();
				try {
					// socketTimeout serves as both the connect timeout and the read timeout, so
					// readObject wakes with SocketTimeoutException at that interval to recheck the
					// interrupt flag.
					socket.setSoTimeout(cfg.socketTimeout);
					Logoo.debug(id + " 尝试连接到服务器：" + address);
					socket.connect(address, cfg.socketTimeout);
					// 尝试连接服务器之后成功
					Logoo.info(id + " 连接服务器：" + address + " 成功");
					// 指定 Socket 的 io 对象
					out = new ObjectOutputStream(socket.getOutputStream());
					// 注意另一点,读对象的顺序应该和写对象的顺序相同，否则会抛出 EOFException 错误
					in = new ObjectInputStream(socket.getInputStream());
					in.setObjectInputFilter(IPack.CLASS_FILTER);
					// connectStarted lets the sender tell a lost connection from one never made;
					// the countdown releases awaitConnected callers.
					connectStarted = true;
					connectionReadyLatch.countDown();
					// 通知客户端监听器连接就绪 ...
					listener.clientConnected();
					// 4 - 如果连接正常建立，则进入连接服务器响应体接收过程，直到 stopClient 中断本线程 ...
					while (!isInterrupted()) {
						try {
							// An EOF or socket error is an IOException and leaves through the
							// outer handler, which reports, waits and reconnects.
							Object responseObj = in.readObject();
							if (responseObj != null) {
								// 将收到的响应对象交给监听器
								listener.listen((RESPONSE) responseObj);
							} else {
								// in 接口返回 null ...
								listener.clientException(new ConnectionClientException("获取到的包装对象为空"));
							}
						} catch (ClassNotFoundException e) {
							listener.clientException(new ConnectionClientException("无法在类路径找到远程进入的类：" + e.getMessage(), e));
						} catch (ClassCastException e) {
							listener.clientException(new ConnectionClientException("类型转换失败", e));
						} catch (SocketTimeoutException e) {
							// 轮询时间超时，什么都不用做，直接轮询即可
							continue;
						}
					}
					break loop;
				} catch (ConnectException e) {
					listener.clientException(new ConnectionClientException("无法建立到服务 " + address + " 的连接，" + cfg.reConnectTime + "毫秒后重试 ...", e));
					try {
						sleep(cfg.reConnectTime);
					} catch (InterruptedException te) {
						// 捕获线程中断的异常，则停掉整个连接客户端的 RUN 方法
						break loop;
					}
				} catch (IOException e) {
					listener.clientException(new ConnectionClientException("网络连接发生异常，" + cfg.reConnectTime + " 毫秒后重试 ...", e));
					// IO 异常直接导致连接断开，需要在捕获 IO 异常的同时直接通知连接断开
					listener.connectionBroken();
					try {
						sleep(cfg.reConnectTime);
					} catch (InterruptedException te) {
						// 捕获线程中断的异常，则停掉整个连接客户端的 RUN 方法
						break loop;
					}
				} catch (NullPointerException e) {
					// A null in, as left by the sender's tryToCloseSocket, lands here and is
					// handled like a broken connection.
					listener.clientException(new ConnectionClientException("空指针异常", e));
					// 空指针异常通常表示连接断开，直接通知监听器，连接中断
					listener.connectionBroken();
					try {
						sleep(cfg.reConnectTime);
					} catch (InterruptedException te) {
						// 捕获线程中断的异常，则停掉整个连接客户端的 RUN 方法
						break loop;
					}
				}
				// 网络连接已经中断，需要重新建立连接
			}
			// 跳出的循环，关闭连接并通知连接客户端已经关闭 ...
			tryToCloseSocket();
			listener.clientClosed();
		} else {
			Logoo.error("连接客户端持有的客户端监听器为空，无法启动");
		}
	}

	@Override
	public void stopClient() throws ConnectionClientException {
		// The connection thread stops at its next interrupt check or sleep; while it is blocked in
		// a read, that can be up to socketTimeout later.
		asyncRequestSendThread.interrupt();
		// 将网络连接线程停掉
		interrupt();
	}

	/**
	 * 关闭已经存在的 socket 连接
	 */
	private void tryToCloseSocket() {
		SocketUtils.close(socket, in, out);
		// 将 IO 流相关的 socket 置空
		in = null;
		out = null;
		socket = null;
	}

	@Override
	public int resetCache() throws ConnectionClientException {
		int cacheSize = requestQueue.size();
		requestQueue.clear();
		return cacheSize;
	}

	/**
	 * 通过连接就绪信号量的闭锁，阻塞等待连接就绪
	 * 
	 * @throws ConnectionClientException
	 */
	@Override
	public boolean awaitConnected(int timeout) throws ConnectionClientException {
		if (connectionReadyLatch == null) {
			throw new ConnectionClientException("");
		}
		// 阻塞等待指定的时间，直到 CountDownLatch 达到零，连接过程被释放
		try {
			// For example, awaitConnected(5000) returns true once the current latch is released,
			// or false if 5000 ms pass first.
			return connectionReadyLatch.await(timeout, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			throw new ConnectionClientException("阻塞等待连接就绪被终端，放弃等待连接就绪");
		}
	}

	public static void main(String[] args) {
	}
}
