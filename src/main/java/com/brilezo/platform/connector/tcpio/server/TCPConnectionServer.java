/*
 * Accepts TCP connections on a configured port in its own daemon thread and wraps each accepted
 * socket in a session that registers itself in a shared map keyed by a rising index. initServer
 * must run before startServer: it sets id, name and listener, creates the concurrent session map
 * and, unless the config disables it, the cleanup thread; startServer then starts both threads.
 * The accept loop checks a stop flag and the interrupt status between accept timeouts. The cleanup
 * thread wakes every five seconds and stops sessions idle longer than the configured interval.
 */
package com.brilezo.platform.connector.tcpio.server;

import com.brilezo.framework.pack.IPack;
import com.brilezo.framework.utils.GlobalTime;
import com.brilezo.framework.utils.StringUtils;
import com.brilezo.platform.connector.server.ConnectionServerCfg;
import com.brilezo.platform.connector.server.ConnectionServerException;
import com.brilezo.platform.connector.server.IConnectionServer;
import com.brilezo.platform.connector.server.IServerListener;
import com.brilezo.platform.logoo.Logoo;
import com.brilezo.platform.looker.Looker;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * TCP 阻塞 IO 模型连接服务器
 *
 *
 */
public class TCPConnectionServer<REQUEST extends IPack, RESPONSE extends IPack> extends Thread implements IConnectionServer<REQUEST, RESPONSE> {

	/**
	 * The same instance is handed to every session, so it must hold its final values before
	 * startServer; run reads the port and timeout from it, and sessions read buffer and cache
	 * sizes.
	 */
	private final TCPConnectionServerCfg cfg = new TCPConnectionServerCfg();

	private IServerListener<REQUEST, RESPONSE> serverListener;

	private String id;

	private String name;

	/**
	 * Pre-incremented for each accepted socket, so the first session gets 1; only the accept
	 * thread changes it.
	 */
	private int sessionIndex;

	/**
	 * Created in initServer; sessions add themselves in initSession and remove themselves when
	 * their read loop ends or stopSession runs.
	 */
	private Map<Long, TCPConnectionSession<REQUEST, RESPONSE>> sessionMap;

	private SessionAutoClearThread sessionAutoClearThread;

	/**
	 * Set by stopServer and read once per accept-loop pass.
	 */
	private boolean isStoped;

	@Override
	public void run() {
		if (serverListener == null) {
			Logoo.error("TCP连接服务器[" + id + ":" + name + "]监听器为空，无法启动服务，请确保连接服务器成功初始化");
		}else {

			/* 等待连接 */
			ServerSocket ss = null;
			try {
				ss = new ServerSocket(cfg.serverPort);
				// The timeout makes accept return with SocketTimeoutException, so the loop regains
				// control to check the stop flag; with the 5000 ms default, a stop is noticed
				// within about five seconds.
				ss.setSoTimeout(cfg.serverSocketTimeout);
				Logoo.info("TCP连接服务器[" + id + ":" + name + "]在端口 " + cfg.serverPort + " 等待进入的连接 ...");
				serverListener.serverStarted();
				while (true) {
					if (isStoped) {
						break;
					}
					try {
						Socket socket = ss.accept();
						// The session's reader thread is already running when sessionCreated is
						// called, so requests that arrive before a session listener is bound are
						// logged and dropped.
						TCPConnectionSession<REQUEST, RESPONSE> session = new TCPConnectionSession<REQUEST, RESPONSE>(++sessionIndex, socket, this, cfg);
						session.initSession(this);
						session.startSession();
						serverListener.sessionCreated(session);
					} catch (SocketTimeoutException e) {
					} catch (ConnectionServerException e) {
						// Errors from a single connection are reported, and the server keeps
						// accepting.
						serverListener.serverException(new ConnectionServerException("TCP连接服务器[" + id + ":" + name + "]连接会话异常", e));
					} catch (IOException e) {
						serverListener.serverException(new ConnectionServerException("TCP连接服务器[" + id + ":" + name + "]连接服务器网络异常", e));
					}
					if (isInterrupted()) {
						// Thread还要检查一下自己是否被中断了...
						break;
					}
				}
			} catch (IOException e) {
				// Only a failure to open the port or set its timeout ends up here, and it stops
				// the server.
				serverListener.serverError(new ConnectionServerException("", e));
			} finally {
				if (ss != null) {
					try {
						ss.close();
					} catch (IOException e) {
					}
				}
			}
			// Reached both after a normal loop exit and after a bind failure.
			serverListener.serverStoped();
			/* 关闭会话自动清理 */
			if (sessionAutoClearThread != null) {
				sessionAutoClearThread.interrupt();
			}
		}
	}


