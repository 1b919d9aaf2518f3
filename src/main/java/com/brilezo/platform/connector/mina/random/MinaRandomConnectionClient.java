/*
 * Keeps one MINA socket connection to a server address picked at random from the configuration,
 * and reconnects in a loop. It moves requests from a bounded queue onto that session. Callers run
 * initClient, then startClient, which starts this thread and an optional keep-alive thread;
 * sendReqest only puts the request on the queue. The run loop and the MINA callbacks share the
 * session field, the isConnectionOK flag and the connection latch. sessionCreated stores the
 * session and releases the latch, while exceptionCaught, sessionClosed and sessionIdle clear the
 * flag so the send loop exits and a new connection attempt starts. Knock replies are checked
 * against the local versions, keep-alive replies are dropped, and all other messages go to the
 * listener.
 */
package com.brilezo.platform.connector.mina.random;

import com.brilezo.framework.Framework;
import com.brilezo.framework.pack.IPack;
import com.brilezo.framework.pack.KeepAliveDownPack;
import com.brilezo.framework.pack.KeepAliveUpPack;
import com.brilezo.framework.pack.KnockDownPack;
import com.brilezo.framework.pack.KnockUpPack;
import com.brilezo.framework.utils.GlobalTime;
import com.brilezo.framework.utils.RandomSeed;
import com.brilezo.framework.utils.StringUtils;
import com.brilezo.framework.version.IVersion;
import com.brilezo.platform.Platform;
import com.brilezo.platform.connector.client.ConnectionClientCfg;
import com.brilezo.platform.connector.client.ConnectionClientException;
import com.brilezo.platform.connector.client.IClientListener;
import com.brilezo.platform.connector.client.IConnectionClient;
import com.brilezo.platform.connector.mina.PackCodecFactory;
import com.brilezo.platform.logoo.Logoo;
import com.brilezo.platform.looker.Looker;
import com.brilezo.service.Service;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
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
 * MINA 随机连接的连接客户端，提供基于 MINA 的随机服务连接的客户端功能的基本实现
 * <p>
 * 1、采取 requestCache 对提交发送的请求数据进行保护操作，以防在断开重连等情况发生时丢失数据包<br>
 * 2、添加 exception 保护，捕获可能出现的各类异常<br>
 * 3、数据包集合状态列入 Looker 看板<br>
 * 4、增加参数（心跳间隔），每隔该时间向服务端发送链路维护包<br>
 * 5、可统一设置是否采取 MINA 对象池<br>
 * 6、可指定分配的缓存是用直接内存分配还是堆内存分配<br>
 * 7、处理版本不一致时的错误打印机制
 * <p>
 * 从配置的服务地址中随机选取一个建立连接，并向其发送请求
 */
public class MinaRandomConnectionClient<REQUEST extends IPack, RESPONSE extends IPack> extends Thread implements IConnectionClient<REQUEST, RESPONSE>, IoHandler {
    /**
     * Created eagerly so getClientCfg can hand it out for changes before initClient, which reads
     * cacheSize and keepAliveInterval once; later changes to those two have no effect on the queue
     * or the keep-alive thread.
     */
    private final MinaRandomConnectionClientCfg cfg = new MinaRandomConnectionClientCfg();

    /**
     * 客户端的一些状态标记
     */
    private boolean isInited;
    private boolean isStarted;
    private boolean isStoped;
    /**
     * Cleared by the MINA callbacks when the link fails or goes idle; that ends the inner send
     * loop in run, which then connects again.
     */
    private boolean isConnectionOK;

    /**
     * 客户端的标识以及用户的监听器
     */
    private String clientId;
    private String clientName;
    private IClientListener<REQUEST, RESPONSE> listener;

    /**
     * 用于提交请求、保护发送、跟踪监视的保护队列
     */
    private BlockingQueue<REQUEST> requestCacheQueue;

    /**
     * 客户端的 MINA 会话
     */
    private IoSession session;
    /**
     * Count of one per connection attempt; sessionCreated releases it, and run swaps a released
     * latch for a fresh one before each new attempt, so awaitConnected waits for the next
     * connection.
     */
    private CountDownLatch connectionReadyLatch = new CountDownLatch(1);

