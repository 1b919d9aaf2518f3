/*
 * Keeps one MINA socket connection to a single address alive on a daemon thread, and handles that
 * connection's MINA events. run() builds a new SocketConnector for each attempt and waits on a
 * latch that sessionCreated releases. While connected it polls isConnectionOK once a second; when
 * an IO exception or a session close clears the flag, the loop connects again. The volatile fields
 * session, currentConnector, isConnectionOK and isStoped are written by MINA callback threads and
 * read by run() and the send methods. Received responses and sent notifications go to the owning
 * MinaListConnectionClient under workerKey.
 */
package com.brilezo.platform.connector.mina.list;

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

public class MinaListConnectionWorker<REQUEST extends IPack, RESPONSE extends IPack> extends Thread implements
        IoHandler {

    /**
     * Released once per connection attempt by sessionCreated; run() replaces it after it reaches
     * zero so that each attempt waits on a fresh latch.
     */
    private CountDownLatch connectionReadyLatch = new CountDownLatch(1);
    private final String clientId;
    private final String clientName;
    private final String workerKey;
    private final InetSocketAddress address;
    private final IClientListener<REQUEST, RESPONSE> listener;
    private final MinaListConnectionClient<REQUEST, RESPONSE> connectionClient;
    /**
     * The current live session; null before the first connection and after an IO failure or close.
     */
    private volatile IoSession session;
    /**
     * The connector of the latest attempt; sessionCreated compares against it to discard sessions
     * that a previous, timed-out connector opens late.
     */
    private volatile IoConnector currentConnector;
    private final MinaListConnectionClientCfg cfg;
    /**
     * Set only by stopWorker and checked at the top of each reconnect cycle.
     */
    private volatile boolean isStoped;
    /**
     * True from sessionCreated until an IOException in exceptionCaught or sessionClosed clears it;
     * the inner loop of run() polls this flag.
     */
    private volatile boolean isConnectionOK;

    public MinaListConnectionWorker(String clientId, String clientName, String key, InetSocketAddress address, IClientListener<REQUEST, RESPONSE> listener,
            MinaListConnectionClient<REQUEST, RESPONSE> connectionClient, MinaListConnectionClientCfg cfg) {
        this.clientId = clientId;
        this.clientName = clientName;
        this.workerKey = key;
        this.address = address;
        this.listener = listener;
        this.connectionClient = connectionClient;
        this.cfg = cfg;
        // Daemon so the worker never keeps the JVM alive; with clientName "order" and key "k1" the
        // thread is named "order[k1]".
        this.setDaemon(true);
        this.setName(clientName + "[" + key + "]");
    }

    /**
     * 启动Worker
     */
    protected void startWorker() {
        start();
    }

    /**
     * 停止Worker
     */
    protected void stopWorker() {
        // Interrupt first so a sleep or latch await in run() throws InterruptedException and the
        // thread exits; closing the session leads to sessionClosed, which calls workerBlock.
        interrupt();
        if (session != null) {
            session.close();
        }
        isStoped = true;
    }

    /**
     * 发送一个请求
     */
    @SuppressWarnings("unchecked")
    protected void sendRequest(REQUEST request) {
        // Reads the volatile session once so a concurrent reset to null cannot land between the
        // check and the write; requests made while disconnected are dropped, not queued.
        IoSession currentSession = session;
        if (currentSession == null || isStoped || !isConnectionOK) {
            Logoo.warn("");
            return;

        } else {
            if (request != null) {
                currentSession.write(request);
            }
        }
    }

    /**
     * 发送keepalive包
     */
    protected void sendKeepAlive() {
        IoSession currentSession = session;
        if (currentSession == null || isStoped || !isConnectionOK) {
            return;

        } else {
            // Same guard as sendRequest, except that nothing is logged when the keepalive is
            // skipped.
            currentSession.write(new KeepAliveUpPack());
        }
    }

    /**
     * 获取Worker的key
     */
    protected String getWorkerKey() {
        return this.workerKey;
    }

    /**
     * Worker工作线程
     */
    @Override
    public void run() {
        Logoo.debug("");
        try {
            while (!isStoped) {
                try {
                    // Cleared before every attempt so that a failed attempt does not look
                    // connected.
                    isConnectionOK = false;

                    // 每次进行连接创建之前需要重置这个液锁
                    if (connectionReadyLatch.getCount() == 0) {
                        connectionReadyLatch = new CountDownLatch(1);
                    }

                    // A new connector per attempt, so that sessions from older connectors can be
                    // recognised by identity.
                    IoConnector connector = new SocketConnector();
                    IoConnectorConfig config = new SocketConnectorConfig();
                    config.getFilterChain().addLast("codec",
                            new ProtocolCodecFilter(new PackCodecFactory()));
                    Logoo.debug(clientName + "[" + workerKey + "]" + " 尝试建立MINA连接到：" + this.address);

                    // These are static ByteBuffer settings that affect every MINA buffer in the
                    // JVM and are re-applied on each attempt; the allocator is replaced only when
                    // pooling is turned off.
                    ByteBuffer.setUseDirectBuffers(cfg.isDirectByteBuffer);
                    if (!cfg.isPoolByteBufferAllocator) {
                        ByteBuffer.setAllocator(new SimpleByteBufferAllocator());
                    }

                    // Assigned before connect because sessionCreated may run on a MINA thread
                    // before connect returns and must already see this connector.
                    currentConnector = connector;
                    connector.connect(address, this, config);
                    // Waits socketTimeout milliseconds, for example 3000 for three seconds; on
                    // timeout the listener is told and the loop starts over with a new connector.
                    if (!connectionReadyLatch.await(cfg.socketTimeout, TimeUnit.MILLISECONDS)) {
                        listener.clientException(new ConnectionClientException("建立连接超时，进行下一次连接 ..."));
                        continue;
                    } else {
                        Logoo.debug(clientName + "[" + workerKey + "]" + " 成功建立到 " + this.address + " 的MINA连接 ...");
                    }

                    // 连接成功建立后
                    // 进入一个死等循环，不断的检查是否有连接存在，一旦检测到连接中断，就重新进入前述的连接建立循环
                    while (isConnectionOK) {
                        sleep(1000);
                    }

                } catch (Exception e) {
                    // An interrupt is rethrown so that the outer catch ends the thread; any other
                    // exception is logged and the loop retries at once.
                    if (e instanceof InterruptedException) {
                        throw (InterruptedException) e;
                    }
                    Logoo.error(clientName + "[" + workerKey + "]" + " 进行客户端连接重连或发送数据时发生未捕获异常，请检查客户端监听的各个回调方法或报告核心开发人员进行跟踪",
                            e);
                }
            }

        } catch (InterruptedException e) {
            // 什么都不做
        }
    }

    @Override
    public void exceptionCaught(IoSession session, Throwable cause) throws Exception {

        // An IOException marks the connection dead: state is cleared and workerBlock is called,
        // and run() then reconnects. Other exceptions are only reported and the session is kept.
        if (cause instanceof IOException) {
            listener.clientException(new ConnectionClientException("客户端连接会话发生IO异常，连接已经失效，等待自动重连", cause));
            isConnectionOK = false;
            this.session = null;
            connectionClient.workerBlock(workerKey);
        } else {
            listener.clientException(new ConnectionClientException("客户端连接会话或者进行数据处理时发生异常", cause));
        }
    }

    @Override
    public void messageReceived(IoSession session, Object message) throws Exception {

        // Keepalive replies are ignored; a knock reply is logged with time minus upTime as elapsed
        // ms (time 1050 and upTime 1000 give 50 ms).
        if (message instanceof KeepAliveDownPack) {
            // 心跳下行包无需处理
        } else if (message instanceof KnockDownPack) {
            // 处理KNOCK下行方法
            KnockDownPack downPack = (KnockDownPack) message;
            long seq = downPack.getSeq();
            IVersion frameworkVersion = downPack.getFrameworkVersion();
            IVersion platformVersion = downPack.getPlatformVersion();
            IVersion serviceVersion = downPack.getServiceVersion();
            long time = downPack.getTime();
            long upTime = downPack.getUpTime();
            Logoo.info(clientName + "[" + workerKey + "]" + " 敲门下行(" + seq + ")返回，服务端版本信息：F:"
                    + frameworkVersion.getSimpleVersionString() + ",P:" + platformVersion.getSimpleVersionString()
                    + ",S:" + serviceVersion.getSimpleVersionString() + "，耗时：(" + (time - upTime) + " ms)");

            // 检查框架版本是否一致，如不一致提出警告，暂时先放过，不阻止执行
            if (!Framework.VERSION.getSimpleVersionString().equals(frameworkVersion.getSimpleVersionString())) {
                Logoo.error("客户端框架版本与服务端不一致，可能会带来严重的问题，强烈建议更新框架包以同步版本！！！2009-10-1 后所有发布版本均强制检查框架本本，如不一致则禁止启动---李明");
                System.err.println("客户端框架 " + Framework.VERSION.getSimpleVersionString() + " 版本与服务端 "
                        + frameworkVersion.getSimpleVersionString() + " 不一致，可能会带来严重的问题，强烈建议更新框架包以同步版本！！！2009-10-1 后所有发布版本均强制检查框架本本，如不一致则禁止启动---李明");
            }
            if (!Platform.VERSION.getSimpleVersionString().equals(platformVersion.getSimpleVersionString())) {
                Logoo.warn("客户端平台 " + Platform.VERSION.getSimpleVersionString() + " 版本与服务端 "
                        + platformVersion.getSimpleVersionString() + " 不一致，请尽可能保持一致！");
                System.err.println("客户端平台版本与服务端不一致，请尽可能保持一致！");
            }
            if (!Service.VERSION.getSimpleVersionString().equals(serviceVersion.getSimpleVersionString())) {
                Logoo.warn("客户端服务 " + Service.VERSION.getSimpleVersionString() + " 版本与服务端 "
                        + serviceVersion.getSimpleVersionString() + " 不一致，请尽可能保持一致！");
                System.err.println("客户端服务版本与服务端不一致，请尽可能保持一致！");
            }

        } else {
            // 处理正常的RESPONSE方法
            ((MinaListConnectionClient) connectionClient).response(workerKey, (IPack) message);
        }
    }

    @Override
    public void messageSent(IoSession session, Object message) throws Exception {
        ((MinaListConnectionClient) connectionClient).requestSent(workerKey, (IPack) message);
    }

    @Override
    public void sessionClosed(IoSession session) throws Exception {
        // Reacts only to the current session; because exceptionCaught already nulls the session, a
        // later close does not call workerBlock a second time.
        if (this.session == session) {
            isConnectionOK = false;
            this.session = null;
            connectionClient.workerBlock(workerKey);
        }
    }

    @Override
    public void sessionCreated(IoSession session) throws Exception {
        // A session from an earlier connector that opens late is closed so that it cannot replace
        // the current attempt.
        if (session.getService() != currentConnector) {
            session.close();
            return;
        }
        // The session and flag are set before countDown so that run(), once await returns, sees
        // isConnectionOK true and enters its polling loop.
        this.session = session;
        isConnectionOK = true;
        connectionReadyLatch.countDown();
        connectionClient.workerReady(workerKey);

        // 连接创建成功之后，发送敲门协议
        KnockUpPack upPack = new KnockUpPack(-1);
        upPack.setFrameworkVersion(Framework.VERSION);
        upPack.setPlatformVersion(Platform.VERSION);
        upPack.setServiceVersion(Service.VERSION);
        upPack.setTime(GlobalTime.globalTimeMillis());
        // 发送敲门协议
        session.write(upPack);
        Logoo.info(clientName + "[" + workerKey + "]" + " 敲门上行(" + upPack.getSeq() + ")发出，客户端版本信息：F:"
                + Framework.VERSION.getSimpleVersionString() + ",P:" + Platform.VERSION.getSimpleVersionString()
                + ",S:" + Service.VERSION.getSimpleVersionString());
    }

    @Override
    public void sessionIdle(IoSession session, IdleStatus status) throws Exception {
        // Idle events are only logged; nothing here closes the session.
        Logoo.warn(clientName + "[" + workerKey + "]" + " 会话空闲");
    }

    @Override
    public void sessionOpened(IoSession session) throws Exception {
    }

    public static void main(String[] args) {
    }

}
