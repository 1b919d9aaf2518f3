/*
 * Runs the app's start in Robolectric against a local DataService. The DataService is built from
 * seed.json and a new temporary folder once per class, and its URL is written to the
 * shopshow.serviceUrl system property before any activity is built. One test lets the splash
 * screen run until it finishes, then builds MainActivity from the intent the splash started. It
 * polls until the template count is visible and checks the five lines it prints. The other test
 * checks that HelpActivity is started by the first MainActivity and not by a second one. After
 * every test, sayByeBye is called on the shared DbHandler.
 */
package com.elrimex.shopshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elrimex.shopshow.activity.about.HelpActivity;
import com.elrimex.shopshow.db.DbHandler;

import dataservice.DataService;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start job: splash, then the main screen with its counts (the template count from the
 * dataService stand-in), and the help shown on the first start only. Prints what the main screen
 * shows, so it also serves as the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopShowStartTest {

	/**
	 * Shared by both tests: started before the first and stopped after the last.
	 */
	private static DataService server;

	@BeforeClass
	public static void startServer() throws Exception {
		// A new temporary directory on each class run, so the server's files start from the seed
		// every time.
		server = serve(new File("stubs/dataservice/seed.json"), Files.createTempDirectory("dataservice").toFile());
	}

	/** Starts the dataService stand-in on the seed, with its files in dir, and points the app at it. */
	public static DataService serve(File seed, File dir) throws Exception {
		DataService server = new DataService(seed, dir);
		server.start("127.0.0.1", 0);
		// The URL is read only after start has returned, so it is whatever address the started
		// server reports.
		System.setProperty("shopshow.serviceUrl", server.getServiceUrl());
		return server;
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@After
	public void closeDb() {
		// getInstance hands back the shared handler for the application; sayByeBye runs on it
		// after every test, whichever test opened it.
		DbHandler.getInstance(RuntimeEnvironment.getApplication()).sayByeBye();
	}

	@Test
	public void splashOpensMainScreenWithCounts() throws Exception {
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		// Advances the main looper's clock by 1.5 s so the splash's delayed step runs; by then the
		// splash must be finishing and must have started MainActivity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertTrue(start.isFinishing());
		Intent next = shadowOf(start).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		TextView templeteCount = main.findViewById(R.txt.templeteCount);
		// The template count arrives asynchronously, so this waits up to 100 rounds of 100 ms
		// (about 10 s), idling the main looper each round so posted work is applied, and stops
		// once the count is visible.
		for (int i = 0; i < 100 && templeteCount.getVisibility() != View.VISIBLE; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		View container = main.findViewById(R.id.container);
		View userInfo = main.findViewById(R.id.userInfo);
		// goodsCount exists twice, once under container and once under userInfo, so text() is
		// given the parent view to search under rather than the whole activity.
		String[] screen = { text(main, R.txt.posterCount), text(container, R.txt.goodsCount),
				text(main, R.txt.templeteCount), text(main, R.txt.moreInfo),
				"goods " + text(userInfo, R.txt.goodsCount) + ", favorites " + text(userInfo, R.txt.favorite) };
		System.out.println("MainActivity shows:");
		for (String line : screen) {
			System.out.println("  " + line);
		}
		assertEquals(main.getString(R.string.text_poster_prompt), screen[0]);
		assertEquals(main.getString(R.string.text_goods_prompt), screen[1]);
		// The template and more-info prompts are format strings; the expected numbers come from
		// what seed.json holds, so editing the seed changes them.
		assertEquals(String.format(main.getString(R.string.text_template_prompt), 6), screen[2]);
		assertEquals(String.format(main.getString(R.string.text_more_prompt), 8), screen[3]);
		assertEquals("goods 0, favorites 0", screen[4]);
	}

	@Test
	public void helpShowsOnFirstStartOnly() {
		// On a fresh application the first MainActivity must start HelpActivity, and its start
		// button must finish it; a second MainActivity in the same test must start nothing, so the
		// first-start mark survives between the two.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent help = shadowOf(main).getNextStartedActivity();
		assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
		HelpActivity helpActivity = Robolectric.buildActivity(HelpActivity.class, help).setup().get();
		helpActivity.findViewById(R.id.start).performClick();
		assertTrue(helpActivity.isFinishing());

		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertNull(shadowOf(again).getNextStartedActivity());
	}

	/**
	 * Searches under a View if given one, otherwise casts to Activity; any other parent throws
	 * ClassCastException, and the view found must be a TextView.
	 */
	private static String text(Object parent, int id) {
		View view = parent instanceof View ? ((View) parent).findViewById(id)
				: ((android.app.Activity) parent).findViewById(id);
		return ((TextView) view).getText().toString();
	}

}
