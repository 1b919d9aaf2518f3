/*
 * Serves one client connection with two threads. The session thread reads serialized requests and
 * passes them to the bound session listener, while an inner sender thread drains a response queue
 * and writes each response to the socket. The call order is constructor, initSession (key, queue,
 * sender thread, registration with the server), then startSession. A latch holds the sender until
 * the reader has built the object streams. lastAccessTime is refreshed on each read and each
 * write, and the server's cleanup thread compares it against the idle interval.
 */
package com.brilezo.platform.connector.tcpio.server;

import com.brilezo.framework.pack.IPack;
import com.brilezo.framework.utils.GlobalTime;
import com.brilezo.framework.utils.SocketUtils;
import com.brilezo.platform.connector.server.ConnectionServerCacheOverflowException;
import com.brilezo.platform.connector.server.ConnectionServerException;
import com.brilezo.platform.connector.server.ConnectionSessionKey;
import com.brilezo.platform.connector.server.IConnectionServer;
import com.brilezo.platform.connector.server.IConnectionSession;
import com.brilezo.platform.connector.server.ISessionListener;
import com.brilezo.platform.logoo.Logoo;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * TCP 阻塞式 IO模型的 Session 对象
 *
 */
public class TCPConnectionSession<REQUEST extends IPack, RESPONSE extends IPack> extends Thread implements IConnectionSession<REQUEST, RESPONSE> {

	/**
	 * Nulled by tryToCloseSocket; the read loop ends when it sees null.
	 */
	private ObjectInputStream in;

	private ObjectOutputStream out;

	private TCPConnectionServer<REQUEST, RESPONSE> server;

	private ISessionListener<REQUEST, RESPONSE> listener;

	private ConnectionSessionKey sessionKey;

	private Socket socket;

	private int sessionIndex;

	/**
	 * The queue itself is unbounded; sendResponse applies the cfg.cacheSize limit.
	 */
	private BlockingQueue<RESPONSE> responseQueue;

	private Thread asyncResponseSendThread;

	private boolean isStoped;

    /**
     * Counted down once, after both streams exist. If setup throws first, the latch never opens,
     * and the sender stays blocked until run interrupts it on exit.
     */
    private CountDownLatch sessionReadyLatch = new CountDownLatch(1);

    private TCPConnectionServerCfg cfg;

	/**
	 * 用于辅助会话自动清理的最后访问时间
	 * 如果外部设置了 disableSessionAutoClear 这个标志，这个标志也就不会启用
	 */
	private long lastAccessTime;

	public TCPConnectionSession(int sessionIndex, Socket remoteClientConnectedSocket, TCPConnectionServer<REQUEST, RESPONSE> server, TCPConnectionServerCfg cfg) {
		this.sessionIndex = sessionIndex;
		this.server = server;
		this.socket = remoteClientConnectedSocket;
		this.cfg = cfg;
		lastAccessTime = GlobalTime.globalTimeMillis();
	}

	/**
	 * Nulling the fields makes the read loop's null check end it, and makes a later write by the
	 * sender fail with NullPointerException, which ends the sender.
	 */
	private void tryToCloseSocket() {
		SocketUtils.close(socket, in, out);
		in = null;
		out = null;
		socket = null;
	}

	public void run() {
		/* 建立会话*/
		try {
			Logoo.debug("会话(RB=" + socket.getReceiveBufferSize() + " b, SB=" + socket.getSendBufferSize() + " b) 就绪 ...");
			// Every 10 s without data, readObject throws SocketTimeoutException, which is caught
			// below so the loop can re-check the stop flag and interrupt status.
			socket.setSoTimeout(10000);
			// 设置读 Socket 缓存大小
			if (cfg.reciveBufferSize > 0) {
				socket.setReceiveBufferSize(cfg.reciveBufferSize);
			}
			// 设置写 Socket 缓存大小
			if (cfg.sendBufferSize > 0) {
				socket.setSendBufferSize(cfg.sendBufferSize);
			}
			Logoo.debug("成功启动会话(RB=" + socket.getReceiveBufferSize() + " b, SB=" + socket.getSendBufferSize() + " b) ...");
			in = new ObjectInputStream(socket.getInputStream());
			// A class rejected by the filter makes deserialization fail with
			// InvalidClassException, an IOException that ends the session.
			in.setObjectInputFilter(IPack.CLASS_FILTER);
			// The ObjectInputStream constructor above blocks until the peer's stream header
			// arrives. If none comes within the 10 s timeout, the resulting IOException ends the
			// session before this line.
			out = new ObjectOutputStream(socket.getOutputStream());
			sessionReadyLatch.countDown(); // 会话就绪   
			while(true) {
				if (isStoped) {
					break;
				}
				if (in == null) {
					break;
				}
				try {
					Object requestObj = in.readObject();
					// Only successful reads refresh the time; read timeouts do not.
					lastAccessTime = GlobalTime.globalTimeMillis();
					if (requestObj != null) {
						// Under erasure this cast checks nothing, so a wrong type shows up as a
						// ClassCastException inside the listener, caught below without ending the
						// loop.
						@SuppressWarnings("unchecked")
						REQUEST request = (REQUEST) requestObj;
						// 在监听器上回传请求对象
						if (listener != null) {
							listener.listen(request);
						}else {
							Logoo.warn("当前连接会话不存在会话监听器，丢弃请求包：" + request);
						}
					} else if (listener != null) {
						listener.sessionException(new ConnectionServerException("获取到的包装对象为空"));
					}else {
						Logoo.warn("获取到的包装对象为空");
					}
				} catch (ClassNotFoundException e) {
					if (listener != null) {
						listener.sessionException(new ConnectionServerException("无法在类路径找到远程进入的类：" + e.getMessage(), e));
					}else {
						Logoo.warn("无法在类路径找到远程进入的类：" + e.getMessage(), e);
					}
				} catch (ClassCastException e) {
					if (listener != null) {
						listener.sessionException(new ConnectionServerException("未知的连接客户端请求对象类型，连接将断开", e));
					}else {
						Logoo.warn("未知的连接客户端请求对象类型，连接将断开", e);
					}
				}catch (SocketTimeoutException e) {
				}
				if (isInterrupted()) {
					break;
				}
			}
		} catch (IOException e) {
			// Any other IOException, including the end of stream when the client disconnects, ends
			// the session.
			if (listener != null) {
				listener.sessionError(new ConnectionServerException("网络连接发生异常：" + e.getMessage(), e));
			}else {
				Logoo.error("网络连接发生异常", e);
			}
			tryToCloseSocket();
		}
		// Every exit from the read loop passes through here: it stops the sender, notifies the
		// listener and unregisters from the server.
		asyncResponseSendThread.interrupt();
		if (listener != null) {
			listener.sessionClosed();
		}else {
			Logoo.info("会话已经关闭");
		}
		server.removeSession(sessionIndex);
	}


