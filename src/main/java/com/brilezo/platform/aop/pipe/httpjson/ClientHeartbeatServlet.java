/*
 * Answers pipe-client heartbeats over HTTP GET. It finds the AOP object stored under a
 * servlet-context attribute, calls clientHeartbeat with the caller's id and writes the outcome as
 * a JSON ResponseObject. init fixes that attribute name once, from the domain init parameter or
 * else the AOP class name, and each doGet reads it. POST only returns a failure object.
 */
package com.brilezo.platform.aop.pipe.httpjson;

import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.utils.GlobalTime;
import com.brilezo.framework.utils.StringUtils;
import com.brilezo.platform.Platform;
import com.brilezo.platform.aop.AOP;
import com.brilezo.platform.logoo.Logoo;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**<pre>
 * 管道客户端心跳HTTP服务接口
 * 
 * 此类通过定时心跳响应AOP中管道运行中的客户端通道检测
 * 
 * 以此类作为基类，可继承实现复杂处理
 * 
 * 以下配置用户web.xml中进行配置：
 * <!-- AOP异步对象投递客户端心跳HTTP服务 --> 
    <servlet> 
        <servlet-name>ClientHeartbeat</servlet-name> 
        <servlet-class>com.brilezo.platform.aop.pipe.httpjson.ClientHeartbeatServlet</servlet-class>
        <init-param> 
            <param-name>domain</param-name> 
            <param-value>com.example.aop</param-value> 
        </init-param> 
        <load-on-startup>2</load-on-startup> 
    </servlet> 
    <servlet-mapping> 
        <servlet-name>ClientHeartbeat</servlet-name> 
        <url-pattern>/ClientHeartbeat</url-pattern>
    </servlet-mapping> 
 *
 * 其中，这里的domain所配置的是web容器(或其他容器)中的上下文环境中所存放的AOP对象的属性名，默认为AOP类的全名
 * </pre>
 */
public class ClientHeartbeatServlet extends HttpServlet {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * AOP工具在环境存放中的属性名地址
	 */
	private String domain = AOP.class.getName();
	
	@Override
	public void init(ServletConfig config) throws ServletException {
		// super.init must run first so getInitParameter can reach the stored config; a missing or
		// blank domain keeps the default name.
		super.init(config);
		
		String domain = this.getInitParameter("domain");
		
		if(StringUtils.notNullOrBlank(domain)){
			Logoo.info("成功初始化域名为 " + domain + " 的AOP异步对象投递组件 ...");
			this.domain = domain;
		}else{
			Logoo.info("成功初始化使用默认域名 "+ this.domain +" 的AOP异步对象投递组件 ...");
		}
	}

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		resp.setContentType("application/json; charset=utf-8");
		
		// 1、获取从参数中获取客户端标识
		String clientId = req.getParameter("cid");
		
		// getSession(true) creates a session when none exists, so every request gets one even when
		// cid is supplied.
		String sessionId = req.getSession(true).getId();
		
		// A missing or blank cid falls back to the session id, so cid-less requests within one
		// session count as one client.
		if(StringUtils.isNullOrBlank(clientId)){
			clientId = sessionId;
		}
		
		if(Platform.Debug)
			Logoo.debug("AOP 客户端 "+ clientId +" 心跳维护请求进入，参数：cid=" + clientId);
		
		ResponseObject object;
		// 2、获取上下文环境对象
		ServletContext context = this.getServletContext();
		
		if(context != null){
			// 3、上下文环境对象获取管道对象
			Object aopObj = context.getAttribute(domain);
			
			// 4、检查管道对象对象正常(结果为true可以肯定aopObj不为空)
			if(aopObj instanceof AOP){
				// instanceof is false for null too, so an absent attribute and one of another type
				// both reach the failure branch, and past it this cast cannot fail.
				AOP<Object> aop = (AOP<Object>) aopObj;// 取得AOP工具对象
				// No try surrounds this call, so anything clientHeartbeat throws leaves doGet
				// without writing a JSON reply.
				aop.clientHeartbeat(clientId);// 心跳检测service客户端
				object = new ResponseObject(true, clientId + " 心跳 "+ GlobalTime.globalTimeMillis() + " 发送成功");
			}else{
				object = new ResponseObject(false, "无法从web应用上下文对象中获取AOP对象，AOP组件未成功添加于web应用上下文对象中");
			}			
		}else{
			object = new ResponseObject(false, "当前web应用上下文不存在");
		}
		
		PrintWriter out = resp.getWriter();
		out.print(new JSONObject(object, true).toString());
		out.flush();
		
	}

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		
		resp.setContentType("text/html; charset=utf-8");
		
		PrintWriter out = resp.getWriter();
		out.print(new JSONObject(new ResponseObject(false, "请使用GET方法进行订阅操作"), true).toString());
		out.flush();
		
	}

}
