/*
 * Keeps one socket connection to a server alive and carries serialized packs both ways. The
 * thread's own run loop connects, reads response objects and passes them to ListConnectionClient.
 * Whenever the connection fails, it waits cfg.reConnectTime and reconnects. A second daemon thread
 * takes requests from requestQueue and writes them to the current output stream. The two threads
 * share socket, in, out and requestSendLatch: run counts the latch down once the streams exist,
 * and each reconnect puts in a fresh latch so that sendRequest and the sender wait for the new
 * connection.
 */
package com.brilezo.platform.connector.listio;

import com.brilezo.framework.pack.IPack;
import com.brilezo.framework.utils.SocketUtils;
import com.brilezo.platform.connector.client.ConnectionClientException;
import com.brilezo.platform.connector.client.IClientListener;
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

public class ConnectionThread<REQUEST extends IPack, RESPONSE extends IPack> extends Thread
{
    /**
     * isStoped is the exit condition of both the reconnect loop and the sender loop.
     */
    private boolean isInited, isStarted, isStoped;
    
    private Socket socket;
    
    private InetSocketAddress address;
    
    private String connectionId, key;
    
    private ObjectOutputStream out;
    
    private ObjectInputStream in;
    
    private BlockingQueue<REQUEST> requestQueue;
    
    private ListConnectionClient<REQUEST, RESPONSE> connectionClient;
    
    private ListConnectionClientCfg cfg;
    
    private Thread asyncRequestSendThread;
    
    /**
     * Holds 1 while no output stream is ready and 0 once run has opened the streams.
     */
    private CountDownLatch requestSendLatch = new CountDownLatch(1);
    
    public ConnectionThread(String connectionId, String connectionKey, InetSocketAddress address,
            IClientListener<REQUEST, RESPONSE> clientListener, ListConnectionClient<REQUEST, RESPONSE> listConnectionClient,
            ListConnectionClientCfg cfg)
    {
        this.connectionId = connectionId;
        this.key = connectionKey;
        this.address = address;
        this.connectionClient = listConnectionClient;
        this.cfg = cfg;
        this.requestQueue = new LinkedBlockingQueue<REQUEST>();
        // While out is null, the sender waits up to 10 s for the latch and reports each expired
        // wait to the client. Once out exists, it polls the queue for at most 30 s, so the
        // isStoped check still runs when nothing is queued.
        this.asyncRequestSendThread = new Thread(key + " 异步列表连接客户端请求发送")
        {
            public void run()
            {
                try
                {
                    while(!isStoped)
                    {
                        if(out == null)
                        {
                            if(!requestSendLatch.await(10, TimeUnit.SECONDS))
                            {
                                connectionClient.connectionException(key, new ConnectionClientException("网络连接不存在，无法发送请求包，稍后重试"));
                            }
                            // isInterrupted here reads the sender thread's own flag, which
                            // stopConnection sets.
                            if(isInterrupted()) return;
                        }
                        else
                        {
                            REQUEST request = requestQueue.poll(30, TimeUnit.SECONDS);
                            if(request != null)
                            {
                                try
                                {
                                    out.writeObject(request);
                                    // reset clears the stream's record of objects already written,
                                    // so a request object that is sent again is serialized in full
                                    // with its current fields rather than as a back-reference.
                                    out.reset();
                                }
                                catch(SocketTimeoutException ste)
                                {
                                }
                                catch(IOException e)
                                {
                                    // Closing the socket here also makes the reading loop in run
                                    // fail and reconnect, and setting out to null returns this
                                    // loop to waiting on the latch.
                                    SocketUtils.close(socket, in, out);
                                    in = null;
                                    out = null;
                                    socket = null;
                                    connectionClient.connectionException(key, new ConnectionClientException("网络IO异常，发送请求对象包失败", e));
                                }
                            }
                        }
                    }
                }
                catch(InterruptedException e)
                {
                    connectionClient.connectionException(key, new ConnectionClientException("异步请求发送线程已经停止", e));
                }
            }
        };
        this.asyncRequestSendThread.setDaemon(true);
        this.isInited = true;
    }
    
    /**
     * Requests are queued only while the latch is at 0, that is while a connection is up; one
     * passed in while disconnected is neither queued nor reported.
     */
    protected void sendRequest(REQUEST request)
    {
        if(requestSendLatch.getCount() == 0) requestQueue.add(request);
    }
    
    protected int resetCache() throws ConnectionClientException
    {
        // Returns how many queued requests were discarded; a request the sender has already polled
        // is not counted.
        int size = requestQueue.size();
        requestQueue.clear();
        return size;
    }
    
    protected void startConnection() throws ConnectionClientException
    {
        this.start();
        this.asyncRequestSendThread.start();
        isStarted = true;
    }
    
    protected void stopConnection() throws ConnectionClientException
    {
        // Interrupting wakes a reconnect sleep or a wait in the sender, but not a blocked socket
        // read; the reader leaves through the isInterrupted check after its next read timeout.
        this.interrupt();
        this.asyncRequestSendThread.interrupt();
        isStoped = true;
    }
    
