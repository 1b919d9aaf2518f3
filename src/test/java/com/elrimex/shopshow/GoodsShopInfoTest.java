package com.elrimex.shopshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;

import com.elrimex.shopshow.activity.InCompleteGoodsActivity;
import com.elrimex.shopshow.activity.MyGoodsActivity;
import com.elrimex.shopshow.activity.goods.AddGoodsActivity;
import com.elrimex.shopshow.activity.goods.DetailGoodsActivity;
import com.elrimex.shopshow.activity.goods.ModifyGoodsActivity;
import com.elrimex.shopshow.db.DbHandler;
import com.elrimex.shopshow.entity.Goods;
import com.fennoza.android.framework.utils.GID;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Goods (job 20), shop details (25), help and About (26), each driven from its screens; then the
 * rules underneath: pinyin sections and the goods list's section index, photo sampling and
 * rotation.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsShopInfoTest {

	/**
	 * The system's media scanner, which a camera intent's file output passes through on its way
	 * out (targetSdkVersion 22): it names the scanned file by its file Uri.
	 */
	public static class MediaScanner extends ContentProvider {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}
		@Override
		public boolean onCreate() {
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

	@Before
	public void mediaScanner() {
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
	}

	@After
	public void closeDb() {
		DbHandler.getInstance(RuntimeEnvironment.getApplication()).sayByeBye();
	}

	@Test
	public void goodsAddedWithPhotoListedShownModifiedAndDeleted() throws Exception {
		ActivityController<MyGoodsActivity> listScreen = Robolectric.buildActivity(MyGoodsActivity.class).setup();
		MyGoodsActivity list = listScreen.get();
		list.findViewById(R.btn.add).performClick();
		addGoods(shadowOf(list).getNextStartedActivity(), R.btn.camera, "香蕉", "5", "海南");
		list.findViewById(R.btn.add).performClick();
		addGoods(shadowOf(list).getNextStartedActivity(), R.btn.photoAlbum, "9号电池", "2", "");

		DbHandler db = DbHandler.getInstance(list);
		Goods banana = db.listGoods("X").get(0);
		assertEquals("5", banana.getPrice());
		assertEquals("海南", banana.getBz());
		assertEquals("XIANG", banana.getPy());
		assertEquals(1, banana.getType());
		assertTrue(banana.getPhoto().startsWith(Constants.Path.userGoodPath));
		assertEquals(600, BitmapFactory.decodeFile(banana.getPhoto()).getWidth());
		assertEquals(150, BitmapFactory.decodeFile(banana.getPhoto() + ".small.jpg").getWidth());
		assertEquals("", db.listNoPinYinGoods().get(0).getPy());

		// the list: "!" (no pinyin) before "X"; a tap opens the detail
		ShadowActivity shadowList = shadowOf(list);
		listScreen.pause().resume();
		ListView listView = list.findViewById(R.id.listView);
		waitFor(() -> listView.getAdapter().getCount() == 2);
		assertEquals("9号电池", ((Goods) listView.getAdapter().getItem(0)).getName());
		shadowOf(listView).performItemClick(1);
		Intent detailIntent = shadowList.getNextStartedActivity();
		assertEquals(DetailGoodsActivity.class.getName(), detailIntent.getComponent().getClassName());
		DetailGoodsActivity detail = Robolectric.buildActivity(DetailGoodsActivity.class, detailIntent).setup().get();
		assertEquals("香蕉", text(detail, R.txt.name));
		assertEquals("5元", text(detail, R.txt.price));
		assertEquals("海南", text(detail, R.txt.describe));

		// modify: a new name and price come back to the detail and into the row
		detail.findViewById(R.btn.modify).performClick();
		IntentForResult modifyIntent = shadowOf(detail).getNextStartedActivityForResult();
		ModifyGoodsActivity modify = Robolectric.buildActivity(ModifyGoodsActivity.class, modifyIntent.intent).setup().get();
		assertEquals("香蕉", text(modify, R.txt.name));
		((TextView) modify.findViewById(R.txt.name)).setText("梨");
		((TextView) modify.findViewById(R.txt.price)).setText("6");
		modify.findViewById(R.btn.save).performClick();
		shadowOf(detail).receiveResult(modifyIntent.intent, shadowOf(modify).getResultCode(),
				shadowOf(modify).getResultIntent());
		assertEquals("梨", text(detail, R.txt.name));
		Goods pear = db.listGoods("L").get(0);
		assertEquals(banana.getGid(), pear.getGid());
		assertEquals("6", pear.getPrice());
		assertEquals(banana.getPhoto(), pear.getPhoto());
		assertTrue(db.listGoods("X").isEmpty());

		// delete, confirmed in the dialog: the row, the photo and its thumbnail go
		detail.findViewById(R.btn.delete).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(detail.isFinishing());
		assertEquals(1, db.getGoodsCount());
		assertFalse(new File(pear.getPhoto()).exists());
		assertFalse(new File(pear.getPhoto() + ".small.jpg").exists());
	}

	@Test
	public void incompleteGoodsListedCompletedAndDeleted() throws Exception {
		DbHandler db = DbHandler.getInstance(RuntimeEnvironment.getApplication());
		Goods[] saved = { incompleteGoods(db), incompleteGoods(db) };
		MyGoodsActivity list = Robolectric.buildActivity(MyGoodsActivity.class).setup().get();
		ListView listView = list.findViewById(R.id.listView);
		waitFor(() -> listView.getAdapter().getCount() == 1);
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
		Goods tea = db.listGoods("T").get(0);
		assertEquals(saved[0].getGid(), tea.getGid());
		assertEquals(1, tea.getType());
		assertEquals("12", tea.getPrice());

		// a long press offers delete for the second: its row and photo files go
		ActivityController<InCompleteGoodsActivity> again = Robolectric.buildActivity(InCompleteGoodsActivity.class,
				incompleteIntent).setup();
		incompleteList = again.get().findViewById(R.id.listView);
		assertEquals(1, incompleteList.getAdapter().getCount());
		incompleteList.getOnItemLongClickListener().onItemLongClick(incompleteList, incompleteList.getChildAt(0), 0, 0);
		again.get().onContextItemSelected(new RoboMenuItem(1));
		assertEquals(0, incompleteList.getAdapter().getCount());
		assertEquals(0, db.getIncompleteGoodsCount());
		assertFalse(new File(saved[1].getPhoto()).exists());
		assertFalse(new File(saved[1].getPhoto() + ".small.jpg").exists());
	}

	/** A goods saved from a poster without its data: a photo (and thumbnail) only, type 2. */
	private static Goods incompleteGoods(DbHandler db) throws Exception {
		Goods goods = new Goods();
		goods.setGid(GID.gid(Goods.class.getSimpleName()));
		goods.setPhoto(Constants.Path.userGoodPath + "goods-" + GID.gid() + ".jpg");
		goods.setCreateTime(System.currentTimeMillis());
		goods.setType(Constants.Type.Goods.incomplete_information);
		jpeg(new File(goods.getPhoto()), 600, 600, Color.GREEN);
		jpeg(new File(goods.getPhoto() + ".small.jpg"), 150, 150, Color.GREEN);
		db.save("Goods", goods);
		return goods;
	}

	/** Adds one goods on the add screen, its photo from the camera (then cropped) or the album. */
	private static void addGoods(Intent intent, int source, String name, String price, String bz) throws Exception {
		AddGoodsActivity add = Robolectric.buildActivity(AddGoodsActivity.class, intent).setup().get();
		add.findViewById(R.btn.goodsPhoto).performClick();
		popupClick(source);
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

	// ---- helpers

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Runs the main looper, its clock included, until the condition holds (background threads
	 * post to it), 10 s at most.
	 */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertTrue(condition.getAsBoolean());
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void popupClick(int id) {
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(id).performClick();
	}

	/**
	 * Plays the camera, album or crop the activity started: writes a photo where its intent asks
	 * and hands back RESULT_OK.
	 */
	private static void takePhoto(Activity activity, String action, int width, int height) throws Exception {
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(action, started.intent.getAction());
		Uri output = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		jpeg(new File(output.getPath()), width, height, Color.BLUE);
		shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
		idle();
	}

	private static void jpeg(File file, int width, int height, int color) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}

}
