/*
 * Creates connection clients by class name. It loads the implementation reflectively as an
 * IConnectionClient. If the client exposes a configuration object, it fills that object either
 * from a given configuration file or from the default configuration. A blank name, a failed load
 * or a failed fill is raised as ConnectionClientException. The returned client is neither
 * initialized nor started; initClient and startClient remain with the caller.
 */
package com.brilezo.platform.connector.client;

import com.brilezo.framework.pack.IPack;
import com.brilezo.framework.utils.ImplLoader;
import com.brilezo.framework.utils.StringUtils;
import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.platform.config.ConfigPool;
import com.brilezo.platform.logoo.Logoo;

/**
 * 连接客户端对象装载器
 * <p>
 * 此类提供根据配置文件名称，装载配置的方法。
 *
 */
public class ConnectionClientFactory {

	/**
	 * 私有化默认构造器，防止被实例化
	 */
	private ConnectionClientFactory() {
		
	}
	
	/**
	 * <p>
	 * 使用类默认的配置（配置类中定义）{@link IConnectionClient#getClientCfg()}<br>
	 * 初始化一个客户端对象。<br>
	 * <br>
	 * @param connectionClientClassName 连接客户端实现类名
	 * @return IConnectionClient 客户端实例
	 * @throws ConnectionClientException 类名为空、实现类无法加载或配置对象装载失败时
	 */
	public static <REQUEST extends IPack,RESPONSE extends IPack> IConnectionClient<REQUEST, RESPONSE> newConnectionClient(String connectionClientClassName) throws ConnectionClientException {
		// A null path, like a blank one, makes the two-argument overload take the
		// default-configuration branch.
		return ConnectionClientFactory.newConnectionClient(connectionClientClassName, null);
	}
	
	/**
	 * <p>
	 * 从指定的配置文件中读取配置对象;未指定配置文件时使用默认配置（{@link IConnectionClient#getClientCfg()}）<br>
	 * 初始化一个客户端对象。<br>
	 * <br>
	 * @param connectionClientClassName 连接客户端实现类名
	 * @param cfgFilePath 配置文件位置名称
	 * @return IConnectionClient 客户端实例
	 * @throws ConnectionClientException 类名为空、实现类无法加载或配置对象装载失败时
	 */
	public static <REQUEST extends IPack,RESPONSE extends IPack> IConnectionClient<REQUEST, RESPONSE> newConnectionClient(String connectionClientClassName, String cfgFilePath) throws ConnectionClientException {
		if (StringUtils.isNullOrBlank(connectionClientClassName)) {
			throw new ConnectionClientException("创建连接客户端失败，连接客户端实现类名为空"); 
		}
		
		//使用放射加载连接客户端
		@SuppressWarnings("unchecked")
		IConnectionClient<REQUEST, RESPONSE> client = (IConnectionClient<REQUEST, RESPONSE>) ImplLoader.impl(connectionClientClassName, IConnectionClient.class);
		// A null from the loader is turned into an exception, so this method never returns null.
		if(null == client){
			throw new ConnectionClientException("创建连接客户端失败，无法找到客户端连接实现类或读取权限不够");
		}
		
		//连接客户端提供配置类项时，加载配置项值
		ConnectionClientCfg clientCfg = client.getClientCfg();
		if(null != clientCfg){
			boolean isCfgFillOk;
			if(StringUtils.notNullOrBlank(cfgFilePath)){//使用指定配置文件提供的配置
				isCfgFillOk = ConfigPool.fillCfg(clientCfg, new BlurObject(cfgFilePath));
			}else{//使用默认配置提供的配置
				isCfgFillOk = ConfigPool.fillCfg(clientCfg);
			}
			
			if(!isCfgFillOk){
				throw new ConnectionClientException("连接客户端配置对象装载失败，放弃创建连接客户端");
			}
		}else{
			// Clients whose getClientCfg returns null, such as the in-JVM client, are returned
			// without any configuration loading.
			Logoo.warn("当前连接客户端未提供配置对象，放弃对连接客户端配置对象的装载");
		}
		return client;
	}
	
	public static void main(String[] args) {
	}
}