    @SuppressWarnings("unchecked")
    public void run()
    {
        while(!isStoped)
        {
            SocketUtils.close(socket, in, out);
            in = null;
            out = null;
            socket = null;
            // Replacing a latch that has already reached 0 stops sendRequest from queueing and
            // makes the sender wait until this attempt connects. A latch still at 1 from a failed
            // attempt is kept.
            if(requestSendLatch.getCount() == 0) requestSendLatch = new CountDownLatch(1);
            socket = new Socket();
            try
            {
                // cfg.socketTimeout is both the connect timeout and the read timeout, so
                // readObject throws SocketTimeoutException after that many idle milliseconds
                // instead of blocking indefinitely.
                socket.setSoTimeout(cfg.socketTimeout);
                Logoo.debug("列表连接 " + connectionId + " 连接 " + key + " 尝试连接到服务器(RB=" + socket.getReceiveBufferSize() + " b, SB=" + socket.getSendBufferSize() + " b)：" + address);
                if(cfg.reciveBufferSize > 0) socket.setReceiveBufferSize(cfg.reciveBufferSize);
                if(cfg.sendBufferSize > 0) socket.setSendBufferSize(cfg.sendBufferSize);
                socket.connect(address, cfg.socketTimeout);
                Logoo.debug("列表连接 " + connectionId + " 连接 " + key + " 连接到服务器：" + address + " 成功(RB=" + socket.getReceiveBufferSize() + " b, SB=" + socket.getSendBufferSize() + " b) ...");
                // The output stream is created first because the ObjectInputStream constructor
                // blocks until it reads the peer's stream header; if both ends created their input
                // first, each would wait on the other.
                out = new ObjectOutputStream(socket.getOutputStream());
                in = new ObjectInputStream(socket.getInputStream());
                in.setObjectInputFilter(IPack.CLASS_FILTER);
                // Only from this point does sendRequest queue requests and the sender write them.
                requestSendLatch.countDown();
                connectionClient.connectionConnected(key);
                while(!isStoped)
                {
                    try
                    {
                        // A missing class or a response of the wrong type is reported, and reading
                        // continues on the same connection; read timeouts are ignored.
                        Object responseObj = in.readObject();
                        if(responseObj != null)
                        {
                            connectionClient.downPackArrived(key, (RESPONSE)responseObj);
                        }
                        else
                        {
                            connectionClient.connectionException(key, new ConnectionClientException("获取到的包装对象为空"));
                        }
                    }
                    catch(ClassNotFoundException e)
                    {
                        connectionClient.connectionException(key, new ConnectionClientException("无法在类路径找到远程进入的类：" + e.getMessage(), e));
                    }
                    catch(ClassCastException e)
                    {
                        connectionClient.connectionException(key, new ConnectionClientException("类型转换失败", e));
                    }
                    catch(SocketTimeoutException ste)
                    {
                        // 读取超时，继续等待
                    }
                    // Leaving the inner loop this way, or through isStoped, skips every catch and
                    // reaches the final break, which ends the thread.
                    if(this.isInterrupted()) break;
                }
            }
            catch(ConnectException e)
            {
                // ConnectException is caught before IOException, so a refused connection is
                // reported without calling connectionBroken. A connect that times out throws
                // SocketTimeoutException and goes through the IOException branch instead.
                connectionClient.connectionException(key, new ConnectionClientException("无法建立到服务 " + address + " 的连接，" + cfg.reConnectTime + "毫秒后重试 ...", e));
                try
                {
                    // If this sleep is interrupted, the empty catch falls through to the break
                    // below, which ends the thread instead of retrying.
                    this.sleep(cfg.reConnectTime);
                    continue;
                }
                catch(InterruptedException e1)
                {
                }
            }
            catch(IOException e)
            {
                connectionClient.connectionException(key, new ConnectionClientException("网络连接发生异常，" + cfg.reConnectTime + " 毫秒后重试 ...", e));
                connectionClient.connectionBroken(key);
                try
                {
                    this.sleep(cfg.reConnectTime);
                    continue;
                }
                catch(InterruptedException e1)
                {
                }
            }
            catch(NullPointerException e)
            {
                // connectionConnected and downPackArrived run on this thread, so exceptions thrown
                // by the client's callbacks land here and also drop the connection and retry.
                connectionClient.connectionException(key, new ConnectionClientException("客户端监听器实现方法内出现空指针异常", e));
                connectionClient.connectionBroken(key);
                try
                {
                    this.sleep(cfg.reConnectTime);
                    continue;
                }
                catch(InterruptedException e1)
                {
                }
            }
            catch(Exception e)
            {
                connectionClient.connectionException(key, new ConnectionClientException("客户端监听器实现方法内出现未捕获异常", e));
                connectionClient.connectionBroken(key);
                try
                {
                    this.sleep(cfg.reConnectTime);
                    continue;
                }
                catch(InterruptedException e1)
                {
                }
            }
            // 线程被中断或已停止，结束重连循环
            break;
        }
        SocketUtils.close(socket, in, out);
        in = null;
        out = null;
        socket = null;
    }
    
    public static void main(String[] args)
    {
        System.out.println("ConnectionThread.main():2924712");
    }
}
