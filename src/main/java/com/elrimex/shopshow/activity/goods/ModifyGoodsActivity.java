/*
 * Edits an existing goods record received as the "goods" extra, reusing the add-goods layout
 * prefilled with its preview, name, price and note. Photo picking works as on the add screen:
 * camera (100501) then crop, or album (100502), through a temp path stored on the application
 * object, with photoFile holding the latest accepted pick. Save needs either a new pick or an
 * existing photo. With a new pick, it moves the file into the goods directory and deletes the old
 * photo and thumbnail. It then writes a new 150-wide thumbnail and points the record at the new
 * file. The record is updated through DbHandler and returned to the caller with result code
 * 200603.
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
 * 修改货品界面
 */
public class ModifyGoodsActivity extends Activity implements View.OnClickListener {

	private ImageView photo;
	private EditText name;
	private EditText price;
	private EditText bz;

	private PopupWindow selectPhotoWindow;

	/**
	 * Empty means no new photo was picked, and the record's stored photo is kept on save.
	 */
	private String photoFile = "";

	private ShopShowApplication app;
	private MessageHandler handler;

	/**
	 * The record is changed in place on save and sent back in the result extras.
	 */
	private Goods goods;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the add screen's layout, so the same view ids apply.
		setContentView(R.layout.activity_add_goods);

		this.app = (ShopShowApplication) this.getApplication();
		this.handler = new MessageHandler(this);

		this.goods = (Goods) this.getIntent().getExtras()
				.getParcelable("goods");

		this.photo = (ImageView) this.findViewById(R.id.photo);
		this.name = (EditText) this.findViewById(R.txt.name);
		this.price = (EditText) this.findViewById(R.txt.price);
		this.bz = (EditText) this.findViewById(R.txt.bz);

		// The preview is drawn only when the stored photo file exists; width 100 with aspect kept,
		// e.g. 200x300 gives height 150.
		if (!StringUtils.isNullOrBlank(this.goods.getPhoto())) {
			File photoFile = new File(this.goods.getPhoto());
			if (photoFile.exists() && photoFile.isFile()) {
				Bitmap bitmap = BitmapFactory.decodeFile(this.goods.getPhoto());
				float scale = bitmap.getWidth() / 100f;
				int height = (int) (bitmap.getHeight() / scale);
				bitmap = Bitmap.createScaledBitmap(bitmap, 100, height, true);
				this.photo.setImageBitmap(bitmap);
			}
		}

		this.name.setText(this.goods.getName());
		this.price.setText(this.goods.getPrice());
		this.bz.setText(this.goods.getBz());

		this.findViewById(R.btn.back).setOnClickListener(this);
		this.findViewById(R.btn.save).setOnClickListener(this);
		this.findViewById(R.btn.goodsPhoto).setOnClickListener(this);

