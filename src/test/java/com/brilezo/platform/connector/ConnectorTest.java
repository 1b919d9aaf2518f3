package com.brilezo.platform.connector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brilezo.framework.pack.IPack;
import com.brilezo.framework.pack.Pack;
import com.brilezo.framework.pack.ReturnPack;
import com.brilezo.platform.Platform;
import com.brilezo.platform.connector.client.ClientListenerAdapter;
import com.brilezo.platform.connector.client.ConnectionClientFactory;
import com.brilezo.platform.connector.client.IConnectionClient;
import com.brilezo.platform.connector.listio.ListConnectionClient;
import com.brilezo.platform.connector.mina.list.MinaListConnectionClient;
import com.brilezo.platform.connector.mina.loadbalance.LoadBalanceConnectionClient;
import com.brilezo.platform.connector.mina.loadbalance.LoadBalanceRandomWorkerSearcher;
import com.brilezo.platform.connector.mina.random.MinaRandomConnectionClient;
import com.brilezo.platform.connector.mina.server.MinaConnectionServer;
import com.brilezo.platform.connector.randomio.RandomConnectionClient;
import com.brilezo.platform.connector.server.IConnectionServer;
import com.brilezo.platform.connector.tcpio.client.TCPConnectionClient;
import com.brilezo.platform.connector.tcpio.server.TCPConnectionServer;
import com.brilezo.platform.looker.Looker;

import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * 连接服务器与各连接客户端在本机回环地址上交换请求包与回应包
 */
