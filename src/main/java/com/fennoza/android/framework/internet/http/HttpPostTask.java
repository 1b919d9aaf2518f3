/*
 * Sends a multipart POST on its own daemon thread while a second daemon thread waits for it with a
 * timeout. The worker stores the response body and any JSESSIONID cookie, then opens a one-count
 * latch. The waiter either delivers both to the listener once the latch opens, or after timeOut
 * seconds flags the timeout, shuts the client down, reports onTimeOut and interrupts the worker.
 * The volatile flags keep the two threads from both reporting, and subclasses change the request
 * through newRequest.
 */
package com.fennoza.android.framework.internet.http;

import com.fennoza.android.framework.internet.ITask;
import com.fennoza.android.framework.internet.ITaskListener;
import com.fennoza.android.framework.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.protocol.HTTP;

public class HttpPostTask extends Thread implements ITask {

	private ITaskListener listener;
	private byte[] data;
	private String url;
	private String sessionId;
	private String jSessionId;
	private HttpClient client;
	private Thread waitThread;
	private int timeOut;
	private CountDownLatch latch;
	private MultipartEntity entity;
	/**
	 * The waiter sets isTimeout, run() sets isException and stopTask sets isStop; volatile so each
	 * thread sees the other's write.
	 */
	private volatile boolean isTimeout = false;
	private volatile boolean isException = false;
	private volatile boolean isStop = false;

	@Override
	public void execute(String url, ITaskListener listener) {
	}

	@Override
	public void execute(int timeOut, String url, ITaskListener listener) {
	}

	@Override
	public void execute(int timeOut, String url, String sessionId,
			ITaskListener listener) {
	}

	public void execute(String url, MultipartEntity entity,
			ITaskListener listener) {
		timeOut = 60;
		execute(timeOut, url, entity, listener);
	}

	public void execute(int timeOut, String url, MultipartEntity entity,
			ITaskListener listener) {
		this.listener = listener;
		this.url = url;
		this.timeOut = timeOut;
		// An empty session id counts as blank, so run() adds no Cookie header.
		execute(timeOut, url, "", entity, listener);
	}

	public void execute(int timeOut, String url, String sessionId,
			MultipartEntity entity, ITaskListener listener) {
		this.listener = listener;
		this.url = url;
		this.timeOut = timeOut;
		this.sessionId = sessionId;
		this.entity = entity;
		// A fresh latch per call, but execute starts this Thread, so an instance can run only
		// once.
		latch = new CountDownLatch(1);
		waitThread = new Thread() {
			public void run() {
				try {
					// Returns true only if the worker counted down in time: with timeOut 60, a
					// body read in 5 s is delivered, while a 70 s read takes the timeout branch.
					if (latch.await(timeOut, TimeUnit.SECONDS)) {
						if (!isException) {
							HttpPostTask.this.listener.onReciveResponse(
									jSessionId, data);
						}
					} else {
						if (!isException) {
							isTimeout = true;
							client.getConnectionManager().shutdown();
							HttpPostTask.this.listener.onTimeOut();
							HttpPostTask.this.interrupt();
						}
					}
				} catch (InterruptedException e) {
				} catch (Exception e) {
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
		// 关闭空闲时间超过timeOut的连接
		client.getConnectionManager().closeIdleConnections(timeOut,
				TimeUnit.SECONDS);
		// 设置版本
		client.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION,
				HttpVersion.HTTP_1_1);
		HttpRequestBase post = newRequest(url, entity);
		post.setHeader("Connection", "Keep-Alive");
		post.setHeader("Charset", HTTP.UTF_8);
		if (!StringUtils.isNullOrBlank(sessionId)) {
			HttpClientParams.setCookiePolicy(post.getParams(),
					CookiePolicy.BROWSER_COMPATIBILITY);
			post.setHeader("Cookie", "JSESSIONID=" + sessionId);
		}
		HttpResponse response;
		InputStream is = null;
		try {
			response = client.execute(post);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// 遍历Cookie得到jsessionid
				if (null != response.getHeaders("Set-Cookie")) {
					Header[] header = response.getHeaders("Set-Cookie");
					// The name match ignores case, and if several Set-Cookie headers carry
					// JSESSIONID the last one read wins.
					for (Header h : header) {
						for (HeaderElement element : h.getElements()) {
							if (element.getName().toUpperCase()
									.equals("JSESSIONID")) {
								jSessionId = element.getValue();
							}
						}
					}
				}

				HttpEntity entity = response.getEntity();
				if (entity == null) {
					throw new Exception();
				}
				is = entity.getContent();
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				byte[] buf = new byte[500];
				int ch = -1;
				// The flags are checked after each 500-byte chunk; returning on stop still runs
				// finally, and no callback fires because stopTask already interrupted the waiter.
				while ((ch = is.read(buf)) > 0) {
					baos.write(buf, 0, ch);
					if (isTimeout) {
						break;
					}
					if (isStop) {
						return;
					}
				}
				if (!isTimeout) {
					String content = new String(baos.toByteArray(), HTTP.UTF_8);
					// 去掉外层的alert(...)包装
					try {
						// Strips a leading alert( wrapper: alert({"a":1}); becomes {"a":1}. If no
						// ); follows, lastIndexOf gives -1, substring throws, and the empty catch
						// leaves the text unchanged.
						if (content.indexOf("alert(") == 0) {
							content = content.substring("alert(".length(),
									content.lastIndexOf(");"));
						}
					} catch (Exception e) {
					}
					data = content.getBytes();
					latch.countDown();
				}
				is.close();
			} else {
				// A non-200 status is reported with the code as message, e.g. "404"; isException
				// keeps the waiter from also reporting a timeout.
				isException = true;
				listener.onException(new Exception(String.valueOf(response
						.getStatusLine().getStatusCode())));
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			isException = true;
			// An error after a timeout is not reported, because onTimeOut has already gone out.
			if (!isTimeout) {
				listener.onException(new Exception("网路链接不可用，请稍候再试！"));
			}
		} catch (IOException e) {
			e.printStackTrace();
			isException = true;
			if (!isTimeout) {
				listener.onException(new Exception("网路链接不可用，请稍候再试！"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			isException = true;
			if (!isTimeout) {
				listener.onException(new Exception("网路链接不可用，请稍候再试！"));
			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			isException = true;
			if (!isTimeout) {
				listener.onException(new Exception("网路链接不可用，请稍候再试！"));
			}
		} finally {
			client.getConnectionManager().shutdown();
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * 创建请求：POST 带上多部分实体；HttpTask 改为 GET
	 */
	protected HttpRequestBase newRequest(String url, MultipartEntity entity) {
		HttpPost post = new HttpPost(url);
		post.setEntity(entity);
		return post;
	}

	@Override
	public void stopTask() {
		// Only valid after execute creates waitThread. The interrupted waiter swallows the
		// InterruptedException, so neither a response nor a timeout is delivered.
		waitThread.interrupt();
		isStop = true;
	}

}
