/*
 * Collects a photo, name, price and note for a new goods record, then stores the photo with a
 * thumbnail and saves the record through DbHandler. The photo comes from a bottom popup: camera
 * (request 100501) followed by a crop, or album (request 100502). The output path for each pick is
 * stored on the application object so onActivityResult reads back the same path. A successful
 * 100502 result shows a preview and makes that temp file the pending photo. Save moves it into the
 * goods directory and writes a 150-pixel-wide ".small.jpg" beside it; leaving without saving
 * deletes it.
 */
package com.elrimex.shopshow.activity.goods;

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
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.fennoza.android.framework.utils.GID;
import com.fennoza.android.framework.utils.ImageUtils;
import com.fennoza.android.framework.utils.PinYinUtils;
import com.fennoza.android.framework.utils.StringUtils;
import com.fennoza.android.framework.utils.ViewUtils;
import com.elrimex.shopshow.Constants;
import com.elrimex.shopshow.MessageHandler;
import com.elrimex.shopshow.R;
import com.elrimex.shopshow.ShopShowApplication;
import com.elrimex.shopshow.db.DbHandler;
import com.elrimex.shopshow.entity.Goods;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 添加货品界面
 */
public class AddGoodsActivity extends Activity implements View.OnClickListener {

	private ImageView photo;
	private EditText name;
	private EditText price;
	private EditText bz;
	private PopupWindow selectPhotoWindow;

	/**
	 * Path of the latest accepted temp photo, empty until a 100502 result succeeds. Save refuses
	 * to run while it is blank, and both back and a newer pick delete the file it names.
	 */
	private String photoFile = "";