		// 拍照窗口
		View selectPhotoView = this.getLayoutInflater().inflate(
				R.layout.popup_selectphoto, null);
		this.selectPhotoWindow = new PopupWindow(selectPhotoView,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		this.selectPhotoWindow.setOutsideTouchable(true);
		this.selectPhotoWindow.setBackgroundDrawable(new BitmapDrawable());

		selectPhotoView.findViewById(R.btn.photoAlbum).setOnClickListener(this);
		selectPhotoView.findViewById(R.btn.camera).setOnClickListener(this);
		selectPhotoView.findViewById(R.btn.cancel).setOnClickListener(this);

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
		if (this.selectPhotoWindow.isShowing()) {
			this.selectPhotoWindow.dismiss();
		} else {
			// Only the new temp pick is deleted; the record's stored photo and thumbnail stay
			// untouched.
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
			// The photo check fails only when there is neither a new pick nor a stored photo, e.g.
			// a record with a photo and no new pick passes.
			if (StringUtils.isNullOrBlank(this.photoFile)
					&& StringUtils.isNullOrBlank(this.goods.getPhoto())) {
				this.handler.showMessage(R.string.error_goods_photo_is_empty);
				break;
			} else if (StringUtils.isNullOrBlank(nameString)) {
				this.handler.showMessage(R.string.error_goods_name_is_empty);
				break;
			} else if (StringUtils.isNullOrBlank(priceString)) {
				this.handler.showMessage(R.string.error_goods_price_is_empty);
				break;
			}

			// The file work below runs only for a new pick; otherwise the record keeps its current
			// photo path.
			if (!StringUtils.isNullOrBlank(this.photoFile)) {
				String photoFileString = Constants.Path.userGoodPath
						+ "goods-" + GID.gid() + ".jpg";

				File photoFile = new File(this.photoFile);
				if (photoFile.exists()) {
					File targetPhotoFile = new File(photoFileString);
					// The temp file is moved under a fresh "goods-<GID>.jpg" name rather than
					// overwriting the old file.
					photoFile.renameTo(targetPhotoFile);
				}

				// The old photo and its thumbnail are deleted only after the new file has been
				// moved, and before the record is pointed at the new path.
				if (!StringUtils.isNullOrBlank(this.goods.getPhoto())) {
					File deletePhotoFile = new File(this.goods.getPhoto());
					if (deletePhotoFile.exists()) {
						deletePhotoFile.delete();
					}
					File deleteSmallFile = new File(this.goods.getPhoto()
							+ ".small.jpg");
					if (deleteSmallFile.exists()) {
						deleteSmallFile.delete();
					}
				}

				// 生成缩略图
				Bitmap selectPhotoBitmap = BitmapFactory
						.decodeFile(photoFileString);

				// The new thumbnail is 150 wide with aspect kept, e.g. 900x600 gives scale 6 and
				// height 100.
				float scale = selectPhotoBitmap.getWidth() / 150f;
				int height = (int) (selectPhotoBitmap.getHeight() / scale);

				selectPhotoBitmap = Bitmap.createScaledBitmap(
						selectPhotoBitmap, 150, height, true);

				FileOutputStream fos;
				try {
					fos = new FileOutputStream(new File(photoFileString
							+ ".small.jpg"));
					selectPhotoBitmap
							.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					fos.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

				// The pixels are freed after the thumbnail is written, since the bitmap is not
				// used again.
				selectPhotoBitmap.recycle();

				// The record now names the new file, and its thumbnail follows the ".small.jpg"
				// rule.
				this.goods.setPhoto(photoFileString);
			}

			// 保存到数据库
			this.goods.setBz(bzString);
			// The id and creation time are not touched, so update keeps the same record and its
			// original date.
			this.goods.setName(nameString);
			this.goods.setPrice(priceString);
			this.goods.setPy(PinYinUtils.getPinYin(nameString));
			this.goods.setType(1);

			DbHandler dbHandler = DbHandler.getInstance(this);
			// update changes the existing record, where the add screen calls save.
			dbHandler.update(this.goods);

			this.handler.showMessage(R.string.success_goods_update);

			Intent resultIntent = new Intent();

			Bundle extras = new Bundle();
			extras.putParcelable("goods", this.goods);

			resultIntent.putExtras(extras);

			// DetailGoodsActivity replaces its record only for this result code with a "goods"
			// extra.
			this.setResult(200603, resultIntent);

			this.finish();

			break;
		case R.btn.goodsPhoto:
			if (this.selectPhotoWindow.isShowing()) {
				this.selectPhotoWindow.dismiss();
			} else {
				// The popup is anchored to the bottom of the container, as on the add screen.
				this.selectPhotoWindow.showAtLocation((View) this
						.findViewById(R.id.container), Gravity.BOTTOM, 0, 0);
			}
			break;
		case R.btn.photoAlbum:
			// Each pick gets a new temp path, so a cancelled pick leaves the pending photo intact.
			this.app.setPhotoFile(Constants.Path.userTmpPath + GID.gid()
					+ ".jpg");

			Intent albumIntent = ImageUtils.getAlbumImageIntent(Uri
					.fromFile(new File(this.app.getPhotoFile())));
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
			// A 100501 result chains into the crop, which then reports under 100502.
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
			// Only RESULT_OK continues; a cancelled capture changes nothing.
			if (resultCode == Activity.RESULT_OK) {
				Intent cropIntent = ImageUtils.getCropImageIntent(Uri
						.fromFile(new File(this.app.getPhotoFile())));
				// The crop reuses 100502, so album and crop results share the handler below.
				this.startActivityForResult(cropIntent, 100502);
			}
		}
		if (requestCode == 100502) {
			if (resultCode == Activity.RESULT_OK) {
				try {
					Bitmap bitmap = ImageUtils.decodeStream(this, Uri
							.fromFile(new File(this.app.getPhotoFile())));

					// The preview is scaled to width 100, e.g. 400x300 gives height 75.
					float scale = bitmap.getWidth() / 100f;
					int height = (int) (bitmap.getHeight() / scale);

					bitmap = Bitmap.createScaledBitmap(bitmap, 100, height,
							true);

					this.photo.setImageBitmap(bitmap);

					// An earlier unsaved pick is deleted before it is replaced; the stored photo
					// is not touched until save.
					if (!StringUtils.isNullOrBlank(this.photoFile)) {
						File photoFile = new File(this.photoFile);
						if (photoFile.exists()) {
							photoFile.delete();
						}
					}

					// From here on, save treats this path as the new photo to move into place.
					this.photoFile = this.app.getPhotoFile();

				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
