/*
 * Receives the failures and timeouts that Function forwards from its running task.
 */
package com.fennoza.android.framework.function;

public interface IFunctionListener {

	void onException(Exception e);

	void onTimeOut();

}
