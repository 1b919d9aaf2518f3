/*
 * Runs the server-backed screens and the BossService against a DataService started once for the
 * class on a seed whose templates are duplicated under -b gids. Each test builds an activity or
 * service, lets its HTTP work run while waitFor idles the main looper, and compares what the
 * screen shows with what the server reports through getTemplate, getUser and getPosters. The last
 * two tests leave that server aside and use a capturing HttpServer or a silent socket to check
 * request encoding, error codes, timeouts and a failed download. The database is closed after each
 * test.
 */
package com.elrimex.shopshow;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brilezo.framework.utils.Base64Codec;
import com.elrimex.shopshow.activity.PosterTempleteActivity;
import com.elrimex.shopshow.activity.about.AboutUsActivity;
import com.elrimex.shopshow.activity.poster.DetailPosterTempleteActivity;
import com.elrimex.shopshow.activity.poster.EditPosterActivity;
import com.elrimex.shopshow.activity.poster.search.SearchKeyInputActivity;
import com.elrimex.shopshow.activity.poster.search.SearchResultActivity;
import com.elrimex.shopshow.adapter.TempleteAdapter;
import com.elrimex.shopshow.db.DbHandler;
import com.elrimex.shopshow.entity.SearchHistory;
import com.elrimex.shopshow.entity.Templete;
import com.elrimex.shopshow.entity.User;
import com.elrimex.shopshow.entity.UserPoster;
import com.elrimex.shopshow.function.DownloadFileFunction;
import com.elrimex.shopshow.function.templete.SearchTempleteFunction;
import com.elrimex.shopshow.service.BossService;
import com.elrimex.shopshow.view.PullRefreshListView;
import com.fennoza.android.framework.internet.ITaskListener;
import com.fennoza.android.framework.internet.http.HttpTask;
import com.fennoza.android.framework.utils.MobileUtils;
import com.sun.net.httpserver.HttpServer;

import dataservice.DataService;

