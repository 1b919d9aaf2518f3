/*
 * Drives the poster screens end to end in Robolectric with native graphics, so bitmaps really
 * decode, draw and compress and their pixels can be checked. One DataService on the seed serves
 * template lists and downloads for the whole class. Before each test, a media content provider is
 * registered and a User row keyed by the device MAC is saved; the database is closed after each
 * test. The helpers chain the way the screens do: download fetches a template's row, preview and
 * zip, and openEditor goes through the detail screen to the editor. describe and build open child
 * screens whose results receive delivers back, and share picks an item from the latest alert
 * dialog. The build field carries the latest build screen from build to buildResult.
 */
package com.elrimex.shopshow.poster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elrimex.shopshow.Constants;
import com.elrimex.shopshow.GoodsShopInfoTest;
import com.elrimex.shopshow.R;
import com.elrimex.shopshow.ShopShowApplication;
import com.elrimex.shopshow.ShopShowStartTest;
import com.elrimex.shopshow.activity.MyPosterActivity;
import com.elrimex.shopshow.activity.PosterTempleteActivity;
import com.elrimex.shopshow.activity.myposter.DetailPosterActivity;
import com.elrimex.shopshow.activity.myposter.ModifyPosterActivity;
import com.elrimex.shopshow.activity.poster.DetailPosterTempleteActivity;
import com.elrimex.shopshow.activity.poster.EditPosterActivity;
import com.elrimex.shopshow.activity.poster.PreviewPosterActivity;
import com.elrimex.shopshow.activity.poster.edit.BuildPosterActivity;
import com.elrimex.shopshow.activity.poster.edit.EditPosterDescribeActivity;
import com.elrimex.shopshow.db.DbHandler;
import com.elrimex.shopshow.entity.Goods;
import com.elrimex.shopshow.entity.Templete;
import com.elrimex.shopshow.entity.User;
import com.elrimex.shopshow.entity.UserPoster;
import com.elrimex.shopshow.function.DownloadFileFunction;
import com.elrimex.shopshow.function.templete.ListTempleteFunction;
import com.elrimex.shopshow.view.JsonImageView;
import com.fennoza.android.framework.utils.MobileUtils;

