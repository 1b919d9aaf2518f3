/*
 * Lets the user manage up to three shop photos stored on the user record looked up by the device's
 * MAC address. onCreate splits the stored pipe-joined path list into the `photos` slots and shows
 * each file that exists. Tapping a slot records it in currentPhotoId and toggles a popup offering
 * album, camera or cancel. A camera result (100501) starts a crop of the same temporary file, and
 * a crop or album result (100502) moves that file into the user directory, replaces the slot's
 * previous file and rewrites the stored list through updateShopPohoto. The temporary path is kept
 * on the application object and currentPhotoId in the saved instance state, so both are still
 * available when the result arrives.
 */
package com.elrimex.shopshow.activity.more;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.fennoza.android.framework.entity.PhoneInfo;
import com.fennoza.android.framework.utils.GID;
import com.fennoza.android.framework.utils.ImageUtils;
import com.fennoza.android.framework.utils.MobileUtils;
import com.fennoza.android.framework.utils.StringUtils;
import com.elrimex.shopshow.Constants;
import com.elrimex.shopshow.R;
import com.elrimex.shopshow.ShopShowApplication;
import com.elrimex.shopshow.db.DbHandler;
import com.elrimex.shopshow.entity.User;

import java.io.File;
import java.io.FileNotFoundException;

