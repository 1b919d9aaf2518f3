/*
 * Web admin endpoint for a module. init reads the starter that WebStarter stored under
 * "__w_m_i_c__". GET and POST map the "a" parameter to a public doXxx method and call it by
 * reflection. A fixed HTML page with the Looker summary tree is then written, whichever action ran
 * or failed.
 */
package com.brilezo.platform.module.loader.web.admin;

import com.brilezo.framework.utils.StringUtils;
import com.brilezo.platform.logoo.Logoo;
import com.brilezo.platform.looker.Looker;
import com.brilezo.platform.module.loader.web.IWebStarter;

import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 模块管理对象
 */
public class WebModuleAdminServlet extends HttpServlet implements IWebModuleAdmin {
	/** 属性：serialVersionUID */
	private static final long serialVersionUID = 1L;

	/**
	 * This is null when WebStarter.contextInitialized returned before registering itself.
	 */
	private IWebStarter starter;

	public void init(ServletConfig config) throws ServletException {
		super.init(config);
		this.starter = (IWebStarter) config.getServletContext().getAttribute(
				"__w_m_i_c__");
		// initAdmin is empty here; an exception from it is printed and servlet init still
		// completes.
		try {
			this.initAdmin(this.starter);
		} catch (WebModuleAdminException e) {
			e.printStackTrace();
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.brilezo.platform.module.loader.web.admin.IWebModuleAdmin#initAdmin(com.brilezo.platform.module.loader.web.IWebStarter)
	 */
	@Override
	public void initAdmin(IWebStarter starter) throws WebModuleAdminException {
	}

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		// A missing or blank "a" defaults to "status".
		String action = req.getParameter("a");
		if (StringUtils.isNullOrBlank(action)) {
			action = "status";
		}
		// 将动作名转换为处理方法名，如 status -> doStatus
		StringBuilder sb = new StringBuilder("do");
		sb.append(action);
		// Replaces the first action character with its upper case; for example, "status" →
		// "dostatus" → "doStatus".
		sb.replace(2, 3, action.substring(0, 1).toUpperCase());
		try {
			// getMethod finds only public methods taking exactly these two types; an unknown
			// action such as "foo" raises NoSuchMethodException, which is printed.
			Method method = this.getClass().getMethod(sb.toString(),
					HttpServletRequest.class, HttpServletResponse.class);
			method.invoke(this, req, resp);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		// The summary page is written after the handler in every case, including the caught
		// exceptions above.
		resp.setCharacterEncoding("utf-8");
		resp.setContentType("text/html;charset=utf-8");
		java.io.PrintWriter out = resp.getWriter();
		out.print("<html><title>WebModuleAdmin</title><body style='font-size:12px;'>");
		out.print(Looker.report().toHtmlSummaryTree());
		out.print("</body></html>");
		out.flush();
	}

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		// POST behaves the same as GET.
		this.doGet(req, resp);
	}

	/*
	 * (non-Javadoc)
	 * @see com.brilezo.platform.module.loader.web.admin.IWebModuleAdmin#doHelp(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	@Override
	public void doHelp(HttpServletRequest req, HttpServletResponse resp)
			throws WebModuleAdminException {
		// Each handler only logs its name at debug level and writes nothing to the response.
		Logoo.debug("help");
	}

	/*
	 * (non-Javadoc)
	 * @see com.brilezo.platform.module.loader.web.admin.IWebModuleAdmin#doStatus(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	@Override
	public void doStatus(HttpServletRequest req, HttpServletResponse resp)
			throws WebModuleAdminException {
		Logoo.debug("status");
	}

	/*
	 * (non-Javadoc)
	 * @see com.brilezo.platform.module.loader.web.admin.IWebModuleAdmin#doVersion(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	@Override
	public void doVersion(HttpServletRequest req, HttpServletResponse resp)
			throws WebModuleAdminException {
		Logoo.debug("version");
	}

	/**
	 * Prints the method name derived from "version", which is "doVersion", using the same steps as
	 * doGet.
	 */
	public static void main(String[] args) {
		String action = "version";
		System.out.println("a=" + action);
		StringBuilder sb = new StringBuilder("do");
		sb.append(action);
		sb.replace(2, 3, action.substring(0, 1).toUpperCase());
		System.out.println("" + sb.toString());
	} 
}
