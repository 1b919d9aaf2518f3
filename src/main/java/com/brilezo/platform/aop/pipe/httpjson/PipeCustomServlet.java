/*
 * Lets a pipe client pull queued objects over HTTP GET with its own wait time and batch size.
 * doGet reads cid (defaulting to the session id), single, timeout and size from the query. It then
 * looks up the AOP object stored in the servlet context under the name init chose, and calls
 * either pull or batchPull. The result, or the AOPException they throw, becomes a ResponseObject
 * written as JSON; POST only returns a failure object.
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
 * 自定义获取管道AOP任务对象HTTP服务接口
 * 
 * 此类可通过自定义获取管道中对象时等待对象时间和本次捕获对象最大数量
 * 
 * 以此类作为基类，可继承实现复杂处理
 * 
 * 以下配置用户web.xml中进行配置：
 * <!-- AOP异步对象投递自定义拉取HTTP服务 --> 
    <servlet> 
        <servlet-name>PipeCustom</servlet-name> 
        <servlet-class>com.brilezo.platform.aop.pipe.httpjson.PipeCustomServlet</servlet-class>
        <init-param> 
            <param-name>domain</param-name> 
            <param-value>com.example.aop</param-value> 
        </init-param> 
        <load-on-startup>2</load-on-startup> 
    </servlet> 
    <servlet-mapping> 
        <servlet-name>PipeCustom</servlet-name> 
        <url-pattern>/PipeCustom</url-pattern>
    </servlet-mapping> 
 *
 * 其中，这里的domain所配置的是web容器(或其他容器)中的上下文环境中所存放的AOP对象的属性名，默认为AOP类的全名
 * </pre>
 */
public class PipeCustomServlet extends HttpServlet {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * AOP工具在环境存放中的属性名地址
	 */
	private String domain = AOP.class.getName();
	
	@Override
	public void init(ServletConfig config) throws ServletException {
		// super.init must run first so getInitParameter works; without a non-blank domain
		// parameter the AOP class name stays the lookup key.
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
		
		String sessionId = req.getSession(true).getId();
		
		if(StringUtils.isNullOrBlank(clientId)){
			clientId = sessionId;
		}
		
		// 2、获取从参数中获取是否获取单个对象的标识
		boolean single = new Boolean(req.getParameter("single"));
		
		// 3、获取从参数中获取等待超时时间（秒）
		String timeoutStr = req.getParameter("timeout");
		int timeout = 0;
		
		// Integer.parseInt throws NumberFormatException for null as well as for non-numeric text,
		// so a missing or bad timeout stays 0.
		try{
			timeout = Integer.parseInt(timeoutStr);
		}catch(NumberFormatException e){
			
		}
		
		// 4、获取从参数中获取批量拉取的最大数量
		String maxBatchSizeStr = req.getParameter("size");
		int maxBatchSize = 0;
		
		// Same fallback as timeout: size=abc or no size at all leaves maxBatchSize at 0, which is
		// passed on unchanged.
		try{
			maxBatchSize = Integer.parseInt(maxBatchSizeStr);
		}catch(NumberFormatException e){
			
		}
		
		ResponseObject object;
		boolean debug = Platform.Debug;
		// 5、获取上下文环境对象
		ServletContext context = this.getServletContext();
		
		if(context != null){
			// 6、上下文环境对象获取管道对象
			Object aopObj = context.getAttribute(domain);
			
			// 7、检查管道对象对象正常(结果为true可以肯定aopObj不为空)
			if(aopObj instanceof AOP){
				// The instanceof test rejects null as well, so a missing context attribute gives
				// the failure reply further down.
				AOP<Object> aop = (AOP<Object>) aopObj;// 取得AOP工具对象
				
				// 8、管道拉取异步对象
				try{
					// pull takes milliseconds, so timeout=5 becomes 5000; batchPull receives the
					// seconds value and the size exactly as read. Only AOPException is turned into
					// a failure reply.
					if(single){
						/* 单个拉取（pull 以毫秒计） */
						object = new ResponseObject(aop.pull(clientId,timeout*1000));
					}else{
						/* 批量等待超时拉取 */
						object = new ResponseObject(aop.batchPull(clientId,maxBatchSize,timeout));
					}
				}catch(AOPException e){
					object = new ResponseObject("获取对象数据失败", e);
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
		resp.setContentType("text/html; charset=utf-8");
		
		PrintWriter out = resp.getWriter();
		out.print(new JSONObject(new ResponseObject(false, "请使用GET方法进行订阅操作"), true).toString());
		out.flush();
		
	}

}
