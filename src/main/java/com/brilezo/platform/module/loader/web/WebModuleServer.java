package com.brilezo.platform.module.loader.web;

import java.net.InetSocketAddress;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * Web 模块的内嵌 Jetty 容器：按应用目录（其中 WEB-INF/web.xml）在根路径部署模块<br>
 * 系统属性：web.host（默认 127.0.0.1）、web.port（默认 8080）、web.app（默认 src/main/webapp）
 */
public class WebModuleServer {

	/**
	 * 启动容器
	 * @param host 监听地址
	 * @param port 监听端口，0 为任一空闲端口
	 * @param webApp 应用目录
	 * @return 已启动的容器
	 * @throws Exception 启动失败
	 */
	public static Server start(String host, int port, String webApp) throws Exception {
		Server server = new Server(new InetSocketAddress(host, port));
		WebAppContext context = new WebAppContext(webApp, "/");
		// 模块类在启动类路径中
		context.setParentLoaderPriority(true);
		context.setThrowUnavailableOnStartupException(true);
		server.setHandler(context);
		server.setStopAtShutdown(true);
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		start(System.getProperty("web.host", "127.0.0.1"), Integer.getInteger("web.port", 8080),
				System.getProperty("web.app", "src/main/webapp")).join();
	}
}