import dataservice.DataService;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Posters (job 23: template from the server, edit, build, preview, save, share), my posters
 * (job 24: list, detail, modify, share, delete) and favourites, each driven from its screens
 * against the dataService stand-in; then the rules the poster rests on (slot layout from the
 * template JSON, the files a save writes).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PosterJobsTest {

	/**
	 * Started once for the class through ShopShowStartTest.serve, which also sets the service URL
	 * property.
	 */
	private static DataService server;
	private DbHandler db;
	/**
	 * Read before each test; it keys the User row and is passed to the template list request.
	 */
	private String mac;
	/** The last build screen. */
	private BuildPosterActivity build;

	@BeforeClass
	public static void startServer() throws Exception {
		server = ShopShowStartTest.serve(new File("stubs/dataservice/seed.json"),
				Files.createTempDirectory("dataservice").toFile());
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void user() {
		// Registers GoodsShopInfoTest.MediaScanner under the MediaStore authority, so MediaStore
		// calls resolve to a provider during the test.
		Robolectric.setupContentProvider(GoodsShopInfoTest.MediaScanner.class, MediaStore.AUTHORITY);
		// the blank user row MainActivity keeps under the device's MAC
		mac = new MobileUtils(RuntimeEnvironment.getApplication()).readPhoneInfo().getMac();
		db = DbHandler.getInstance(RuntimeEnvironment.getApplication());
		User user = new User();
		user.setGid(mac);
		user.setName("青竹轩");
		db.save("User", user);
	}

	@After
	public void closeDb() {
		db.sayByeBye();
	}

	@Test
	public void posterIsBuiltFromTemplateSavedAndShared() throws Exception {
		Templete t = download("tpl-group-2");
		EditPosterActivity edit = openEditor(t);
		// Turns on software info and map-out; the saved poster must show both, and neither map-in
		// nor header.
		edit.findViewById(R.btn.showSoftwareInfo).performClick();
		edit.findViewById(R.btn.mapOut).performClick();
		edit.findViewById(R.btn.color).performClick();
		// The colour dialog's content holds a row of swatches, and the test clicks child 2 of the
		// first row; the saved describeColor must equal Color.RED, so reordering the swatches
		// breaks this test.
		ViewGroup swatches = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		((ViewGroup) swatches.getChildAt(0)).getChildAt(2).performClick(); // red
		describe(edit, "新品上市，八折优惠");

		// Slot 0 gets a red camera JPEG and slot 1 goods g0 in green, leaving slot 2 empty.
		File camera = build(edit, 0);
		JsonImageView view = (JsonImageView) build.findViewById(R.id.jsonImageView);
		// The slot rectangles are in the view's coordinates; the pixel checks below sample the
		// built bitmap at their centres, which assumes the bitmap uses the same coordinates.
		android.graphics.Rect[] slots = view.getImageRect();
		// food holds one path per slot: index 0 is the camera file, and index 2 is null because
		// slot 2 got no picture.
		String[] foods = buildResult(edit);
		assertEquals(camera.getPath(), foods[0]);
		assertEquals(null, foods[2]);
		// a build screen made anew while the goods list was open has no slot yet: the pick is dropped
		Goods picked = new Goods();
		picked.setPhoto(new File(Constants.Path.userGoodPath, "g0.jpg").getPath());
		// Created only, never started or laid out, so it has no slot ready; the pick result is fed
		// straight to onActivityResult, and the test passes if that call returns without throwing.
		BuildPosterActivity again = Robolectric.buildActivity(BuildPosterActivity.class, build.getIntent()).create().get();
		ReflectionHelpers.callInstanceMethod(BuildPosterActivity.class, again, "onActivityResult",
				ClassParameter.from(int.class, 100604), ClassParameter.from(int.class, 200604),
				ClassParameter.from(Intent.class, new Intent().putExtra("goods", picked)));

		edit.findViewById(R.btn.preview).performClick();
		Intent preview = shadowOf(edit).getNextStartedActivity();
		assertEquals(PreviewPosterActivity.class.getName(), preview.getComponent().getClassName());
		// Preview must receive the path of a real file in the extra "file", made from the edit
		// state before save.
		assertTrue(new File(preview.getStringExtra("file")).isFile());
		Robolectric.buildActivity(PreviewPosterActivity.class, preview).setup();

		// Save writes one UserPoster row linked to the template's gid with the description, colour
		// and toggles chosen above, plus two files: photo (the whole poster) and posterPhoto (the
		// built picture).
		edit.findViewById(R.btn.save).performClick();
		List<UserPoster> posters = db.listUserPoster(0, 10);
		assertEquals(1, posters.size());
		UserPoster p = posters.get(0);
		assertEquals(t.getGid(), p.getTid());
		assertEquals("新品上市，八折优惠", p.getDescribe());
		assertEquals(Color.RED, p.getDescribeColor());
		assertTrue(p.isShowMapOut() && p.isShowSoftwareInfo());
		assertFalse(p.isShowMapIn() || p.isShowHeader());
		assertTrue(new File(p.getPhoto()).isFile());
		assertTrue(new File(p.getPosterPhoto()).isFile());
		// the camera photo became an incomplete goods item in the goods folder, with its thumbnail
		List<Goods> incomplete = db.listIncompleteGoods();
		assertEquals(1, incomplete.size());
		assertTrue(incomplete.get(0).getPhoto().startsWith(Constants.Path.userGoodPath));
		// The thumbnail sits at the goods photo path plus ".small.jpg" and is 150 px wide.
		assertEquals(150, BitmapFactory.decodeFile(incomplete.get(0).getPhoto() + ".small.jpg").getWidth());
		// the poster is the built picture with the sections below it, as wide as the built one
		Bitmap poster = BitmapFactory.decodeFile(p.getPhoto());
		Bitmap built = BitmapFactory.decodeFile(p.getPosterPhoto());
		assertEquals(built.getWidth(), poster.getWidth());
		assertTrue(poster.getHeight() > built.getHeight());
		// each filled slot shows its own picture: the camera's red, the goods item's green
		int red = built.getPixel(slots[0].centerX(), slots[0].centerY());
		int green = built.getPixel(slots[1].centerX(), slots[1].centerY());
		assertTrue(Integer.toHexString(red), Color.red(red) > 200 && Color.green(red) < 60);
		assertTrue(Integer.toHexString(green), Color.green(green) > 200 && Color.red(green) < 60);
		// the unfilled slot keeps its default picture
		int fallback = view.getImage(2).bitmap.getPixel(0, 0);
		int left = built.getPixel(slots[2].centerX(), slots[2].centerY());
		assertTrue(Integer.toHexString(left), Math.abs(Color.red(left) - Color.red(fallback))
				+ Math.abs(Color.green(left) - Color.green(fallback)) + Math.abs(Color.blue(left) - Color.blue(fallback)) < 30);
		// After save, the camera file must no longer exist at the path it was taken to.
		assertFalse(camera.exists());

		// The chosen platform's keyword is stored on the poster, and the editor finishes once
		// sharing is done.
		share(2); // WechatFavorite
		assertEquals("WechatFavorite", db.listUserPoster(0, 10).get(0).getSharedKeyWord());
		assertTrue(edit.isFinishing());
	}

	@Test
	public void myPosterIsListedModifiedSharedAndDeleted() throws Exception {
		Templete t = download("tpl-cover-2");
		EditPosterActivity edit = openEditor(t);
		describe(edit, "开业大吉");
		edit.findViewById(R.btn.save).performClick(); // the template's own picture
		// Save offers sharing in an alert dialog, and cancelling it skips the share step.
		ShadowAlertDialog.getLatestAlertDialog().cancel(); // no share
		UserPoster saved = db.listUserPoster(0, 10).get(0);

		MyPosterActivity my = Robolectric.buildActivity(MyPosterActivity.class).setup().get();
		ListView list = my.findViewById(R.id.listView);
		// The list fills through posted work, so the looper is idled before counting; header and
		// footer views are subtracted to count real rows.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
		// The test treats position 1 as the saved poster's row, which holds while the list has one
		// header before it.
		list.performItemClick(null, 1, 0);
		DetailPosterActivity detail = Robolectric.buildActivity(DetailPosterActivity.class,
				shadowOf(my).getNextStartedActivity()).setup().get();

		// modify: the describe screen offers the earlier description; a new one, a toggle, a new build
		detail.findViewById(R.btn.modify).performClick();
		ModifyPosterActivity modify = Robolectric.buildActivity(ModifyPosterActivity.class,
				shadowOf(detail).getNextStartedActivity()).setup().get();
		assertEquals("开业大吉", ((TextView) modify.findViewById(R.txt.describe)).getText().toString());
		modify.findViewById(R.btn.describe).performClick();
		EditPosterDescribeActivity describe = Robolectric.buildActivity(EditPosterDescribeActivity.class,
				shadowOf(modify).getNextStartedActivityForResult().intent).setup().get();
		ListView history = describe.findViewById(R.id.listView);
		// The earlier description appears as item 0 of the history list, so it can be picked
		// again.
		assertEquals("开业大吉", history.getAdapter().getItem(0));
		((EditText) describe.findViewById(R.txt.describe)).setText("周年店庆");
		describe.findViewById(R.btn.save).performClick();
		receive(modify, describe);
		modify.findViewById(R.btn.showHeader).performClick();
		// goodsIndex 1 gives this build its own goods file, g1.jpg, which is checked below.
		build(modify, 1);
		buildResult(modify);
		modify.findViewById(R.btn.save).performClick();

		UserPoster changed = db.listUserPoster(0, 10).get(0);
		// Modify updates the same row (same gid) and replaces its files: the old photo is deleted
		// and a new one is written.
		assertEquals(saved.getGid(), changed.getGid());
		assertEquals("周年店庆", changed.getDescribe());
		assertTrue(changed.isShowHeader());
		assertFalse(new File(saved.getPhoto()).exists());
		assertTrue(new File(changed.getPhoto()).isFile());
		// the new camera photo joined the incomplete goods; the picked goods photo stayed where it was
		assertEquals(1, db.listIncompleteGoods().size());
		assertTrue(new File(Constants.Path.userGoodPath, "g1.jpg").isFile());
		// The open list must refresh after the change; idling lets that run so item 1 carries the
		// new description.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("周年店庆", ((UserPoster) list.getAdapter().getItem(1)).getDescribe());

		// share from the detail screen appends the platform, delete drops row, files and list item
		detail.findViewById(R.btn.share).performClick();
		share(5); // SinaWeibo
		assertEquals("SinaWeibo", db.listUserPoster(0, 10).get(0).getSharedKeyWord());
		// The one poster, now shared, is the one counted.
		assertEquals(1, db.getSharedPosterCount());
		detail.findViewById(R.btn.delete).performClick();
		// Deletion finishes on the looper; after it the row, both files and the list row must all
		// be gone.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, db.getUserPosterCount());
		assertFalse(new File(changed.getPhoto()).exists() || new File(changed.getPosterPhoto()).exists());
		assertTrue(list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount());
	}

	@Test
	public void favoriteToggleFillsFavoritesTabAndOutlastsTemplateRefresh() throws Exception {
		Templete t = download("tpl-single-2");
		Intent it = new Intent().putExtra("templete", db.getTemplete(t.getGid()));
		DetailPosterTempleteActivity detail = Robolectric.buildActivity(DetailPosterTempleteActivity.class, it)
				.setup().get();
		// One tap sets like on the stored template row at once.
		detail.findViewById(R.btn.favorite).performClick();
		assertTrue(db.getTemplete(t.getGid()).isLike());

		// the template list stores the server's rows again (with the detail screen's view counted)
		final int views = t.getLikeCount() + 1;
		waitFor(() -> serverTemplate(t.getGid()).getLikeCount() == views);
		// PosterTempleteActivity fetches the list again and stores the rows; the local like flag
		// must survive that store.
		Robolectric.buildActivity(PosterTempleteActivity.class).setup();
		waitFor(() -> db.getTemplete(t.getGid()).getLikeCount() == views);
		assertTrue(db.getTemplete(t.getGid()).isLike());

		Intent tab = new Intent().putExtra("showFavorite", true);
		MyPosterActivity my = Robolectric.buildActivity(MyPosterActivity.class, tab).setup().get();
		// The favourites list is page 1 of the view pager; item 1 is the first template after its
		// header.
		ListView favorites = (ListView) ((ViewGroup) my.findViewById(R.id.viewPager)).getChildAt(1)
				.findViewById(R.id.listView);
		assertEquals(t.getGid(), ((Templete) favorites.getAdapter().getItem(1)).getGid());

		// A second tap clears like and leaves no favourites at all.
		detail.findViewById(R.btn.favorite).performClick();
		assertFalse(db.getTemplete(t.getGid()).isLike());
		assertEquals(0, db.getUserFavoriteCount());
	}

	// ---- the rules underneath

	@Test
	public void templateJsonGivesScaledSlotsWithTheirPictures() throws Exception {
		Templete t = download("tpl-group-1");
		openEditor(t); // unpacks the zip into the template folder
		JsonImageView view = new JsonImageView(RuntimeEnvironment.getApplication());
		// The view is given its size before parsing, so the template's coordinates are scaled to
		// 320x400.
		layOut(view, 320, 400);
		view.parser(new JSONObject(t.getJson()), Constants.Path.downloadPath + t.getGid());

		// 640x800 template in 320x400: every edge halves; four slots, each with its picture and frame
		assertEquals(4, view.getImageRect().length);
		// With halving, slot 0 at 46,280 to 166,504 in template units becomes 23,140 to 83,252
		// here.
		assertEquals("Rect(23, 140 - 83, 252)", view.getImageRect()[0].toString());
		assertEquals("Rect(235, 140 - 295, 252)", view.getImageRect()[3].toString());
		for (int i = 0; i < 4; i++) {
			assertNotNull(view.getImage(i).bitmap);
			assertNotNull(view.getImage(i).filter);
		}
		// getImage past the last slot returns null instead of throwing.
		assertEquals(null, view.getImage(4));

		// a picture added to a slot replaces the default one there
		Bitmap before = view.getImages()[1];
		File photo = jpeg(new File(Constants.Path.userTmpPath, "p.jpg"), Color.BLUE);
		// addBitmap decodes the file into a new bitmap object for slot 1; pixel (5,5) must be blue
		// within JPEG tolerance.
		view.addBitmap(1, photo.getPath());
		assertNotSame(before, view.getImages()[1]);
		int pixel = view.getImages()[1].getPixel(5, 5);
		assertTrue(Color.blue(pixel) > 200 && Color.red(pixel) < 50);
	}

	@Test
	public void paddedSlotsDrawFrameColourAroundThePicture() throws Exception {
		Templete t = download("tpl-cover-2");
		openEditor(t); // unpacks the zip into the template folder
		JsonImageView view = new JsonImageView(RuntimeEnvironment.getApplication());
		// Laid out once before parsing, so the slots are scaled to this size.
		layOut(view, 640, 800);
		view.parser(new JSONObject(t.getJson()), Constants.Path.downloadPath + t.getGid());
		// the layout after parsing fits each picture to its slot
		layOut(view, 640, 800);
		Bitmap drawn = Bitmap.createBitmap(640, 800, Bitmap.Config.ARGB_8888);
		view.draw(new android.graphics.Canvas(drawn));
		// slot 0 is (40,240)-(315,600) with 2 px of #1B4F72 round its picture
		assertEquals(Color.parseColor("#1B4F72"), drawn.getPixel(41, 400));
		int inside = drawn.getPixel(177, 420);
		assertEquals(view.getImage(0).bitmap.getPixel(16, 16), inside);
		assertTrue(inside != drawn.getPixel(20, 20)); // canvas background

		// a narrow picture picked for slot 0 is still drawn after the next layout
		File narrow = new File(Constants.Path.userTmpPath, "narrow.jpg");
		// 20x200 is far narrower than slot 0's 275x360 (315 − 40 by 600 − 240), so this checks
		// that an extreme aspect ratio still covers the slot's centre after layout.
		Bitmap picture = Bitmap.createBitmap(20, 200, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.BLUE);
		FileOutputStream out = new FileOutputStream(narrow);
		picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
		out.close();
		view.addBitmap(0, narrow.getPath());
		// requestLayout and a new measure and layout fit the new picture; drawing into the same
		// bitmap overwrites the sampled point.
		view.requestLayout();
		layOut(view, 640, 800);
		view.draw(new android.graphics.Canvas(drawn));
		inside = drawn.getPixel(177, 420);
		assertTrue(Integer.toHexString(inside), Color.blue(inside) > 200 && Color.red(inside) < 60);
	}

	@Test
	public void templateZipWithAFolderUnpacksAndOpensTheEditor() throws Exception {
		// Writes a zip instead of downloading one: a directory entry "img/" and a file inside it.
		// It goes in the folder download() uses and is named after the URL's last path segment.
		Templete t = serverTemplate("tpl-single-1");
		db.save("Templete", t);
		File dir = new File(Constants.Path.downloadPath + t.getGid());
		dir.mkdirs();
		String url = t.getDownloadUrl();
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(dir, url.substring(url.lastIndexOf('/') + 1))));
		zip.putNextEntry(new ZipEntry("img/"));
		zip.closeEntry();
		zip.putNextEntry(new ZipEntry("img/d1.jpg"));
		zip.write(new byte[] { 1, 2, 3 });
		zip.closeEntry();
		zip.close();
		DetailPosterTempleteActivity detail = Robolectric.buildActivity(DetailPosterTempleteActivity.class,
				new Intent().putExtra("templete", t)).setup().get();
		detail.findViewById(R.btn.edit).performClick();
		Intent edit = shadowOf(detail).getNextStartedActivity();
		assertNotNull(edit);
		assertEquals(EditPosterActivity.class.getName(), edit.getComponent().getClassName());
		// Unpacking must create the img folder from its entry and write d1.jpg inside it.
		assertTrue(new File(dir, "img/d1.jpg").isFile());
	}

	// ---- helpers

	/** Measures and lays the view out at exactly width x height, as its parent would. */
	private static void layOut(View view, int width, int height) {
		view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, width, height);
	}

	/** The template from the server list, stored as TempleteFragment does, with its preview and zip fetched. */
	private Templete download(String gid) throws Exception {
		// The row is stored before the downloads; the preview goes to imgPath plus gid and the zip
		// to downloadPath plus gid.
		Templete t = serverTemplate(gid);
		db.save("Templete", t);
		// Only onException fails the test; a timeout does not fail here.
		DownloadFileFunction fun = new DownloadFileFunction(new DownloadFileFunction.OnDownloadFileListener() {
			public void onDownload(long length, long current) {
			}

			public void onFinish(File file) {
			}

			public void onTimeOut() {
			}

			public void onException(Exception exception) {
				throw new AssertionError(exception);
			}
		});
		fun.doDownload(Constants.Path.imgPath + gid, t.getPhoto());
		fun.doDownload(Constants.Path.downloadPath + gid, t.getDownloadUrl());
		return t;
	}

	private Templete serverTemplate(String gid) throws Exception {
		final List<Templete> found = new ArrayList<Templete>();
		ListTempleteFunction fun = new ListTempleteFunction(new ListTempleteFunction.OnListTempleteListener() {
			public void onResult(int count, List<Templete> templetes) {
				found.addAll(templetes);
			}

			public void onTimeOut() {
			}

			public void onException(Exception exception) {
			}
		});
		// Only the templates returned by this single list call are searched. If the timeout or
		// exception callback fires, found stays empty and waitFor fails; a gid not in the list
		// fails with AssertionError carrying the gid.
		fun.doList(mac, 1, 10, 0, 0);
		waitFor(() -> !found.isEmpty());
		for (Templete t : found) {
			if (t.getGid().equals(gid)) {
				return t;
			}
		}
		throw new AssertionError(gid);
	}

	/** The template detail screen's edit button: it unpacks the downloaded zip and opens the editor. */
	private EditPosterActivity openEditor(Templete t) {
		// The Templete object itself is passed, and the detail screen must start
		// EditPosterActivity next.
		Intent it = new Intent().putExtra("templete", t);
		DetailPosterTempleteActivity detail = Robolectric.buildActivity(DetailPosterTempleteActivity.class, it)
				.setup().get();
		detail.findViewById(R.btn.edit).performClick();
		Intent edit = shadowOf(detail).getNextStartedActivity();
		assertEquals(EditPosterActivity.class.getName(), edit.getComponent().getClassName());
		return Robolectric.buildActivity(EditPosterActivity.class, edit).setup().get();
	}

	private void describe(Activity edit, String text) {
		// The describe screen is started for a result; the text is typed and saved, and receive
		// delivers its result back to the caller.
		edit.findViewById(R.btn.describe).performClick();
		EditPosterDescribeActivity describe = Robolectric.buildActivity(EditPosterDescribeActivity.class,
				shadowOf(edit).getNextStartedActivityForResult().intent).setup().get();
		((EditText) describe.findViewById(R.txt.describe)).setText(text);
		describe.findViewById(R.btn.save).performClick();
		receive(edit, describe);
	}

	/**
	 * Opens the build screen, fills slot 0 with a camera photo and slot 1 with a goods photo and
	 * saves; returns the camera photo's file. The build screen stays for buildResult.
	 */
	private File build(Activity edit, int goodsIndex) throws Exception {
		// posterPhoto opens the build screen for a result; the screen is made visible and the
		// looper idled so JsonImageView is laid out before its slots are tapped.
		edit.findViewById(R.btn.posterPhoto).performClick();
		Intent it = shadowOf(edit).getNextStartedActivityForResult().intent;
		build = Robolectric.buildActivity(BuildPosterActivity.class, it).setup().visible().get();
		shadowOf(Looper.getMainLooper()).idle();
		final JsonImageView view = build.findViewById(R.id.jsonImageView);
		LinearLayout thumbs = build.findViewById(R.id.photoList);

		// slot 0: camera
		final Bitmap before = view.getImages()[0];
		thumbs.getChildAt(0).performClick();
		popupButton(R.btn.camera);
		Intent camera = shadowOf(build).getNextStartedActivityForResult().intent;
		// No camera runs: a red JPEG is written to the path the application hands out for the next
		// photo, then RESULT_OK returns with no data.
		File photo = jpeg(new File(((ShopShowApplication) build.getApplication()).getPhotoFile()), Color.RED);
		shadowOf(build).receiveResult(camera, Activity.RESULT_OK, null);
		waitFor(() -> view.getImages()[0] != before);
		// the screen is laid out again when it comes back from the camera, as on the phone
		view.requestLayout();
		shadowOf(Looper.getMainLooper()).idle();

		// slot 1: goods
		Goods goods = new Goods();
		goods.setGid("goods-" + goodsIndex);
		goods.setName("绿茶");
		goods.setType(1);
		goods.setPhoto(jpeg(new File(Constants.Path.userGoodPath, "g" + goodsIndex + ".jpg"), Color.GREEN).getPath());
		db.save("Goods", goods);
		thumbs.getChildAt(1).performClick();
		popupButton(R.btn.photoGoods);
		Intent pick = shadowOf(build).getNextStartedActivityForResult().intent;
		assertTrue(pick.getBooleanExtra("selectGoods", false));
		// The goods list screen is skipped as well: its result code and a goods extra are sent
		// directly.
		shadowOf(build).receiveResult(pick, 200604, new Intent().putExtra("goods", goods));

		// Save must finish the build screen with its result; buildResult reads it afterwards, so
		// build must run first.
		build.findViewById(R.btn.save).performClick();
		return photo;
	}

	private String[] buildResult(Activity edit) {
		Intent result = shadowOf(build).getResultIntent();
		// The build screen must finish with result code 200601 and a real file in "file" before
		// its result is forwarded to the caller.
		assertEquals(200601, shadowOf(build).getResultCode());
		assertTrue(new File(result.getStringExtra("file")).isFile());
		receive(edit, build);
		return result.getStringArrayExtra("food");
	}

	private static void popupButton(int id) {
		// Taps a button in the most recently shown popup, which must still be showing.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(id).performClick();
	}

	private static void receive(Activity caller, Activity callee) {
		assertTrue(callee.isFinishing());
		// receiveResult finds the request code by comparing this intent with the one passed to
		// startActivityForResult, and extras are not compared, so an intent naming only the
		// callee's class is enough.
		Intent started = new Intent(caller, callee.getClass());
		shadowOf(caller).receiveResult(started, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
	}

	/** Picks the share list's item (the ShareSDK stand-in's platforms). */
	private static void share(int item) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Presses the list item at this index; the looper is idled so the share callback and
		// database update run before the caller checks them.
		shadowOf(dialog).clickOnItem(item);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static File jpeg(File file, int color) throws Exception {
		file.getParentFile().mkdirs();
		// A 60x40 solid-colour JPEG at quality 100, written after its parent folders are created.
		Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		out.close();
		return file;
	}

	private static void waitFor(Callable<Boolean> condition) throws Exception {
		// Polls up to 200 times, sleeping 25 ms and advancing the looper 100 ms each round, so
		// about 5 s of real time and 20 s of looper time; the final assertTrue fails if the
		// condition is still false.
		for (int i = 0; i < 200 && !condition.call(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertTrue(condition.call());
	}

}
