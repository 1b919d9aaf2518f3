/*
 * Builds connection servers from an implementation class name. ImplLoader instantiates the class
 * as IConnectionServer. If the server supplies its own ConnectionServerCfg, ConfigPool fills it
 * from the default configuration or from a given file path. Failures along this path surface as
 * ConnectionServerException. A server that returns no configuration object is still returned, with
 * only a warning logged.
 */
package com.brilezo.platform.connector.server;

import com.brilezo.framework.pack.IPack;
import com.brilezo.framework.utils.ImplLoader;
import com.brilezo.framework.utils.StringUtils;
import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.platform.config.ConfigPool;
import com.brilezo.platform.logoo.Logoo;

/**
 * 类说明：抽象连接服务器工厂类
 * 
 */
public class ConnectionServerFactory {
	/**
	 * 屏蔽默认构造方法
	 */
	private ConnectionServerFactory() {
	};

	/**
	 * 创建抽象连接服务器，使用默认配置装载连接服务器的配置对象
	 * 
	 * @param connectionServerClassName
	 *            使用字符串名称定义的抽象连接服务器实现类全名
	 * @throws ConnectionServerException
	 */
	public static <REQUEST extends IPack, RESPONSE extends IPack> IConnectionServer<REQUEST, RESPONSE> newConnectionServer(String connectionServerClassName)
			throws ConnectionServerException {
		// Passing null as the path makes the two-argument overload take the default-configuration
		// branch.
		return newConnectionServer(connectionServerClassName, null);
	}

	/**
	 * 创建抽象连接服务器，使用指定的配置文件路径装载连接服务器的配置对象，路径为空时使用默认配置
	 * 
	 * @param connectionServerClassName
	 * @param cfgFilePath
	 *            新的配置文件相对路径或完整路径
	 * @throws ConnectionServerException
	 */
	public static <REQUEST extends IPack, RESPONSE extends IPack> IConnectionServer<REQUEST, RESPONSE> newConnectionServer(
			String connectionServerClassName, String cfgFilePath) throws ConnectionServerException {
		// 检查连接服务器实现名称是否为空
		if (StringUtils.isNullOrBlank(connectionServerClassName)) {
			throw new ConnectionServerException("连接服务器实现名称为空，无法完成装载");
		}
		// 根据名称，装载连接服务器实现类
		IConnectionServer<REQUEST, RESPONSE> connectionServer = ImplLoader.impl(connectionServerClassName, IConnectionServer.class);
		// 检查服务器是否装载成功
		if (connectionServer == null) {
			throw new ConnectionServerException("无法使用连接服务器实现 " + connectionServerClassName + " 装载连接服务器");
		}
		// 获取连接服务器对应的配置对象
		ConnectionServerCfg serverCfg = connectionServer.getServerCfg();
		if (serverCfg != null) {
			boolean isCfgInitOK;
			// A blank path such as "  " is treated the same as null and falls back to ConfigPool's
			// default source; any other path is wrapped in a BlurObject.
			if (StringUtils.isNullOrBlank(cfgFilePath)) {
				isCfgInitOK = ConfigPool.fillCfg(serverCfg);
			} else {
				isCfgInitOK = ConfigPool.fillCfg(serverCfg, new BlurObject(cfgFilePath));
			}
			// 检查配置对象是否装配成功
			if (!isCfgInitOK) {
				throw new ConnectionServerException("连接服务器配置对象装载失败");
			}
		} else {
			Logoo.warn("当前连接服务器未提供配置对象，放弃对连接服务器配置对象的装载");
		}
		return connectionServer;
	}

	public static void main(String[] args) {

	}

}
