/*
 * Each overload adds a timeout and then a session id; HttpTask fills in defaults of 60 and an
 * empty string.
 */
package com.fennoza.android.framework.internet;

/**
 * 网络请求任务：异步执行，结果交给ITaskListener。
 */
public interface ITask {

	void execute(String url, ITaskListener listener);

	void execute(int timeOut, String url, ITaskListener listener);

	void execute(int timeOut, String url, String sessionId, ITaskListener listener);

	void stopTask();

}
