/*
 * Accepts TCP connections through a MINA SocketAcceptor and is also that acceptor's IoHandler, so
 * MINA calls back into this same object for every session event. Callers must run initServer
 * before startServer. stopServer unbinds and clears the state, so initServer can then be called
 * again. For each accepted IoSession, sessionCreated builds a MinaConnectionSession and stores it
 * as the session attachment, and later callbacks fetch it through getConnectionSession. Keep-alive
 * and knock packs are answered here, any other decoded message goes to the session's listener, and
 * IO errors stop the session and reset its Looker entries.
 */
package com.brilezo.platform.connector.mina.server;

import com.brilezo.framework.Framework;
import com.brilezo.framework.pack.IPack;
import com.brilezo.framework.pack.KeepAliveDownPack;
import com.brilezo.framework.pack.KeepAliveUpPack;
import com.brilezo.framework.pack.KnockDownPack;
import com.brilezo.framework.pack.KnockUpPack;
import com.brilezo.framework.utils.DateTimeFormatter;
import com.brilezo.framework.utils.GlobalTime;
import com.brilezo.framework.utils.StringUtils;
import com.brilezo.framework.version.IVersion;
import com.brilezo.platform.Platform;
import com.brilezo.platform.connector.mina.PackCodecFactory;
import com.brilezo.platform.connector.server.ConnectionServerCfg;
import com.brilezo.platform.connector.server.ConnectionServerException;
import com.brilezo.platform.connector.server.IConnectionServer;
import com.brilezo.platform.connector.server.IServerListener;
import com.brilezo.platform.connector.server.ISessionListener;
import com.brilezo.platform.logoo.Logoo;
import com.brilezo.platform.looker.Looker;
import com.brilezo.service.Service;

import java.io.IOException;
import java.net.InetSocketAddress;

import org.apache.mina.common.ByteBuffer;
import org.apache.mina.common.DefaultIoFilterChainBuilder;
import org.apache.mina.common.IdleStatus;
import org.apache.mina.common.IoAcceptor;
import org.apache.mina.common.IoAcceptorConfig;
import org.apache.mina.common.IoHandler;
import org.apache.mina.common.IoSession;
import org.apache.mina.common.SimpleByteBufferAllocator;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.SocketAcceptor;
import org.apache.mina.transport.socket.nio.SocketAcceptorConfig;

/**
 * MINA抽象TCP连接服务器
 * 
 */
public class MinaConnectionServer<REQUEST extends IPack, RESPONSE extends IPack> implements IConnectionServer<REQUEST, RESPONSE>, IoHandler {

	/** 配置对象 */
	private final MinaConnectionServerCfg cfg = new MinaConnectionServerCfg();

	/** Mina抽象服务端连接对象 */
	private IoAcceptor minaAcceptor;
	/** Mina抽象连接配置对象 */
	private IoAcceptorConfig minaAcceptorConfig;
	/** Mina过滤器链构建者对象 */
	private DefaultIoFilterChainBuilder chainBuilder;

	/** 服务端监听对象 */
	private IServerListener<REQUEST, RESPONSE> serverListener;

	/** 是否初始化 */
	private boolean isInited;
	/** 是否启动过 */
	private boolean isStarted;
	/** 是否停止过 */
	private boolean isStoped;

	/** 日志标识 */
	private String id;
	/** 日志名称 */
	private String name;

	/**
	 * All fields start unset, and initServer must run before startServer will accept the call.
	 */
	public MinaConnectionServer() {
	}