    /**
     * 链路维护的定时线程
     */
    private Thread keepAliveThread;

    /**
     * MINA 连接的客户端运行线程，随机地向一个 MINA 私有服务发起一个连接
     */
    @Override
    public void run() {
        if (Platform.Debug) {
            Logoo.debug("启动线程");
        }
        try {
            while (isStarted && !isStoped) {
                if (Platform.Debug) {
                    Logoo.debug("循环执行：" + isStarted + ":" + isStoped + ":" + isConnectionOK);
                }
                try {
                    InetSocketAddress address;
                    // Reset before each attempt so a released latch from the previous session does
                    // not make the next await return at once.
                    isConnectionOK = false;
                    if (connectionReadyLatch.getCount() == 0) {
                        connectionReadyLatch = new CountDownLatch(1);
                    }
                    // A new connector and filter chain are built for every attempt, each with the
                    // pack codec, so nothing from a failed connection carries over.
                    IoConnector connector = new SocketConnector();
                    IoConnectorConfig config = new SocketConnectorConfig();
                    config.getFilterChain().addLast("codec", new ProtocolCodecFilter(new PackCodecFactory()));
                    address = randomAddress();
                    Logoo.debug(getId() + ":" + clientName + " 尝试建立MINA连接到：" + address);
                    // These ByteBuffer settings are static in MINA, so they apply to every buffer
                    // in the JVM, not only to this client.
                    ByteBuffer.setUseDirectBuffers(cfg.isDirectByteBuffer);
                    if (!cfg.isPoolByteBufferAllocator) {
                        ByteBuffer.setAllocator(new SimpleByteBufferAllocator());
                    }
                    // The connect is asynchronous and its future is not used; success is seen only
                    // through sessionCreated releasing the latch.
                    connector.connect(address, this, config);
                    // On timeout the latch is still at one and is reused, and continue goes back
                    // to the outer loop to try another random address.
                    if (!connectionReadyLatch.await(cfg.socketTimeout, TimeUnit.MILLISECONDS)) {
                        listener.clientException(new ConnectionClientException("建立连接超时，进行下一次连接 ..."));
                        continue;
                    }
                    Logoo.debug(clientName + " 成功建立到 " + address + " 的MINA连接 ...");
                    isConnectionOK = true;
                    listener.clientConnected();
                    REQUEST request;
                    // Leaves the loop when a callback nulls the session or clears the flag, or
                    // when the client is stopped; the outer loop then reconnects.
                    while (session != null && isStarted && !isStoped && isConnectionOK) {
                        // The 3-second poll bounds how long the loop takes to notice a broken link
                        // or a stop while the queue is empty.
                        request = requestCacheQueue.poll(3, TimeUnit.SECONDS);
                        // 当拿取不到时长大约为 3 S，此时直接进行下一个循环判断，暂不发送请求
                        if (request != null) {
                            // 如果拿取的时候会话有效、但是准备写出的时候已经无效，则还回队列，结束循环（结束后会再次判断重连）
                            IoSession currentSession = session;
                            // The session may have been nulled by sessionClosed or exceptionCaught
                            // after the loop check, so the request goes back into the queue
                            // instead of being dropped.
                            if (currentSession == null) {
                                requestCacheQueue.add(request);
                                Logoo.warn(clientName + " MINA 连接断开后未及时建立连接，已经将获取的请求对象重新放入队列");
                                break;
                            }
                            currentSession.write(request);
                        }
                    }
                } catch (Exception e) {
                    // Rethrowing the interrupt sent by stopClient leaves both loops; any other
                    // exception is only logged, and the loop tries again.
                    if (e instanceof InterruptedException) {
                        throw (InterruptedException) e;
                    }
                    Logoo.error(clientName + " 进行客户端连接重连或发送数据时发生未捕获异常，请检查客户端监听的各个回调方法或报告核心开发人员进行跟踪", e);
                }
            }
        } catch (InterruptedException e) {
            // 静默线程内部被中断信号
        }
        // Runs once the loops end: it tells the listener, resets the Looker entries and stops the
        // keep-alive thread.
        listener.clientClosed();
        Looker.unregCollection(this.getClass(), clientName + " 上行包缓冲队列");
        Looker.zeroCount(this.getClass(), clientName + " 下行包数");
        Looker.zeroCount(this.getClass(), clientName + " 已发送上行包数");
        if (keepAliveThread != null) {
            keepAliveThread.interrupt();
            keepAliveThread = null;
        }
    }