	private ShopShowApplication app;
	private MessageHandler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_goods);

		// The application object carries the pending photo path between startActivityForResult and
		// onActivityResult.
		this.app = (ShopShowApplication) this.getApplication();
		this.handler = new MessageHandler(this);

		this.photo = (ImageView) this.findViewById(R.id.photo);
		this.name = (EditText) this.findViewById(R.txt.name);
		this.price = (EditText) this.findViewById(R.txt.price);
		this.bz = (EditText) this.findViewById(R.txt.bz);

		this.findViewById(R.btn.back).setOnClickListener(this);
		this.findViewById(R.btn.save).setOnClickListener(this);
		this.findViewById(R.btn.goodsPhoto).setOnClickListener(this);

		// 拍照窗口
		View selectPhotoView = this.getLayoutInflater().inflate(
				R.layout.popup_selectphoto, null);
		this.selectPhotoWindow = new PopupWindow(selectPhotoView,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		this.selectPhotoWindow.setOutsideTouchable(true);
		// Outside touches are set to dismiss the popup, and the background drawable is set
		// alongside for that.
		this.selectPhotoWindow.setBackgroundDrawable(new BitmapDrawable());

		selectPhotoView.findViewById(R.btn.photoAlbum).setOnClickListener(this);
		selectPhotoView.findViewById(R.btn.camera).setOnClickListener(this);
		selectPhotoView.findViewById(R.btn.cancel).setOnClickListener(this);

		// Both folders are created up front, so the camera or album output has a temp folder to
		// write into and renameTo has a goods folder to move into.
		File goodPath = new File(Constants.Path.userGoodPath);
		if (!goodPath.exists()) {
			goodPath.mkdirs();
		}
		File userTmpPath = new File(Constants.Path.userTmpPath);
		if (!userTmpPath.exists()) {
			userTmpPath.mkdirs();
		}
	}

	@Override
	public void onBackPressed() {
		// A back press while the popup is open only closes the popup and stays on this screen.
		if (this.selectPhotoWindow.isShowing()) {
			this.selectPhotoWindow.dismiss();
		} else {
			// Leaving without saving deletes the uncommitted temp photo.
			if (!StringUtils.isNullOrBlank(this.photoFile)) {
				File photoFile = new File(this.photoFile);
				if (photoFile.exists()) {
					photoFile.delete();
				}
			}
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.btn.back:
			this.onBackPressed();
			break;
		case R.btn.save:
			ViewUtils.hideSoftInput(this, this.name);

			String nameString = this.name.getText().toString();
			String priceString = this.price.getText().toString();
			String bzString = this.bz.getText().toString();
			// Checks run in order: photo, then name, then price. The first failure shows its
			// message and breaks out without saving, and the note may stay blank.
			if (StringUtils.isNullOrBlank(this.photoFile)) {
				this.handler.showMessage(R.string.error_goods_photo_is_empty);
				break;
			} else if (StringUtils.isNullOrBlank(nameString)) {
				this.handler.showMessage(R.string.error_goods_name_is_empty);
				break;
			} else if (StringUtils.isNullOrBlank(priceString)) {
				this.handler.showMessage(R.string.error_goods_price_is_empty);
				break;
			}

			// The stored photo gets a fresh "goods-<GID>.jpg" name. Its thumbnail is always this
			// path plus ".small.jpg", the rule the detail and modify screens rely on when
			// deleting.
			String photoFileString = Constants.Path.userGoodPath + "goods-"
					+ GID.gid() + ".jpg";

			File photoFile = new File(this.photoFile);
			if (photoFile.exists()) {
				File targetPhotoFile = new File(photoFileString);
				// The temp file is moved rather than copied, so the temp folder no longer holds it
				// after saving.
				photoFile.renameTo(targetPhotoFile);
			}

			// 生成缩略图
			Bitmap selectPhotoBitmap = BitmapFactory
					.decodeFile(photoFileString);

			// The thumbnail is scaled to width 150 with the aspect ratio kept, e.g. 600x800 gives
			// scale 4 and height 200.
			float scale = selectPhotoBitmap.getWidth() / 150f;
			int height = (int) (selectPhotoBitmap.getHeight() / scale);

			selectPhotoBitmap = Bitmap.createScaledBitmap(selectPhotoBitmap,
					150, height, true);

			FileOutputStream fos;
			try {
				fos = new FileOutputStream(new File(photoFileString
						+ ".small.jpg"));
				selectPhotoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// The bitmap's pixels are freed once the thumbnail is written, since nothing reads it
			// afterwards.
			selectPhotoBitmap.recycle();

			// 保存到数据库
			Goods goods = new Goods();
			// The record id comes from a separate GID call from the one used in the file name, so
			// the two values are independent.
			goods.setGid(GID.gid(Goods.class.getSimpleName()));
			goods.setBz(bzString);
			// The creation time is set only here; the modify screen leaves it as it is.
			goods.setCreateTime(System.currentTimeMillis());
			goods.setName(nameString);
			goods.setPhoto(photoFileString);
			goods.setPrice(priceString);
			goods.setPy(PinYinUtils.getPinYin(nameString));
			goods.setType(1);

			DbHandler dbHandler = DbHandler.getInstance(this);
			// Inserted under the "Goods" name; the screen then finishes without setting a result.
			dbHandler.save("Goods", goods);

			this.handler.showMessage(R.string.success_goods_added);

			this.finish();

			break;
		case R.btn.goodsPhoto:
			if (this.selectPhotoWindow.isShowing()) {
				this.selectPhotoWindow.dismiss();
			} else {
				// The popup is anchored to the bottom of the container view.
				this.selectPhotoWindow.showAtLocation((View) this
						.findViewById(R.id.container), Gravity.BOTTOM, 0, 0);
			}
			break;
		case R.btn.photoAlbum:
			// Each pick gets a new temp path, so a cancelled pick never overwrites the pending
			// photo.
			this.app.setPhotoFile(Constants.Path.userTmpPath + GID.gid()
					+ ".jpg");

			Intent albumIntent = ImageUtils.getAlbumImageIntent(Uri
					.fromFile(new File(this.app.getPhotoFile())));
			// The album result goes straight to the 100502 handler, skipping the camera-to-crop
			// step.
			this.startActivityForResult(albumIntent, 100502);

			this.selectPhotoWindow.dismiss();
			break;
		case R.btn.camera:
			this.app.setPhotoFile(Constants.Path.userTmpPath + GID.gid()
					+ ".jpg");

			Intent cameraIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE, null);
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(this.app.getPhotoFile())));
			// The camera writes the full image to the EXTRA_OUTPUT path, and a 100501 result then
			// chains to the crop.
			this.startActivityForResult(cameraIntent, 100501);

			this.selectPhotoWindow.dismiss();
			break;
		case R.btn.cancel:
			this.selectPhotoWindow.dismiss();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 100501: 拍照, 100502: 相册/裁剪
		if (requestCode == 100501) {
			// Only RESULT_OK continues; a cancelled capture leaves photoFile unchanged.
			if (resultCode == Activity.RESULT_OK) {
				Intent cropIntent = ImageUtils.getCropImageIntent(Uri
						.fromFile(new File(this.app.getPhotoFile())));
				// The crop reuses request 100502, so album and crop results share one handler
				// reading the same temp path.
				this.startActivityForResult(cropIntent, 100502);
			}
		}
		if (requestCode == 100502) {
			if (resultCode == Activity.RESULT_OK) {
				try {
					Bitmap bitmap = ImageUtils.decodeStream(this, Uri
							.fromFile(new File(this.app.getPhotoFile())));

					// The preview is scaled to width 100, e.g. 400x300 gives scale 4 and height
					// 75.
					float scale = bitmap.getWidth() / 100f;
					int height = (int) (bitmap.getHeight() / scale);

					bitmap = Bitmap.createScaledBitmap(bitmap, 100, height,
							true);

					this.photo.setImageBitmap(bitmap);

					// Any earlier temp pick from this screen is deleted before it is replaced, so
					// only the newest one waits for save.
					if (!StringUtils.isNullOrBlank(this.photoFile)) {
						File photoFile = new File(this.photoFile);
						if (photoFile.exists()) {
							photoFile.delete();
						}
					}

					this.photoFile = this.app.getPhotoFile();

				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