	@Override
	public void initServer(String id, String name, IServerListener<REQUEST, RESPONSE> serverListener) throws ConnectionServerException {
		// A second initServer without an intervening stopServer is rejected, because only
		// stopServer resets isInited.
		if (this.isInited)
			throw new ConnectionServerException("MINA \u62bd\u8c61\u8fde\u63a5\u670d\u52a1\u5668\u5df2\u7ecf\u6210\u529f\u521d\u59cb\u5316\uff0c\u65e0\u9700\u91cd\u590d\u521d\u59cb\u5316");

		if (StringUtils.isNullOrBlank(id))
			throw new ConnectionServerException("\u521d\u59cb\u5316 MINA \u62bd\u8c61\u8fde\u63a5\u670d\u52a1\u5668\u672a\u63d0\u4f9b\u670d\u52a1\u5668\u6807\u8bc6 id\uff0c\u65e0\u6cd5\u8fdb\u884c\u670d\u52a1\u5668\u521d\u59cb\u5316");

		this.id = id;
		// The id is always appended to the name: for id "a1" and name "Gate" the result is
		// "Gate[a1]". A blank name gets a fixed default prefix instead.
		this.name = StringUtils.isNullOrBlank(name) ? "MINA连接服务器" + "[" + id + "]" : name + "[" + id + "]";

		// id and name are already stored when this check throws, but isInited stays false.
		if (serverListener == null)
			throw new ConnectionServerException("\u672a\u63d0\u4f9b MINA \u62bd\u8c61\u8fde\u63a5\u670d\u52a1\u5668\u5fc5\u987b\u7684\u670d\u52a1\u76d1\u542c\u5668\u56de\u8c03\u63a5\u53e3 IServerListener\uff0c\u65e0\u6cd5\u5b8c\u6210\u670d\u52a1\u5668\u521d\u59cb\u5316");

		this.serverListener = serverListener;

		// The flag is set only after every check has passed.
		this.isInited = true;
	}

	@Override
	public void startServer() throws ConnectionServerException {
		if (!this.isInited)
			throw new ConnectionServerException("MINA \u62bd\u8c61\u8fde\u63a5\u670d\u52a1\u5668\u672a\u6210\u529f\u521d\u59cb\u5316\uff0c\u65e0\u6cd5\u542f\u52a8\u8fde\u63a5\u670d\u52a1\u5668");

		// Each start builds a fresh acceptor, config and filter chain, so a stop followed by init
		// and start does not reuse the old ones.
		this.minaAcceptor = new SocketAcceptor();
		this.minaAcceptorConfig = new SocketAcceptorConfig();
		this.chainBuilder = this.minaAcceptorConfig.getFilterChain();

		// In MINA both buffer settings are static, so they affect every MINA ByteBuffer in the
		// JVM, not only this server. The simple allocator replaces the default one only when
		// pooling is off.
		ByteBuffer.setUseDirectBuffers(this.cfg.isDirectByteBuffer);
		if (!this.cfg.isPoolByteBufferAllocator) {
			ByteBuffer.setAllocator(new SimpleByteBufferAllocator());
		}

		/* 添加序列化过滤器 */
		PackCodecFactory codecFactory = new PackCodecFactory();
		// The codec filter is added before bind so every session decodes bytes into pack objects.
		// messageReceived relies on this, since it tests messages against pack classes.
		this.chainBuilder.addLast("codec", new ProtocolCodecFilter(codecFactory));

		try {
			// Binds the configured port on all local addresses, with this object as the handler.
			// serverStarted runs only after bind has succeeded.
			this.minaAcceptor.bind(new InetSocketAddress(this.cfg.serverPort), this, this.minaAcceptorConfig);
			Logoo.info(this.id + " MINA \u62bd\u8c61\u8fde\u63a5\u670d\u52a1\u5668\u5728\u7aef\u53e3 " + this.cfg.serverPort
					+ " \u6210\u529f\u542f\u52a8 ...");
			this.serverListener.serverStarted();
		} catch (IOException e) {
			// A bind failure is rethrown with the port and the cause, and the listener is not
			// notified.
			throw new ConnectionServerException("\u5728\u7aef\u53e3 " + this.cfg.serverPort
					+ " \u5efa\u7acb MINA \u62bd\u8c61\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25\uff1a" + e.getMessage(), e);
		}
	}

	@Override
	public void stopServer() throws ConnectionServerException {
		// The listener is told of the stop only after unbindAll returns without throwing.
		try {
			if (this.minaAcceptor != null)
				this.minaAcceptor.unbindAll();
			if (this.serverListener != null)
				this.serverListener.serverStoped();
		} finally {
			// Clearing in finally resets state even when unbinding or the listener throws, so
			// initServer can run again. cfg is kept.
			this.isInited = false;
			this.id = null;
			this.name = null;
			this.serverListener = null;
			this.minaAcceptor = null;
			this.minaAcceptorConfig = null;
			this.chainBuilder = null;
		}
	}

