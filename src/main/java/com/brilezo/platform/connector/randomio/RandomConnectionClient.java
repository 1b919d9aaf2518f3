/*
 * Keeps one connection to a server chosen at random from the configured addresses, reconnects
 * after failures, and sends requests from a queue on a second thread. The client thread in run
 * connects, opens object streams, releases connectionReadyLatch and then passes each received
 * response to the listener. The sender thread drains requestQueue and writes each request to the
 * current output stream. Both threads share socket, out, connectStarted and the latch, and
 * tryToCloseSocket sets out to null, which the sender reads as "no connection". The call order is
 * initClient, which builds the queue and sender thread, then startClient, then sendReqest or
 * awaitConnected, and finally stopClient.
 */
package com.brilezo.platform.connector.randomio;

import com.brilezo.framework.pack.IPack;
import com.brilezo.framework.utils.RandomSeed;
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
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class RandomConnectionClient<REQUEST extends IPack, RESPONSE extends IPack>
		extends Thread implements IConnectionClient<REQUEST, RESPONSE> {

	private Thread asyncRequestSendThread;

	/**
	 * Set after the first successful connect and never cleared. It lets the sender tell "not yet
	 * connected" (short 100 ms waits) apart from "connection lost" (report, then wait
	 * reTryToSendTime).
	 */
	private boolean connectStarted;

	private String id;

	private ObjectInputStream in;

	private boolean isStarted;

	private boolean isStoped;

	private IClientListener<REQUEST, RESPONSE> listener;

	private String name;

	/**
	 * Volatile because the client thread writes it and the sender thread reads it; null means
	 * there is no usable connection.
	 */
	private volatile ObjectOutputStream out;

	private BlockingQueue<REQUEST> requestQueue;

	private Socket socket;

	/**
	 * Final and created empty, so its values, including cacheSize, must be set through
	 * getClientCfg before initClient reads them.
	 */
	private final RandomConnectionClientCfg cfg = new RandomConnectionClientCfg();

	/**
	 * Holds a count of 1 until a connection is up. It is replaced once it has been released, so
	 * later awaitConnected calls wait for the next connection; volatile because it is swapped
	 * while the other thread reads it.
	 */
	private volatile CountDownLatch connectionReadyLatch = new CountDownLatch(1);

	public RandomConnectionClient() {
		super();
	}

	private void tryToCloseSocket() {
		SocketUtils.close(socket, in, out);
		in = null;
		out = null;
		socket = null;
		if (connectionReadyLatch.getCount() == 0) {
			connectionReadyLatch = new CountDownLatch(1);
		}
	}

	private InetSocketAddress randomAddress() {
		InetSocketAddress address = null;
		try {
			// 随机获取连接地址中的一个
			Object[] addresses = cfg.connectionServerAddressMap.values()
					.toArray();
			int randomIdx = RandomSeed.Seed.nextInt(addresses.length);
			address = (InetSocketAddress) addresses[randomIdx];
		} catch (Exception e) {
			Logoo.error("绝对不应该发生的错误，配置文件随机地址获取失败" + e.getMessage(), e);
		}
		return address;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		if (this.listener == null) {
			Logoo.error("连接客户端持有的客户端监听器为空，无法启动");
			return;
		}
		try {
			// 循环连接服务
			while (this.isStarted && !this.isStoped) {
				// 获得连接地址
				InetSocketAddress address = this.randomAddress();
				// 试图手动关闭socket的输入输出流
				this.tryToCloseSocket();
				// 还原通知锁存器
				if (connectionReadyLatch.getCount() == 0) {
					connectionReadyLatch = new CountDownLatch(1);
				}

				this.socket = new Socket();
				try {
					// SO_TIMEOUT makes readObject throw SocketTimeoutException after socketTimeout
					// ms with no data. The inner loop ignores it and checks the flags again, so a
					// stop request is noticed within about one timeout.
					this.socket.setSoTimeout(this.cfg.socketTimeout);
					Logoo.debug(this.id + " 尝试连接到服务器"
							+ "(RB=" + socket.getReceiveBufferSize()
							+ " b, SB=" + socket.getSendBufferSize() + " b)："
							+ address);
					// Buffer sizes are applied only when configured above zero and before connect;
					// otherwise the system default stays.
					if (this.cfg.reciveBufferSize > 0) {
						this.socket.setReceiveBufferSize(this.cfg.reciveBufferSize);
					}
					if (this.cfg.sendBufferSize > 0) {
						this.socket.setSendBufferSize(this.cfg.sendBufferSize);
					}
					this.socket.connect(address, this.cfg.socketTimeout);
					Logoo.info(this.id + " 连接服务器：" + address + " 成功(RB=" + socket.getReceiveBufferSize()
							+ " b, SB=" + socket.getSendBufferSize() + " b) ...");
					// The output stream is created first because the ObjectInputStream constructor
					// blocks until it reads the peer's stream header. If both ends built their
					// input stream first, each would wait for the other.
					this.out = new ObjectOutputStream(this.socket.getOutputStream());
					this.in = new ObjectInputStream(this.socket.getInputStream());
					// The filter is set before any readObject call, so it applies to every object
					// received.
					this.in.setObjectInputFilter(IPack.CLASS_FILTER);
					this.connectStarted = true;
					// The latch is released only after both streams exist, so awaitConnected
					// returning true means sending can start.
					this.connectionReadyLatch.countDown();
					this.listener.clientConnected();
					// 不停地循环接收服务端返回的信息
					while (this.isStarted && !this.isStoped) {
						Object responseObj;
						try {
							responseObj = this.in.readObject();
							if (responseObj != null) {
								this.listener.listen((RESPONSE) responseObj);
							} else {
								this.listener.clientException(new ConnectionClientException("获取到的包装对象为空"));
							}
						} catch (ClassNotFoundException e) {
							// Class-not-found and cast failures are only reported; the connection
							// stays open and reading goes on.
							this.listener.clientException(new ConnectionClientException("无法在类路径找到远程进入的类：" + e.getMessage(), e));
						} catch (ClassCastException e) {
							this.listener.clientException(new ConnectionClientException("类型转换失败", e));
						} catch (SocketTimeoutException e) {
						}
					}
				} catch (ConnectException e) {
					// A refused connection is not counted as a broken one, so connectionBroken is
					// not fired. The socket is closed by tryToCloseSocket at the start of the next
					// pass.
					this.listener.clientException(new ConnectionClientException("无法建立到服务 " + address + " 的连接，" + this.cfg.reConnectTime + "毫秒后重试 ...", e));
					// sleep is the static Thread.sleep, so an interrupt from stopClient during the
					// wait throws InterruptedException and leaves the outer loop.
					this.sleep(this.cfg.reConnectTime);
				} catch (IOException e) {
					// Other I/O errors, such as the server closing the stream, close the socket,
					// report the error and fire connectionBroken before the retry wait.
					this.tryToCloseSocket();
					this.listener.clientException(new ConnectionClientException("网络连接发生异常，" + this.cfg.reConnectTime + " 毫秒后重试 ...", e));
					this.listener.connectionBroken();
					this.sleep(this.cfg.reConnectTime);
				} catch (NullPointerException e) {
					this.tryToCloseSocket();
					this.listener.clientException(new ConnectionClientException("空指针异常", e));
					this.listener.connectionBroken();
					this.sleep(this.cfg.reConnectTime);
				}
			}
		} catch (InterruptedException e) {
			Logoo.warn("", e);
		}
		// Runs once the loop ends, either through the flags or through an interrupt.
		this.tryToCloseSocket();
		this.listener.clientClosed();
	}

	@Override
	public boolean awaitConnected(int timeoutMilliseconds) throws ConnectionClientException {
		if (this.connectionReadyLatch == null) {
			throw new ConnectionClientException("");
		}
		try {
			// Returns false if no connection comes up within the timeout.
			return this.connectionReadyLatch.await(timeoutMilliseconds, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			throw new ConnectionClientException("阻塞等待连接就绪被终端，放弃等待连接就绪");
		}

	}

	@Override
	public void bindListener(IClientListener<REQUEST, RESPONSE> clientListener) throws ConnectionClientException {
		if (clientListener == null) {
			throw new ConnectionClientException("客户端监听器为空，无法实现连接客户端事件报告");
		}
		this.listener = clientListener;
	}

	@Override
	public ConnectionClientCfg getClientCfg() {
		return this.cfg;
	}

	@Override
	public void initClient(String clientId, String clientName, IClientListener<REQUEST, RESPONSE> clientListener) throws ConnectionClientException {
		if (StringUtils.isNullOrBlank(clientId)) {
			throw new ConnectionClientException("连接客户端标识为空");
		}
		if (clientListener == null) {
			throw new ConnectionClientException("客户端监听器为空，无法实现连接客户端事件报告");
		}
		this.id = clientId;
		if (StringUtils.isNullOrBlank(clientName)) {
			this.name = clientId;
		} else {
			this.name = "[" + clientId + "]" + clientName;
		}
		this.listener = clientListener;
		this.setName(this.id + " 随机连接客户端");
		this.setDaemon(true);
		// The capacity comes from cfg.cacheSize at this moment, and ArrayBlockingQueue rejects a
		// capacity below 1.
		this.requestQueue = new ArrayBlockingQueue<REQUEST>(this.cfg.cacheSize);
		this.asyncRequestSendThread = new Thread(this.id + " 异步随机连接客户端请求发送") {
			@Override
			public void run() {
				if (RandomConnectionClient.this.listener != null) {
					try {
						// This loop checks only isStoped, not isStarted.
						while (!RandomConnectionClient.this.isStoped) {
							if (RandomConnectionClient.this.out == null) {
								if (RandomConnectionClient.this.connectStarted) {
									RandomConnectionClient.this.listener.clientException(new ConnectionClientException("网络连接不存在，无法发送请求包，稍后重试"));
									this.sleep(RandomConnectionClient.this.cfg.reTryToSendTime);
								} else {
									this.sleep(100);
								}
								continue;
							}
							try {
								// The 30-second poll limit makes the loop check isStoped and out
								// again at least that often.
								REQUEST request = RandomConnectionClient.this.requestQueue.poll(30, TimeUnit.SECONDS);
								if (request != null) {
									// A local copy of the volatile field keeps a concurrent
									// tryToCloseSocket from nulling it between the check and the
									// write. If it is already null, offer puts the request back at
									// the tail, or returns false without inserting if the queue is
									// full.
									ObjectOutputStream stream = RandomConnectionClient.this.out;
									if (stream == null) {
										RandomConnectionClient.this.requestQueue.offer(request);
										continue;
									}
									// 通过网络发送出去
									stream.writeObject(request);
									// reset clears the stream's table of objects already written.
									// A request object sent again is then written in full rather
									// than as a back-reference, and the table stops growing.
									stream.reset();
								}
							} catch (SocketTimeoutException e) {
								;
							} catch (IOException e) {
								// Closing here from the sender thread makes the client thread's
								// next read fail, which leads to a reconnect. The request that
								// failed is not put back in the queue.
								RandomConnectionClient.this.tryToCloseSocket();
								RandomConnectionClient.this.listener.clientException(new ConnectionClientException("网络IO异常，发送请求对象包失败", e));
							} catch (Exception e) {
								Logoo.error("发送请求时发生未捕获异常：" + e.getMessage(), e);
							}
						}
					} catch (InterruptedException e) {
					}
				}
			}
		};
	}

	@Override
	public int resetCache() throws ConnectionClientException {
		try {
			// Returns how many requests were dropped. The sender may take items between size and
			// clear, so the count can be higher than what was actually removed.
			int size = this.requestQueue.size();
			this.requestQueue.clear();
			return size;
		} catch (Exception e) {
			throw new ConnectionClientException("重置缓冲队列时发生未捕获异常", e);
		}
	}

	@Override
	public void sendReqest(REQUEST request) throws ConnectionClientException {
		if (request == null) {
			throw new ConnectionClientException("发送对象为空，拒绝进行发送");
		}
		int size = this.requestQueue.size();
		// The explicit check raises the overflow exception with the current size. The check and
		// add are separate steps, so concurrent callers can still make add throw
		// IllegalStateException.
		if (size >= cfg.cacheSize) {
			throw new ConnectionClientCacheOverflowException("R抽象连接请求对象缓冲队列溢出", size);
		}
		this.requestQueue.add(request);
	}

	@Override
	public void startClient() throws ConnectionClientException {
		// Thread.start may run only once. This must come after initClient, which creates
		// asyncRequestSendThread.
		if (this.isStarted == true) {
			throw new ConnectionClientException("allready started");
		}
		this.isStarted = true;
		this.setDaemon(true);
		this.start();
		this.asyncRequestSendThread.setDaemon(true);
		this.asyncRequestSendThread.start();
	}

	@Override
	public void stopClient() throws ConnectionClientException {
		// The flag is set before the interrupts. Interrupts wake the sleep and poll calls, while a
		// blocked socket read ends only when SO_TIMEOUT fires.
		this.isStoped = true;
		this.asyncRequestSendThread.interrupt();
		this.interrupt();
	}

	public static void main(String[] args) {
	}

}
