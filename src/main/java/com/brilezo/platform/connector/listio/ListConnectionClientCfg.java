/*
 * Loads the list client's settings on top of ConnectionClientCfg. It pairs host and port entries
 * that share a key into one server address per key, then reads socketTimeout and reConnectTime
 * with 10000 ms fallbacks. init returns true only when the base init succeeds and at least one
 * address was built. ListConnectionClient.initClient then creates one connection thread per entry
 * in connectionServerAddressMap.
 */
package com.brilezo.platform.connector.listio;

import com.brilezo.framework.utils.StringUtils;
import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.platform.connector.client.ConnectionClientCfg;
import com.brilezo.platform.logoo.Logoo;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

public class ListConnectionClientCfg extends ConnectionClientCfg
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Keyed by the key shared by a host entry and a port entry. It is never cleared, so a second
     * init adds to or overwrites what the first one stored.
     */
    public Map<String, InetSocketAddress> connectionServerAddressMap;
    
    /**
     * Both in milliseconds: ConnectionThread uses reConnectTime as the delay between attempts and
     * socketTimeout as both connect and read timeout.
     */
    public int reConnectTime, socketTimeout;
    
    public ListConnectionClientCfg()
    {
        super();
        this.connectionServerAddressMap = new HashMap<String, InetSocketAddress>();
    }
    
    @Override
    public boolean init()
    {
        boolean z = false;
        if(super.init())
        {
            Map<String, BlurObject> serverHostMap = this.getMap("connectionServerHost-");
            Map<String, BlurObject> serverPortMap = this.getMap("connectionServerPort-");
            // Both maps must be non-empty; a host key with no matching port entry is skipped
            // without a warning.
            if(serverHostMap != null && !serverHostMap.isEmpty() && serverPortMap != null && !serverPortMap.isEmpty())
            {
                for(String key : serverHostMap.keySet())
                {
                    if(StringUtils.notNullOrBlank(key))
                    {
                        BlurObject hostBO = serverHostMap.get(key);
                        BlurObject portBO = serverPortMap.get(key);
                        if(hostBO != null && portBO != null)
                        {
                            String host = hostBO.asString();
                            if(StringUtils.isNullOrBlank(host))
                            {
                                Logoo.warn(key + " host error");
                                continue;
                            }
                            int port = portBO.asInt();
                            // For example, a port of 0 or 70000 logs a port error, and that key
                            // gets no address.
                            if(port > 0 && port <= 65535)
                            {
                                connectionServerAddressMap.put(key, new InetSocketAddress(host, port));
                                Logoo.info("Connection List addresses:" + connectionServerAddressMap.get(key));
                            }
                            else
                            {
                                Logoo.warn(key + " port error");
                                continue;
                            }
                        }
                    }
                }
            }
            if(connectionServerAddressMap.isEmpty())
            {
                Logoo.error("");
            }
            else
            {
                // The timeouts are read only when an address exists; otherwise they stay 0 and
                // init returns false.
                socketTimeout = this.getInt("socketTimeout");
                if(socketTimeout < 1)
                {
                    Logoo.warn("装载抽象连接客户端配置对象异常，连接到服务端超时时间配置项 socketTimeout 使用默认值 10 秒");
                    socketTimeout = 10000;
                }
                reConnectTime = this.getInt("reConnectTime");
                if(reConnectTime < 1)
                {
                    Logoo.warn("装载抽象连接客户端配置对象异常，连接到服务端重连等待时间配置项 reConnectTime 使用默认值 10 秒");
                    reConnectTime = 10000;
                }
                z = true;
            }
        }
        return z;
    }
    
    public static void main(String[] args)
    {
    }
}