	@Override
	public void bindServerListener(IServerListener<REQUEST, RESPONSE> serverListener) throws ConnectionServerException {
		// The listener can be replaced at any time, including while the server is running, but not
		// with null.
		if (serverListener == null)
			throw new ConnectionServerException("\u672a\u63d0\u4f9b\u4e0d\u4e3a\u7a7a\u7684\u8fde\u63a5\u670d\u52a1\u5668\u76d1\u542c\u56de\u8c03\u63a5\u53e3 IServerListener\uff0c\u65e0\u6cd5\u66ff\u6362\u7ed1\u5b9a\u670d\u52a1\u76d1\u542c\u56de\u8c03\u63a5\u53e3");
		this.serverListener = serverListener;
	}

	@Override
	public ConnectionServerCfg getServerCfg() {
		// The same cfg instance is returned each time, so edits made before startServer change the
		// port and buffer settings it uses.
		return this.cfg;
	}

	@Override
	public String getServerId() {
		return this.id;
	}

	@Override
	public String getServerName() {
		return this.name;
	}

	@Override
	public void exceptionCaught(IoSession session, Throwable cause) throws Exception {
		// An IOException means the connection is broken: the listener gets sessionError and the
		// session is stopped. Any other Throwable is reported as sessionException and the session
		// stays open.
		if (cause instanceof IOException) {
			MinaConnectionSession<REQUEST, RESPONSE> connectionSession = this.getConnectionSession(session);

			ISessionListener<REQUEST, RESPONSE> listener = connectionSession != null ? connectionSession.getListener() : null;
			if (listener != null)
				listener.sessionError(new ConnectionServerException("\u8fde\u63a5\u4f1a\u8bdd\u5931\u6548\uff0c\u8fde\u63a5\u5df2\u7ecf\u5f02\u5e38\u65ad\u5f00\uff0c\u6b64\u4f1a\u8bdd\u65e0\u6cd5\u7ee7\u7eed\u8fdb\u884c\u5de5\u4f5c", cause));
			else
				Logoo.warn("\u4f1a\u8bdd\u5904\u7406\u5668\u6355\u83b7\u5230\u672a\u6355\u83b7\u5f02\u5e38", new ConnectionServerException(
						"\u8fde\u63a5\u4f1a\u8bdd\u5931\u6548\uff0c\u8fde\u63a5\u5df2\u7ecf\u5f02\u5e38\u65ad\u5f00\uff0c\u6b64\u4f1a\u8bdd\u65e0\u6cd5\u7ee7\u7eed\u8fdb\u884c\u5de5\u4f5c", cause));
			/* 关闭会话 */
			if (connectionSession == null) {
				// With no attached wrapper, for example after sessionCreated failed, only the raw
				// MINA session is closed.
				session.close();
				return;
			}
			this.getConnectionSession(session).stopSession();
			// Detaching the wrapper means a later sessionClosed finds null and does not stop the
			// session or reset its counters a second time.
			session.setAttachment(null);
			// The two per-session counters are reset and the keep-alive time entry is removed, all
			// keyed by the session id.
			Looker.zeroCount(MinaConnectionServer.class,
					"\u8fde\u63a5\u4f1a\u8bdd " + connectionSession.getSessionKey().getSessionId() + " \u5df2\u53d1\u9001\u4e0b\u884c\u5305\u6570");
			Looker.zeroCount(MinaConnectionServer.class,
					"\u8fde\u63a5\u4f1a\u8bdd " + connectionSession.getSessionKey().getSessionId() + " \u4e0a\u884c\u5305\u6570");
			Looker.erase(MinaConnectionServer.class,
					"\u8fde\u63a5\u4f1a\u8bdd " + connectionSession.getSessionKey().getSessionId() + " \u94fe\u8def\u7ef4\u62a4\u5230\u8fbe\u65f6\u95f4");
		} else {
			MinaConnectionSession<REQUEST, RESPONSE> connectionSession = this.getConnectionSession(session);
			ISessionListener<REQUEST, RESPONSE> listener = connectionSession != null ? connectionSession.getListener() : null;
			if (listener != null)
				listener.sessionException(new ConnectionServerException("\u8fde\u63a5\u4f1a\u8bdd\u5f02\u5e38", cause));
			else
				Logoo.warn("\u4f1a\u8bdd\u5904\u7406\u5668\u6355\u83b7\u5230\u672a\u6355\u83b7\u5f02\u5e38", new ConnectionServerException(
						"\u8fde\u63a5\u4f1a\u8bdd\u5f02\u5e38", cause));
		}
	}