    /**
     * 计算将要连接的随机地址
     */
    private InetSocketAddress randomAddress() {
        InetSocketAddress address;
        try {
            // With three configured addresses, nextInt(3) gives an index from 0 to 2; with none,
            // nextInt(0) throws, which is caught here and gives null.
            Object[] addresses = cfg.connectionServerAddressMap.values().toArray();
            address = (InetSocketAddress) addresses[RandomSeed.Seed.nextInt(addresses.length)];
        } catch (Exception e) {
            Logoo.error("绝对不应该发生的错误，配置文件随机地址获取失败" + e.getMessage(), e);
            address = null;
        }
        return address;
    }

    /**
     * 主线程阻塞等待连接就绪
     *
     * @return true 连接已就绪，false 等待超时
     * @throws com.brilezo.platform.connector.client.ConnectionClientException 等待被中断时
     */
    @Override
    public boolean awaitConnected(int timeout) throws ConnectionClientException {
        if (connectionReadyLatch == null) {
            throw new ConnectionClientException("");
        }
        try {
            // Returns true at once if the current latch is already released, false if the timeout
            // in milliseconds passes first.
            return connectionReadyLatch.await(timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            throw new ConnectionClientException("阻塞等待连接就绪被终端，放弃等待连接就绪");
        }
    }

    @Override
    public void bindListener(IClientListener<REQUEST, RESPONSE> listener) throws ConnectionClientException {
        // Replaces any listener set by initClient; the new one gets all later events.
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
    public void initClient(String clientId, String clientName, IClientListener<REQUEST, RESPONSE> listener) throws ConnectionClientException {
        // clientId is stored before the listener is checked, but isInited stays false on any
        // failure, so initClient can be called again.
        if (isInited) {
            throw new ConnectionClientException("客户端连接已经成功初始化，无须重复进行初始化");
        }
        if (StringUtils.isNullOrBlank(clientId)) {
            throw new ConnectionClientException("未提供客户端连接所需要的客户端标示 clientId 参数，无法成功初始化");
        }
        this.clientId = clientId;
        if (listener == null) {
            throw new ConnectionClientException("客户端监听器为空，无法实现连接客户端事件报告");
        }
        this.listener = listener;
        // For example clientId "7" with clientName "Order" gives "Order[7]", and a blank name
        // gives "MINA 随机连接客户端[7]"; the result also names the thread.
        if (StringUtils.isNullOrBlank(clientName)) {
            clientName = "MINA 随机连接客户端[" + clientId + "]";
        } else {
            clientName += ("[" + clientId + "]");
        }
        this.clientName = clientName;
        this.setDaemon(true);
        this.setName(clientName);
        // The capacity is fixed at cacheSize; once the queue is full, sendReqest blocks until the
        // run loop takes a request out.
        requestCacheQueue = new ArrayBlockingQueue<REQUEST>(cfg.cacheSize);
        if (Platform.Debug) {
            Looker.reg(this.getClass(), clientName + " 上行包缓冲队列", requestCacheQueue);
        }
        // The keep-alive thread is built only for a positive interval; it is started in
        // startClient.
        if (cfg.keepAliveInterval > 0) {
            keepAliveThread = new Thread(clientName + " 链路维护") {
                // This field hides the outer clientName; setClientName fills it and returns the
                // thread, so it can be set in the same expression that creates the thread.
                private String clientName;

                public void run() {
                    Logoo.info(clientName + " 链路维护成功启动 ...");
                    try {
                        while (true) {
                            // The interval is in seconds; for example 30 gives a sleep of 30000 ms
                            // between keep-alive packs.
                            sleep(cfg.keepAliveInterval * 1000);
                            // The session is read once into a local, so the null check and the
                            // write use the same reference even if a callback nulls the field in
                            // between.
                            IoSession currentSession = session;
                            if (currentSession != null) {
                                currentSession.write(new KeepAliveUpPack());
                            }
                        }
                    } catch (InterruptedException e) {
                        // The loop ends only when the thread is interrupted, which stopClient and
                        // the end of run do.
                        Logoo.error(clientName + " 链路维护已经停止！");
                    }
                }

                private Thread setClientName(String clientName) {
                    this.clientName = clientName;
                    return this;
                }
            }.setClientName(clientName);
            keepAliveThread.setDaemon(true);
        }
        isInited = true;
    }

    @Override
    public int resetCache() throws ConnectionClientException {
        // Always throws: queued requests must all be sent, so the cache is never cleared.
        throw new ConnectionClientException("不可重置缓冲，必须将进入的数据都发送完成");
    }

    @Override
    public void sendReqest(REQUEST request) throws ConnectionClientException {
        if (!isStarted || isStoped) {
            throw new ConnectionClientException("客户端连接未成功启动(" + isStarted + ")或已经停止(" + isStoped + ")，无法发送请求对象");
        }
        // A null request is ignored without an error.
        if (request != null) {
            try {
                // Blocks while the queue is full; requests added while disconnected wait in the
                // queue and are sent after the next connection.
                requestCacheQueue.offer(request, Long.MAX_VALUE, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new ConnectionClientException("添加请求对象到阻塞的请求缓冲队列中时遇到队列满，在等待进入队列时执行线程被中断", e);
            }
        }
    }

    @Override
    public void startClient() throws ConnectionClientException {
        if (!isInited) {
            throw new ConnectionClientException("客户端未成功初始化，无法启动客户端连接");
        }
        // Set before start() so the run loop's condition holds from its first check; a second call
        // throws IllegalThreadStateException from Thread.start.
        isStarted = true;
        start();
        if (keepAliveThread != null) {
            keepAliveThread.start();
        }
    }

    @Override
    public void stopClient() throws ConnectionClientException {
        if (!isStarted) {
            throw new ConnectionClientException("客户端未成功启动，无需进行停止");
        }
        // The interrupt wakes run from its poll or latch wait and makes it leave both loops.
        interrupt();
        Looker.unregCollection(this.getClass(), clientName + " 上行包缓冲队列");
        Looker.zeroCount(this.getClass(), clientName + " 下行包数");
        Looker.zeroCount(this.getClass(), clientName + " 已发送上行包数");
        if (keepAliveThread != null) {
            keepAliveThread.interrupt();
            keepAliveThread = null;
        }
        if (session != null) {
            // Closing the session fires sessionClosed, which reports connectionBroken if the field
            // was still set.
            session.close();
        }
        isStoped = true;
    }

    ///////////////////////////////////////////////////////////////////////////
    // IoHandler 方法

    @Override
    public void exceptionCaught(IoSession session, Throwable cause) throws Exception {
        // Only an IOException counts as a lost link and forces a reconnect; any other error is
        // only reported to the listener.
        if (cause instanceof IOException) {
            isConnectionOK = false;
            this.session = null;
            listener.clientException(new ConnectionClientException("客户端连接会话发生IO异常，连接已经失效，等待自动重连", cause));
        } else {
            listener.clientException(new ConnectionClientException("客户端连接会话或者进行数据处理时发生异常", cause));
        }
    }

    @Override
    public void messageReceived(IoSession session, Object message) throws Exception {
        if (message instanceof KeepAliveDownPack) {
            // 链路维护下行对象，静默
        } else if (message instanceof KnockDownPack) {
            KnockDownPack downPack = (KnockDownPack) message;
            long seq = downPack.getSeq();
            IVersion frameworkVersion = downPack.getFrameworkVersion();
            IVersion platformVersion = downPack.getPlatformVersion();
            IVersion serviceVersion = downPack.getServiceVersion();
            long time = downPack.getTime();
            long upTime = downPack.getUpTime();
            // The reported time is the down pack's time minus its up time, both taken from the
            // reply.
            Logoo.info(clientName + " 敲门下行(" + seq + ")返回，服务端版本信息：F:" + frameworkVersion.getSimpleVersionString() + ",P:" + platformVersion.getSimpleVersionString() + ",S:" + serviceVersion.getSimpleVersionString() + "，耗时：(" + (time - upTime) + " ms)");
            // Each version is compared by its simple version string; a framework mismatch is
            // logged as an error and the other two as warnings, and in every case the connection
            // stays open.
            if (!Framework.VERSION.getSimpleVersionString().equals(frameworkVersion.getSimpleVersionString())) {
                Logoo.error("客户端框架版本与服务端不一致，可能会带来严重的问题，强烈建议更新框架包以同步版本！！！2009-10-1 后所有发布版本均强制检查框架本本，如不一致则禁止启动---李明");
                System.err.println("客户端框架 " + Framework.VERSION.getSimpleVersionString() + " 版本与服务端 " + frameworkVersion.getSimpleVersionString() + " 不一致，可能会带来严重的问题，强烈建议更新框架包以同步版本！！！2009-10-1 后所有发布版本均强制检查框架本本，如不一致则禁止启动---李明");
            }
            if (!Platform.VERSION.getSimpleVersionString().equals(platformVersion.getSimpleVersionString())) {
                Logoo.warn("客户端平台 " + Platform.VERSION.getSimpleVersionString() + " 版本与服务端 " + platformVersion.getSimpleVersionString() + " 不一致，请尽可能保持一致！");
                System.err.println("客户端平台版本与服务端不一致，请尽可能保持一致！");
            }
            if (!Service.VERSION.getSimpleVersionString().equals(serviceVersion.getSimpleVersionString())) {
                Logoo.warn("客户端服务 " + Service.VERSION.getSimpleVersionString() + " 版本与服务端 " + serviceVersion.getSimpleVersionString() + " 不一致，请尽可能保持一致！");
                System.err.println("客户端服务版本与服务端不一致，请尽可能保持一致！");
            }
        } else {
            // Every message other than the two control packs is passed to the listener as a
            // response.
            listener.listen((RESPONSE) message);
            if (Platform.Debug) {
                Looker.count(this.getClass(), clientName + " 下行包数");
            }
        }
    }

    @Override
    public void messageSent(IoSession session, Object message) throws Exception {
        if (Platform.Debug) {
            Looker.count(this.getClass(), clientName + " 已发送上行包数");
        }
    }

    @Override
    public void sessionClosed(IoSession session) throws Exception {
        // Acts only if the session field is still set, so connectionBroken is skipped when
        // exceptionCaught has already nulled the field.
        if (this.session != null) {
            isConnectionOK = false;
            this.session = null;
            listener.connectionBroken();
        }
        Looker.unregCollection(this.getClass(), clientName + " 上行包缓冲队列");
        Looker.zeroCount(this.getClass(), clientName + " 下行包数");
        Looker.zeroCount(this.getClass(), clientName + " 已发送上行包数");
    }

    @Override
    public void sessionCreated(IoSession session) throws Exception {
        // The session is stored before the latch is released, so the run loop sees a non-null
        // session once its await returns.
        this.session = session;
        connectionReadyLatch.countDown();
        // 发送敲门上行包
        KnockUpPack upPack = new KnockUpPack(-1);
        upPack.setFrameworkVersion(Framework.VERSION);
        upPack.setPlatformVersion(Platform.VERSION);
        upPack.setServiceVersion(Service.VERSION);
        upPack.setTime(GlobalTime.globalTimeMillis());
        session.write(upPack);
        Logoo.info(clientName + " 敲门上行(" + upPack.getSeq() + ")发出，客户端版本信息：F:" + Framework.VERSION.getSimpleVersionString() + ",P:" + Platform.VERSION.getSimpleVersionString() + ",S:" + Service.VERSION.getSimpleVersionString());
    }

    @Override
    public void sessionIdle(IoSession session, IdleStatus status) throws Exception {
        Logoo.warn("空闲连接：" + session);
        // Only the flag is cleared: the run loop leaves the send loop and connects again, but this
        // session is neither closed nor removed from the field.
        isConnectionOK = false;
    }

    @Override
    public void sessionOpened(IoSession session) throws Exception {
    }

    public static void main(String[] args) {
    }
}
