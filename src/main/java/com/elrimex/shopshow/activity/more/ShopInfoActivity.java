/*
 * Shows the shop's header image and name and lets the user replace the image. onResume reloads the
 * user record by device MAC address each time the screen comes back, so a name edited in
 * ModifyShopNameActivity appears on return. Image changes follow a popup flow: the camera result
 * (100501) starts a crop of the same temporary file, and the crop or album result (100502) moves
 * that file under userPath with a "header-" name, shows a rounded copy, deletes the previous
 * header file and stores the new path.
 */
package com.elrimex.shopshow.activity.more;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fennoza.android.framework.entity.PhoneInfo;
import com.fennoza.android.framework.utils.BitmapUtils;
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

public class ShopInfoActivity extends Activity implements View.OnClickListener {
	private ImageView header;
	private TextView name;
	private PopupWindow selectPhotoWindow;
	private ShopShowApplication app;
	/**
	 * Refreshed in each onResume; onActivityResult loads its own copy instead.
	 */
	private User user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_info);
		app = (ShopShowApplication) getApplication();
		header = (ImageView) findViewById(R.id.header);
		name = (TextView) findViewById(R.txt.name);
		findViewById(R.btn.back).setOnClickListener(this);
		findViewById(R.btn.header).setOnClickListener(this);
		findViewById(R.btn.name).setOnClickListener(this);
		View view = getLayoutInflater().inflate(
				R.layout.popup_selectphoto, null);
		selectPhotoWindow = new PopupWindow(view,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		selectPhotoWindow.setOutsideTouchable(true);
		// An outside touch only dismisses a PopupWindow when a background drawable is set.
		selectPhotoWindow.setBackgroundDrawable(new BitmapDrawable());
		view.findViewById(R.btn.photoAlbum).setOnClickListener(this);
		view.findViewById(R.btn.camera).setOnClickListener(this);
		view.findViewById(R.btn.cancel).setOnClickListener(this);

		// The camera and album intents write their temporary files here.
		File tmpDir = new File(Constants.Path.userTmpPath);
		if (!tmpDir.exists()) {
			tmpDir.mkdirs();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.btn.back:
			finish();
			break;
		case R.btn.name: {
			// No result is read back; onResume shows the edited name on return.
			Intent intent = new Intent(this, ModifyShopNameActivity.class);
			startActivity(intent);
			break;
		}
		case R.btn.header:
			if (selectPhotoWindow.isShowing()) {
				selectPhotoWindow.dismiss();
			} else {
				selectPhotoWindow.showAtLocation((View) findViewById(R.id.container),
						Gravity.BOTTOM, 0, 0);
			}
			break;
		case R.btn.photoAlbum: {
			// A fresh unique temporary path per pick, kept on the application so onActivityResult
			// reads the same path.
			app.setPhotoFile(Constants.Path.userTmpPath + GID.gid() + ".jpg");
			Intent intent = ImageUtils.getAlbumImageIntent(
					Uri.fromFile(new File(app.getPhotoFile())), 200, 200, 200,
					200);
			// Uses the crop request code, so an album pick is saved without a second crop.
			startActivityForResult(intent, 100502);
			selectPhotoWindow.dismiss();
			break;
		}
		case R.btn.camera: {
			app.setPhotoFile(Constants.Path.userTmpPath + GID.gid() + ".jpg");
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
	public void onBackPressed() {
		// Back first closes an open popup and only leaves the screen when none is showing.
		if (selectPhotoWindow.isShowing()) {
			selectPhotoWindow.dismiss();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobileUtils mu = new MobileUtils(this);
		DbHandler dbHandler = DbHandler.getInstance(this);
		user = dbHandler.getUser(mu.readPhoneInfo().getMac());
		// A missing or non-file path leaves the current image, and a blank name leaves the current
		// text.
		if (!StringUtils.isNullOrBlank(user.getHeader())) {
			File file = new File(user.getHeader());
			if (file.exists() && file.isFile()) {
				Bitmap bitmap = BitmapUtils.toRoundCorner(
						BitmapFactory.decodeFile(user.getHeader()), 100);
				header.setImageBitmap(bitmap);
			}
		}
		if(!StringUtils.isNullOrBlank(user.getName())) {
			name.setText(user.getName());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100501
				&& resultCode == RESULT_OK) {
			Intent intent = ImageUtils.getCropImageIntent(
					Uri.fromFile(new File(app.getPhotoFile())), 200, 200, 200,
					200);
			// Crops the camera's file in place; the crop returns with 100502.
			startActivityForResult(intent, 100502);
		}
		if (requestCode == 100502
				&& resultCode == RESULT_OK) {
			try {
				String headerFile = Constants.Path.userPath + "header-"
						+ GID.gid() + ".jpg";
				File file = new File(app.getPhotoFile());
				File toFile = new File(headerFile);
				// The temporary file becomes the permanent header under a new unique name.
				file.renameTo(toFile);
				Bitmap photo = BitmapUtils.toRoundCorner(
						ImageUtils.decodeStream(this, Uri.fromFile(toFile)),
						100);
				header.setImageBitmap(photo);
				MobileUtils mu = new MobileUtils(this);
				PhoneInfo phoneInfo = mu.readPhoneInfo();
				DbHandler dbHandler = DbHandler.getInstance(this);
				User user = dbHandler.getUser(phoneInfo.getMac());
				// The old path is read before setHeader overwrites it, so the previous file can be
				// deleted.
				String oldFile = user.getHeader();
				if (!StringUtils.isNullOrBlank(oldFile)) {
					File oldHeaderFile = new File(oldFile);
					if (oldHeaderFile.exists()) {
						oldHeaderFile.delete();
					}
				}
				user.setHeader(headerFile);
				dbHandler.updateUser(user);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
	}
}