	/**
	 * Receives messages already decoded by the codec filter added in startServer.
	 */
	@Override
	public void messageReceived(IoSession session, Object message) throws Exception {
		MinaConnectionSession<REQUEST, RESPONSE> connectionSession = this.getConnectionSession(session);
		// The upstream counter is kept only when Platform.Debug is on.
		if (Platform.Debug)
			Looker.count(MinaConnectionServer.class,
					"\u8fde\u63a5\u4f1a\u8bdd " + connectionSession.getSessionKey().getSessionId() + " \u4e0a\u884c\u5305\u6570");

		/* 处理心跳连接包 */
		if (message instanceof KeepAliveUpPack) {
			// The keep-alive reply echoes the received seq. Keep-alive packs never reach the
			// session listener.
			session.write(new KeepAliveDownPack(((KeepAliveUpPack) message).getSeq()));
			if (Platform.Debug)
				Looker.note(MinaConnectionServer.class, "\u8fde\u63a5\u4f1a\u8bdd " + connectionSession.getSessionKey().getSessionId()
						+ " \u94fe\u8def\u7ef4\u62a4\u5230\u8fbe\u65f6\u95f4", DateTimeFormatter.parseTime(GlobalTime.globalTimeMillis(),null));
			/* 处理握手包请求 鉴定协议版本一致性 */
		} else if (message instanceof KnockUpPack) {
			// The knock reply echoes the seq and carries the server's framework, platform and
			// service versions and the server time. It also returns the client's own time as the
			// up time. Knock packs are not passed to the listener.
			KnockUpPack upPack = (KnockUpPack) message;
			long seq = upPack.getSeq();
			IVersion frameworkVersion = upPack.getFrameworkVersion();
			IVersion platformVersion = upPack.getPlatformVersion();
			IVersion serviceVersion = upPack.getServiceVersion();
			long time = upPack.getTime();
			
			Logoo.info("\u8fde\u63a5\u4f1a\u8bdd " + connectionSession.getSessionKey().getSessionId()
					+ " \u6572\u95e8\u4e0a\u884c(" + seq
					+ ")\u8fdb\u5165\uff0c\u5ba2\u6237\u7aef\u7248\u672c\u4fe1\u606f\uff1aF:"
					+ frameworkVersion.getSimpleVersionString()
					+ ",P:" + platformVersion.getSimpleVersionString()
					+ ",S:" + serviceVersion.getSimpleVersionString());
			
			KnockDownPack downPack = new KnockDownPack(seq);
			downPack.setFrameworkVersion(Framework.VERSION);
			downPack.setPlatformVersion(Platform.VERSION);
			downPack.setServiceVersion(Service.VERSION);
			downPack.setTime(GlobalTime.globalTimeMillis());
			downPack.setUpTime(time);
			session.write(downPack);
			
			Logoo.info("\u8fde\u63a5\u4f1a\u8bdd " + connectionSession.getSessionKey().getSessionId()
					+ " \u6572\u95e8\u4e0b\u884c(" + seq
					+ ")\u56de\u5e94\uff0c\u670d\u52a1\u7aef\u7248\u672c\u4fe1\u606f\uff1aF:"
					+ Framework.VERSION.getSimpleVersionString()
					+ ",P:" + Platform.VERSION.getSimpleVersionString()
					+ ",S:" + Service.VERSION.getSimpleVersionString());

			/* 其他上行协议包 */
		} else {
			// For any other message the cast is to an erased type, so it checks only against
			// IPack. A ClassCastException thrown inside listen, such as from a listener's typed
			// bridge method, is caught as well.
			ISessionListener<REQUEST, RESPONSE> listener = connectionSession.getListener();
			if (listener != null) {
				try {
					@SuppressWarnings("unchecked")
					REQUEST request = (REQUEST) message;
					listener.listen(request);
				} catch (ClassCastException e) {
					listener.sessionException(new ConnectionServerException("\u672a\u77e5\u7684\u8fde\u63a5\u5ba2\u6237\u7aef\u8bf7\u6c42\u5bf9\u8c61\u7c7b\u578b\uff0c\u8fde\u63a5\u5c06\u65ad\u5f00", e));
					// After an unknown request type is reported, the session is stopped.
					connectionSession.stopSession();
				}
			} else
				Logoo.warn("\u5f53\u524d MINA \u62bd\u8c61\u8fde\u63a5\u4f1a\u8bdd " + connectionSession.getSessionKey().getSessionId()
						+ " \u672a\u7ed1\u5b9a\u6709\u6548\u7684\u4f1a\u8bdd\u76d1\u542c\u5668\u56de\u8c03\u63a5\u53e3\uff0c\u65e0\u6cd5\u63a5\u6536\u6570\u636e");
		}
	}

