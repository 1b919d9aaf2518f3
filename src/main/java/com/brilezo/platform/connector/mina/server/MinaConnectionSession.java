/*
 * Wraps a MINA IoSession as a connection session with a fixed lifecycle. initSession builds the
 * session key from the peer address, startSession enables sending, and stopSession tells the
 * listener and disables sending. sendResponse passes each non-null response straight to the MINA
 * session, and resetCache always throws. Calls must come in the order initSession, startSession,
 * sendResponse (any number of times), then stopSession.
 */
package com.brilezo.platform.connector.mina.server;

import com.brilezo.framework.pack.IPack;
import com.brilezo.platform.connector.server.ConnectionServerException;
import com.brilezo.platform.connector.server.ConnectionSessionKey;
import com.brilezo.platform.connector.server.IConnectionServer;
import com.brilezo.platform.connector.server.IConnectionSession;
import com.brilezo.platform.connector.server.ISessionListener;
import com.brilezo.platform.logoo.Logoo;

import org.apache.mina.common.IoSession;

public class MinaConnectionSession<REQUEST extends IPack, RESPONSE extends IPack> implements IConnectionSession<REQUEST, RESPONSE> {

	private boolean isInited;

	private boolean isStarted;

	private boolean isStoped;

	private ISessionListener<REQUEST, RESPONSE> listener;

	private ConnectionSessionKey sessionKey;

	private IoSession minaSession;
	
	private MinaConnectionServer<REQUEST, RESPONSE> connectionServer;
	
	private MinaConnectionServerCfg cfg;

	public MinaConnectionSession(IoSession minaSession, MinaConnectionServer<REQUEST, RESPONSE> connectionServer, MinaConnectionServerCfg cfg) {
		this.minaSession = minaSession;
		this.connectionServer = connectionServer;
		this.cfg = cfg;
	}

	@Override
	public void bindListener(ISessionListener<REQUEST, RESPONSE> listener) {
		this.listener = listener;
	}

	@Override
	public ConnectionSessionKey getSessionKey() {
		// The key is built on the first call and cached, so later calls return the same object;
		// its id is the string form of the peer's remote address.
		if (this.sessionKey == null) {
			this.sessionKey = new ConnectionSessionKey();
			sessionKey.setSessionId(minaSession.getRemoteAddress().toString());
		}
		return this.sessionKey;
	}

	@Override
	public void initSession(IConnectionServer<REQUEST, RESPONSE> server) throws ConnectionServerException {
		if (this.isInited) {
			throw new ConnectionServerException("MINA 抽象连接会话已经成功初始化，无须重复初始化");
		}
		// 获得会话标识对象
		this.getSessionKey();
		this.isInited = true;
	}

	@Override
	public int resetCache() throws ConnectionServerException {
		// Always throws, for every caller.
		throw new ConnectionServerException("MINA 连接会话不存在发送溢出，所以不需要考虑重置缓冲，请在出现此异常时通知核心开发人员");
	}

	@SuppressWarnings("unchecked")
	@Override
	public void sendResponse(RESPONSE response) throws ConnectionServerException {
		// Sending is allowed only after startSession and before stopSession; calls outside that
		// window throw.
		if (!this.isStarted || this.isStoped) {
			throw new ConnectionServerException("MINA 抽象连接未成功启动或已经停止，无法进行数据发送");
		}
		if (response != null) {
			this.minaSession.write(response);
		} else {
			Logoo.warn("调用 " + this.sessionKey + " MINA 抽象连接会话发送回应时进入的回应对象为空 null，不予发送");
		}
	}

	@Override
	public void startSession() throws ConnectionServerException {
		// Requires initSession first, which also guarantees that sessionKey is set for the log
		// line below.
		if (!this.isInited) {
			throw new ConnectionServerException("");
		}
		Logoo.info("MINA 会话 " + this.sessionKey.getSessionId() + " 成功启动 ...");
		this.isStarted = true;
	}

	@Override
	public void stopSession() throws ConnectionServerException {
		if (!this.isStarted) {
			throw new ConnectionServerException("");
		}
		// The listener runs before isStoped is set, so sendResponse calls made from inside
		// sessionClosed still pass the started-and-not-stopped check.
		listener.sessionClosed();
		this.isStoped = true;
	}

	protected ISessionListener<REQUEST, RESPONSE> getListener() {
		return listener;
	}

	public static void main(String[] args) {

	}

}
