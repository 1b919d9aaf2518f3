/*
 * Declares one operation, delayTest, which takes no arguments and returns nothing.
 */
package com.brilezo.platform.module.manage;

public interface IManageNotification {

	public void delayTest();

}
