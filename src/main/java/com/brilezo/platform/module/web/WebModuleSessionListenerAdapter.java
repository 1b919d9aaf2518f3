/*
 * Adapter that turns standard servlet session events into three-argument hooks that also receive
 * the servlet context and the web starter stored in it. For each created or destroyed event it
 * takes the session, then its context, then the context attribute holding the starter; if any is
 * missing it logs an error and returns without calling the hook. Both event methods are final, so
 * subclasses implement only the hooks. The main method is empty.
 */
package com.brilezo.platform.module.web;

import com.brilezo.platform.logoo.Logoo;
import com.brilezo.platform.module.loader.web.IWebStarter;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;

/**
 *	Web模块会话侦听器适配器<br>
 *	将该Web会话侦听器注册在某个指定的Web应用中可以获得该应用的模块信息封装<br>
 */
public abstract class WebModuleSessionListenerAdapter implements IWebModuleSessionListener {

	@Override
	public final void sessionCreated(HttpSessionEvent se) {
		HttpSession session =  se.getSession();
		if (session == null) {
			Logoo.error("会话创建事件处理失败，会话事件中回话对象不存在：event.getSession() = null");
			return;
		}
		ServletContext servletContext = session.getServletContext();
		if (servletContext == null) {
			Logoo.error("会话创建事件处理失败，会话事件中会话上无关联的应用上下文：event.getSession().getServletContext() = null");
			return;
		}
		// The starter must be stored under this exact key; instanceof also rejects a null
		// attribute.
		Object starterObj = servletContext.getAttribute("__w_m_i_c__");
		if (!(starterObj instanceof IWebStarter)) {
			Logoo.error("会话创建事件处理失败，会话事件中所得应用上下文中不存在当前应用实例：event.getSession().getServletContext().getAttribute(IWebStarter.WEB_MODULE_IN_CONTEXT) = null");
			return;
		}
		IWebStarter starter = (IWebStarter) starterObj;
		try {
			// Exceptions from the subclass hook are caught and logged, so they do not leave this
			// listener.
			sessionCreated(session, servletContext, starter);
		} catch (Exception e) {
			Logoo.error("会话创建事件处理失败，会话创建处理逻辑发生未捕获异常", e);
		}
	}

	@Override
	public final void sessionDestroyed(HttpSessionEvent se) {
		HttpSession session =  se.getSession();
		if (session == null) {
			Logoo.error("会话销毁事件处理失败，会话事件中回话对象不存在：event.getSession() = null");
			return;
		}
		ServletContext servletContext = session.getServletContext();
		if (servletContext == null) {
			Logoo.error("会话销毁事件处理失败，会话事件中会话上无关联的应用上下文：event.getSession().getServletContext() = null");
			return;
		}
		// Same lookup and checks as for created sessions, ending in the destroy hook.
		Object starterObj = servletContext.getAttribute("__w_m_i_c__");
		if (!(starterObj instanceof IWebStarter)) {
			Logoo.error("会话销毁事件处理失败，会话事件中所得应用上下文中不存在当前应用实例：event.getSession().getServletContext().getAttribute(IWebStarter.WEB_MODULE_IN_CONTEXT) = null");
			return;
		}
		IWebStarter starter = (IWebStarter) starterObj;
		try {
			sessionDestroyed(session, servletContext, starter);
		} catch (Exception e) {
			Logoo.error("会话销毁事件处理失败，会话销毁处理逻辑发生未捕获异常", e);
		}
	}

	/**
	 *	@Discription	测试
	 *  @param args Arguments
	 */
	public static void main(String [] args){
		
	}

}
