/*
 * Edits a saved poster passed in the launching intent together with a template: it shows a scaled
 * thumbnail of the poster image, its description, text colour and section toggles, and lets the
 * user change each of them. The photo and description buttons open other screens for a result, and
 * onActivityResult writes that result back into posterPhotoFile, foods and the description view;
 * the colour dialog updates describeColor directly. Both save and preview call createBitmap, which
 * builds the full poster from posterPhotoFile, the current user's stored pictures and bundled
 * asset images. Save writes new image files, deletes the old ones, updates the poster row, stores
 * any newly picked goods photos, and broadcasts the updated poster before finishing.
 */
package com.elrimex.shopshow.activity.myposter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.fennoza.android.framework.utils.BitmapUtils;
import com.fennoza.android.framework.utils.GID;
import com.fennoza.android.framework.utils.MobileUtils;
import com.fennoza.android.framework.utils.StringUtils;
import com.elrimex.shopshow.Constants;
import com.elrimex.shopshow.MainActivity;
import com.elrimex.shopshow.R;
import com.elrimex.shopshow.activity.poster.PreviewPosterActivity;
import com.elrimex.shopshow.activity.poster.edit.BuildPosterActivity;
import com.elrimex.shopshow.activity.poster.edit.EditPosterDescribeActivity;
import com.elrimex.shopshow.db.DbHandler;
import com.elrimex.shopshow.entity.Goods;
import com.elrimex.shopshow.entity.Templete;
import com.elrimex.shopshow.entity.User;
import com.elrimex.shopshow.entity.UserPoster;
import com.elrimex.shopshow.view.dialog.ColorPickerDialog;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ModifyPosterActivity extends Activity implements View.OnClickListener {
	/**
	 * color is the swatch view whose background mirrors describeColor.
	 */
	private ImageView posterPhoto, color;
	private TextView describe;
	private ToggleButton mapIn, mapOut, showHeader, showName, showShopDescribe,
			showSoftwareInfo;
	private UserPoster userPoster;
	/**
	 * posterPhotoFile is the source photo that createBitmap draws on. previewPhotoFile is the last
	 * preview written, and it is deleted before the next preview is written, so each preview
	 * replaces the one before it.
	 */
	private String posterPhotoFile, previewPhotoFile;
	private Templete templete;
	/**
	 * Photo paths returned by BuildPosterActivity. The array stays null until that screen returns
	 * one, and save skips the goods step while it is null.
	 */
	private String[] foods = null;
	/**
	 * Replaced by the stored poster's colour in init and by the colour dialog; createBitmap paints
	 * the description in this colour and save persists it.
	 */
	private int describeColor = Color.BLACK;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_poster);
		// Both parcelables must be present in the extras; without extras, getExtras() returns null
		// and this line throws.
		templete = getIntent().getExtras().getParcelable("templete");
		userPoster = getIntent().getExtras().getParcelable("poster");
		posterPhoto = (ImageView) findViewById(R.id.posterPhoto);
		color = (ImageView) findViewById(R.id.color);
		describe = (TextView) findViewById(R.txt.describe);
		mapIn = (ToggleButton) findViewById(R.btn.mapIn);
		mapOut = (ToggleButton) findViewById(R.btn.mapOut);
		showHeader = (ToggleButton) findViewById(R.btn.showHeader);
		showName = (ToggleButton) findViewById(R.btn.showName);
		showShopDescribe = (ToggleButton) findViewById(R.btn.showShopDescribe);
		showSoftwareInfo = (ToggleButton) findViewById(R.btn.showSoftwareInfo);
		findViewById(R.btn.back).setOnClickListener(this);
		findViewById(R.btn.home).setOnClickListener(this);
		findViewById(R.btn.posterPhoto).setOnClickListener(this);
		findViewById(R.btn.describe).setOnClickListener(this);
		findViewById(R.btn.color).setOnClickListener(this);
		findViewById(R.btn.save).setOnClickListener(this);
		findViewById(R.btn.preview).setOnClickListener(this);
		// init writes into the views found above, so it has to run after all the findViewById
		// calls.
		init();
	}

	private void init() {
		// Thumbnail only: the decoded image is shrunk to 15% on each side, for example 1080x1920
		// becomes 162x288. If the file is missing or cannot be decoded, the ImageView keeps its
		// layout default.
		File file = new File(userPoster.getPhoto());
		if (file.exists() && file.isFile()) {
			Bitmap bitmap = BitmapFactory.decodeFile(userPoster.getPhoto());
			if (bitmap != null) {
				bitmap = Bitmap.createScaledBitmap(bitmap,
						(int) (bitmap.getWidth() * 0.15),
						(int) (bitmap.getHeight() * 0.15), true);
				posterPhoto.setImageBitmap(bitmap);
			}
		}
		describeColor = userPoster.getDescribeColor();
		describe.setText(userPoster.getDescribe());
		color.setBackgroundColor(describeColor);
		mapIn.setChecked(userPoster.isShowMapIn());
		mapOut.setChecked(userPoster.isShowMapOut());
		showHeader.setChecked(userPoster.isShowHeader());
		showName.setChecked(userPoster.isShowName());
		showShopDescribe.setChecked(userPoster.isShowShopDescribe());
		showSoftwareInfo.setChecked(userPoster.isShowSoftwareInfo());
		// Seeded from the stored poster, so save and preview work even when the user never picks a
		// new photo.
		posterPhotoFile = userPoster.getPosterPhoto();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.btn.back:
			finish();
			break;
		case R.btn.home:
			Intent intent = new Intent(this, MainActivity.class);
			// CLEAR_TOP with SINGLE_TOP returns to the existing MainActivity and drops every
			// activity above it, including this one.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			break;
		case R.btn.posterPhoto:
			intent = new Intent(this, BuildPosterActivity.class);
			Bundle bundle = new Bundle();
			bundle.putParcelable("templete", templete);
			intent.putExtras(bundle);
			// The result comes back in onActivityResult, which accepts it only when the result
			// code is 200601.
			startActivityForResult(intent, 100601);

			break;
		case R.btn.describe:
			intent = new Intent(this, EditPosterDescribeActivity.class);
			intent.putExtra("describe", describe.getText().toString());
			startActivityForResult(intent, 100602);
			break;
		case R.btn.color:
			// The dialog opens on the current colour. Its callback updates both the field and the
			// swatch, and createBitmap and save later read the field.
			ColorPickerDialog dialog = new ColorPickerDialog(
					ModifyPosterActivity.this,describeColor,getResources()
							.getString(R.string.dialog_title_choice_color),
					new ColorPickerDialog.OnColorChangedListener() {

						@Override
						public void colorChanged(int color) {
							describeColor = color;
							ModifyPosterActivity.this
									.color.setBackgroundColor(color);
						}
					});
			dialog.show();
			break;
		case R.btn.save:
			// createBitmap returns null when there is no usable source photo or the computed size
			// is not positive; in that case save does nothing and the screen stays open.
			Bitmap bitmap = createBitmap();
			if (bitmap != null) {
				File file = new File(Constants.Path.userTempletePath);
				if (!file.exists()) {
					file.mkdirs();
				}
				// Two names are generated from separate GID.gid() calls: one for the composed
				// poster and one for a copy of the source photo.
				String output = Constants.Path.userTempletePath + "poster-"
						+ GID.gid() + ".jpg";
				String posterPhoto = Constants.Path.userTempletePath
						+ "poster-src-" + GID.gid() + ".jpg";
				File tmpFile = new File(posterPhoto);
				File tmpFile2 = new File(posterPhotoFile);
				FileInputStream fis = null;
				FileOutputStream copyFos = null;
				try {
					fis = new FileInputStream(tmpFile2);
					copyFos = new FileOutputStream(tmpFile);
					byte[] buffer = new byte[1024];
					// Copies the source photo in 1024-byte chunks until read returns a negative
					// count at end of stream.
					while(true){
						int c = fis.read(buffer);
						if(c < 0){
							copyFos.close();
							fis.close();
							break;
						}
						copyFos.write(buffer,0,c);
						copyFos.flush();
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					bitmap.recycle();
					// Here, break leaves the save case of the switch. The old files and the
					// database row are untouched, and the bitmap is recycled first.
					break;
				} catch (IOException e) {
					e.printStackTrace();
					bitmap.recycle();
					break;
				} finally {
					closeQuietly(fis);
					closeQuietly(copyFos);
				}
				
				try {
					FileOutputStream fos = new FileOutputStream(new File(output));
					// JPEG at quality 100; a write failure also abandons the save before anything
					// old is deleted.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					fos.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					bitmap.recycle();
					break;
				} catch (IOException e) {
					e.printStackTrace();
					bitmap.recycle();
					break;
				}

				// Old files are removed only after both new files exist.
				bitmap.recycle();
				File f = new File(userPoster.getPhoto());
				if (f.exists() && f.isFile()) {
					f.delete();
				}
				// If no new photo was picked, posterPhotoFile is this same path, which is why the
				// copy had to be made before this delete.
				f = new File(userPoster.getPosterPhoto());
				if (f.exists() && f.isFile()) {
					f.delete();
				}

				// Every editable value is copied from the views into the entity and stamped with
				// the current time before a single update call.
				userPoster.setDescribe(describe.getText().toString());
				userPoster.setDescribeColor(describeColor);
				userPoster.setPhoto(output);
				userPoster.setPosterPhoto(posterPhoto);
				userPoster.setShowHeader(showHeader.isChecked());
				userPoster.setShowMapIn(mapIn.isChecked());
				userPoster.setShowMapOut(mapOut.isChecked());
				userPoster.setShowName(showName.isChecked());
				userPoster.setShowShopDescribe(showShopDescribe.isChecked());
				userPoster.setShowSoftwareInfo(showSoftwareInfo.isChecked());
				userPoster.setTime(System.currentTimeMillis());
				DbHandler dbHandler = DbHandler.getInstance(this);
				dbHandler.update(userPoster);
				// Each non-blank path the database does not already hold as goods is renamed into
				// userGoodPath under a new name. A 150-pixel-wide thumbnail is then written beside
				// it with a ".small.jpg" suffix, and a Goods row of type 2 is saved.
				if (foods != null) {
					File file2 = new File(Constants.Path.userGoodPath);
					if (!file2.exists()) {
						file2.mkdirs();
					}
					for (int index = 0; index < foods.length; index++) {
						String tmpPath = foods[index];
						// a photo already stored as goods stays where it is
						if (!StringUtils.isNullOrBlank(tmpPath) && !dbHandler.hasGoodsFile(tmpPath)) {
							String path = Constants.Path.userGoodPath
									+ "good-" + GID.gid() + ".jpg";
							File tmpFile3 = new File(tmpPath);
							File tmpFile4 = new File(path);
							tmpFile3.renameTo(tmpFile4);
							Bitmap bit = BitmapFactory.decodeFile(path);
							// The width is scaled to 150 while the aspect ratio is kept: a 600x800
							// photo gives scale 4 and becomes 150x200.
							float scale = (float) bit.getWidth() / 150;
							int height = (int) (bit.getHeight() / scale);
							bit = Bitmap.createScaledBitmap(bit, 150, height,
									true);
							try {
								FileOutputStream fos = new FileOutputStream(
										new File(path + ".small.jpg"));
								bit.compress(Bitmap.CompressFormat.JPEG, 100,
										fos);
								fos.close();
							} catch (FileNotFoundException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
							bit.recycle();
							Goods good = new Goods();
							good.setGid(GID.gid());
							good.setPhoto(path);
							good.setType(2);
							dbHandler.save("Goods", good);
						}
					}
				}
				// Broadcasts the updated poster under this action so other screens can refresh,
				// then closes this screen.
				intent = new Intent("com.elrimex.shopshow.userpost.update");
				bundle = new Bundle();
				bundle.putParcelable("poster", userPoster);
				intent.putExtras(bundle);
				sendBroadcast(intent);
				finish();
			}
			break;
		case R.btn.preview:
			bitmap = createBitmap();
			if (bitmap != null) {
				// Only one preview file from this screen is kept: the previous one is deleted
				// before a new name is generated under userTmpPath.
				if (!StringUtils.isNullOrBlank(previewPhotoFile)) {
					File f = new File(previewPhotoFile);
					f.delete();
				}
				previewPhotoFile = Constants.Path.userTmpPath + GID.gid()
						+ ".jpg";
				try {
					FileOutputStream fos = new FileOutputStream(new File(
							previewPhotoFile));
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					fos.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

				bitmap.recycle();
				intent = new Intent(this, PreviewPosterActivity.class);
				intent.putExtra("file", previewPhotoFile);
				startActivity(intent);
			}
			break;
		}
	}

	/**
	 * Builds the poster in two passes. The first pass adds up the height of every enabled section.
	 * The second pass draws the same sections top to bottom onto an ARGB_8888 canvas, advancing
	 * the lastHeight cursor by the same amounts, so any change to one pass must be matched in the
	 * other. It returns null for a blank or undecodable source photo, or for a non-positive size.
	 */
	private Bitmap createBitmap() {
		Bitmap hotIcon = null;
		Bitmap goodPhoto = null;
		if (StringUtils.isNullOrBlank(posterPhotoFile)) {
			return null;
		}
		MobileUtils mobileUtils = new MobileUtils(this);
		DbHandler dbHandler = DbHandler.getInstance(this);
		// The user record is looked up by the device's MAC address from MobileUtils.
		User user = dbHandler.getUser(mobileUtils.readPhoneInfo().getMac());
		Bitmap poster = null;
		File file = new File(posterPhotoFile);
		if (file.exists() && file.isFile()) {
			poster = BitmapFactory.decodeFile(posterPhotoFile);
		}
		if (poster == null) {
			return null;
		}
		Bitmap icon = null;
		// The map picture stays at native size here; it is scaled to the poster width only if the
		// map-out toggle is on.
		if (!StringUtils.isNullOrBlank(user.getMapPhoto())) {
			file = new File(user.getMapPhoto());
			if (file.exists() && file.isFile()) {
				icon = BitmapFactory.decodeFile(user.getMapPhoto());
			}
		}
		Bitmap markIcon = null;
		if (!StringUtils.isNullOrBlank(user.getMapSmallPhoto())) {
			file = new File(user.getMapSmallPhoto());
			if (file.exists() && file.isFile()) {
				markIcon = BitmapFactory.decodeFile(user.getMapSmallPhoto());
				// The mark icon becomes a 200x200 circle: toRoundCorner with a radius of half the
				// width rounds the square fully.
				markIcon = Bitmap.createScaledBitmap(markIcon, 200, 200, true);
				markIcon = BitmapUtils.toRoundCorner(markIcon, markIcon.getWidth() / 2);
			}
		}
		Bitmap shopIcon = null;
		if (!StringUtils.isNullOrBlank(user.getHeader())) {
			file = new File(user.getHeader());
			if (file.exists() && file.isFile()) {
				shopIcon = BitmapFactory.decodeFile(user.getHeader());
				// The shop header becomes a 100x100 circle for the header band.
				shopIcon = Bitmap.createScaledBitmap(shopIcon, 100, 100, true);
				shopIcon = BitmapUtils.toRoundCorner(shopIcon, shopIcon.getWidth() / 2);
			}
		}
		Bitmap codeIcon = null;
		if (!StringUtils.isNullOrBlank(user.getBarCode())) {
			file = new File(user.getBarCode());
			if (file.exists() && file.isFile()) {
				codeIcon = BitmapFactory.decodeFile(user.getBarCode());
				codeIcon = Bitmap.createScaledBitmap(codeIcon, 150, 150, true);
			}
		}
		Bitmap background = null, code = null, logo = null, wx = null, jiantou = null;
		try {
			// The footer assets are scaled by s = background width / poster width, so the
			// background spans the poster exactly and the other assets keep their size relative to
			// it. With a 720-wide background on a 1080 poster, s is about 0.667: a 100-tall
			// background becomes 150, and a 60-wide icon becomes 90.
			background = BitmapFactory.decodeStream(getAssets().open(
					"templete/bottom_bg.jpg"));
			code = BitmapFactory.decodeStream(getAssets().open(
					"templete/icon_code.png"));
			logo = BitmapFactory.decodeStream(getAssets().open(
					"templete/logo.png"));
			wx = BitmapFactory.decodeStream(getAssets().open(
					"templete/icon_weixin.png"));
			jiantou = BitmapFactory.decodeStream(getAssets().open(
					"templete/arrow.png"));
			int width = poster.getWidth();
			float s = (float) background.getWidth() / width;
			int h = (int) (background.getHeight() / s);
			background = Bitmap.createScaledBitmap(background, width, h, true);
			width = (int) (code.getWidth() / s);
			h = (int) (code.getHeight() / s);
			code = Bitmap.createScaledBitmap(code, width, h, true);
			width = (int) (logo.getWidth() / s);
			h = (int) (logo.getHeight() / s);
			logo = Bitmap.createScaledBitmap(logo, width, h, true);
			width = (int) (wx.getWidth() / s);
			h = (int) (wx.getHeight() / s);
			wx = Bitmap.createScaledBitmap(wx, width, h, true);
			width = (int) (jiantou.getWidth() / s);
			h = (int) (jiantou.getHeight() / s);
			jiantou = Bitmap.createScaledBitmap(jiantou, width, h, true);
		} catch (IOException e) {
			e.printStackTrace();
		}

		int bitmapHeight = 0;
		if (poster != null) {
			bitmapHeight += poster.getHeight();
			int bitmapWidth = poster.getWidth();
			// Header band: an icon takes its height plus 30 above and below. Without an icon, a
			// name takes 80 and an address 60, the same steps the drawing pass uses.
			if (shopIcon != null) {
				bitmapHeight += shopIcon.getHeight() + 60;
			} else {
				if (!StringUtils.isNullOrBlank(user.getName())) {
					bitmapHeight += 80;
				}
				if (!StringUtils.isNullOrBlank(user.getAddress())) {
					bitmapHeight += 60;
				}
			}
			String describe = this.describe.getText().toString();
			Paint paint = null;
			if (!StringUtils.isNullOrBlank(describe)) {
				// measure the height of the description once wrapped at maxWidth
				paint = new Paint();
				paint.setTextSize(30);
				// Text size 30, each character plus 3 px of spacing, rows of 35 px, and maxWidth
				// leaves a 50 px margin on each side. Example: at width 1080, maxWidth is 980;
				// characters 30 wide take 33 each, so 29 fit per row, and a 50-character line
				// needs 2 rows, or 70 px.
				int height = 0, space = 3, maxWidth = bitmapWidth - 100;
				String[] strs = describe.split("\\\n");
				for (String str : strs) {
					float[] ts = new float[str.length()];
					paint.getTextWidths(str, ts);
					float w = 0;
					for (int index = 0; index < ts.length; index++) {
						if (w + ts[index] + space <= maxWidth) {
							w += ts[index] + space;
						} else {
							height += 35;
							w = ts[index] + space;
						}
					}
					height += 35;
				}
				// The extra 20 + 30 covers the divider gap drawn before the text and the padding
				// after it.
				bitmapHeight += height + 20 + 30;
			}

			if (mapOut.isChecked() && icon != null) {
				// The map is scaled to the poster width minus 22, keeping its aspect ratio; 40
				// covers the 20 px gaps above and below it.
				float s = (float) icon.getWidth() / (bitmapWidth - 22);
				int h = (int) (icon.getHeight() / s);
				icon = Bitmap.createScaledBitmap(icon, bitmapWidth - 22, h,
						true);
				bitmapHeight += icon.getHeight() + 40;
			}

			if (!StringUtils.isNullOrBlank(user.getShopPhoto())) {
				// The photo strip needs 240: a 20 px gap plus a 200 px frame plus 20 px.
				bitmapHeight += 240;
			}

			if (showShopDescribe.isChecked()) {
				if (shopIcon != null) {
					// 190 is how far the drawing pass advances for the 150 px avatar row. The
					// name, address and telephone add 50, 40 and 40, and 40 more pads the text
					// block whenever any of them is present.
					bitmapHeight += 100 + 90;
				}
				if (!StringUtils.isNullOrBlank(user.getName())) {
					bitmapHeight += 50;
				}
				if (!StringUtils.isNullOrBlank(user.getAddress())) {
					bitmapHeight += 40;
				}
				if (!StringUtils.isNullOrBlank(user.getTelephone())) {
					bitmapHeight += 40;
				}
				if (!StringUtils.isNullOrBlank(user.getName())
						|| !StringUtils.isNullOrBlank(user.getAddress())
						|| !StringUtils.isNullOrBlank(user.getTelephone())) {
					bitmapHeight += 40;
				}
			}

			if (showSoftwareInfo.isChecked()) {
				bitmapHeight += background.getHeight();
			}

			if (bitmapHeight > 0 && bitmapWidth > 0) {
				Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight,
						Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmap);
				paint = new Paint();
				paint.setAntiAlias(true);
				paint.setColor(Color.parseColor("#E9E9EB"));
				// Fills the whole canvas with the light grey base before the sections are drawn.
				canvas.drawRect(0, 0, bitmapWidth, bitmapHeight, paint);
				int lastHeight = 0;
				canvas.drawBitmap(poster, 0, lastHeight, paint);

				lastHeight += poster.getHeight();
				// With an icon and no name or address, the icon is centred. Otherwise it sits at
				// x=50, and the text starts 30 px to its right, vertically around the icon's
				// middle.
				if (shopIcon != null) {
					lastHeight += 30;
					if (StringUtils.isNullOrBlank(user.getName())
							&& StringUtils.isNullOrBlank(user.getAddress())) {
						int x = bitmapWidth / 2;
						paint.setColor(Color.WHITE);
						// A white circle 3 px larger than the icon's radius is drawn first, so it
						// shows as a ring around the round icon.
						canvas.drawCircle(x, lastHeight + shopIcon.getHeight()
								/ 2, shopIcon.getWidth() / 2 + 3, paint);
						canvas.drawBitmap(shopIcon, x - shopIcon.getWidth()
								/ 2, lastHeight, paint);
						lastHeight += shopIcon.getHeight() + 30;
					} else {
						int x = 50;
						paint.setColor(Color.WHITE);
						canvas.drawCircle(x + shopIcon.getWidth() / 2,
								lastHeight + shopIcon.getHeight() / 2,
								shopIcon.getWidth() / 2 + 3, paint);
						canvas.drawBitmap(shopIcon, x, lastHeight, paint);
						x += shopIcon.getWidth() + 30;
						if (!StringUtils.isNullOrBlank(user.getName())
								&& !StringUtils.isNullOrBlank(user
										.getAddress())) {
							paint.setColor(Color.BLACK);
							paint.setTextSize(30);
							canvas.drawText(user.getName(), x, lastHeight
									+ shopIcon.getHeight() / 2 - 10, paint);
							paint.setColor(Color.parseColor("#78767B"));
							paint.setTextSize(20);
							canvas.drawText(user.getAddress(), x, lastHeight
									+ shopIcon.getHeight() / 2 + 25, paint);
						} else if (!StringUtils.isNullOrBlank(user.getName())) {
							paint.setColor(Color.BLACK);
							paint.setTextSize(40);
							canvas.drawText(user.getName(), x, lastHeight
									+ shopIcon.getHeight() / 2 + 20, paint);
						} else if (!StringUtils.isNullOrBlank(user.getAddress())) {
							paint.setColor(Color.parseColor("#78767B"));
							paint.setTextSize(30);
							canvas.drawText(user.getAddress(), x, lastHeight
									+ shopIcon.getHeight() / 2 + 15, paint);
						}
						lastHeight += shopIcon.getHeight() + 30;
					}
				} else {
					// Without an icon, name and address are centred by summing their glyph widths.
					// When both are shown, offset moves the name down by 10 and the address up by
					// 10.
					int offset = 0;
					if (!StringUtils.isNullOrBlank(user.getName())
							&& !StringUtils.isNullOrBlank(user.getAddress())) {
						offset = 10;
					}
					if (!StringUtils.isNullOrBlank(user.getName())) {
						paint.setColor(Color.BLACK);
						paint.setTextSize(40);
						float[] ts = new float[user.getName().length()];
						paint.getTextWidths(user.getName(), ts);
						float w = 0;
						for (float t : ts) {
							w += t;
						}
						float x = (bitmapWidth - w) / 2;
						canvas.drawText(user.getName(), x, lastHeight + 60
								+ offset, paint);
						lastHeight += 80;
					}

					if (!StringUtils.isNullOrBlank(user.getAddress())) {
						paint.setColor(Color.parseColor("#78767B"));
						paint.setTextSize(30);
						float[] ts = new float[user.getAddress().length()];
						paint.getTextWidths(user.getAddress(), ts);
						float w = 0;
						for (float t : ts) {
							w += t;
						}
						float x = (bitmapWidth - w) / 2;
						canvas.drawText(user.getAddress(), x, lastHeight + 45
								- offset, paint);
						lastHeight += 60;
					}
				}
				if (!StringUtils.isNullOrBlank(describe)) {
					paint.setColor(Color.parseColor("#ADA8AF"));
					canvas.drawLine(20, lastHeight + 15, bitmapWidth - 20,
							lastHeight + 15, paint);
					lastHeight += 30;
					paint.setTextSize(30);
					paint.setColor(describeColor);
					// draw the description character by character, wrapping at maxWidth
					int space = 3, maxWidth = bitmapWidth - 100;
					String[] strs = describe.split("\\\n");
					for (String str : strs) {
						float[] ts = new float[str.length()];
						paint.getTextWidths(str, ts);
						float w = 0;
						for (int index = 0; index < ts.length; index++) {
							if (w + ts[index] + space <= maxWidth) {
								canvas.drawText(str.substring(index, index + 1),
										50 + w + space, lastHeight + 35, paint);
								w += ts[index] + space;
							} else {
								index--;
								lastHeight += 35;
								w = 0;
							}
						}
						lastHeight += 35;
					}
					lastHeight += 20;
				}
				// A grey rect 1 px larger than the map on each side forms its border, and the map
				// is drawn inside at x=11.
				if (mapOut.isChecked() && icon != null) {
					lastHeight += 20;
					paint.setColor(Color.parseColor("#8A8486"));
					canvas.drawRect(10, lastHeight, bitmapWidth - 10,
							icon.getHeight() + lastHeight + 2, paint);
					canvas.drawBitmap(icon, 11, lastHeight + 1, paint);
					if (markIcon != null) {
						paint.setColor(Color.parseColor("#E00C2F"));
						// The mark icon sits in the map's bottom-left corner, 20 px from the left
						// and 10 px above the bottom, over a red ring 3 px wider than it.
						canvas.drawCircle(markIcon.getWidth() / 2 + 20,
								icon.getHeight() + lastHeight
										- markIcon.getHeight() / 2 - 10,
								markIcon.getWidth() / 2 + 3, paint);
						canvas.drawBitmap(markIcon, 20, icon.getHeight()
								+ lastHeight - markIcon.getHeight() - 10, paint);
					}
					lastHeight += icon.getHeight() + 20;
				}

				if (!StringUtils.isNullOrBlank(user.getShopPhoto())) {
					// Shop photo paths are separated by "|". Only one, two or three paths are laid
					// out, but the 240 px are reserved whenever the field is non-blank.
					String[] photos = user.getShopPhoto().split("\\|");
					paint.setColor(Color.WHITE);
					// One photo is scaled to a square of width minus 24, and a 196 px band
					// starting a third of the way down is cut from it to fit inside the 200 px
					// white frame.
					if (photos.length == 1) {
						goodPhoto = BitmapFactory.decodeFile(photos[0]);
						int size = bitmapWidth - 24;
						goodPhoto = Bitmap.createScaledBitmap(goodPhoto, size,
								size, true);
						goodPhoto = Bitmap.createBitmap(goodPhoto, 0,
								goodPhoto.getHeight() / 3 + 2,
								goodPhoto.getWidth(),
								200 - 4);
						canvas.drawRect(10, lastHeight + 20, bitmapWidth - 10,
								lastHeight + 220, paint);
						canvas.drawBitmap(goodPhoto, 12, lastHeight + 22, paint);
					} else if (photos.length == 2) {
						// Two photos share the width: at width 1080, size is (1050 / 2) - 4 = 521.
						// Each photo is centre-cropped to 196 px tall, and the second frame starts
						// at size + 24.
						int size = (((bitmapWidth - 20) - 10) / 2) - 4;
						goodPhoto = BitmapFactory.decodeFile(photos[0]);
						goodPhoto = Bitmap.createScaledBitmap(goodPhoto, size,
								size, true);
						goodPhoto = Bitmap.createBitmap(goodPhoto, 0,
								(goodPhoto.getHeight() - (200 - 4)) / 2, size,
								200 - 4);
						canvas.drawRect(10, lastHeight + 20, size + 14,
								lastHeight + 220, paint);
						canvas.drawBitmap(goodPhoto, 12, lastHeight + 22, paint);
						goodPhoto = BitmapFactory.decodeFile(photos[1]);
						goodPhoto = Bitmap.createScaledBitmap(goodPhoto, size,
								size, true);
						goodPhoto = Bitmap.createBitmap(goodPhoto, 0,
								(goodPhoto.getHeight() - (200 - 4)) / 2, size,
								200 - 4);
						canvas.drawRect(size + 20 + 4, lastHeight + 20,
								(size + 4) * 2 + 20, lastHeight + 220, paint);
						canvas.drawBitmap(goodPhoto, size + 22 + 4,
								lastHeight + 22, paint);
					} else if (photos.length == 3) {
						// Three photos: at width 1080, size is 1040 / 3 = 346, and each photo is
						// scaled to 342 inside frames at 10, size + 20 and 2*size + 30, leaving 10
						// px gaps between them.
						int size = ((bitmapWidth - 20) - 20) / 3;
						goodPhoto = BitmapFactory.decodeFile(photos[0]);
						goodPhoto = Bitmap.createScaledBitmap(goodPhoto,
								size - 4, size - 4, true);
						goodPhoto = cropToFrame(goodPhoto);
						canvas.drawRect(10, lastHeight + 20, size + 10,
								lastHeight + 220, paint);
						canvas.drawBitmap(goodPhoto, 12, lastHeight + 22, paint);

						goodPhoto = BitmapFactory.decodeFile(photos[1]);
						goodPhoto = Bitmap.createScaledBitmap(goodPhoto,
								size - 4, size - 4, true);
						goodPhoto = cropToFrame(goodPhoto);
						canvas.drawRect(size + 20, lastHeight + 20, size * 2
								+ 20, lastHeight + 220, paint);
						canvas.drawBitmap(goodPhoto, size + 20 + 2,
								lastHeight + 22, paint);

						goodPhoto = BitmapFactory.decodeFile(photos[2]);
						goodPhoto = Bitmap.createScaledBitmap(goodPhoto,
								size - 4, size - 4, true);
						goodPhoto = cropToFrame(goodPhoto);
						canvas.drawRect(size * 2 + 30, lastHeight + 20, size
								* 3 + 30, lastHeight + 220, paint);
						canvas.drawBitmap(goodPhoto, size * 2 + 30 + 2,
								lastHeight + 22, paint);
					}
					lastHeight += 220 + 20;
				}
				if (showShopDescribe.isChecked()) {
					if (shopIcon != null) {
						// The header is decoded again at 150x150 here, because shopIcon was scaled
						// to 100 for the header band.
						hotIcon = BitmapFactory.decodeFile(user.getHeader());
						hotIcon = Bitmap.createScaledBitmap(hotIcon, 150, 150,
								true);
						hotIcon = BitmapUtils.toRoundCorner(hotIcon,
								hotIcon.getWidth() / 2);
						int x = bitmapWidth / 2;
						// The cursor moves first, and the avatar is then drawn above it: the
						// circle's centre is 95 px up, with radius 78, 3 more than half of 150.
						lastHeight += 190;
						paint.setColor(Color.parseColor("#D2D2D4"));
						// With a code image, the avatar sits 40 px left of centre, a 4 px divider
						// is drawn at the centre, and the 150 px code image sits 40 px right of
						// it.
						if (codeIcon != null) {
							int margins = 40;
							canvas.drawCircle(x - margins - 75, lastHeight - 20 - 75,
									78, paint);
							canvas.drawBitmap(hotIcon, x - margins - 150, lastHeight - 20 - 150, paint);
							canvas.drawRect(x - 2, lastHeight - 20, x + 2, lastHeight - 170, paint);
							canvas.drawBitmap(codeIcon, x + margins, lastHeight - 170, paint);
						} else {
							canvas.drawCircle(x, lastHeight - 20 - 75, 78, paint);
							canvas.drawBitmap(hotIcon, x - hotIcon.getWidth() / 2,
									lastHeight - 20 - 150, paint);
						}
					}
					// This 20 and the matching 20 after the text rows make up the 40 px reserved
					// in the first pass.
					if (!StringUtils.isNullOrBlank(user.getName())
							|| !StringUtils.isNullOrBlank(user.getAddress())
							|| !StringUtils.isNullOrBlank(user.getTelephone())) {
						lastHeight += 20;
					}
					if (!StringUtils.isNullOrBlank(user.getName())) {
						lastHeight += 50;
						paint.setColor(Color.BLACK);
						paint.setTextSize(40);
						float[] lens = new float[user.getName().length()];
						paint.getTextWidths(user.getName(), lens);
						float len = 0;
						for (int index = 0; index < lens.length; index++) {
							len += lens[index];
						}
						canvas.drawText(user.getName(),
								(int) (bitmapWidth - len) / 2, lastHeight - 25,
								paint);
					}
					if (!StringUtils.isNullOrBlank(user.getAddress())) {
						lastHeight += 40;
						paint.setColor(Color.BLACK);
						paint.setTextSize(30);
						// The address and telephone rows get a label prefix and are centred using
						// their total glyph width.
						String str = "地址:" + user.getAddress();
						float[] lens = new float[str.length()];
						paint.getTextWidths(str, lens);
						float len = 0;
						for (int index = 0; index < lens.length; index++) {
							len += lens[index];
						}
						canvas.drawText(str, (int) (bitmapWidth - len) / 2,
								lastHeight - 20, paint);
					}
					if (!StringUtils.isNullOrBlank(user.getTelephone())) {
						lastHeight += 40;
						paint.setColor(Color.BLACK);
						paint.setTextSize(30);
						String str = "电话:" + user.getTelephone();
						float[] lens = new float[str.length()];
						paint.getTextWidths(str, lens);
						float len = 0;
						for (int index = 0; index < lens.length; index++) {
							len += lens[index];
						}
						canvas.drawText(str, (int) (bitmapWidth - len) / 2,
								lastHeight - 20, paint);
					}
					if (!StringUtils.isNullOrBlank(user.getName())
							|| !StringUtils.isNullOrBlank(user.getAddress())
							|| !StringUtils.isNullOrBlank(user.getTelephone())) {
						lastHeight += 20;
					}
				}

				// The footer is laid out from the right. The code image is 20 px from the right
				// edge, and the arrow is 10 px left of it, a third of the way down. The caption
				// ends 10 px left of the arrow. The second row is right-aligned at the arrow's
				// right edge, with the icon and its label placed to its left.
				if (showSoftwareInfo.isChecked()) {
					canvas.drawBitmap(background, 0, lastHeight, paint);
					canvas.drawBitmap(logo, 20,
							(background.getHeight() - logo.getHeight()) / 2
									+ lastHeight, paint);
					float x = bitmapWidth - 20 - code.getWidth();
					canvas.drawBitmap(code, x,
							(background.getHeight() - code.getHeight()) / 2
									+ lastHeight, paint);
					x -= 10;
					x -= jiantou.getWidth();
					canvas.drawBitmap(jiantou, x, background.getHeight() / 3
							+ lastHeight, paint);

					String str = "关注我们，了解更多";
					paint.setTextSize(20);
					paint.setColor(Color.BLACK);
					float[] lens = new float[str.length()];
					paint.getTextWidths(str, lens);
					float len = 0;
					for (float l : lens) {
						len += l;
					}
					canvas.drawText(str, x - len - 10, background.getHeight()
							/ 3 + lastHeight + 15, paint);

					str = "：demo123456";
					lens = new float[str.length()];
					paint.getTextWidths(str, lens);
					len = 0;
					for (float l : lens) {
						len += l;
					}
					x += jiantou.getWidth();
					canvas.drawText(str, x - len, background.getHeight() / 3
							+ lastHeight + 30 + 20, paint);

					x = x - len - wx.getWidth();
					canvas.drawBitmap(wx, x, background.getHeight() / 3
							+ lastHeight + 30 + (30 - wx.getHeight()), paint);

					str = "微信";
					lens = new float[str.length()];
					paint.getTextWidths(str, lens);
					len = 0;
					for (float l : lens) {
						len += l;
					}
					canvas.drawText(str, x - len, background.getHeight() / 3
							+ lastHeight + 30 + 20, paint);
					str = "Powered By © Example Studio";
					lens = new float[str.length()];
					paint.getTextWidths(str, lens);
					len = 0;
					for (float l : lens) {
						len += l;
					}
					// The credit line is right-aligned 10 px left of the code image, 20 px above
					// the footer's bottom.
					x = bitmapWidth - 20 - code.getWidth() - len - 10;
					canvas.drawText(str, x, background.getHeight() + lastHeight
							- 20, paint);
				}
				return bitmap;
			}

		}
		return null;
	}

	private Bitmap cropToFrame(Bitmap photo) {
		// Keeps the full width and a vertically centred band at most 196 px tall; a photo shorter
		// than that is kept whole. Example: a 342 px tall photo is cut from y = 73.
		int h = Math.min(photo.getHeight(), 200 - 4);
		return Bitmap.createBitmap(photo, 0, (photo.getHeight() - h) / 2,
				photo.getWidth(), h);
	}

	/**
	 * Null-safe close for the finally block after the copy; close failures are only logged.
	 */
	private void closeQuietly(Closeable stream) {
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only this request/result pair is accepted. A returned "file" replaces posterPhotoFile
		// and the thumbnail, and "food" always replaces foods, so a return without it clears
		// earlier picks.
		if (requestCode == 100601
				&& resultCode == 200601 && data != null) {
			String file = data.getStringExtra("file");
			String[] foods = data.getStringArrayExtra("food");
			if (file != null) {
				posterPhotoFile = file;
				Bitmap bitmap = BitmapFactory.decodeFile(file);
				bitmap = Bitmap.createScaledBitmap(bitmap,
						(int) (bitmap.getWidth() * 0.15),
						(int) (bitmap.getHeight() * 0.15), true);
				posterPhoto.setImageBitmap(bitmap);
			}
			this.foods = foods;
		}
		// The edited description replaces the text only when the extra is present.
		if (requestCode == 100602
				&& resultCode == 200602
				&& data != null) {
			String describe = data.getStringExtra("describe");
			if (describe != null) {
				this.describe.setText(describe);
			}
		}
	}

}