public class ModifyShopPhotoActivity extends Activity implements
		View.OnClickListener {
	private ImageView photo1, photo2, photo3;
	private View add1, add2, add3;
	private ImageButton delete1, delete2, delete3;
	private PopupWindow selectPhotoWindow;
	private ShopShowApplication app;
	/**
	 * View id of the slot last tapped (R.id.photo1, photo2 or photo3); onActivityResult compares
	 * against it to pick which slot receives the new image.
	 */
	private int currentPhotoId;
	private User user;
	/**
	 * Path of each slot's file, index 0 to 2 matching photo1 to photo3; a null or blank entry
	 * means the slot is empty and is left out of the stored list.
	 */
	private String[] photos = new String[3];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_shop_photo);
		app = (ShopShowApplication) getApplication();
		// Restores the chosen slot when the activity is recreated while the picker or camera is in
		// front.
		if (savedInstanceState != null) {
			currentPhotoId = savedInstanceState.getInt("currentPhotoId");
		}
		photo1 = (ImageView) findViewById(R.id.photo1);
		photo2 = (ImageView) findViewById(R.id.photo2);
		photo3 = (ImageView) findViewById(R.id.photo3);
		add1 = findViewById(R.id.add1);
		add2 = findViewById(R.id.add2);
		add3 = findViewById(R.id.add3);
		delete1 = (ImageButton) findViewById(R.btn.delet1);
		delete2 = (ImageButton) findViewById(R.btn.delet2);
		delete3 = (ImageButton) findViewById(R.btn.delet3);
		photo1.setOnClickListener(this);
		photo2.setOnClickListener(this);
		photo3.setOnClickListener(this);
		delete1.setOnClickListener(this);
		delete2.setOnClickListener(this);
		delete3.setOnClickListener(this);
		findViewById(R.btn.back).setOnClickListener(this);
		View view = getLayoutInflater().inflate(
				R.layout.popup_selectphoto, null);
		selectPhotoWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		selectPhotoWindow.setOutsideTouchable(true);
		// An outside touch only dismisses a PopupWindow when a background drawable is set, so
		// setOutsideTouchable relies on this line.
		selectPhotoWindow.setBackgroundDrawable(new BitmapDrawable());
		view.findViewById(R.btn.photoAlbum).setOnClickListener(this);
		view.findViewById(R.btn.camera).setOnClickListener(this);
		view.findViewById(R.btn.cancel).setOnClickListener(this);
		// The camera and album intents write into this directory, so it must exist before either
		// can be started.
		File tmpDir = new File(Constants.Path.userTmpPath);
		if (!tmpDir.exists()) {
			tmpDir.mkdirs();
		}
		// Parallel arrays let the loading loop reach slot i's image, add hint and delete button by
		// index.
		ImageView photoViews[] = { photo1, photo2, photo3 };
		View addViews[] = { add1, add2, add3 };
		View deleteViews[] = { delete1, delete2, delete3 };
		MobileUtils mu = new MobileUtils(this);
		DbHandler dbHandler = DbHandler.getInstance(this);
		user = dbHandler.getUser(mu.readPhoneInfo().getMac());
		if (!StringUtils.isNullOrBlank(user.getShopPhoto())) {
			Log.i("shopshow", user.getShopPhoto());
			// The pipe is escaped because split takes a regular expression; for example
			// "a.jpg|b.jpg" fills photos[0] and photos[1] and leaves photos[2] null.
			String[] shopPhotos = user.getShopPhoto().split("\\|");
			for (int i = 0; i < shopPhotos.length; i++) {
				photos[i] = shopPhotos[i];
				File file = new File(photos[i]);
				// Only existing regular files get the filled look (white background, 3 px frame,
				// add hint hidden, delete shown); a missing file leaves the empty look while its
				// path stays in photos.
				if (file.exists() && file.isFile()) {
					try {
						Bitmap bitmap = ImageUtils.decodeStream(this,
								Uri.fromFile(file));
						photoViews[i].setImageBitmap(bitmap);
						photoViews[i].setBackgroundColor(Color.WHITE);
						photoViews[i].setPadding(3, 3, 3, 3);
						addViews[i].setVisibility(View.GONE);
						deleteViews[i].setVisibility(View.VISIBLE);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}
			}
		}
		// Makes each slot square by setting its height to its measured width, once: each listener
		// removes itself, as setLayoutParams asks for another layout pass.
		photo1.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						int width = photo1.getWidth();
						RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) photo1
								.getLayoutParams();
						layoutParams.height = width;
						photo1.setLayoutParams(layoutParams);
						photo1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					}
				});
		photo2.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						int width = photo2.getWidth();
						RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) photo2
								.getLayoutParams();
						layoutParams.height = width;
						photo2.setLayoutParams(layoutParams);
						photo2.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					}
				});
		photo3.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						int width = photo3.getWidth();
						RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) photo3
								.getLayoutParams();
						layoutParams.height = width;
						photo3.setLayoutParams(layoutParams);
						photo3.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					}
				});
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("currentPhotoId", currentPhotoId);
	}

	/**
	 * Deletes the slot's file from disk when the path is non-blank and the file exists, then
	 * restores the empty look; callers clear the matching photos entry and persist afterwards.
	 */
	private void reset(String file, ImageView photo, View add, View delete) {
		if (!StringUtils.isNullOrBlank(file)) {
			File f = new File(file);
			if (f.exists()) {
				f.delete();
			}
		}
		photo.setBackgroundColor(getResources().getColor(
				android.R.color.transparent));
		photo.setPadding(0, 0, 0, 0);
		photo.setImageResource(R.drawable.bg_item);
		add.setVisibility(View.VISIBLE);
		delete.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.photo1:
		case R.id.photo2:
		case R.id.photo3:
			// The slot is recorded even when this tap only closes an open popup.
			currentPhotoId = v.getId();
			if (selectPhotoWindow.isShowing()) {
				selectPhotoWindow.dismiss();
			} else {
				selectPhotoWindow.showAtLocation((View) findViewById(R.id.container),
						Gravity.BOTTOM, 0, 0);
			}
			break;
		case R.btn.back:
			finish();
			break;
		case R.btn.delet1:
			// reset needs the old path to delete the file, so the entry is cleared only after it,
			// and the database is updated last with the shortened list.
			reset(photos[0], photo1, add1, delete1);
			photos[0] = null;
			updateShopPohoto();
			break;
		case R.btn.delet2:
			reset(photos[1], photo2, add2, delete2);
			photos[1] = null;
			updateShopPohoto();
			break;
		case R.btn.delet3:
			reset(photos[2], photo3, add3, delete3);
			photos[2] = null;
			updateShopPohoto();
			break;
		case R.btn.photoAlbum: {
			// A fresh unique temporary path per pick, stored on the application so
			// onActivityResult reads the same path the picker wrote to.
			app.setPhotoFile(Constants.Path.userTmpPath + GID.gid() + ".jpg");
			Intent intent = ImageUtils.getAlbumImageIntent(
					Uri.fromFile(new File(app.getPhotoFile())), 600, 600, 600,
					600);
			// The album request uses the crop request code, so an album pick goes straight to the
			// saving branch without a second crop.
			startActivityForResult(intent, 100502);
			selectPhotoWindow.dismiss();
			break;
		}
		case R.btn.camera: {
			app.setPhotoFile(Constants.Path.userTmpPath + GID.gid() + ".jpg");
			// The camera writes the full image to the temporary file given as EXTRA_OUTPUT; its
			// result code 100501 then triggers the crop step.
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(app.getPhotoFile())));
			startActivityForResult(intent, 100501);
			selectPhotoWindow.dismiss();
			break;
		}
		case R.btn.cancel:
			selectPhotoWindow.dismiss();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Crops the camera's temporary file in place; the crop returns with 100502 and is handled
		// by the next branch.
		if (requestCode == 100501
				&& resultCode == RESULT_OK) {
			Intent intent = ImageUtils.getCropImageIntent(
					Uri.fromFile(new File(app.getPhotoFile())), 600, 600, 600,
					600);
			startActivityForResult(intent, 100502);
		}
		if (requestCode == 100502
				&& resultCode == RESULT_OK) {
			try {
				// The three branches differ only in slot index and views: move the temporary file
				// to a new "shop-" name under userPath, show it, delete the slot's previous file,
				// store the new path and persist.
				if (currentPhotoId == R.id.photo1) {
					String shopFile = Constants.Path.userPath + "shop-"
							+ GID.gid() + ".jpg";
					File file = new File(app.getPhotoFile());
					File toFile = new File(shopFile);
					file.renameTo(toFile);
					Bitmap photo = ImageUtils.decodeStream(this,
							Uri.fromFile(toFile));
					photo1.setImageBitmap(photo);
					photo1.setBackgroundColor(Color.WHITE);
					photo1.setPadding(3, 3, 3, 3);
					delete1.setVisibility(View.VISIBLE);
					add1.setVisibility(View.GONE);
					if (!StringUtils.isNullOrBlank(photos[0])) {
						File delFile = new File(photos[0]);
						if (delFile.exists()) {
							delFile.delete();
						}
					}
					photos[0] = shopFile;
					updateShopPohoto();
				} else if (currentPhotoId == R.id.photo2) {
					String shopFile = Constants.Path.userPath + "shop-"
							+ GID.gid() + ".jpg";
					File file = new File(app.getPhotoFile());
					File toFile = new File(shopFile);
					file.renameTo(toFile);
					Bitmap photo = ImageUtils.decodeStream(this,
							Uri.fromFile(toFile));
					photo2.setImageBitmap(photo);
					photo2.setBackgroundColor(Color.WHITE);
					photo2.setPadding(3, 3, 3, 3);
					delete2.setVisibility(View.VISIBLE);
					add2.setVisibility(View.GONE);
					if (!StringUtils.isNullOrBlank(photos[1])) {
						File delFile = new File(photos[1]);
						if (delFile.exists()) {
							delFile.delete();
						}
					}
					photos[1] = shopFile;
					updateShopPohoto();
				} else if (currentPhotoId == R.id.photo3) {
					String shopFile = Constants.Path.userPath + "shop-"
							+ GID.gid() + ".jpg";
					File file = new File(app.getPhotoFile());
					File toFile = new File(shopFile);
					file.renameTo(toFile);
					Bitmap photo = ImageUtils.decodeStream(this,
							Uri.fromFile(toFile));
					photo3.setImageBitmap(photo);
					photo3.setBackgroundColor(Color.WHITE);
					photo3.setPadding(3, 3, 3, 3);
					delete3.setVisibility(View.VISIBLE);
					add3.setVisibility(View.GONE);
					if (!StringUtils.isNullOrBlank(photos[2])) {
						File delFile = new File(photos[2]);
						if (delFile.exists()) {
							delFile.delete();
						}
					}
					photos[2] = shopFile;
					updateShopPohoto();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Reloads the user record rather than using the field, then joins the non-blank slots: for
	 * {null, "b.jpg", "c.jpg"} the loop builds "|b.jpg|c.jpg" and the leading pipe is cut to
	 * "b.jpg|c.jpg"; all-empty slots store "".
	 */
	private void updateShopPohoto() {
		MobileUtils mu = new MobileUtils(this);
		PhoneInfo phoneInfo = mu.readPhoneInfo();
		DbHandler dbHandler = DbHandler.getInstance(this);
		User user = dbHandler.getUser(phoneInfo.getMac());
		String photoList = "";
		for (int i = 0; i < photos.length; i++) {
			if (!StringUtils.isNullOrBlank(photos[i])) {
				photoList += "|" + photos[i];
			}
		}
		if (photoList.length() > 0) {
			photoList = photoList.substring(1);
		}
		user.setShopPhoto(photoList);
		dbHandler.updateUser(user);
	}

}
