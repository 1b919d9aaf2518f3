/*
 * Drives the shop app's screens under Robolectric, with the app's real code behind them. Each flow
 * clicks a button, takes the next started intent and builds the target activity from it, then
 * checks the rows DbHandler saved and the image files written. takePhoto plays the camera, album
 * and crop results by writing a JPEG where the started intent asks and returning RESULT_OK. idle
 * and waitFor run the main looper so work posted from background threads completes. The
 * MediaScanner provider is registered before each test and the shared database is closed after
 * each. The last two tests call the pinyin, sampling and rotation helpers directly.
 */
package com.elrimex.shopshow;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.elrimex.shopshow.activity.InCompleteGoodsActivity;
import com.elrimex.shopshow.activity.MoreActivity;
import com.elrimex.shopshow.activity.MyGoodsActivity;
import com.elrimex.shopshow.activity.about.AboutUsActivity;
import com.elrimex.shopshow.activity.about.HelpActivity;
import com.elrimex.shopshow.activity.goods.AddGoodsActivity;
import com.elrimex.shopshow.activity.goods.DetailGoodsActivity;
import com.elrimex.shopshow.activity.goods.ModifyGoodsActivity;
import com.elrimex.shopshow.activity.more.ModifyShopAddressActivity;
import com.elrimex.shopshow.activity.more.ModifyShopMapPoiActivity;
import com.elrimex.shopshow.activity.more.ModifyShopNameActivity;
import com.elrimex.shopshow.activity.more.ModifyShopPhotoActivity;
import com.elrimex.shopshow.activity.more.ModifyShopTelephoneActivity;
import com.elrimex.shopshow.activity.more.ModifyShopWebsiteActivity;
import com.elrimex.shopshow.activity.more.ShopInfoActivity;
import com.elrimex.shopshow.adapter.GoodsAdapter;
import com.elrimex.shopshow.db.DbHandler;
import com.elrimex.shopshow.entity.Goods;
import com.elrimex.shopshow.entity.User;
import com.elrimex.shopshow.view.IndexTextView;
import com.elrimex.shopshow.view.IndexableListView;
import com.fennoza.android.framework.store.share.Shared;
import com.fennoza.android.framework.utils.BitmapUtils;
import com.fennoza.android.framework.utils.GID;
import com.fennoza.android.framework.utils.MobileUtils;
import com.fennoza.android.framework.utils.PinYinUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Goods (job 20), shop details (25), help and About (26), each driven from its screens; then the
 * rules underneath: pinyin sections and the goods list's section index, photo sampling and
 * rotation.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsShopInfoTest {

	@Before
	public void mediaScanner() {
		// Registers the provider under the MediaStore authority, so MediaStore calls made while a
		// camera result is handled reach MediaScanner.call.
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
	}

	@After
	public void closeDb() {
		// Closes the instance that getInstance hands out, so the next test opens it again.
		DbHandler.getInstance(RuntimeEnvironment.getApplication()).sayByeBye();
	}

	@Test
	public void goodsAddedWithPhotoListedShownModifiedAndDeleted() throws Exception {
		ActivityController<MyGoodsActivity> listScreen = Robolectric.buildActivity(MyGoodsActivity.class).setup();
		MyGoodsActivity list = listScreen.get();
		new IndexTextView(list); // the index bar is made without a background
		list.findViewById(R.btn.add).performClick();
		// The first goods gets its photo from the camera followed by a crop, the second from the
		// album; each add starts from the list's add button.
		addGoods(shadowOf(list).getNextStartedActivity(), R.btn.camera, "香蕉", "5", "海南");
		list.findViewById(R.btn.add).performClick();
		addGoods(shadowOf(list).getNextStartedActivity(), R.btn.photoAlbum, "9号电池", "2", "");

		DbHandler db = DbHandler.getInstance(list);
		// listGoods is called with a section letter: the banana's pinyin XIANG puts it under X.
		Goods banana = db.listGoods("X").get(0);
		assertEquals("5", banana.getPrice());
		assertEquals("海南", banana.getBz());
		// Only the first character is turned into pinyin: 香 gives XIANG, and the name's second
		// character adds nothing.
		assertEquals("XIANG", banana.getPy());
		assertEquals(1, banana.getType());
		assertTrue(banana.getPhoto().startsWith(Constants.Path.userGoodPath));
		// The camera's 800 by 600 picture is cropped to 600 by 600 and kept at that width, while
		// the .small.jpg thumbnail is 150 wide, a quarter of it.
		assertEquals(600, BitmapFactory.decodeFile(banana.getPhoto()).getWidth());
		assertEquals(150, BitmapFactory.decodeFile(banana.getPhoto() + ".small.jpg").getWidth());
		// The battery's name begins with a digit, so its pinyin is empty and it is listed among
		// the goods without pinyin.
		assertEquals("", db.listNoPinYinGoods().get(0).getPy());

		// the list: "!" (no pinyin) before "X"; a tap opens the detail
		listScreen.pause().resume();
		ListView listView = list.findViewById(R.id.listView);
		// Pause and resume make the list load again; its adapter fills from work posted back to
		// the looper, so the count is polled.
		waitFor(() -> listView.getAdapter().getCount() == 2);
		// The no-pinyin section comes first, so the battery is at position 0 and the banana at
		// position 1.
		assertEquals("9号电池", ((Goods) listView.getAdapter().getItem(0)).getName());
		shadowOf(listView).performItemClick(1);
		Intent detailIntent = shadowOf(list).getNextStartedActivity();
		assertEquals(DetailGoodsActivity.class.getName(), detailIntent.getComponent().getClassName());
		DetailGoodsActivity detail = Robolectric.buildActivity(DetailGoodsActivity.class, detailIntent).setup().get();
		assertEquals("香蕉", text(detail, R.txt.name));
		// The price is shown as the stored value 5 with the 元 unit appended.
		assertEquals("5元", text(detail, R.txt.price));
		assertEquals("海南", text(detail, R.txt.describe));

		// modify: a new name and price come back to the detail and into the row
		detail.findViewById(R.btn.modify).performClick();
		// Modify is started for a result, which the test hands back to the detail screen below.
		IntentForResult modifyIntent = shadowOf(detail).getNextStartedActivityForResult();
		ModifyGoodsActivity modify = Robolectric.buildActivity(ModifyGoodsActivity.class, modifyIntent.intent).setup().get();
		assertEquals("香蕉", text(modify, R.txt.name));
		((TextView) modify.findViewById(R.txt.name)).setText("梨");
		((TextView) modify.findViewById(R.txt.price)).setText("6");
		modify.findViewById(R.btn.save).performClick();
		// Delivers the modify screen's result code and intent to the detail's onActivityResult, as
		// the framework would once modify finishes.
		shadowOf(detail).receiveResult(modifyIntent.intent, shadowOf(modify).getResultCode(),
				shadowOf(modify).getResultIntent());
		assertEquals("梨", text(detail, R.txt.name));
		Goods pear = db.listGoods("L").get(0);
		// Editing keeps the gid and the photo path; only the name, its pinyin section (now L) and
		// the price change.
		assertEquals(banana.getGid(), pear.getGid());
		assertEquals("6", pear.getPrice());
		assertEquals(banana.getPhoto(), pear.getPhoto());
		assertTrue(db.listGoods("X").isEmpty());

		// delete, confirmed in the dialog: the row, the photo and its thumbnail go
		detail.findViewById(R.btn.delete).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work posted by the confirm click so the deletion is done before the checks.
		idle();
		assertTrue(detail.isFinishing());
		// Only the battery remains.
		assertEquals(1, db.getGoodsCount());
		assertFalse(new File(pear.getPhoto()).exists());
		assertFalse(new File(pear.getPhoto() + ".small.jpg").exists());
	}

	@Test
	public void incompleteGoodsListedCompletedAndDeleted() throws Exception {
		DbHandler db = DbHandler.getInstance(RuntimeEnvironment.getApplication());
		// Two incomplete goods, each with a photo and thumbnail; the goods list folds them into a
		// single row.
		Goods[] saved = { incompleteGoods(db), incompleteGoods(db) };
		MyGoodsActivity list = Robolectric.buildActivity(MyGoodsActivity.class).setup().get();
		ListView listView = list.findViewById(R.id.listView);
		waitFor(() -> listView.getAdapter().getCount() == 1);
		// That folded row's bz holds how many incomplete goods there are, here 2.
		assertEquals("2", ((Goods) listView.getAdapter().getItem(0)).getBz());
		shadowOf(listView).performItemClick(0);
		Intent incompleteIntent = shadowOf(list).getNextStartedActivity();
		assertEquals(InCompleteGoodsActivity.class.getName(), incompleteIntent.getComponent().getClassName());

		// a tap completes the first on the modify screen
		InCompleteGoodsActivity incomplete = Robolectric.buildActivity(InCompleteGoodsActivity.class, incompleteIntent)
				.setup().get();
		ListView incompleteList = incomplete.findViewById(R.id.listView);
		assertEquals(2, incompleteList.getAdapter().getCount());
		shadowOf(incompleteList).performItemClick(0);
		ModifyGoodsActivity modify = Robolectric.buildActivity(ModifyGoodsActivity.class,
				shadowOf(incomplete).getNextStartedActivity()).setup().get();
		((TextView) modify.findViewById(R.txt.name)).setText("Tea");
		((TextView) modify.findViewById(R.txt.price)).setText("12");
		modify.findViewById(R.btn.save).performClick();
		// Saving a name and price turns the first incomplete goods into a full one: same gid, type
		// 1, now under section T.
		Goods tea = db.listGoods("T").get(0);
		assertEquals(saved[0].getGid(), tea.getGid());
		assertEquals(1, tea.getType());
		assertEquals("12", tea.getPrice());

		// a long press offers delete for the second: its row and photo files go
		ActivityController<InCompleteGoodsActivity> again = Robolectric.buildActivity(InCompleteGoodsActivity.class,
				incompleteIntent).setup();
		incompleteList = again.get().findViewById(R.id.listView);
		assertEquals(1, incompleteList.getAdapter().getCount());
		// The long-press listener is called directly for position 0, and menu item id 1 is then
		// chosen, which deletes that goods with its files.
		incompleteList.getOnItemLongClickListener().onItemLongClick(incompleteList, incompleteList.getChildAt(0), 0, 0);
		again.get().onContextItemSelected(new RoboMenuItem(1));
		assertEquals(0, incompleteList.getAdapter().getCount());
		assertEquals(0, db.getIncompleteGoodsCount());
		assertFalse(new File(saved[1].getPhoto()).exists());
		assertFalse(new File(saved[1].getPhoto() + ".small.jpg").exists());
	}

	@Test
	public void shopDetailsEnteredFromTheMoreScreen() throws Exception {
		DbHandler db = DbHandler.getInstance(RuntimeEnvironment.getApplication());
		// The shop screens edit the user row stored under the device's MAC, so newUser creates it
		// before the more screen opens.
		String mac = newUser(db);
		ActivityController<MoreActivity> moreScreen = Robolectric.buildActivity(MoreActivity.class).setup();
		MoreActivity more = moreScreen.get();

		// name and header on the shop info screen
		more.findViewById(R.btn.name).performClick();
		ShopInfoActivity info = Robolectric.buildActivity(ShopInfoActivity.class,
				shadowOf(more).getNextStartedActivity()).setup().get();
		// editText also checks that the button opens the name screen and that saving finishes it.
		editText(info, R.btn.name, ModifyShopNameActivity.class, "小卖部");
		info.findViewById(R.btn.header).performClick();
		// The header comes from the album option of the popup; takePhoto then writes a 200 by 200
		// picture as the album's result.
		popupClick(R.btn.photoAlbum);
		takePhoto(info, Intent.ACTION_GET_CONTENT, 200, 200);

		editText(more, R.btn.shopAddress, ModifyShopAddressActivity.class, "中山路1号");
		editText(more, R.btn.shopTelephone, ModifyShopTelephoneActivity.class, "024-2345678");
		editText(more, R.btn.shopWebSite, ModifyShopWebsiteActivity.class, "http://shop.example.com");
		more.findViewById(R.btn.shopCode).performClick();
		popupClick(R.btn.camera);
		// The shop code comes from the camera, so two results are delivered in order: the 640 by
		// 480 capture, then the 200 by 200 crop.
		takePhoto(more, MediaStore.ACTION_IMAGE_CAPTURE, 640, 480);
		takePhoto(more, "com.android.camera.action.CROP", 200, 200);

		User user = db.getUser(mac);
		assertEquals("小卖部", user.getName());
		assertEquals("中山路1号", user.getAddress());
		assertEquals("024-2345678", user.getTelephone());
		assertEquals("http://shop.example.com", user.getWebsite());
		// The header is stored under userPath with a header- prefix and keeps the 200 px width of
		// the delivered picture.
		assertTrue(user.getHeader().startsWith(Constants.Path.userPath + "header-"));
		assertEquals(200, BitmapFactory.decodeFile(user.getHeader()).getWidth());
		assertTrue(user.getBarCode().startsWith(Constants.Path.userPath + "code-"));
		assertEquals(200, BitmapFactory.decodeFile(user.getBarCode()).getHeight());

		// Pause and resume make the more screen read the user row again.
		moreScreen.pause().resume();
		assertEquals("小卖部", text(more, R.txt.name));
		assertEquals("中山路1号", text(more, R.txt.shopAddress));
		assertEquals("024-2345678", text(more, R.txt.shopTelephone));
		// The website is not shown itself; once set, the row shows the already-set-up string.
		assertEquals(more.getString(R.string.text_shop_web_site_already_setup), text(more, R.txt.shopWebSite));
	}

	@Test
	@Config(qualifiers = "xxhdpi") // a map over 500 px high, as the large snapshot's crop needs
	public void shopPhotosAndMapPointWithSnapshots() throws Exception {
		DbHandler db = DbHandler.getInstance(RuntimeEnvironment.getApplication());
		String mac = newUser(db);
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();

		// three photo slots: fill the first from the album, the third from the camera, clear the first
		more.findViewById(R.btn.shopPhoto).performClick();
		ModifyShopPhotoActivity photos = Robolectric.buildActivity(ModifyShopPhotoActivity.class,
				shadowOf(more).getNextStartedActivity()).setup().get();
		photos.findViewById(R.id.photo1).performClick();
		popupClick(R.btn.photoAlbum);
		takePhoto(photos, Intent.ACTION_GET_CONTENT, 600, 600);
		// The first slot's picture is stored under userPath with a shop- prefix.
		String first = db.getUser(mac).getShopPhoto();
		assertTrue(first.startsWith(Constants.Path.userPath + "shop-"));
		photos.findViewById(R.id.photo3).performClick();
		popupClick(R.btn.camera);
		takePhoto(photos, MediaStore.ACTION_IMAGE_CAPTURE, 800, 600);
		takePhoto(photos, "com.android.camera.action.CROP", 600, 600);
		// Filled slots are stored as one string joined by '|': the first slot's path, then the
		// third's.
		String[] both = db.getUser(mac).getShopPhoto().split("\\|");
		assertEquals(first, both[0]);
		// Clearing the first slot leaves only the other path and deletes the first slot's file.
		photos.findViewById(R.btn.delet1).performClick();
		assertEquals(both[1], db.getUser(mac).getShopPhoto());
		assertFalse(new File(first).exists());
		// The camera's 800 by 600 capture ends up as the 600-wide crop.
		assertEquals(600, BitmapFactory.decodeFile(both[1]).getWidth());

		// the map point: the map centres on the device's fix; saving stores it with two snapshots
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(41.8);
		fix.setLongitude(123.4);
		// A last known GPS fix is set before the map screen opens, so there is a location for it
		// to centre on.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		more.findViewById(R.btn.shopMapPoi).performClick();
		ModifyShopMapPoiActivity map = Robolectric.buildActivity(ModifyShopMapPoiActivity.class,
				shadowOf(more).getNextStartedActivity()).setup().get();
		MapView mapView = map.findViewById(R.id.mapView);
		// Latitude 41.8 in E6 units is 41800000; the map centre is polled because it moves only
		// after setup.
		waitFor(() -> mapView.getMapCenter().getLatitudeE6() == 41800000);
		map.findViewById(R.btn.save).performClick();
		// The screen finishes some time after save is clicked, so the looper is run until it does.
		waitFor(map::isFinishing);
		User user = db.getUser(mac);
		// The point is stored as latitude and longitude in E6 units joined by a comma: 41.8 and
		// 123.4 give 41800000,123400000.
		assertEquals("41800000,123400000", user.getMapPoi());
		Bitmap large = BitmapFactory.decodeFile(user.getMapPhoto());
		// The large snapshot keeps the map view's width and is cut to 500 px high; the small one
		// is 200 by 200.
		assertEquals(mapView.getWidth(), large.getWidth());
		assertEquals(500, large.getHeight());
		Bitmap small = BitmapFactory.decodeFile(user.getMapSmallPhoto());
		assertEquals(200, small.getWidth());
		assertEquals(200, small.getHeight());
	}

	@Test
	public void aboutShowsVersionAndHelpStepsFollowTheSwipes() {
		newUser(DbHandler.getInstance(RuntimeEnvironment.getApplication()));
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		more.findViewById(R.btn.about).performClick();
		AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class,
				shadowOf(more).getNextStartedActivity()).setup().get();
		// The about screen shows the app name with its version appended.
		assertEquals("ShopShow1.0", text(about, R.txt.name));
		about.findViewById(R.btn.help).performClick();
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class,
				shadowOf(about).getNextStartedActivity()).setup().get();
		// Idling lets layout run, so the container has a height to swipe across.
		idle();
		View container = help.findViewById(R.id.container);
		// A quarter of the container's height makes a full swipe; a third of that is too short, as
		// checked below.
		int quarter = container.getHeight() / 4;
		assertEquals(1, shownStep(help));
		swipe(container, -quarter); // nothing before the first step
		assertEquals(1, shownStep(help));
		// Each downward quarter swipe moves on by one step, from 1 through 4.
		for (int step = 2; step <= 4; step++) {
			swipe(container, quarter);
			assertEquals(step, shownStep(help));
		}
		swipe(container, quarter); // nor after the last
		assertEquals(4, shownStep(help));
		swipe(container, quarter / 3); // too short a swipe stays
		assertEquals(4, shownStep(help));
		swipe(container, -quarter);
		assertEquals(3, shownStep(help));
		// The start control closes help and stores hideHelp as true, so the hint can be skipped
		// later.
		help.findViewById(R.id.start).performClick();
		assertTrue(help.isFinishing());
		assertTrue(Shared.getBoolean(help, Constants.Tag.hideHelp));
	}

	@Test
	public void pinyinSectionsAndTheListsSectionIndex() throws Exception {
		assertEquals("XIANG", PinYinUtils.getPinYin("香蕉"));
		// Latin text gives its upper-case first letter; a leading digit, a symbol or null gives an
		// empty string.
		assertEquals("A", PinYinUtils.getPinYin("apple"));
		assertEquals("", PinYinUtils.getPinYin("7喜"));
		assertEquals("", PinYinUtils.getPinYin("#1"));
		assertEquals("", PinYinUtils.getPinYin(null));

		DbHandler db = DbHandler.getInstance(RuntimeEnvironment.getApplication());
		// One incomplete goods appears as its own row under the # section.
		incompleteGoods(db);
		String[] saved = { "香蕉", "梨", "apple", "7喜", "西瓜" };
		for (int i = 0; i < saved.length; i++) {
			String name = saved[i];
			Goods goods = new Goods();
			// Create times 0 to 4 set the order: within a section the newer goods come first, so
			// 西瓜 (time 4) precedes 香蕉 (time 0) under X.
			goods.setCreateTime(i);
			goods.setGid(GID.gid(Goods.class.getSimpleName()));
			goods.setName(name);
			goods.setPy(PinYinUtils.getPinYin(name));
			goods.setType(Constants.Type.Goods.full_information);
			db.save("Goods", goods);
		}
		MyGoodsActivity list = Robolectric.buildActivity(MyGoodsActivity.class).setup().get();
		IndexableListView listView = list.findViewById(R.id.listView);
		waitFor(() -> listView.getAdapter().getCount() == 6);
		GoodsAdapter adapter = (GoodsAdapter) listView.getAdapter();
		// # holds the incomplete row and ! holds names without pinyin, both before the letters.
		assertArrayEquals(new Object[] { "#", "!", "A", "L", "X" }, adapter.getSections());
		String[] names = new String[6];
		for (int i = 0; i < names.length; i++) {
			names[i] = adapter.getItem(i).getName();
		}
		// the incomplete goods' row first, then each section newest first
		assertEquals("[null, 7喜, apple, 梨, 西瓜, 香蕉]", Arrays.toString(names));
		// Section 3 is L, starting at position 3; section 4 is X, starting at position 4 with 西瓜,
		// so position 5 (香蕉) is in X but is not the first of it.
		assertEquals(3, adapter.getPositionForSection(3));
		assertEquals(4, adapter.getPositionForSection(4));
		assertTrue(adapter.isSectionFirst(4));
		assertFalse(adapter.isSectionFirst(5));
		assertEquals("X", adapter.getSectionName(5));
	}

	@Test
	public void photoSamplingAndRotation() throws Exception {
		// Each call gives a bitmap's size, a minimum side and a pixel budget, -1 meaning no limit.
		// For 600 by 600 under 10000 pixels, 360000 / 10000 needs a shrink of 6 per side and 8 is
		// the answer; for 1000 by 800 with side 200, 1000 / 200 is 5 and 800 / 200 is 4, giving 4.
		assertEquals(8, BitmapUtils.computeSampleSize(bounds(600, 600), -1, 10000));
		assertEquals(1, BitmapUtils.computeSampleSize(bounds(100, 100), -1, 10000));
		assertEquals(40, BitmapUtils.computeSampleSize(bounds(4000, 3000), -1, 10000));
		assertEquals(4, BitmapUtils.computeSampleSize(bounds(1000, 800), 200, -1));
		assertEquals(16, BitmapUtils.computeSampleSize(bounds(3000, 2000), 100, -1));
		assertEquals(16, BitmapUtils.computeSampleSize(bounds(1000, 1000), 500, 10000));
		// With neither limit set the picture is not sampled down.
		assertEquals(1, BitmapUtils.computeSampleSize(bounds(4000, 3000), -1, -1));

		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "turned.jpg");
		jpeg(photo, 40, 20, Color.RED);
		// A freshly written JPEG has no orientation tag and reads 0; after ROTATE_90 is saved it
		// reads 90, and a missing file also reads 0.
		assertEquals(0, BitmapUtils.readPictureDegree(photo.getPath()));
		ExifInterface exif = new ExifInterface(photo.getPath());
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
		exif.saveAttributes();
		int degree = BitmapUtils.readPictureDegree(photo.getPath());
		assertEquals(90, degree);
		assertEquals(0, BitmapUtils.readPictureDegree(photo.getPath() + ".gone"));

		Bitmap bitmap = BitmapFactory.decodeFile(photo.getPath());
		// Turning the 40 by 20 picture by 90 degrees swaps its sides to 20 by 40; a turn of 0
		// returns the same bitmap object.
		Bitmap upright = BitmapUtils.rotaingImageView(degree, bitmap);
		assertEquals(20, upright.getWidth());
		assertEquals(40, upright.getHeight());
		assertTrue(bitmap == BitmapUtils.rotaingImageView(0, bitmap));
	}

	// ---- helpers

	/** A goods saved from a poster without its data: a photo (and thumbnail) only, type 2. */
	private static Goods incompleteGoods(DbHandler db) throws Exception {
		Goods goods = new Goods();
		goods.setGid(GID.gid(Goods.class.getSimpleName()));
		goods.setPhoto(Constants.Path.userGoodPath + "goods-" + GID.gid() + ".jpg");
		goods.setCreateTime(System.currentTimeMillis());
		goods.setType(Constants.Type.Goods.incomplete_information);
		// Both files are written as real JPEGs, so the deletion checks can see them go.
		jpeg(new File(goods.getPhoto()), 600, 600, Color.GREEN);
		jpeg(new File(goods.getPhoto() + ".small.jpg"), 150, 150, Color.GREEN);
		db.save("Goods", goods);
		return goods;
	}

	/** The one help step shown (1-4); the others are hidden. */
	private static int shownStep(Activity help) {
		int shown = 0;
		int[] steps = { R.id.step1, R.id.step2, R.id.step3, R.id.step4 };
		for (int i = 0; i < steps.length; i++) {
			if (help.findViewById(steps[i]).getVisibility() == View.VISIBLE) {
				// Fails if a second step is visible as well.
				assertEquals(0, shown);
				shown = i + 1;
			}
		}
		return shown;
	}

	/** A vertical swipe of dy pixels over the view, in two moves. */
	private static void swipe(View view, int dy) {
		// The gesture starts at the view's centre with events 10 ms apart, and the idle afterwards
		// runs whatever step change it posted.
		float x = view.getWidth() / 2f;
		float y = view.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + dy / 2f, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y + dy, 0));
		idle();
	}

	/**
	 * Sets only the size fields, the ones a bounds-only decode fills.
	 */
	private static BitmapFactory.Options bounds(int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.outWidth = width;
		options.outHeight = height;
		return options;
	}

	/** The user row MainActivity keeps under the device's MAC. */
	private static String newUser(DbHandler db) {
		User user = new User();
		// The gid is the MAC that MobileUtils reports for this device.
		user.setGid(new MobileUtils(RuntimeEnvironment.getApplication()).readPhoneInfo().getMac());
		db.save("User", user);
		return user.getGid();
	}

	/** Opens a one-field edit screen from its button, types the value and saves. */
	private static void editText(Activity from, int button, Class<? extends Activity> screen, String value) {
		// Every one-field edit screen used here has its input at R.txt.name and its save button at
		// R.btn.save.
		from.findViewById(button).performClick();
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		Activity edit = Robolectric.buildActivity(screen, intent).setup().get();
		((TextView) edit.findViewById(R.txt.name)).setText(value);
		edit.findViewById(R.btn.save).performClick();
		assertTrue(edit.isFinishing());
	}

	/** Adds one goods on the add screen, its photo from the camera (then cropped) or the album. */
	private static void addGoods(Intent intent, int source, String name, String price, String bz) throws Exception {
		AddGoodsActivity add = Robolectric.buildActivity(AddGoodsActivity.class, intent).setup().get();
		add.findViewById(R.btn.goodsPhoto).performClick();
		popupClick(source);
		// The camera path needs two results in order, capture then crop; the album needs one.
		if (source == R.btn.camera) {
			takePhoto(add, MediaStore.ACTION_IMAGE_CAPTURE, 800, 600);
			takePhoto(add, "com.android.camera.action.CROP", 600, 600);
		} else {
			takePhoto(add, Intent.ACTION_GET_CONTENT, 600, 600);
		}
		((TextView) add.findViewById(R.txt.name)).setText(name);
		((TextView) add.findViewById(R.txt.price)).setText(price);
		((TextView) add.findViewById(R.txt.bz)).setText(bz);
		add.findViewById(R.btn.save).performClick();
		assertTrue(add.isFinishing());
	}

	private static void idle() {
		// Runs the tasks already queued on the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Runs the main looper, its clock included, until the condition holds (background threads
	 * post to it), 10 s at most.
	 */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Each round advances the looper clock by 100 ms, then sleeps 50 ms of real time if the
		// condition still fails so background threads can post; the final assert fails the test if
		// it never held.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (!condition.getAsBoolean()) {
				Thread.sleep(50);
			}
		}
		assertTrue(condition.getAsBoolean());
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void popupClick(int id) {
		// Clicks a button inside the popup window shown last, such as the camera or album choice.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(id).performClick();
	}

	/**
	 * Plays the camera, album or crop the activity started: writes a photo where its intent asks
	 * and hands back RESULT_OK.
	 */
	private static void takePhoto(Activity activity, String action, int width, int height) throws Exception {
		// Fails if the activity started a different action, so the order of capture, crop and
		// album steps is checked too.
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(action, started.intent.getAction());
		// The activity names its output file in EXTRA_OUTPUT, so the picture is written at that
		// Uri's path.
		Uri output = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		jpeg(new File(output.getPath()), width, height, Color.BLUE);
		// The result carries no data intent: the activity has to read the picture from the output
		// file.
		shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
		idle();
	}

	private static void jpeg(File file, int width, int height, int color) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		// Creates any missing parent folders before writing; the picture is compressed at quality
		// 90.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}

	/**
	 * The system's media scanner, which a camera intent's file output passes through on its way
	 * out (targetSdkVersion 22): it names the scanned file by its file Uri.
	 */
	public static class MediaScanner extends ContentProvider {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			// Answers every call by turning arg into a file Uri under EXTRA_STREAM.
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}
		@Override
		public boolean onCreate() {
			// The provider holds no data; this and the remaining methods give empty answers.
			return true;
		}
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}
		@Override
		public String getType(Uri uri) {
			return null;
		}
		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}
		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}
		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

}
