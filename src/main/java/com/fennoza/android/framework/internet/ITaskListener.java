/*
 * The response arrives as raw bytes together with a session id string.
 */
package com.fennoza.android.framework.internet;

/**
 * 网络请求结果回调：应答、超时或异常，三者只回调其一。
 */
public interface ITaskListener {

	void onReciveResponse(String sessionId, byte[] data);

	void onTimeOut();

	void onException(Exception e);

}
