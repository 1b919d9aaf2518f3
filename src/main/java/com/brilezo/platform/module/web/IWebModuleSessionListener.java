package com.brilezo.platform.module.web;

import com.brilezo.platform.module.loader.web.IWebStarter;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionListener;

/**
 *	Web模块会话侦听器
 */
public interface IWebModuleSessionListener extends HttpSessionListener {
	
	/**
	 *	会话创建时的处理接口
	 *	@param se				会话
	 *	@param servletContext	Web应用上下文
	 *	@param webStarter		当前Web应用实例
	 */
	public void sessionCreated(HttpSession se, ServletContext servletContext, IWebStarter webStarter);
	
	/**
	 *	会话销毁时的处理接口
	 *	@param se				会话
	 *	@param servletContext	Web应用上下文
	 *	@param webStarter		当前Web应用实例
	 */
	public void sessionDestroyed(HttpSession se, ServletContext servletContext, IWebStarter webStarter);
	
}
