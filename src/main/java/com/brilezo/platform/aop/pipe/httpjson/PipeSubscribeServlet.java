/*
 * Registers or unregisters a pipe client with the AOP object over HTTP GET, as chosen by the act
 * parameter. init settles the servlet-context attribute name under which doGet finds the AOP
 * object, defaulting to the AOP class name. The client id is cid or, when that is blank, the
 * session id. The outcome, including any AOPException, is written back as a JSON ResponseObject,
 * while POST only returns a failure object.
 */
package com.brilezo.platform.aop.pipe.httpjson;

import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.utils.StringUtils;
import com.brilezo.platform.Platform;
import com.brilezo.platform.aop.AOP;
import com.brilezo.platform.aop.AOPException;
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
 * 注册/解除注册管道客户端订阅HTTP服务接口
 * 
 * 此类通过注册和解除注册方式与AOP中的管道中进行维护，管道客户端通过此服务进行订阅后管道对客户端进行管理(心跳维护将注册和解除注册)
 * 
 * 以此类作为基类，可继承实现复杂安全认证处理
 * 
 * 以下配置用户web.xml中进行配置：
 * <!-- AOP异步对象投递注册/解注册接口 --> 
    <servlet> 
        <servlet-name>PipeSubscribe</servlet-name> 
        <servlet-class>com.brilezo.platform.aop.pipe.httpjson.PipeSubscribeServlet</servlet-class>
        <init-param> 
            <param-name>domain</param-name> 
            <param-value>com.example.aop</param-value> 
        </init-param> 
        <load-on-startup>2</load-on-startup> 
    </servlet> 
    <servlet-mapping> 
        <servlet-name>PipeSubscribe</servlet-name> 
        <url-pattern>/PipeSubscribe</url-pattern>
    </servlet-mapping> 
 *
 * 其中，这里的domain所配置的是web容器(或其他容器)中的上下文环境中所存放的AOP对象的属性名，默认为AOP类的全名
 * </pre>
 */
public class PipeSubscribeServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;
	
	/**
	 * AOP工具在环境存放中的属性名地址
	 */
	private String domain = AOP.class.getName();
	
	@Override
	public void init(ServletConfig config) throws ServletException {
		// super.init has to come before getInitParameter; a blank or absent domain leaves the
		// default in place.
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
		
		// Unlike the other pipe servlets, a session is created here only when cid is missing or
		// blank, to supply its id as the client id.
		if(StringUtils.isNullOrBlank(clientId)){
			clientId = req.getSession(true).getId();
		}
		
		String action = req.getParameter("act");
		
		// The guard skips building the log message when debugging is off; act is logged as
		// received, possibly null.
		if(Platform.Debug)
			Logoo.debug("AOP 客户端 "+ clientId +" 注册(解注册)请求进入，参数：cid=" + clientId + "&act=" + action);
		
		ResponseObject object;
		// 2、获取上下文环境对象
		ServletContext context = this.getServletContext();
		
		if(context != null){
			// 3、上下文环境对象获取AOP工具对象
			Object aopObj = context.getAttribute(domain);
			
			// A null attribute fails this instanceof test as well, so an AOP never put into the
			// context ends in the failure reply.
			if(aopObj instanceof AOP){
				
				AOP<Object> aop = (AOP<Object>) aopObj;// 取得AOP对象
				
				try{
					// Calling equalsIgnoreCase on the literal means a null act just compares
					// false, and REG or Unreg are accepted. Anything else, including no act, gets
					// an unknown-operation failure without touching the AOP.
					if("reg".equalsIgnoreCase(action)){
						/* 客户端注册 */
						aop.registerClient(clientId);
						object = new ResponseObject(true, "成功注册客户端 " + clientId + " 到AOP");
					}else if("unreg".equalsIgnoreCase(action)){
						/* 客户端解注册 */
						aop.unregisterClient(clientId);
						object = new ResponseObject(true, "成功解除客户端 " + clientId + " 注册到AOP");
					}else{
						/* 未知的操作类型 */
						object = new ResponseObject(false, "未知的操作类型，请指定\"act\"为\"reg\"或\"unreg\"访问管道订阅");
					}
				}catch(AOPException e){
					/* 发生错误 */
					object = new ResponseObject("注册或解注册客户端失败", e);
				}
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
		
		// POST never registers anything; it writes one fixed failure object asking for GET.
		resp.setContentType("text/html; charset=utf-8");
		
		PrintWriter out = resp.getWriter();
		out.print(new JSONObject(new ResponseObject(false, "请使用GET方法进行订阅操作"), true).toString());
		out.flush();
		
	}
	
}
