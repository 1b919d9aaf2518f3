/*
 * Broadcasts JMX notifications through the inherited NotificationBroadcasterSupport and adds no
 * state of its own.
 */
package com.brilezo.platform.module.manage;

import javax.management.NotificationBroadcasterSupport;

/**
 * 模块管理通知组件，XManage 通过它以 JMX Notification 方式向监听者发送监控信息
 */
public class ManageNotificationMBean extends NotificationBroadcasterSupport implements IManageNotification {

	public ManageNotificationMBean() {
		super();
	}

	/**
	 * 通知延时测试，无操作
	 */
	@Override
	public void delayTest() {
	}

}
