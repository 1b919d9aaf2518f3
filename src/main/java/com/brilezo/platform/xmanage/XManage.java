/*
 * Static front end through which a module sends monitoring notifications to a
 * ManageNotificationMBean. init must run first: it copies the domain class, module id and module
 * name from the given IWWW's who part, keeps that IWWW, restarts the sequence counter and creates
 * the MBean. Each sending method first checks that the MBean exists; lookReport does this only for
 * a non-null report. If the MBean is missing, the method logs a warning through Logoo and returns
 * without throwing. info(String) builds an XManageNotification stamped with the next sequence
 * number and GlobalTime.globalTimeMillis().
 */
package com.brilezo.platform.xmanage;

import com.brilezo.framework.e.GASException;
import com.brilezo.framework.utils.GlobalTime;
import com.brilezo.framework.www.IWWW;
import com.brilezo.platform.logoo.Logoo;
import com.brilezo.platform.looker.report.ILookReport;
import com.brilezo.platform.module.manage.ManageNotificationMBean;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 监控管理发送工具类。
 * 
 * 模块发送监控信息到该工具，该工具再将监控信息以{@link Notification}的形式分发到{@link XManageNotification}上。<br>
 * 
 * 
 */
public class XManage {

	/**
	 * 调试信息标签。
	 * 标签：xManage.notification.debug
	 * 信息类型：{@code String}
	 */
	public static final String DEBUG = "xManage.notification.debug";
	/**
	 * 错误信息标签。
	 * 标签：xManage.notification.error
	 * 信息类型：{@code String}
	 */
	public static final String ERROR = "xManage.notification.error";
	/**
	 * 立即停止模块信息。
	 * 标签：xManage.notification.halt
	 * 信息类型：{@code String}
	 */
	public static final String HALT = "xManage.notification.halt";
	/**
	 * 标签：xManage.notification.info
	 * 一般信息。
	 * 信息类型：{@code String}
	 */
	public static final String INFO = "xManage.notification.info";
	/**
	 * 发送模块的统计报告内容。<br>
	 * 标签：xManage.notification.lookreport
	 * 内容类型：{@code ILookReport}
	 */
	public static final String LOOK_REPORT = "xManage.notification.lookreport";
	/**
	 * 警告信息标签。
	 * 标签：xManage.notification.warn
	 * 信息类型：{@code String}
	 */
	public static final String WARN = "xManage.notification.warn";

	
	private static String moduleId;
	private static String moduleName;
	private static Class<? extends Object> domain;
	private static IWWW www;
	/**
	 * Null until init. Counting with incrementAndGet from 0 numbers notifications 1, 2, 3 and so
	 * on, and a repeated init restarts the numbering at 1.
	 */
	private static AtomicLong seqSeed;
	/**
	 * Assigned only in init, so the null checks in the sending methods detect that init has not
	 * run.
	 */
	private static ManageNotificationMBean notificationMBean;

	private XManage(){}

	/**
	 * 初始化本Manage。
	 * 
	 * @param www 当前发送信息www。
	 */
	public static void init(IWWW www){
		XManage.domain = www.getWho().getDomain();
		XManage.moduleId = www.getWho().getModuleId();
		XManage.moduleName = www.getWho().getModuleName();
		XManage.www = www;
		seqSeed = new AtomicLong(0);
		notificationMBean = new ManageNotificationMBean();
	}
	
	/**
	 * @see XManage#DEBUG
	 * @param info
	 */
	public static void debug(String info){
		if(notificationMBean==null){
			Logoo.warn("xManage未初始化成功，无法通知到监控模块");
			return;
		}
	}
	
	/**
	 * @see XManage#DEBUG
	 * @param info
	 */
	public static void debug(String info, GASException e){
		if(notificationMBean==null){
			Logoo.warn("xManage未初始化成功，无法通知到监控模块");
			return;
		}
	}
	
	/**
	 * @see XManage#INFO
	 * @param info
	 */
	public static void info(String info){
		if(notificationMBean==null){
			Logoo.warn("xManage未初始化成功，无法通知到监控模块");
			return;
		}
		notificationMBean.sendNotification(new XManageNotification(
				domain, moduleId, moduleName, www, XManage.INFO, www.toString(), 
				seqSeed.incrementAndGet(), GlobalTime.globalTimeMillis(), info));
	}
	
	public static void info(String info, GASException e){
		if(notificationMBean==null){
			Logoo.warn("xManage未初始化成功，无法通知到监控模块");
			return;
		}
	}
	
	/**
	 * @see XManage#WARN
	 * @param info
	 */
	public static void warn(String info){
		if(notificationMBean==null){
			Logoo.warn("xManage未初始化成功，无法通知到监控模块");
			return;
		}
	}
	
	public static void warn(String info, GASException e){
		if(notificationMBean==null){
			Logoo.warn("xManage未初始化成功，无法通知到监控模块");
			return;
		}
	}
	
	/**
	 * @see XManage#ERROR
	 * @param info
	 */
	public static void error(String info){
		if(notificationMBean==null){
			Logoo.warn("xManage未初始化成功，无法通知到监控模块");
			return;
		}
	}
	
	public static void error(String info, GASException e){
		if(notificationMBean==null){
			Logoo.warn("xManage未初始化成功，无法通知到监控模块");
			return;
		}
	}
	
	/**
	 * @see XManage#HALT
	 * @param info
	 */
	public static void halt(String info){
		if(notificationMBean==null){
			Logoo.warn("xManage未初始化成功，无法通知到监控模块");
			return;
		}
	}

	public static void halt(String info, GASException e){
		if(notificationMBean==null){
			Logoo.warn("xManage未初始化成功，无法通知到监控模块");
			return;
		}
	}
	
	/**
	 * 模块返回统计报告到监控单元。
	 * @see XManage#LOOK_REPORT
	 * @param report
	 */
	public static void lookReport(ILookReport report){
		// A null report is ignored entirely, without even the initialization warning.
		if(report!=null){
			if(notificationMBean==null){
				Logoo.warn("xManage未初始化成功，无法通知到监控模块");
				return;
			}
		}
	}
	
	public static void main(String[] args) {
	}

}
