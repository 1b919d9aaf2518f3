package com.brilezo.platform.module.loader.web.admin;

import com.brilezo.platform.module.loader.web.IWebStarter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Web模块管理接口对象
 */
public interface IWebModuleAdmin {
	/**
	 * WebModule管理初始化
	 * 
	 * @param starter
	 * @throws WebModuleAdminException
	 */
	void initAdmin(IWebStarter starter) throws WebModuleAdminException;

	/**
	 * 处理help请求
	 * 
	 * @param req
	 * @param resp
	 * @throws WebModuleAdminException
	 */
	void doHelp(HttpServletRequest req, HttpServletResponse resp)
			throws WebModuleAdminException;

	/**
	 * 处理status请求
	 * 
	 * @param req
	 * @param resp
	 * @throws WebModuleAdminException
	 */
	void doStatus(HttpServletRequest req, HttpServletResponse resp)
			throws WebModuleAdminException;

	/**
	 * 处理version请求
	 * 
	 * @param req
	 * @param resp
	 * @throws WebModuleAdminException
	 */
	void doVersion(HttpServletRequest req, HttpServletResponse resp)
			throws WebModuleAdminException;
}