import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The server jobs against the dataService stand-in, started in-process on a free loopback port:
 * template tabs with paging and refresh, search by tags with its history, a template's detail
 * (view count, zip download and unpacking), the user's registration and poster upload by
 * BossService, the version check; then the request and reply rules under them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ShopShowServerTest {

	private static DataService server;

	/**
	 * The stand-in with the seed's six templates twice over (twelve), so the all tab has a
	 * second page.
	 */
	@BeforeClass
	public static void startServer() throws Exception {
		// Reads the seed and, for each of its templates, appends a copy whose gid ends in -b.
		JSONObject seed = new JSONObject(new String(Files.readAllBytes(new File("stubs/dataservice/seed.json").toPath()),
				StandardCharsets.UTF_8));
		JSONArray list = seed.getJSONArray("templates");
		// n is read before the loop, so the copies appended during it are not copied again.
		for (int i = 0, n = list.length(); i < n; i++) {
			JSONObject copy = new JSONObject(list.getJSONObject(i).toString());
			list.put(copy.put("gid", copy.getString("gid") + "-b"));
		}
		File dir = Files.createTempDirectory("dataservice").toFile();
		File seedFile = new File(dir, "seed12.json");
		Files.write(seedFile.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
		server = ShopShowStartTest.serve(seedFile, dir);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@After
	public void closeDb() {
		DbHandler.getInstance(RuntimeEnvironment.getApplication()).sayByeBye();
	}

	@Test
	public void templateTabsPageAndRefresh() throws Exception {
		FragmentActivity activity = Robolectric.buildActivity(PosterTempleteActivity.class).setup().get();
		PullRefreshListView all = tabList(activity, 0), single = tabList(activity, 1), group = tabList(activity, 2);
		// The all tab's first page holds 10; the single and group tabs hold the 4 templates of
		// their type each, 2 and 3.
		waitFor(() -> adapter(all).getCount() == 10 && adapter(single).getCount() == 4 && adapter(group).getCount() == 4);
		for (int i = 0; i < 4; i++) {
			assertEquals(2, adapter(single).getItem(i).getType());
			assertEquals(3, adapter(group).getItem(i).getType());
		}
		Templete first = adapter(all).getItem(0);
		assertEquals("开业大吉", first.getTitle());
		assertTrue(first.getJson().startsWith("{"));
		assertTrue(first.getDownloadUrl().endsWith("/poster/files/tpl-cover-1.zip"));
		// All twelve templates are saved locally even though the first page shows ten.
		assertEquals(12, DbHandler.getInstance(activity).getTempleteCount());

		// the group tab through its menu, then more at the foot of the all tab and a pull at its head
		activity.findViewById(R.menu.group).performClick();
		// The group menu item moves the pager to position 2.
		assertEquals(2, ((android.support.v4.view.ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
		// Repeats the selection until a layout pass shows the last row.
		waitFor(() -> {
			all.setSelection(10);
			return all.getLastVisiblePosition() == all.getCount() - 1;
		});
		// An idle scroll state with the last row in view, then an upward drag, asks for the next
		// page.
		all.onScrollStateChanged(all, 0);
		drag(all, 400, 0);
		waitFor(() -> adapter(all).getCount() == 12);
		// The second page adds the last two templates, ending with tpl-group-2-b.
		assertEquals("tpl-group-2-b", adapter(all).getItem(11).getGid());
		toTop(all);
		// A downward drag of 900 px at the head refreshes, and the list drops back to the first
		// page of ten.
		drag(all, 0, 900);
		waitFor(() -> adapter(all).getCount() == 10);
	}

	@Test
	public void searchByTagsKeepsFiveHistories() throws Exception {
		SearchKeyInputActivity input = Robolectric.buildActivity(SearchKeyInputActivity.class).setup().get();
		LinearLayout tags = input.findViewById(R.id.tag);
		waitFor(() -> tags.getChildCount() > 0 && ((LinearLayout) tags.getChildAt(0)).getChildCount() > 0);
		// The tags are laid out in rows of buttons; all of them are gathered so they can be found
		// by text.
		List<Button> buttons = new ArrayList<Button>();
		for (int i = 0; i < tags.getChildCount(); i++) {
			LinearLayout row = (LinearLayout) tags.getChildAt(i);
			for (int j = 0; j < row.getChildCount(); j++) {
				buttons.add(row.getChildAt(j).findViewById(R.btn.tag));
			}
		}
		assertEquals(8, buttons.size());
		tag(buttons, "开业").performClick();
		tag(buttons, "美食").performClick();
		TextView key = input.findViewById(R.txt.key);
		// Checked tags are joined into the key field with a space between them.
		assertEquals("开业 美食", key.getText().toString().trim());
		input.findViewById(R.btn.search).performClick();
		Intent results = shadowOf(input).getNextStartedActivity();
		assertEquals("开业 美食", results.getStringExtra("keyword").trim());

		SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, results).setup().get();
		TempleteAdapter found = adapter(result.findViewById(R.id.listView));
		// Six templates match either of the two tags.
		waitFor(() -> found.getCount() == 6);
		for (int i = 0; i < found.getCount(); i++) {
			String k = found.getItem(i).getKeyword();
			assertTrue(k, k.contains("开业") || k.contains("美食"));
		}
		// five more searches: the oldest history goes
		for (int i = 1; i <= 5; i++) {
			// Each search records a history; after these five, the first search has been dropped
			// and five remain, oldest first.
			key.setText("套餐" + i);
			input.findViewById(R.btn.search).performClick();
		}
		List<SearchHistory> history = DbHandler.getInstance(input).listSearchHistory();
		assertEquals(5, history.size());
		assertEquals("套餐1", history.get(0).getKey());
		assertEquals("套餐5", history.get(4).getKey());

		// a typed word stays when its tag is checked; the results screen searches what is typed there
		key.setText("特价");
		// Checking a tag whose word is already typed does not add it a second time.
		tag(buttons, "特价").performClick();
		assertEquals("特价", key.getText().toString().trim());
		((TextView) result.findViewById(R.txt.key)).setText("特价");
		result.findViewById(R.btn.search).performClick();
		// The results screen searches the word typed there, so every row now contains 特价.
		waitFor(() -> found.getCount() > 0 && found.getItem(0).getKeyword().contains("特价"));
		for (int i = 0; i < found.getCount(); i++) {
			assertTrue(found.getItem(i).getKeyword().contains("特价"));
		}
	}

	@Test
	public void detailCountsViewAndDownloadsZip() throws Exception {
		FragmentActivity activity = Robolectric.buildActivity(PosterTempleteActivity.class).setup().get();
		PullRefreshListView single = tabList(activity, 1);
		waitFor(() -> adapter(single).getCount() == 4);
		Templete t = adapter(single).getItem(0);
		String gid = t.getGid();
		// The server's counters are read before the detail opens, so the increments can be
		// checked.
		int views = count(gid, "likeCount"), downs = count(gid, "downCount");
		// Row 1 of the view is adapter item 0, since the pull list puts a header row at position
		// 0.
		single.performItemClick(single.getChildAt(1), 1, 0);
		Intent detail = shadowOf(activity).getNextStartedActivity();

		DetailPosterTempleteActivity screen = Robolectric.buildActivity(DetailPosterTempleteActivity.class, detail).setup().get();
		// Opening the detail raises the server's likeCount by one.
		waitFor(() -> count(gid, "likeCount") == views + 1);
		assertEquals(screen.getString(R.string.btn_download), ((TextView) screen.findViewById(R.txt.edit)).getText().toString());
		screen.findViewById(R.btn.edit).performClick();
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// Confirming starts the download; the edit screen opens once the zip has been fetched and
		// unpacked into downloadPath plus the gid.
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		assertEquals(EditPosterActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		File folder = new File(Constants.Path.downloadPath + gid);
		for (String name : new String[] { gid + ".zip", "d1.jpg", "bg.jpg" }) {
			assertTrue(name, new File(folder, name).isFile());
		}
		waitFor(() -> count(gid, "downCount") == downs + 1);
		// After the download the button reads edit instead of download.
		assertEquals(screen.getString(R.string.btn_edit), ((TextView) screen.findViewById(R.txt.edit)).getText().toString());

		// the server now marks the template bought for this device
		activity.findViewById(R.menu.single).performClick();
		toTop(single);
		drag(single, 0, 900);
		waitFor(() -> adapter(single).getItem(0).isBuy());
	}

	@Test
	public void bossServiceRegistersUserAndUploadsPoster() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		String mac = new MobileUtils(app).readPhoneInfo().getMac();
		File header = new File(app.getFilesDir(), "header.jpg"), photo = new File(app.getFilesDir(), "poster.jpg");
		// Small files whose bytes are compared with what the server serves back after upload.
		Files.write(header.toPath(), new byte[] { (byte) 0xFF, (byte) 0xD8, 1, 2, 3 });
		Files.write(photo.toPath(), new byte[] { (byte) 0xFF, (byte) 0xD8, 4, 5, 6, 7 });
		User user = new User();
		user.setGid(mac);
		user.setName("青竹轩");
		user.setAddress("幸福路1号");
		user.setTelephone("15500000000");
		user.setWebsite("http://shop.example");
		user.setHeader(header.getPath());
		DbHandler db = DbHandler.getInstance(app);
		db.save("User", user);
		UserPoster poster = new UserPoster();
		poster.setGid("poster-1");
		poster.setTid("tpl-single-1");
		poster.setPhoto(photo.getPath());
		poster.setDescribe("今日特价");
		poster.setSharedKeyWord("Wechat");
		poster.setTime(1700000000000L);
		db.save("UserPoster", poster);
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Reports a connected Wi-Fi network as active before the service starts.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

		// Started with the updateUserInformation action, the service sends the user and the poster
		// not yet uploaded.
		ServiceController<BossService> service = Robolectric.buildService(BossService.class,
				new Intent(Constants.Action.updateUserInformation)).create().startCommand(0, 1);
		// Waits until the server holds the user and a poster and no local poster is left
		// unuploaded.
		waitFor(() -> server.getUser(mac) != null && !server.getPosters().isEmpty()
				&& DbHandler.getInstance(app).listUnUploadPoster().isEmpty());
		service.destroy();
		JSONObject stored = server.getUser(mac);
		assertEquals("青竹轩", stored.getString("name"));
		assertEquals("幸福路1号", stored.getString("address"));
		// The telephone is stored under tel, and the header's stored URL serves back the exact
		// bytes of the local file.
		assertEquals("15500000000", stored.getString("tel"));
		assertArrayEquals(Files.readAllBytes(header.toPath()), fetch(stored.getString("header")));
		JSONObject up = server.getPosters().get(0);
		// The poster is sent with its template id as gid, the description as posRemark and the
		// shared keyword as posPlat.
		assertEquals("tpl-single-1", up.getString("gid"));
		assertEquals("今日特价", up.getString("posRemark"));
		assertEquals("Wechat", up.getString("posPlat"));
		assertArrayEquals(Files.readAllBytes(photo.toPath()), fetch(up.getString("posUrl")));
	}

	@Test
	public void aboutOffersNewerVersionAndDownloadsApk() throws Exception {
		AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
		about.findViewById(R.btn.checkVersion).performClick();
		// A ProgressDialog is also an AlertDialog, so it is skipped until the shown version offer
		// appears.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog)
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog offer = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(offer).getMessage().toString().contains("1.1"));
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		DownloadManager dm = (DownloadManager) about.getSystemService(Context.DOWNLOAD_SERVICE);
		// Accepting the offer hands one request to DownloadManager for the server's apk, which can
		// be fetched.
		assertEquals(1, shadowOf(dm).getRequestCount());
		String apk = shadowOf(shadowOf(dm).getRequest(0)).getUri().toString();
		assertTrue(apk, apk.startsWith("http://127.0.0.1:") && apk.endsWith("/shopshow-1.1.apk"));
		assertTrue(fetch(apk).length > 0);
	}

	@Test
	public void paramIsEncodedTwiceWithBase64TextAndErrorCodesFail() throws Exception {
		BlockingQueue<String> queries = new LinkedBlockingQueue<String>();
		HttpServer capture = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Records each raw query and always answers with code -500.
		capture.createContext("/", ex -> {
			queries.add(ex.getRequestURI().getRawQuery());
			byte[] reply = "{\"code\":-500}".getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(200, reply.length);
			ex.getResponseBody().write(reply);
			ex.close();
		});
		capture.start();
		String serviceUrl = System.getProperty("shopshow.serviceUrl");
		// The request URL is taken from this property, which is restored in finally.
		System.setProperty("shopshow.serviceUrl", "http://127.0.0.1:" + capture.getAddress().getPort() + "/d?fun=");
		try {
			Outcome outcome = new Outcome();
			new SearchTempleteFunction(outcome).doQuery("m1", "开业,美食", 2, 10);
			String query = queries.poll(10, TimeUnit.SECONDS);
			// %257B is an encoded '{' encoded once more, so the JSON param went through URL
			// encoding twice.
			assertTrue(query, query.startsWith("fun=getPublicModelByKWords&param=%257B"));
			String once = URLDecoder.decode(query.substring(query.indexOf("param=") + 6), "UTF-8");
			JSONObject param = new JSONObject(URLDecoder.decode(once, "UTF-8"));
			// the Base64 of the keywords holds a '+' that a single decoding would turn into a space
			assertTrue(param.getString("keywords").contains("+"));
			assertEquals("开业,美食", Base64Codec.decode(param.getString("keywords")));
			assertEquals(2, param.getInt("page"));
			// A reply carrying an error code reaches the listener as an exception.
			assertEquals("exception", outcome.next());
		} finally {
			System.setProperty("shopshow.serviceUrl", serviceUrl);
			capture.stop(0);
		}
	}

	@Test
	public void silentServerTimesOutAndMissingFilesFail() throws Exception {
		// The socket accepts a connection but never writes a reply.
		try (ServerSocket silent = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
			Outcome outcome = new Outcome();
			new HttpTask().execute(1, "http://127.0.0.1:" + silent.getLocalPort() + "/d?fun=getModelCount", outcome);
			// Accepting holds the connection open while the task waits for a reply that never
			// comes.
			Socket held = silent.accept();
			assertEquals("timeout", outcome.next());
			held.close();
			int port = silent.getLocalPort();
			// With the listening socket closed nothing answers on the port, so the next request
			// fails with an exception.
			silent.close();
			new HttpTask().execute(5, "http://127.0.0.1:" + port + "/d?fun=getModelCount", outcome);
			assertEquals("exception", outcome.next());
		}
		File dir = Files.createTempDirectory("download").toFile();
		List<String> failures = new ArrayList<String>();
		new DownloadFileFunction(new DownloadFileFunction.OnDownloadFileListener() {
			public void onDownload(long length, long current) {
			}

			public void onFinish(File file) {
				failures.add("finished " + file);
			}

			public void onException(Exception e) {
				failures.add(e.getMessage());
			}

			public void onTimeOut() {
			}
		}).doDownload(dir.getPath(), server.getServiceUrl().replace("dataService?fun=", "files/none.zip"));
		// A file the server lacks gives only an exception with the server's message, and no file
		// is left behind.
		assertEquals(List.of("文件不存在"), failures);
		assertFalse(new File(dir, "none.zip").exists());
	}

	/**
	 * Records which outcome a task or function reports.
	 */
	private static class Outcome implements ITaskListener, SearchTempleteFunction.OnSearchTempleteListener {
		/**
		 * Each callback queues one word, so a test reads outcomes in the order they arrived.
		 */
		private final BlockingQueue<String> events = new LinkedBlockingQueue<String>();

		public void onReciveResponse(String sessionId, byte[] data) {
			events.add("response");
		}

		public void onResult(int count, List<Templete> templetes) {
			events.add("result");
		}

		public void onTimeOut() {
			events.add("timeout");
		}

		public void onException(Exception e) {
			events.add("exception");
		}

		/**
		 * Waits up to ten seconds and returns null if nothing came.
		 */
		String next() throws InterruptedException {
			return events.poll(10, TimeUnit.SECONDS);
		}
	}

	private static PullRefreshListView tabList(FragmentActivity activity, int position) {
		// Finds the page's fragment by the tag its pager adapter gives it, made of the pager id
		// and the position.
		return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position)
				.getView().findViewById(R.id.listView);
	}

	private static TempleteAdapter adapter(ListView list) {
		// The pull list wraps its adapter in a HeaderViewListAdapter, so the template adapter is
		// unwrapped.
		return (TempleteAdapter) ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	private static Button tag(List<Button> buttons, String text) {
		for (Button b : buttons) {
			if (b.getText().toString().equals(text)) {
				return b;
			}
		}
		throw new AssertionError("no tag " + text);
	}

	/**
	 * Scrolls the list back to its head in steps, each ending as a scroll does (idle state).
	 */
	private static void toTop(PullRefreshListView list) throws InterruptedException {
		waitFor(() -> {
			list.scrollListBy(-300);
			list.onScrollStateChanged(list, 0);
			// Done when the first row is at position 0 and not scrolled above the list's top.
			return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= 0;
		});
		list.scrollListBy(-1);
	}

	/**
	 * A finger down at y from, two moves to y to, and up.
	 */
	private static void drag(View view, int from, int to) {
		// Events go straight to onTouchEvent, so the list's own pull and drag handling sees them.
		view.onTouchEvent(obtain(MotionEvent.ACTION_DOWN, from));
		view.onTouchEvent(obtain(MotionEvent.ACTION_MOVE, (from + to) / 2));
		view.onTouchEvent(obtain(MotionEvent.ACTION_MOVE, to));
		view.onTouchEvent(obtain(MotionEvent.ACTION_UP, to));
	}

	private static MotionEvent obtain(int action, int y) {
		long now = SystemClock.uptimeMillis();
		// Each event is made at x 10 with the current uptime.
		return MotionEvent.obtain(now, now, action, 10, y, 0);
	}

	private static int count(String gid, String key) {
		try {
			return server.getTemplate(gid).getInt(key);
		} catch (org.json.JSONException e) {
			throw new AssertionError(e);
		}
	}

	private static byte[] fetch(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return in.readAllBytes();
		}
	}

	/**
	 * Idles the main looper until the condition holds, for at most ten seconds.
	 */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Sleeps first so background HTTP threads can post, then runs what is queued; 200 rounds
		// of 50 ms make up the ten seconds.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

}
