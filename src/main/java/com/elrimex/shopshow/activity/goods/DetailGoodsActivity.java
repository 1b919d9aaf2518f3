/*
 * Shows one goods record received as the Parcelable extra "goods": name, price with a 元 suffix,
 * creation date as yyyy-MM-dd, note and a 100-pixel-wide photo preview. Modify opens
 * ModifyGoodsActivity with request 100603. When that screen returns 200603 with a "goods" extra,
 * the held record is replaced and redrawn. Delete asks for confirmation, removes the record,
 * deletes the photo and its ".small.jpg" thumbnail, and closes.
 */
package com.elrimex.shopshow.activity.goods;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilezo.framework.utils.StringUtils;
import com.elrimex.shopshow.R;
import com.elrimex.shopshow.db.DbHandler;
import com.elrimex.shopshow.entity.Goods;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 货品详情
 */
public class DetailGoodsActivity extends Activity implements View.OnClickListener {

	/**
	 * Replaced after a successful modify, so delete and any further modify use the updated record.
	 */
	private Goods goods;

	private ImageView photo;
	private TextView name;
	private TextView price;
	private TextView time;
	private TextView describe;
	/**
	 * Captured in onCreate before setContent first overwrites the view, so later redraws after a
	 * modify can still restore it.
	 */
	private CharSequence describeLayoutText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_goods);

		// The launcher must supply a "goods" extra; setContent reads the record without a null
		// check.
		this.goods = (Goods) this.getIntent().getExtras()
				.getParcelable("goods");

		this.findViewById(R.btn.modify).setOnClickListener(this);
		this.findViewById(R.btn.delete).setOnClickListener(this);
		this.findViewById(R.btn.add).setOnClickListener(this);
		this.findViewById(R.btn.back).setOnClickListener(this);

		this.name = (TextView) this.findViewById(R.txt.name);
		this.price = (TextView) this.findViewById(R.txt.price);
		this.time = (TextView) this.findViewById(R.txt.time);
		this.describe = (TextView) this.findViewById(R.txt.describe);
		this.describeLayoutText = this.describe.getText();

		this.photo = (ImageView) this.findViewById(R.id.photo);

		this.setContent();
	}

	/**
	 * Runs from onCreate and again after a modify result, drawing every field from this.goods.
	 */
	private void setContent() {
		this.name.setText(this.goods.getName());
		this.price.setText(this.goods.getPrice() + "元");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// createTime holds epoch milliseconds, formatted here as a date only.
		this.time.setText(sdf.format(new Date(this.goods.getCreateTime())));
		// When bz is blank, the describe view shows its layout text.
		if (!StringUtils.isNullOrBlank(this.goods.getBz())) {
			this.describe.setText(this.goods.getBz());
		} else {
			this.describe.setText(this.describeLayoutText);
		}
		// If the photo path is blank or the file is missing, the ImageView is left with whatever
		// it already showed.
		if (!StringUtils.isNullOrBlank(this.goods.getPhoto())) {
			File photoFile = new File(this.goods.getPhoto());
			if (photoFile.exists() && photoFile.isFile()) {
				Bitmap bitmap = BitmapFactory.decodeFile(this.goods.getPhoto());
				// Scaled to width 100 with aspect kept, e.g. 300x450 gives scale 3 and height 150.
				float scale = bitmap.getWidth() / 100f;
				int height = (int) (bitmap.getHeight() / scale);
				bitmap = Bitmap.createScaledBitmap(bitmap, 100, height, true);
				this.photo.setImageBitmap(bitmap);
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.btn.back:
			this.finish();
			break;
		case R.btn.modify:
			Intent modifyIntent = new Intent(this, ModifyGoodsActivity.class);

			Bundle extras = new Bundle();
			extras.putParcelable("goods", this.goods);

			modifyIntent.putExtras(extras);

			// Matched in onActivityResult, where only result 200603 updates the screen.
			this.startActivityForResult(modifyIntent, 100603);

			break;
		case R.btn.delete:
			AlertDialog deleteDialog = new AlertDialog.Builder(this)
					.setTitle(R.string.dialog_title)
					.setMessage(R.string.dialog_message_4_delete_goods)
					.setPositiveButton(R.string.btn_delete,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();

									DbHandler dbHandler = DbHandler
											.getInstance(getApplicationContext());
									// The record is removed first, then its files are removed by
									// the stored photo path.
									dbHandler.delete(DetailGoodsActivity.this.goods);

									File goodsPhoto = new File(
											DetailGoodsActivity.this.goods
													.getPhoto());
									if (goodsPhoto.exists()) {
										goodsPhoto.delete();
									}

									// The thumbnail path follows the photo path plus ".small.jpg"
									// rule used when saving.
									File smallGoodsPhoto = new File(
											DetailGoodsActivity.this.goods
													.getPhoto() + ".small.jpg");
									if (smallGoodsPhoto.exists()) {
										smallGoodsPhoto.delete();
									}

									DetailGoodsActivity.this.finish();
								}
							})
					.setNegativeButton(R.string.btn_cancel,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							}).create();
			deleteDialog.show();

			break;
		case R.btn.add:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 100603: 修改货品, 200603: 修改成功
		if (requestCode == 100603) {
			// ModifyGoodsActivity sets 200603 only on save, so back or cancel keeps the shown
			// record.
			if (resultCode == 200603) {
				if (data != null) {
					Bundle extras = data.getExtras();
					if (extras != null) {
						Goods modifiedGoods = (Goods) extras
								.getParcelable("goods");
						if (modifiedGoods != null) {
							this.goods = modifiedGoods;
							this.setContent();
						}
					}
				}
			}
		}
	}

}