	@Override
	public void messageSent(IoSession session, Object message) throws Exception {
		
		// Each written pack is counted per session, only in debug mode.
		if (Platform.Debug) {
			Looker.count(MinaConnectionServer.class,
					"\u8fde\u63a5\u4f1a\u8bdd " + this.getConnectionSession(session).getSessionKey().getSessionId()
							+ " \u5df2\u53d1\u9001\u4e0b\u884c\u5305\u6570");
		}
	}

	@Override
	public void sessionClosed(IoSession session) throws Exception {
		MinaConnectionSession<REQUEST, RESPONSE> connectionSession = this.getConnectionSession(session);
		// A null wrapper means exceptionCaught already cleaned up, or sessionCreated never
		// attached one.
		if (connectionSession != null) {
			connectionSession.stopSession();
			if (connectionSession.getSessionKey() != null) {
				Looker.zeroCount(MinaConnectionServer.class,
						"\u8fde\u63a5\u4f1a\u8bdd " + connectionSession.getSessionKey().getSessionId() + " \u5df2\u53d1\u9001\u4e0b\u884c\u5305\u6570");
				Looker.zeroCount(MinaConnectionServer.class,
						"\u8fde\u63a5\u4f1a\u8bdd " + connectionSession.getSessionKey().getSessionId() + " \u4e0a\u884c\u5305\u6570");
				Looker.erase(MinaConnectionServer.class,
						"\u8fde\u63a5\u4f1a\u8bdd " + connectionSession.getSessionKey().getSessionId() + " \u94fe\u8def\u7ef4\u62a4\u5230\u8fbe\u65f6\u95f4");
			}
		}
	}

	@Override
	public void sessionCreated(IoSession session) throws Exception {
		// Each MINA session gets its own wrapper bound to this server and cfg.
		MinaConnectionSession<REQUEST, RESPONSE> connectionSession = new MinaConnectionSession<REQUEST, RESPONSE>(session, this, this.cfg);
		// The session is initialised and started before it is attached, so a
		// ConnectionServerException from these calls leaves no attachment and the raw session is
		// closed. serverListener hears of the session only after it is attached.
		try {
			connectionSession.initSession(this);
			connectionSession.startSession();
			session.setAttachment(connectionSession);
			this.serverListener.sessionCreated(connectionSession);
		} catch (ConnectionServerException e) {
			Logoo.warn("MINA \u62bd\u8c61\u8fde\u63a5\u4f1a\u8bdd\u521d\u59cb\u5316\u6216\u8005\u542f\u52a8\u5931\u8d25\uff0c\u65e0\u6cd5\u6210\u529f\u521b\u5efa\u62bd\u8c61\u8fde\u63a5\u4f1a\u8bdd", e);
			/* 关闭会话 */
			session.close();
		}
	}

	@Override
	public void sessionIdle(IoSession session, IdleStatus status) throws Exception {
		// The session key and idle status are logged, and no other action is taken.
		Logoo.info("\u4f1a\u8bdd\u7a7a\u95f2\uff1a" + this.getConnectionSession(session).getSessionKey() + ":" + status);

	}

	/**
	 * Nothing happens here, because all setup is done in sessionCreated.
	 */
	@Override
	public void sessionOpened(IoSession session) throws Exception {

	}

	/**
	 * 获得连接会话对象
	 */
	@SuppressWarnings("unchecked")
	private MinaConnectionSession<REQUEST, RESPONSE> getConnectionSession(IoSession session) {
		// The attachment is null before sessionCreated attaches the wrapper and after
		// exceptionCaught clears it.
		return (MinaConnectionSession<REQUEST, RESPONSE>) session.getAttachment();
	}
	
	public static void main(String[] args) {
	}

}