	public void bindListener(ISessionListener<REQUEST, RESPONSE> listener) {
		this.listener = listener;
	}

	public void sendResponse(RESPONSE response) throws ConnectionServerException {
		// Rejects a response once cacheSize are queued; for example, with cacheSize 100 and 100
		// waiting, it throws and reports 100.
		if (responseQueue.size() >= cfg.cacheSize) {
			throw new ConnectionServerCacheOverflowException("缓冲区溢出", responseQueue.size());
		}
		responseQueue.add(response);
	}

	public void initSession(IConnectionServer<REQUEST, RESPONSE> server) throws ConnectionServerException {
		this.server = (TCPConnectionServer<REQUEST, RESPONSE>) server;
		sessionKey = new ConnectionSessionKey();
		// The session id is the server id followed by the remote address string.
		sessionKey.setSessionId(server.getServerId() + socket.getRemoteSocketAddress().toString());		
		responseQueue = new LinkedBlockingQueue<RESPONSE>();
		setName("TCP连接会话-" + sessionKey.key());
		/* 启动异步发送线程 */
		asyncResponseSendThread = new Thread("连接会话 " + socket.getRemoteSocketAddress() + " 异步回应发送") {
			public void run() {
		        // 等待会话输入输出流就绪
				try {
					try {
						sessionReadyLatch.await();
						while(isStoped == false) {
							// The 30 s poll timeout lets the sender re-check isStoped even when no
							// responses arrive.
							RESPONSE response = responseQueue.poll(30, TimeUnit.SECONDS);
							if (response != null) {
								try {
									out.writeObject(response);
									// Resetting clears the stream's back-reference table, so a
									// reused response object with changed fields is written in
									// full rather than as a reference, and the table does not keep
									// growing.
									out.reset();
									lastAccessTime = GlobalTime.globalTimeMillis(); // 更新最后一次访问时间
								} catch (SocketTimeoutException e) {
									if (listener != null) {
										listener.sessionException(new ConnectionServerException("向网络发送对象超时", e));
									}else {
										Logoo.warn("向网络发送对象超时", e);
									}
								}
							}
						}
					} catch (InterruptedException e) {
					}
				} catch (IOException | NullPointerException e) {
					// A write failure, or a stream already nulled by a close, ends the sender and
					// closes the socket; the reader then fails with an IOException or stops at its
					// null check.
					tryToCloseSocket();
				}
			}
		};
		/* 将当前会话放入数据结构列表 */
		this.server.putSession(sessionIndex, this);
	}

	public void startSession() throws ConnectionServerException {
		setDaemon(true);
		start();
		asyncResponseSendThread.setDaemon(true);
		asyncResponseSendThread.start();
	}

	/**
	 * 主动断开会话，需要关闭 Socket 和输入输出流对象
	 */
	public void stopSession() throws ConnectionServerException {
		interrupt(); // 接受循环会断开
		asyncResponseSendThread.interrupt();
		tryToCloseSocket();
		/* 关闭之后从 TCPServer 的维护列表中移除 */
		server.removeSession(sessionIndex);
		isStoped = true;
	}


	/**
	 * Returns how many queued responses were discarded.
	 */
	public int resetCache() throws ConnectionServerException {
		int size = responseQueue.size();
		responseQueue.clear();
		return size;
	}


	public ConnectionSessionKey getSessionKey() {
		// Used only before initSession; the fallback key is the remote address alone, without the
		// server id.
		if (sessionKey == null) {
			sessionKey = new ConnectionSessionKey();
			sessionKey.setSessionId(socket.getRemoteSocketAddress().toString());
		}
		return sessionKey;
	}

	/**
	 * @return 返回最后一次访问时间
	 */
	protected long getLastAccessTime() {
		return lastAccessTime;
	}

	public static void main(String[] args) {
		
	}

	

}
