/*
 * Starts embedded Jetty once for all tests through WebModuleServer.start on port 0, builds the
 * base URL from the bound port, and takes the AOP that the web app stored as a servlet-context
 * attribute under AOP's class name. Tests drive that shared AOP from both sides: they register and
 * unregister clients and pull batches over HTTP, and they post objects straight into it. Each test
 * uses its own client ids (adm, sub, hb, p1) so their queues do not mix. After Jetty stops, a post
 * must fail with AOPNotInitedException.
 */
package com.brilezo.platform.module.loader.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.brilezo.platform.aop.AOP;
import com.brilezo.platform.aop.AOPException;
import com.brilezo.platform.aop.AOPNotInitedException;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.webapp.WebAppContext;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The web module of src/main/webapp in embedded Jetty on a free loopback port: the admin servlet
 * and the AOP pipe servlets over HTTP.
 */
public class AOPWebModuleTest {

	/** What a caller posts: a bean, written out by its getters */
	public static class Note {
		/**
		 * A pulled note comes back as a JSON object whose "text" field is the value from getText.
		 */
		private final String text;

		Note(String text) {
			this.text = text;
		}

		public String getText() {
			return text;
		}
	}

	private static Server server;
	private static String base;
	private static AOP<Object> aop;

	@BeforeClass
	@SuppressWarnings("unchecked")
	public static void start() throws Exception {
		// Port 0 lets Jetty bind any free port, and server.getURI() reports the one it got.
		server = WebModuleServer.start("127.0.0.1", 0, "src/main/webapp");
		base = "http://127.0.0.1:" + server.getURI().getPort();
		// The cast assumes the root handler is the WebAppContext that holds the AOP attribute.
		aop = (AOP<Object>) ((WebAppContext) server.getHandler()).getServletContext().getAttribute(AOP.class.getName());
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
		// Stopping Jetty destroys the context, so a post to p1 must now throw
		// AOPNotInitedException.
		try {
			aop.post("p1", "z");
			fail("the AOP runs on after the context is destroyed");
		} catch (AOPNotInitedException expected) {
		}
	}

	private static String get(String path) throws Exception {
		// Decoded as UTF-8 because the pages and JSON contain Chinese text.
		try (InputStream in = new URL(base + path).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	private static JSONObject json(String path) throws Exception {
		return new JSONObject(get(path));
	}

	@Test
	public void adminAnswersTheModuleStatus() throws Exception {
		for (String a : new String[] { "status", "help", "version" }) {
			String page = get("/admin?a=" + a);
			assertTrue(page, page.startsWith("<html>") && page.contains("客户端心跳映射"));
		}
		// Registering adm adds its buffer queue to the status page; unregistering removes it
		// again.
		json("/PipeSubscribe?cid=adm&act=reg");
		assertTrue(get("/admin?a=status").contains("客户端 adm 缓冲队列"));
		json("/PipeSubscribe?cid=adm&act=unreg");
		assertFalse(get("/admin?a=status").contains("客户端 adm 缓冲队列"));
	}

	@Test
	public void subscribeRegistersAndUnregisters() throws Exception {
		assertTrue(json("/PipeSubscribe?cid=sub&act=reg").getBoolean("success"));
		// A post to "sub" succeeds while it is registered; after unreg the same post must throw
		// AOPException.
		aop.post("sub", "x");
		assertTrue(json("/PipeSubscribe?cid=sub&act=unreg").getBoolean("success"));
		try {
			aop.post("sub", "y");
			fail("post to an unregistered client");
		} catch (AOPException expected) {
		}
		// An act other than reg or unreg answers success false.
		assertFalse(json("/PipeSubscribe?cid=sub&act=other").getBoolean("success"));
	}

	@Test
	public void heartbeatAnswers() throws Exception {
		JSONObject r = json("/ClientHeartbeat?cid=hb");
		assertTrue(r.getBoolean("success"));
		assertTrue(r.getString("message").startsWith("hb 心跳"));
	}

	@Test
	public void postedObjectsComeBackFromPulls() throws Exception {
		json("/PipeSubscribe?cid=p1&act=reg");
		aop.post("p1", new Note("a"));
		aop.post("p1", new Note("b"));
		// size=10 with timeout=2 returns both posted notes in "data", in the order they were
		// posted.
		JSONArray batch = json("/PipeCustom?cid=p1&size=10&timeout=2").getJSONArray("data");
		assertEquals(2, batch.length());
		assertEquals("a", batch.getJSONObject(0).getString("text"));
		assertEquals("b", batch.getJSONObject(1).getString("text"));

		// a single pull waits up to timeout seconds for the next post
		CompletableFuture<JSONObject> pull = CompletableFuture.supplyAsync(() -> {
			try {
				return json("/PipeCustom?cid=p1&single=true&timeout=5");
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		// The 300 ms pause gives the pull time to reach the server and start waiting before "c" is
		// posted.
		Thread.sleep(300);
		aop.post("p1", new Note("c"));
		assertEquals("c", pull.get(5, TimeUnit.SECONDS).getJSONObject("data").getString("text"));

		// A single pull for a client that was never registered answers success false.
		assertFalse(json("/PipeCustom?cid=nobody&single=true").getBoolean("success"));
	}
}
