package com.fennoza.android.framework.internet.http;

import com.fennoza.android.framework.internet.ITask;
import com.fennoza.android.framework.internet.ITaskListener;
import com.fennoza.android.framework.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.protocol.HTTP;

/**
 * GET请求任务，HttpPostTask的GET版本：请求在自己的守护线程上执行，另一守护线程最多等待timeOut秒，
 * 决定回调应答还是超时。
 */
public class HttpTask extends Thread implements ITask {

	private ITaskListener listener;
	private byte[] data;
	private String url;
	private String sessionId;
	private String jSessionId;
	private HttpClient client;
	private Thread waitThread;
	private int timeOut;
	private CountDownLatch latch;
	private boolean isTimeout = false;
	private boolean isException = false;
	private boolean isStop = false;

	@Override
	public void execute(String url, ITaskListener listener) {
		execute(60, url, listener);
	}

	@Override
	public void execute(int timeOut, String url, ITaskListener listener) {
		execute(timeOut, url, "", listener);
	}

	@Override
	public void execute(int timeOut, String url, String sessionId,
			ITaskListener listener) {
		this.listener = listener;
		this.url = url;
		this.timeOut = timeOut;
		this.sessionId = sessionId;
		latch = new CountDownLatch(1);
		waitThread = new Thread() {
			public void run() {
				try {
					if (latch.await(HttpTask.this.timeOut, TimeUnit.SECONDS)) {
						if (!isException) {
							HttpTask.this.listener.onReciveResponse(jSessionId, data);
						}
					} else if (!isException) {
						isTimeout = true;
						if (client != null) {
							client.getConnectionManager().shutdown();
						}
						HttpTask.this.listener.onTimeOut();
						HttpTask.this.interrupt();
					}
				} catch (InterruptedException e) {
				}
			};
		};
		waitThread.setDaemon(true);
		waitThread.start();
		this.setDaemon(true);
		start();
	}

	@Override
	public void run() {
		client = new DefaultHttpClient();
		client.getConnectionManager().closeIdleConnections(timeOut, TimeUnit.SECONDS);
		client.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
		try {
			HttpGet get = new HttpGet(url);
			get.setHeader("Charset", HTTP.UTF_8);
			if (!StringUtils.isNullOrBlank(sessionId)) {
				HttpClientParams.setCookiePolicy(get.getParams(), CookiePolicy.BROWSER_COMPATIBILITY);
				get.setHeader("Cookie", "JSESSIONID=" + sessionId);
			}
			HttpResponse response = client.execute(get);
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				isException = true;
				listener.onException(new Exception(String.valueOf(response.getStatusLine().getStatusCode())));
				client.getConnectionManager().shutdown();
				return;
			}
			for (Header h : response.getHeaders("Set-Cookie")) {
				for (HeaderElement element : h.getElements()) {
					if (element.getName().toUpperCase().equals("JSESSIONID")) {
						jSessionId = element.getValue();
					}
				}
			}
			HttpEntity entity = response.getEntity();
			if (entity == null) {
				throw new Exception();
			}
			InputStream is = entity.getContent();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] buf = new byte[500];
			int ch = -1;
			while ((ch = is.read(buf)) > 0) {
				baos.write(buf, 0, ch);
				if (isTimeout) {
					break;
				}
				if (isStop) {
					return;
				}
			}
			is.close();
			if (!isTimeout) {
				String content = new String(baos.toByteArray(), HTTP.UTF_8);
				// 去掉外层的alert(...)包装
				if (content.indexOf("alert(") == 0 && content.lastIndexOf(");") > 0) {
					content = content.substring("alert(".length(), content.lastIndexOf(");"));
				}
				data = content.getBytes(HTTP.UTF_8);
				latch.countDown();
			}
			client.getConnectionManager().shutdown();
		} catch (Exception e) {
			isException = true;
			if (!isTimeout && !isStop) {
				listener.onException(new Exception("网路链接不可用，请稍候再试！"));
			}
		}
	}

	@Override
	public void stopTask() {
		if (waitThread != null) {
			waitThread.interrupt();
		}
		isStop = true;
	}

}