public class ConnectorTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void initPlatform() {
		String gasHome = new File("gashome").getAbsolutePath();
		Platform.init(gasHome, gasHome + "/projects/std", "conndemo", "cfgs/log4j.xml", "conndemo");
	}

	/**
	 * Port 0 makes the OS pick a free port; the socket is closed so the test can bind that number
	 * itself.
	 */
	private static int freePort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	/** 写出 JConfig 配置文件，servers 个地址都指向 port */
	private String cfg(int port, int servers, String... pairs) throws Exception {
		// All properties go into a single "general" category.
		StringBuilder sb = new StringBuilder("<properties><category name=\"general\">");
		// Server and client share one port; the socket timeout is 2000 ms, the reconnect delay 200
		// ms, and the searcher class is the load-balance random one.
		String[] all = new String[] {"serverPort", "" + port, "connectionServerHost", "127.0.0.1", "connectionServerPort", "" + port,
				"socketTimeout", "2000", "reConnectTime", "200",
				"randomWorkerSearcherClassName", LoadBalanceRandomWorkerSearcher.class.getName()};
		for (String[] p : new String[][] {all, pairs}) {
			// Each array is read two at a time as name and value, so pairs must have an even
			// length, or p[i + 1] runs past the end.
			for (int i = 0; i < p.length; i += 2) {
				sb.append("<property name=\"").append(p[i]).append("\" value=\"").append(p[i + 1]).append("\"/>");
			}
		}
		// Adds suffixed host and port entries all pointing at the same port; servers = 2 gives -s0
		// and -s1, so a multi-link client opens two links to one server.
		for (int i = 0; i < servers; i++) {
			sb.append("<property name=\"connectionServerHost-s" + i + "\" value=\"127.0.0.1\"/>");
			sb.append("<property name=\"connectionServerPort-s" + i + "\" value=\"" + port + "\"/>");
		}
		File file = tmp.newFile();
		Files.write(file.toPath(), sb.append("</category></properties>").toString().getBytes(StandardCharsets.UTF_8));
		return file.getAbsolutePath();
	}

	/** 启动并连上一个客户端，其收到的回应包进入 queue */
	private static IConnectionClient<IPack, IPack> connect(String className, String name, String cfg,
			final BlockingQueue<IPack> queue) throws Exception {
		IConnectionClient<IPack, IPack> client = ConnectionClientFactory.newConnectionClient(className, cfg);
		// Only listen is overridden, and every response the client passes on is queued.
		client.initClient(name, null, new ClientListenerAdapter<IPack, IPack>() {
			@Override
			public void listen(IPack response) {
				queue.add(response);
			}
		});
		client.startClient();
		// The test fails if the client is not connected within 5000 ms.
		assertTrue(client.awaitConnected(5000));
		return client;
	}

	private static void assertAnswered(List<IPack> responses) {
		for (IPack response : responses) {
			// Every answer must be a ReturnPack whose message starts with "回应"; String.valueOf
			// shows the pack on failure.
			assertTrue(String.valueOf(response), response instanceof ReturnPack
					&& ((ReturnPack) response).getMessage().startsWith("回应"));
		}
	}

	@Test
	public void minaServerAnswersRandomListAndLoadBalanceClients() throws Exception {
		// One server and three client kinds, all using the same config file.
		assertAnswered(ConnectorExample.exchange(MinaConnectionServer.class.getName(), cfg(freePort(), 1),
				MinaRandomConnectionClient.class.getName(), MinaListConnectionClient.class.getName(),
				LoadBalanceConnectionClient.class.getName()));
	}

	@Test
	public void tcpServerAnswersTcpListAndRandomClients() throws Exception {
		assertAnswered(ConnectorExample.exchange(TCPConnectionServer.class.getName(), cfg(freePort(), 1),
				TCPConnectionClient.class.getName(), ListConnectionClient.class.getName(),
				RandomConnectionClient.class.getName()));
	}

	@Test
	public void loadBalanceBroadcastAnswersOnceAndKeepsLinksAlive() throws Exception {
		// Two links to the same server and keepAliveInterval 1.
		String cfg = cfg(freePort(), 2, "keepAliveInterval", "1");
		IConnectionServer<IPack, IPack> server = ConnectorExample.startServer(MinaConnectionServer.class.getName(), cfg);
		BlockingQueue<IPack> queue = new LinkedBlockingQueue<IPack>();
		IConnectionClient<IPack, IPack> client = connect(LoadBalanceConnectionClient.class.getName(), "lb", cfg, queue);
		// Waits 1.5 s with both links open before sending.
		Thread.sleep(1500);
		Pack request = new Pack();
		client.sendReqest(request);
		// The answer within 5 s must carry the request's seq.
		assertEquals(request.getSeq(), queue.poll(5, TimeUnit.SECONDS).getSeq());
		// Although two links reach the server, no second answer for the same request may arrive
		// within 1.5 s.
		assertNull(queue.poll(1500, TimeUnit.MILLISECONDS));
		// The Looker report must contain the keep-alive arrival-time entry, which shows that
		// keep-alive traffic was recorded.
		assertTrue(Looker.report().toSummaryTree().contains("链路维护到达时间"));
		client.stopClient();
		server.stopServer();
	}

	@Test
	public void listClientPassesOnOneAnswerPerSeq() throws Exception {
		String cfg = cfg(freePort(), 2);
		IConnectionServer<IPack, IPack> server = ConnectorExample.startServer(MinaConnectionServer.class.getName(), cfg);
		BlockingQueue<IPack> queue = new LinkedBlockingQueue<IPack>();
		IConnectionClient<IPack, IPack> client = connect(MinaListConnectionClient.class.getName(), "list", cfg, queue);
		Thread.sleep(1000); // both links ready: each request goes to both and is answered twice
		// Sequence numbers are kept in a set, so the comparison below ignores the order in which
		// answers come back.
		Set<Long> sent = new HashSet<Long>();
		for (int i = 0; i < 1000; i++) {
			Pack request = new Pack();
			client.sendReqest(request);
			sent.add(request.getSeq());
		}
		Set<Long> answered = new HashSet<Long>();
		// Exactly 1000 answers are taken, and sent must then equal answered with the queue empty;
		// had both copies of a request come through, either the set would be short or the poll
		// after it would find a leftover.
		for (int i = 0; i < 1000; i++) {
			answered.add(queue.poll(5, TimeUnit.SECONDS).getSeq());
		}
		assertEquals(sent, answered);
		assertNull(queue.poll(1500, TimeUnit.MILLISECONDS));
		client.stopClient();
		server.stopServer();
	}

	@Test
	public void tcpSessionClearedWhenIdleLetsTheClientReconnect() throws Exception {
		// No suffixed links, and sessionAutoClearInterval 1.
		String cfg = cfg(freePort(), 0, "sessionAutoClearInterval", "1");
		IConnectionServer<IPack, IPack> server = ConnectorExample.startServer(TCPConnectionServer.class.getName(), cfg);
		final BlockingQueue<IPack> queue = new LinkedBlockingQueue<IPack>();
		// Counts clientConnected calls; the test waits for two.
		final Semaphore connected = new Semaphore(0);
		IConnectionClient<IPack, IPack> client = ConnectionClientFactory.newConnectionClient(TCPConnectionClient.class.getName(), cfg);
		client.initClient("idle", null, new ClientListenerAdapter<IPack, IPack>() {
			@Override
			public void clientConnected() {
				connected.release();
			}

			@Override
			public void listen(IPack response) {
				queue.add(response);
			}
		});
		client.startClient();
		// The first connection must come within 5 s.
		assertTrue(connected.tryAcquire(5, TimeUnit.SECONDS));
		// A second clientConnected within 10 s shows the client connected again after the server
		// cleared the idle session.
		assertTrue("the cleared session closes its socket", connected.tryAcquire(10, TimeUnit.SECONDS));
		Pack request = new Pack();
		client.sendReqest(request);
		// After the reconnect a request is still answered with its own seq.
		assertEquals(request.getSeq(), queue.poll(5, TimeUnit.SECONDS).getSeq());
		client.stopClient();
		server.stopServer();
	}

	/** 在 port 上等一个 TCP 客户端连入，回它对象流的头 */
	private static Socket accept(int port, List<ServerSocket> open) throws Exception {
		// setReuseAddress is set before bind, so the port can be bound again right after an
		// earlier listener on it closed.
		ServerSocket listener = new ServerSocket();
		listener.setReuseAddress(true);
		listener.bind(new InetSocketAddress("127.0.0.1", port));
		open.add(listener);
		Socket socket = listener.accept();
		// The listener is closed after one accept, so later connection attempts find nothing
		// listening until accept is called again.
		listener.close();
		// Writes the object stream header at once, so a peer whose ObjectInputStream constructor
		// reads that header does not block waiting for it.
		new ObjectOutputStream(socket.getOutputStream()).flush();
		return socket;
	}

	@Test
	public void tcpClientKeepsARequestMadeWhileDownAndClosesOnStop() throws Exception {
		int port = freePort();
		List<ServerSocket> open = new java.util.ArrayList<ServerSocket>();
		final Semaphore broken = new Semaphore(0);
		final Semaphore closed = new Semaphore(0);
		// servers 0 gives the client the single host and port only.
		IConnectionClient<IPack, IPack> client = ConnectionClientFactory.newConnectionClient(TCPConnectionClient.class.getName(), cfg(port, 0));
		client.initClient("down", null, new ClientListenerAdapter<IPack, IPack>() {
			@Override
			public void connectionBroken() {
				broken.release();
			}

			@Override
			public void clientClosed() {
				closed.release();
			}
		});
		client.startClient();
		// The first accepted socket is closed at once, which breaks the client's link.
		accept(port, open).close();
		assertTrue(broken.tryAcquire(5, TimeUnit.SECONDS));
		Thread.sleep(500); // the client has dropped the old streams and retries every 200 ms
		// nothing listens now: the request waits in the client until the server is back
		Pack request = new Pack();
		client.sendReqest(request);
		// The port stays closed for another 500 ms, across a few 200 ms retries, before it is
		// listened on again.
		Thread.sleep(500);
		Socket socket = accept(port, open);
		socket.setSoTimeout(5000);
		// With a 5000 ms read timeout, the first object the client sends on the new link must be
		// the request it took while down.
		ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
		assertEquals(request.getSeq(), ((IPack) in.readObject()).getSeq());

		client.stopClient();
		// clientClosed must fire within 5 s of stopClient.
		assertTrue(closed.tryAcquire(5, TimeUnit.SECONDS));
		in.skip(Long.MAX_VALUE); // ends, and does not time out, once the client has closed its socket
		socket.close();
	}
}
