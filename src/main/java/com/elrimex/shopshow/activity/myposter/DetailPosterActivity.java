/*
 * Shows one saved user poster, passed in the "poster" extra, scaled to the screen width, with
 * back, modify, share and delete buttons. The image is decoded with a power-of-two sample size and
 * laid out at the full display width, keeping its aspect ratio. Modify opens the editor with the
 * poster and its template. Delete removes both image files and the database row, then broadcasts
 * the deletion. A successful share records the platform name on the poster, saves it and
 * broadcasts an update, and the receiver registered in onCreate uses that update to refresh the
 * shown image.
 */
package com.elrimex.shopshow.activity.myposter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.elrimex.shopshow.MessageHandler;
import com.elrimex.shopshow.R;
import com.elrimex.shopshow.db.DbHandler;
import com.elrimex.shopshow.entity.Templete;
import com.elrimex.shopshow.entity.UserPoster;

import java.io.File;
import java.util.HashMap;

public class DetailPosterActivity extends Activity implements View.OnClickListener {

	private ImageView photo;
	/**
	 * The update receiver overwrites this object's fields in place, so later modify, share and
	 * delete calls use the refreshed values.
	 */
	private UserPoster userPoster;
	private UpdatePosterReceiver updatePosterReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_poster);
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// The caller must put the poster under "poster"; its photo path is used as a file path
		// right after.
		userPoster = extras.getParcelable("poster");
		photo = (ImageView) findViewById(R.id.photo);
		File file = new File(userPoster.getPhoto());
		if (file.exists() && file.isFile()) {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// The first decode pass only fills outWidth and outHeight; it allocates no pixels.
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(userPoster.getPhoto(), opts);
			int width = getWindowManager().getDefaultDisplay().getWidth();
			opts.inSampleSize = 1;
			// The sample size doubles while one more halving would still keep the width at or
			// above the screen width. Example: with outWidth 3000 and width 720, 1500 >= 720 gives
			// 2, 750 >= 720 gives 4, and 375 < 720 stops, so the image decodes about 750 wide.
			while (opts.outWidth / (opts.inSampleSize * 2) >= width) {
				opts.inSampleSize *= 2;
			}
			opts.inJustDecodeBounds = false;
			Bitmap bmp = BitmapFactory.decodeFile(userPoster.getPhoto(), opts);
			if (bmp != null) {
				// Resizes the decoded bitmap to exactly the screen width. A 750x1000 bitmap on a
				// 720-wide screen gives scale 0.96 and height 960.
				float scale = (float) width / bmp.getWidth();
				int height = (int) (bmp.getHeight() * scale);
				// This cast requires the photo view's parent in the layout to be a LinearLayout.
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) photo.getLayoutParams();
				params.width = width;
				params.height = height;
				photo.setLayoutParams(params);
				photo.setImageBitmap(bmp);
			} else {
				MessageHandler handler = new MessageHandler(this);
				handler.showMessage(R.string.error_file_is_empty);
			}
		} else {
			MessageHandler handler = new MessageHandler(this);
			handler.showMessage(R.string.error_file_is_empty);
		}
		findViewById(R.btn.back).setOnClickListener(this);
		findViewById(R.btn.modify).setOnClickListener(this);
		findViewById(R.btn.share).setOnClickListener(this);
		findViewById(R.btn.delete).setOnClickListener(this);
		updatePosterReceiver = new UpdatePosterReceiver();
		// Only broadcasts from senders that hold this permission reach the receiver. It stays
		// registered until onDestroy.
		registerReceiver(updatePosterReceiver, new IntentFilter("com.elrimex.shopshow.userpost.update"),
				"com.elrimex.shopshow.permission.USERPOST", null);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.btn.back:
			finish();
			break;
		case R.btn.modify:
			Intent intent = new Intent(this, ModifyPosterActivity.class);
			Bundle extras = new Bundle();
			extras.putParcelable("poster", userPoster);
			DbHandler handler = DbHandler.getInstance(this);
			// The template is looked up by the poster's tid, so the editor receives both objects.
			Templete templete = handler.getTemplete(userPoster.getTid());
			extras.putParcelable("templete", templete);
			intent.putExtras(extras);
			startActivity(intent);
			break;
		case R.btn.delete:
			// The source photo and the rendered poster image are each deleted only if they exist
			// as plain files, and both before the database row.
			File file = new File(userPoster.getPhoto());
			if (file.exists() && file.isFile()) {
				file.delete();
			}
			file = new File(userPoster.getPosterPhoto());
			if (file.exists() && file.isFile()) {
				file.delete();
			}
			handler = DbHandler.getInstance(this);
			handler.delete(userPoster);
			// The list fragments listen for this action and drop the matching row.
			intent = new Intent("com.elrimex.shopshow.userpost.delete");
			extras = new Bundle();
			extras.putParcelable("poster", userPoster);
			intent.putExtras(extras);
			sendBroadcast(intent);
			finish();
			break;
		case R.btn.share:
			showShare(userPoster);
			break;
		default:
			break;
		}
	}

	private void showShare(UserPoster userPoster) {
		// ShareSDK is initialised on every share, before the one-key share dialog is built.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setNotification(R.drawable.ic_launcher, getString(R.string.app_name));
		oks.setTitle("分享您的海报");
		oks.setTitleUrl("");
		oks.setText("推店提供的海报");
		// Shares the poster's local photo file, which the update receiver keeps current.
		oks.setImagePath(userPoster.getPhoto());
		oks.setUrl("");
		oks.setComment("");
		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl("");
		oks.setCallback(new MyPlatformActionListener(userPoster));
		oks.show(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (updatePosterReceiver != null) {
			unregisterReceiver(updatePosterReceiver);
		}
	}

	private class MyPlatformActionListener implements PlatformActionListener {

		private UserPoster userPoster;

		public MyPlatformActionListener(UserPoster userPoster) {
			this.userPoster = userPoster;
		}

		@Override
		public void onCancel(Platform platform, int action) {

		}

		@Override
		public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
			String name = platform.getName();
			// Records each platform name at most once. The name followed by Moments or Favorite is
			// stripped before the search, so those entries do not count as the plain platform.
			// Example: with the stored keyword XMoments and platform X, the stripped text is
			// empty, so X is appended.
			if (userPoster.getSharedKeyWord().replace(name + "Moments", "").replace(name + "Favorite", "").indexOf(name) < 0) {
				userPoster.setSharedKeyWord(userPoster.getSharedKeyWord() + name);
				DbHandler handler = DbHandler.getInstance(getApplicationContext());
				handler.update(userPoster);
				// This broadcast reaches the update receivers in this activity and in the list
				// fragments, which refresh from the poster in the extras.
				Intent intent = new Intent("com.elrimex.shopshow.userpost.update");
				Bundle extras = new Bundle();
				extras.putParcelable("poster", userPoster);
				intent.putExtras(extras);
				DetailPosterActivity.this.sendBroadcast(intent);
			}
		}

		@Override
		public void onError(Platform platform, int action, Throwable t) {

		}

	}

	private class UpdatePosterReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent data) {
			// Broadcasts with no intent, no extras or no poster are ignored.
			if (data != null) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					UserPoster up = extras.getParcelable("poster");
					if (up != null) {
						// Copies the text, colour, both image paths and the show flags into the
						// existing poster object. Fields not listed here keep their old values.
						userPoster.setDescribe(up.getDescribe());
						userPoster.setDescribeColor(up.getDescribeColor());
						userPoster.setPhoto(up.getPhoto());
						userPoster.setPosterPhoto(up.getPosterPhoto());
						userPoster.setShowHeader(up.isShowHeader());
						userPoster.setShowMapIn(up.isShowMapIn());
						userPoster.setShowMapOut(up.isShowMapOut());
						userPoster.setShowName(up.isShowName());
						userPoster.setShowShopDescribe(up.isShowShopDescribe());
						userPoster.setShowSoftwareInfo(up.isShowSoftwareInfo());
						File file = new File(userPoster.getPhoto());
						if (file.exists() && file.isFile()) {
							// Reloads the photo without the sample size or layout sizing used in
							// onCreate.
							Bitmap bmp = BitmapFactory.decodeFile(userPoster.getPhoto());
							photo.setImageBitmap(bmp);
						}
					}
				}
			}
		}
	}
}
