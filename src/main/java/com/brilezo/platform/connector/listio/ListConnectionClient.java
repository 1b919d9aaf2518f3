/*
 * Spreads one client across several server connections, one ConnectionThread per configured key,
 * and merges their traffic for a single IClientListener. initClient builds the threads from the
 * config, startClient and stopClient start and stop them, and the threads call back into
 * connectionConnected, connectionBroken, connectionException and downPackArrived. An upstream
 * request that expects a reply goes out on every connected connection, and only the first reply
 * reaches the listener. Downstream packs that expect a reply are renumbered above HALF_LONG, so
 * the listener's reply sent through sendReqest returns on the original connection with the
 * original seq.
 */
package com.brilezo.platform.connector.listio;

import com.brilezo.framework.pack.IPack;
import com.brilezo.framework.utils.StringUtils;
import com.brilezo.framework.utils.collection.PairObject;
import com.brilezo.platform.connector.client.ConnectionClientCfg;
import com.brilezo.platform.connector.client.ConnectionClientException;
import com.brilezo.platform.connector.client.IClientListener;
import com.brilezo.platform.connector.client.IConnectionClient;
import com.brilezo.platform.logoo.Logoo;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class ListConnectionClient<REQUEST extends IPack, RESPONSE extends IPack> extends Thread implements
        IConnectionClient<REQUEST, RESPONSE>
{
    /**
     * Equals 2^62 - 1; sendReqest treats any seq at or above it as one this class may have
     * assigned to a downstream pack.
     */
    private static final long HALF_LONG = Long.MAX_VALUE >> 1;
    
    /**
     * Static, so every client instance in the JVM draws renumbered sequences from one counter; the
     * first value handed out is HALF_LONG + 1.
     */
    private static final AtomicLong PackSeq = new AtomicLong(HALF_LONG);
    
    private final ListConnectionClientCfg cfg = new ListConnectionClientCfg();
    
    private IClientListener<REQUEST, RESPONSE> listener;
    
    private Map<String, ConnectionThread<REQUEST, RESPONSE>> connectionThreadMap;
    
    /**
     * Maps a renumbered seq to the connection key and the original seq of the downstream pack;
     * sendReqest removes the entry when the reply is sent.
     */
    private Map<Long, PairObject<String, Long>> downPackSeqMap;
    
    /**
     * Maps an upstream seq to a counter that is positive until the first reply arrives, then holds
     * the negated number of replies still expected.
     */
    private Map<Long, Integer> upPackCountMap;
    
    private Set<String> connecteds;
    
    private String id;
    
    private String name;
    
    /**
     * Open once any connection is up; replaced by a fresh closed latch when the last connection
     * drops.
     */
    private CountDownLatch connectionReadyLatch;
    
    public ListConnectionClient()
    {
        this.connectionReadyLatch = new CountDownLatch(1);
    }
    
    protected void connectionBroken(String key)
    {
        // The listener gets connectionBroken only when no connection is left; while others remain,
        // it gets an exception naming the lost key.
        this.connecteds.remove(key);
        if(this.connecteds.isEmpty())
        {
            this.connectionReadyLatch = new CountDownLatch(1);
            listener.connectionBroken();
        }
        else listener.clientException(new ConnectionClientException(key + " 连接断开，在重连成功前无法正确使用连接 " + key + " 发送上行包"));
    }
    
    protected void connectionConnected(String key)
    {
        this.connecteds.add(key);
        // Counting down a latch already at 0 has no effect, so later connections only add their
        // key and notify the listener.
        this.connectionReadyLatch.countDown();
        listener.clientConnected();
    }
    
    protected void connectionException(String key, ConnectionClientException e)
    {
        listener.clientException(new ConnectionClientException(key + " 列表连接客户端连接异常：" + e.getMessage(), e));
    }
    
    protected void downPackArrived(String key, RESPONSE pack)
    {
        long seq = pack.getSeq();
        if(upPackCountMap.containsKey(seq))
        {
            // 上行包经多个连接发送时，只向监听器报告第一个回应
            Integer countInt = upPackCountMap.get(seq);
            if(countInt != null)
            {
                // Example with 3 connections: the stored 3 reports the first reply and becomes -2
                // + 1 = -1, the second reply turns -1 into 0, and the third finds 0 and removes
                // the entry. With 1 connection, the first reply is reported and the entry removed
                // at once.
                int count = countInt.intValue();
                if(count > 0)
                {
                    listener.listen(pack);
                    count--;
                    count = -count;
                }
                if(count == 0) upPackCountMap.remove(seq);
                else upPackCountMap.put(seq, ++count);
                return;
            }
        }
        // A downstream pack that matches no upstream request gets a fresh seq only when it expects
        // a reply; others pass on with their seq unchanged.
        if(pack.getReturnType() >= 0)
        {
            long newSeq = PackSeq.incrementAndGet();
            downPackSeqMap.put(newSeq, new PairObject<String, Long>(key, seq));
            pack.setSeq(newSeq);
            listener.listen(pack);
        }
        else
        {
            listener.listen(pack);
        }
    }
    
    @Override
    public void bindListener(IClientListener<REQUEST, RESPONSE> listener) throws ConnectionClientException
    {
        if(listener == null) throw new ConnectionClientException("客户端监听器为空，无法实现连接客户端事件报告");
        this.listener = listener;
    }
    
    @Override
    public ConnectionClientCfg getClientCfg()
    {
        return cfg;
    }
    
    @Override
    public void initClient(String clientId, String clientName, IClientListener<REQUEST, RESPONSE> listener)
            throws ConnectionClientException
    {
        // Must run before startClient and stopClient, which reject a blank id. The cfg from
        // getClientCfg must already hold its addresses, since connection threads are built only
        // from what is present now.
        if(StringUtils.isNullOrBlank(clientId)) throw new ConnectionClientException("连接客户端标识为空");
        this.id = clientId;
        this.name = clientName;
        if(listener == null) throw new ConnectionClientException("客户端监听器为空，无法实现连接客户端事件报告");
        this.listener = listener;
        this.setName(id + " 列表连接客户端");
        this.setDaemon(true);
        this.connectionThreadMap = new HashMap<String, ConnectionThread<REQUEST, RESPONSE>>();
        // connecteds and the two sequence maps are written from connection threads, hence the
        // concurrent collections; connectionThreadMap is filled only here.
        this.connecteds = new CopyOnWriteArraySet<String>();
        this.downPackSeqMap = new ConcurrentHashMap<Long, PairObject<String, Long>>();
        this.upPackCountMap = new ConcurrentHashMap<Long, Integer>();
        if(cfg.connectionServerAddressMap != null && !cfg.connectionServerAddressMap.isEmpty())
        {
            for(String key : cfg.connectionServerAddressMap.keySet())
            {
                ConnectionThread<REQUEST, RESPONSE> thread = new ConnectionThread<REQUEST, RESPONSE>(id, key,
                        cfg.connectionServerAddressMap.get(key), listener, this, cfg);
                thread.setDaemon(true);
                thread.setName(id + ":" + key + " 列表连接客户端连接");
                this.connectionThreadMap.put(key, thread);
            }
        }
    }
    
    @Override
    public int resetCache() throws ConnectionClientException
    {
        int lastSize = 0;
        for(String key : connectionThreadMap.keySet())
        {
            ConnectionThread<REQUEST, RESPONSE> thread = connectionThreadMap.get(key);
            lastSize += thread.resetCache();
        }
        return lastSize;
    }
    
    @Override
    public void sendReqest(REQUEST request) throws ConnectionClientException
    {
        if(request == null) throw new ConnectionClientException("发送对象为空，拒绝进行发送");
        long seq = request.getSeq();
        // If the seq has no mapping, for example because the reply was already sent once, the
        // request falls through to the broadcast below.
        if(seq >= HALF_LONG)
        {
            // seq 不小于 HALF_LONG 的包由下行包重新编号产生，需恢复原 seq 并回发到来源连接
            PairObject<String, Long> downSrcPair = this.downPackSeqMap.remove(seq);
            if(downSrcPair != null)
            {
                ConnectionThread<REQUEST, RESPONSE> thread = connectionThreadMap.get(downSrcPair.getKey());
                request.setSeq(downSrcPair.getValue());
                thread.sendRequest(request);
                return;
            }
        }
        // This is a snapshot of the connected keys; a connection whose latch is no longer at 0
        // drops the request inside ConnectionThread.sendRequest.
        String[] keys = connecteds.toArray(new String[0]);
        if(keys.length == 0) throw new ConnectionClientException("无已连接的连接，无法发送上行包");
        // The stored count is the number of connections the request goes out on, which
        // downPackArrived uses to know when every reply has arrived. Requests with a negative
        // return type are not tracked.
        if(request.getReturnType() >= 0) this.upPackCountMap.put(seq, keys.length);
        for(String key : keys)
        {
            ConnectionThread<REQUEST, RESPONSE> thread = connectionThreadMap.get(key);
            thread.sendRequest(request);
        }
    }
    
    @Override
    public void startClient() throws ConnectionClientException
    {
        if(StringUtils.isNullOrBlank(id)) throw new ConnectionClientException("not inited");
        for(String key : connectionThreadMap.keySet())
        {
            ConnectionThread<REQUEST, RESPONSE> thread = connectionThreadMap.get(key);
            try
            {
                // A failure on one connection is logged, and the remaining connections still
                // start.
                thread.startConnection();
            }
            catch(ConnectionClientException e)
            {
                Logoo.warn(id + ":" + key + " 启动连接失败：" + e.getMessage(), e);
            }
        }
    }
    
    @Override
    public void stopClient() throws ConnectionClientException
    {
        if(StringUtils.isNullOrBlank(id)) throw new ConnectionClientException("not inited");
        for(String key : connectionThreadMap.keySet())
        {
            ConnectionThread<REQUEST, RESPONSE> thread = connectionThreadMap.get(key);
            thread.stopConnection();
        }
    }
    
    @Override
    public boolean awaitConnected(int timeout) throws ConnectionClientException
    {
        if(connectionReadyLatch == null) throw new ConnectionClientException("");
        try
        {
            // Returns false if no connection came up within timeout milliseconds; the wait uses
            // the latch that is current at the time of the call.
            return this.connectionReadyLatch.await(timeout, TimeUnit.MILLISECONDS);
        }
        catch(InterruptedException e)
        {
            throw new ConnectionClientException("阻塞等待连接就绪被终端，放弃等待连接就绪");
        }
    }
    
    public static void main(String[] args)
    {
    }
}