	protected void putSession(long index, TCPConnectionSession<REQUEST, RESPONSE> session) {
		if (session != null) {
			sessionMap.put(index, session);
		}
	}

	protected void removeSession(long index) {
		sessionMap.remove(index);
	}

	public void bindServerListener(IServerListener<REQUEST, RESPONSE> listener) throws ConnectionServerException {
		if (listener == null) {
			throw new ConnectionServerException("");
		}else {
			serverListener = listener;
		}
	}


	public ConnectionServerCfg getServerCfg() {
		return cfg;
	}


	/**
	 * The id is stored before the listener check, so a null listener throws after id and name are
	 * already set; the cleanup thread is built here but only started by startServer.
	 */
	public void initServer(String id, String name, IServerListener<REQUEST, RESPONSE> listener) throws ConnectionServerException {
		if (StringUtils.isNullOrBlank(id)) {
			throw new ConnectionServerException("TCP连接服务器标识 id 为空，无法初始化连接服务器");
		}else {
			this.id = id;
			if (StringUtils.isNullOrBlank(name)) {
				this.name = id;
			}else {
				this.name = name;
			}
			if (listener == null) {
				throw new ConnectionServerException("TCP连接服务器[" + id + ":" + name + "]监听接口为空");
			}else {
				setName("TCP连接服务器[" + id + ":" + name + "]");
				serverListener = listener;
			}
		}
		/* 初始化会话 */
		sessionMap = new ConcurrentHashMap<Long, TCPConnectionSession<REQUEST, RESPONSE>>();
		Looker.reg(this.getClass(), "TCP连接服务器[" + id + ":" + name + "]会话映射", sessionMap);
		/* 开启会话自动清理 */
		if (cfg.disableSessionAutoClear == false) {
			sessionAutoClearThread = new SessionAutoClearThread();
		}
	}


	/**
	 * A Thread can be started only once, so a second call fails with IllegalThreadStateException.
	 */
	public void startServer() throws ConnectionServerException {
		this.setDaemon(true);
		this.start();
		if (sessionAutoClearThread != null) {
			sessionAutoClearThread.start();
		}
	}


	/**
	 * Interrupting does not unblock ServerSocket.accept; the loop exits at the next accept timeout
	 * through the interrupt check or the flag.
	 */
	public void stopServer() throws ConnectionServerException {
		this.interrupt();
		if (sessionAutoClearThread != null) {
			sessionAutoClearThread.interrupt();
		}
		isStoped = true;
	}


	public String getServerId() {
		return id;
	}


	public String getServerName() {
		return name;
	}

	/**
	 * TCP 阻塞式连接服务器会话自动清理守护线程
	 *
	 */
	private class SessionAutoClearThread extends Thread {


		/**
		 * The thread name uses id and name, so the thread must be built after initServer has set
		 * them.
		 */
		private SessionAutoClearThread() {
			this.setDaemon(true);
			this.setName("TCP连接服务器[" + id + ":" + name + "]会话自动清理");
		}

		@Override
		public void run() {
			Logoo.info("TCP连接服务器[" + id + ":" + name + "] 成功启动会话自动清理 ...");
			try {
				while(true) {
					// The only way out of the loop is an interrupt, which makes sleep throw.
					sleep(5000);
					// A ConcurrentHashMap key view is weakly consistent, so sessions can be added
					// or removed during this pass without a ConcurrentModificationException.
					Set<Long> sessionIndexList = sessionMap.keySet();
					for(Long index : sessionIndexList) {
						if (index != null) {
							try {
								TCPConnectionSession<REQUEST, RESPONSE> session = sessionMap.get(index);
								if (session != null) {
									long now = GlobalTime.globalTimeMillis();
									// 清理间隔以秒配置，换算为毫秒比较
									if (now - session.getLastAccessTime() > cfg.sessionAutoClearInterval * 1000L) {
										session.stopSession();
										Logoo.info("TCP连接服务器[" + id + ":" + name + "]成功清理会话：" + session.getSessionKey().key());
									}
								}
							} catch (ConnectionServerException e) {
								Logoo.warn("TCP连接服务器[" + id + ":" + name + "]清理会话时停止会话失败", e);
							}catch (Exception e) {
								Logoo.warn("TCP连接服务器[" + id + ":" + name + "]清理会话时发生未捕获异常", e);
							}
						}
					}
				}
			}catch (InterruptedException e) {
				// 线程被中断，则退出执行
				Logoo.info("TCP连接服务器[" + id + ":" + name + "] 会话自动清理已经停止！");
			}
		}
	}

	public static void main(String[] args) {
	}
}
