/*
 * Extends the JMX Notification with the sending module's domain class, id, name and IWWW context,
 * plus an optional GASException or ILookReport. Constructors that take only Notification arguments
 * forward them and leave the extra fields null. The three that take module details also set
 * domain, moduleId, moduleName and www, and at most one of e and lookReport. XManage.info uses the
 * nine-argument form, passing an XManage tag as type and the www string as source.
 */
package com.brilezo.platform.xmanage;

import com.brilezo.framework.e.GASException;
import com.brilezo.framework.www.IWWW;
import com.brilezo.platform.looker.report.ILookReport;

import javax.management.Notification;

/**
 * 模块提交的监控通知。
 * 对于模块发送的info,debug,warn和error类型的通知，在保存任务发送时可以选择是否逐条保存，
 * 也可以都不保存。
 * 
 * 
 */
public class XManageNotification extends Notification {

	private static final long serialVersionUID = 1L;

	@SuppressWarnings("unused")
	private IWWW www;/**发送通知时的gasWWW对象。*/
	@SuppressWarnings("unused")
	private Class<? extends Object> domain;/**发送通知的模块类。*/
	@SuppressWarnings("unused")
	private String moduleName;/**发送通知的模块名称。*/
	@SuppressWarnings("unused")
	private String moduleId;/**发送通知的模块ID号。*/
	@SuppressWarnings("unused")
	private GASException e;/**通知中包含的错误信息。*/
	@SuppressWarnings("unused")
	private ILookReport lookReport;/**模块返回的统计报告内容。*/

	/**
	 * Forms without timeStamp let Notification stamp the current time; all four leave the module
	 * fields, e and lookReport null.
	 */
	public XManageNotification(String type, Object source, long sequenceNumber) {
		super(type, source, sequenceNumber);
	}
	public XManageNotification(String type, Object source,
			long sequenceNumber, String message) {
		super(type, source, sequenceNumber, message);
	}
	public XManageNotification(String type, Object source,
			long sequenceNumber, long timeStamp) {
		super(type, source, sequenceNumber, timeStamp);
	}
	public XManageNotification(String type, Object source,
			long sequenceNumber, long timeStamp, String message) {
		super(type, source, sequenceNumber, timeStamp, message);
	}
	
	/**
	 * Sets the four module fields but neither e nor lookReport; this is the form XManage.info
	 * calls.
	 */
	public XManageNotification(Class<? extends Object> domain, 
			String moduleId,String moduleName,
			IWWW www, 
			String type, Object source,
			long sequenceNumber, long timeStamp, String message) {
		super(type, source, sequenceNumber, timeStamp, message);
		this.domain = domain;
		this.moduleId=moduleId;
		this.moduleName=moduleName;
		this.www = www;
	}
	/**
	 * Adds an error to the module details; lookReport stays null.
	 */
	public XManageNotification(Class<? extends Object> domain, 
			String moduleId,String moduleName,
			IWWW www, 
			String type, Object source,
			long sequenceNumber, long timeStamp, String message, GASException e) {
		super(type, source, sequenceNumber, timeStamp, message);
		this.domain = domain;
		this.moduleId=moduleId;
		this.moduleName=moduleName;
		this.www = www;
		this.e = e;
	}
	/**
	 * Adds a statistics report to the module details; e stays null.
	 */
	public XManageNotification(Class<? extends Object> domain, 
			String moduleId,String moduleName,
			IWWW www, 
			String type, Object source,
			long sequenceNumber, long timeStamp, String message, ILookReport lookReport) {
		super(type, source, sequenceNumber, timeStamp, message);
		this.domain = domain;
		this.moduleId=moduleId;
		this.moduleName=moduleName;
		this.www = www;
		this.lookReport = lookReport;
	}

	public static void main(String[] args) {
	}

}
