/*
 * Reuses HttpPostTask but overrides newRequest to build an HttpGet. Every shorter execute overload
 * is routed down to the five-argument one with a null multipart entity.
 */
package com.fennoza.android.framework.internet.http;

import com.fennoza.android.framework.internet.ITaskListener;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.mime.MultipartEntity;

/**
 * GET请求任务，HttpPostTask的GET版本：同样在自己的守护线程上请求，另一守护线程最多等待timeOut秒，
 * 决定回调应答还是超时。
 */
public class HttpTask extends HttpPostTask {

	@Override
	public void execute(String url, ITaskListener listener) {
		// 60 is the timeout used when the caller gives none; the session id default is the empty
		// string.
		execute(60, url, listener);
	}

	@Override
	public void execute(int timeOut, String url, ITaskListener listener) {
		execute(timeOut, url, "", listener);
	}

	@Override
	public void execute(int timeOut, String url, String sessionId,
			ITaskListener listener) {
		execute(timeOut, url, sessionId, null, listener);
	}

	@Override
	protected HttpRequestBase newRequest(String url, MultipartEntity entity) {
		return new HttpGet(url);
	}

}
