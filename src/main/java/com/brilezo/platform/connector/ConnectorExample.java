/*
 * Demo that starts a connection server from a config file, connects each listed client class to it
 * in turn, sends one request pack per client and collects the reply sent back by the server
 * session. startServer blocks until the server listener reports start. exchange then creates, uses
 * and stops one client at a time, and stops the server afterwards. Replies reach exchange through
 * a per-client queue filled by the client listener.
 */
package com.brilezo.platform.connector;

import com.brilezo.framework.pack.IPack;
import com.brilezo.framework.pack.Pack;
import com.brilezo.framework.pack.ReturnPack;
import com.brilezo.platform.Platform;
import com.brilezo.platform.connector.client.ClientListenerAdapter;
import com.brilezo.platform.connector.client.ConnectionClientFactory;
import com.brilezo.platform.connector.client.IConnectionClient;
import com.brilezo.platform.connector.server.ConnectionServerException;
import com.brilezo.platform.connector.server.ConnectionServerFactory;
import com.brilezo.platform.connector.server.IConnectionServer;
import com.brilezo.platform.connector.server.IConnectionSession;
import com.brilezo.platform.connector.server.IServerListener;
import com.brilezo.platform.connector.server.ISessionListener;
import com.brilezo.platform.logoo.Logoo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 连接器示例：按 gas home 中的配置启动 MINA 与 TCP 连接服务器，依次用各连接客户端连接，
 * 发送一个请求包并打印服务器回应的包。
 * <p>用法：ConnectorExample [gashome]，gashome 缺省为当前目录下的 gashome。</p>
 */
public class ConnectorExample {
	public static void main(String[] args) throws Exception {
		// A relative path resolves against the working directory, so the default is the gashome
		// folder there; projects/std under it is passed as project home.
		String gasHome = new File(args.length > 0 ? args[0] : "gashome").getAbsolutePath();
		Platform.init(gasHome, gasHome + "/projects/std", "conndemo", "cfgs/log4j.xml", "conndemo");
		// Each exchange runs one server with all its listed clients, so the MINA set and the TCP
		// set run one after the other, never at the same time.
		exchange("com.brilezo.platform.connector.mina.server.MinaConnectionServer", "cfgs/conndemo.mina.xml",
				"com.brilezo.platform.connector.mina.random.MinaRandomConnectionClient",
				"com.brilezo.platform.connector.mina.list.MinaListConnectionClient",
				"com.brilezo.platform.connector.mina.loadbalance.LoadBalanceConnectionClient");
		exchange("com.brilezo.platform.connector.tcpio.server.TCPConnectionServer", "cfgs/conndemo.tcp.xml",
				"com.brilezo.platform.connector.tcpio.client.TCPConnectionClient",
				"com.brilezo.platform.connector.listio.ListConnectionClient",
				"com.brilezo.platform.connector.randomio.RandomConnectionClient");
		// Ends the JVM with status 0 once both exchanges have returned.
		System.exit(0);
	}

	/**
	 * 启动服务器，每个客户端连接后发送一个请求包并等待回应，最后停止服务器
	 * @return 各客户端收到的回应包，未收到为 null
	 */
	public static List<IPack> exchange(String serverClassName, String cfgPath, String... clientClassNames) throws Exception {
		// If the server does not report start within five seconds, startServer throws and no
		// client is tried.
		IConnectionServer<IPack, IPack> server = startServer(serverClassName, cfgPath);
		List<IPack> responses = new ArrayList<IPack>();
		try {
		for (String clientClassName : clientClassNames) {
			// A fresh queue per client, so a late reply meant for one client is never read as the
			// next client's reply.
			final BlockingQueue<IPack> queue = new LinkedBlockingQueue<IPack>();
			IConnectionClient<IPack, IPack> client = ConnectionClientFactory.newConnectionClient(clientClassName, cfgPath);
			// The listener may be called on another thread; the blocking queue hands each response
			// to the poll below.
			client.initClient("demo", null, new ClientListenerAdapter<IPack, IPack>() {
				@Override
				public void listen(IPack response) {
					queue.add(response);
				}
			});
			client.startClient();
			try {
			// Waits up to 5000 for the connection; the result is only printed, and the request is
			// sent even when it is false.
			boolean connected = client.awaitConnected(5000);
			//随机包：负载均衡客户端只发往一个连接，其他客户端照常发送
			Pack request = new Pack();
			request.setRandom(true);
			client.sendReqest(request);
			// null after five seconds without a reply; the null is still added, so the list has
			// one entry per client in argument order.
			IPack response = queue.poll(5, TimeUnit.SECONDS);
			System.out.println(clientClassName + " 连接：" + connected + "，请求包 " + request.getSeq() + " 得到回应：" + response);
			responses.add(response);
			} finally {
				// Runs even when sending or printing throws, so a failing client is stopped before
				// the exception leaves exchange.
				client.stopClient();
			}
		}
		} finally {
			// Stops the server whether every client finished or one threw.
			server.stopServer();
		}
		return responses;
	}

	/**
	 * 启动连接服务器，其会话以同一序号的回应包回应每个请求
	 */
	public static IConnectionServer<IPack, IPack> startServer(String serverClassName, String cfgPath) throws Exception {
		// Released by serverStarted; startServer waits on it, so callers get a server that has
		// reported start.
		final CountDownLatch started = new CountDownLatch(1);
		IConnectionServer<IPack, IPack> server = ConnectionServerFactory.newConnectionServer(serverClassName, cfgPath);
		server.initServer("demo", null, new IServerListener<IPack, IPack>() {
			public void serverStarted() {
				started.countDown();
			}

			public void serverStoped() {
			}

			public void serverException(ConnectionServerException serverException) {
				Logoo.warn("服务器异常", serverException);
			}

			public void serverError(ConnectionServerException serverError) {
				Logoo.error("服务器错误", serverError);
			}

			// Each session answers every request with a ReturnPack carrying the request's sequence
			// number: a request with seq 7 gets a pack with seq 7 and a text naming the session
			// id.
			public void sessionCreated(final IConnectionSession<IPack, IPack> session) {
				//回应每个请求：同一序号的回应包
				session.bindListener(new ISessionListener<IPack, IPack>() {
					public void listen(IPack request) {
						try {
							session.sendResponse(new ReturnPack(request.getSeq(), 0, "回应 " + session.getSessionKey().getSessionId()));
						} catch (ConnectionServerException e) {
							// A failed send is only logged, so the client gets no reply and its
							// poll in exchange times out with null.
							Logoo.warn("发送回应失败", e);
						}
					}

					public void sessionException(ConnectionServerException sessionException) {
					}

					public void sessionError(ConnectionServerException sessionError) {
					}

					public void sessionClosed() {
					}
				});
			}
		});
		// The latch exists before this call, so a start notice fired while startServer is still
		// running is not lost.
		server.startServer();
		//等待服务器监听器收到启动通知
		if (!started.await(5, TimeUnit.SECONDS)) {
			// On timeout this exception reaches the caller instead of a server.
			throw new ConnectionServerException(serverClassName + " 未报告启动");
		}
		System.out.println(serverClassName + " 已启动");
		return server;
	}
}
