/*
 * Lets the user fill the photo slots of a poster template and export the result as a JPEG.
 * onCreate parses the template JSON, sizes the JsonImageView to fit its container, and then builds
 * one thumbnail per slot in photoList. Tapping a thumbnail or a slot in the poster records
 * currentIndex and currentPhoto and opens a popup with three sources: camera, album or goods list.
 * onActivityResult writes the chosen file into jsonImageView, into foods and into the thumbnail,
 * and sets changed. Save renders the view's drawing cache to a file and returns its path with
 * foods to the caller.
 */
package com.elrimex.shopshow.activity.poster.edit;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.fennoza.android.framework.utils.BitmapUtils;
import com.fennoza.android.framework.utils.GID;
import com.elrimex.android.shopshow.view.JImageView.Image;
import com.elrimex.android.shopshow.view.JImageView.OnImageEditListener;
import com.elrimex.shopshow.Constants;
import com.elrimex.shopshow.R;
import com.elrimex.shopshow.ShopShowApplication;
import com.elrimex.shopshow.activity.MyGoodsActivity;
import com.elrimex.shopshow.entity.Goods;
import com.elrimex.shopshow.entity.Templete;
import com.elrimex.shopshow.view.JsonImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class BuildPosterActivity extends Activity implements OnClickListener {
	/**
	 * Template layout parsed from templete.getJson(); it holds the "width", "height" and "count"
	 * keys read below.
	 */
	private JSONObject		json;
	private JsonImageView	jsonImageView;
	/**
	 * Slot index that the next picked photo is written to; it is set together with currentPhoto
	 * before the popup opens.
	 */
	private int				currentIndex;
	private ImageView		currentPhoto;
	private ShopShowApplication	app;
	private LinearLayout	photoList;
	private Templete		templete;
	private PopupWindow		selectPhotoWindow;
	private ProgressDialog	buildDialog;
	/**
	 * One file path per slot, or null where the slot keeps the template's own image; it is
	 * returned as the "food" extra on save.
	 */
	private String[]		foods	= null;
	/**
	 * Set by moving an image or replacing a photo; while true, back asks before leaving.
	 */
	private boolean			changed	= false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_build_poster);
		
		app = (ShopShowApplication) getApplication();
		templete = getIntent().getExtras().getParcelable("templete");
		
		photoList = (LinearLayout) findViewById(R.id.photoList);
		
		jsonImageView = (JsonImageView) findViewById(R.id.jsonImageView);
		// Taps and drags inside the poster view feed the same slot-selection state that the
		// thumbnail row uses.
		jsonImageView.setOnImageEditListener(new OnImageEditListener() {
			@Override
			public void onMoved()
			{
				changed = true;
			}
			
			@Override
			public void onClick(int index)
			{
				currentIndex = index;
				// Assumes thumbnail children were added in slot order, which the loop in the inner
				// layout listener does, so child index equals slot index.
				View photoV = photoList.getChildAt(index);
				currentPhoto = (ImageView) photoV.findViewById(R.id.photo);
				selectPhotoWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM,
						0, 0);
			}
		});
		
		try {
			json = new JSONObject(templete.getJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		final RelativeLayout container = (RelativeLayout) findViewById(R.id.container);
		// The container has no size until the first layout pass, so fitting waits for this
		// callback, and the callback removes itself at the end so it runs once.
		container.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout()
			{
				int cwidth = container.getWidth();
				int cheight = container.getHeight();
				
				try {
					float width = json.getInt("width");
					float height = json.getInt("height");
					
					// grow, then shrink, the template size until it fits inside the container
					while (width < cwidth || height < cheight) {
						width *= 1.02f;
						height *= 1.02f;
					}
					
					while (width > cwidth || height > cheight) {
						width *= 0.98f;
						height *= 0.98f;
					}
					
					LayoutParams lp = (LayoutParams) jsonImageView.getLayoutParams();
					lp.width = (int) width;
					lp.height = (int) height;
					jsonImageView.setLayoutParams(lp);

					// Parsing and thumbnail building wait for a second layout pass, so they run
					// only after the new width and height have been applied to the view.
					jsonImageView.getViewTreeObserver().addOnGlobalLayoutListener(
							new OnGlobalLayoutListener() {
								@Override
								public void onGlobalLayout()
								{
									String path = Constants.Path.downloadPath
											+ templete.getGid();
									jsonImageView.parser(json, path);
									
									try {
										int count = json.getInt("count");
										
										// A caller re-editing a poster passes its earlier slot
										// paths as "food"; otherwise every slot starts as null.
										String[] foodTmp = getIntent()
												.getStringArrayExtra("food");
										if (foodTmp != null) {
											foods = foodTmp;
										} else {
											foods = new String[count];
										}
										
										for (int i = 0; i < count; i++) {
											Image image = jsonImageView.getImage(i);
											
											View itemView = getLayoutInflater().inflate(
													R.layout.adapter_photo, null);
											itemView.setOnClickListener(new PhotoOnClickListener(i));
											photoList.addView(itemView);
											
											// A row is added for every slot, but it gets a
											// thumbnail only when the template supplies an image
											// for that slot.
											if (image != null && image.bitmap != null) {
												Bitmap thumb = null;
												
												// A stored path replaces the template image in the
												// poster even if the file is gone; the thumbnail is
												// drawn only when the file still exists.
												if (foods[i] != null) {
													
													File file = new File(foods[i]);
													if (file.exists() && file.isFile()) {
														thumb = BitmapFactory.decodeFile(foods[i]);
														thumb = getBitmap(thumb, 100, 100);
													}
													
													jsonImageView.addBitmap(i, foods[i]);
												} else {
													thumb = getBitmap(image.bitmap, 100, 100);
												}
												
												ImageView photo = (ImageView) itemView
														.findViewById(R.id.photo);
												photo.setImageBitmap(thumb);
												photo.getBackground().setAlpha(125);
											}
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
									
									jsonImageView.getViewTreeObserver()
											.removeGlobalOnLayoutListener(this);
								}
							});
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				container.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});
		
		View selectPhotoView = getLayoutInflater().inflate(
				R.layout.popup_select_goods_photo, null);
		// An empty BitmapDrawable background is set together with outside-touchable, which lets
		// touches outside the popup dismiss it.
		selectPhotoWindow = new PopupWindow(selectPhotoView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		selectPhotoWindow.setBackgroundDrawable(new BitmapDrawable());
		selectPhotoWindow.setOutsideTouchable(true);
		PhotoSelectOnClickListener photoSelectOnClickListener = new PhotoSelectOnClickListener();
		selectPhotoView.findViewById(R.btn.camera).setOnClickListener(
				photoSelectOnClickListener);
		selectPhotoView.findViewById(R.btn.photoAlbum).setOnClickListener(
				photoSelectOnClickListener);
		selectPhotoView.findViewById(R.btn.cancel).setOnClickListener(
				photoSelectOnClickListener);
		selectPhotoView.findViewById(R.btn.photoGoods).setOnClickListener(
				photoSelectOnClickListener);
		findViewById(R.btn.back).setOnClickListener(this);
		findViewById(R.btn.save).setOnClickListener(this);
		
		// Creates the user directory up front so later writes beneath it have a parent.
		File file = new File(Constants.Path.userPath);
		if (!file.exists()) {
			file.mkdirs();
		}
		
		buildDialog = new ProgressDialog(this);
		buildDialog.setMessage(getResources().getString(
				R.string.dialog_message_4_building));
		// Not cancelable, so the user can't interact while a background thread is still rewriting
		// a photo file.
		buildDialog.setCancelable(false);
	}
	
	@Override
	public void onBackPressed()
	{
		// Back first closes the popup, then offers to save unsaved edits, and only then leaves.
		if (selectPhotoWindow.isShowing()) {
			selectPhotoWindow.dismiss();
		} else {
			if (changed) {
				showSaveDialog();
			} else {
				super.onBackPressed();
			}
		}
	}
	
	private void showSaveDialog()
	{
		AlertDialog dialog = new AlertDialog.Builder(this)
				.setTitle(R.string.dialog_title)
				.setMessage(R.string.dialog_message_4_templete_not_save)
				.setPositiveButton(R.string.btn_save, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.dismiss();
						// Reuses the save button's handler so both paths write and return the
						// poster the same way.
						findViewById(R.btn.save).performClick();
					}
				})
				.setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.dismiss();
						finish();
					}
				})
				.create();
		dialog.show();
	}
	
	/**
	 * Shrinks the size in 5% steps, truncated to int each time, until both sides fit in w by h,
	 * keeping the aspect ratio. For example, 120x80 with a limit of 100 goes 114x76, 108x72,
	 * 102x68, and ends at 96x64.
	 */
	private Bitmap getBitmap(Bitmap bitmap, int w, int h)
	{
		int bw = bitmap.getWidth();
		int bh = bitmap.getHeight();
		
		while (bw > w || bh > h) {
			bw *= 0.95;
			bh *= 0.95;
		}
		
		return Bitmap.createScaledBitmap(bitmap, bw, bh, true);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Camera result: the camera has written to the path stored in app before launch, so the
		// photo is read back from there rather than from data.
		if (requestCode == 100501 && resultCode == RESULT_OK) {
			buildDialog.show();
			new Thread() {
				@Override
				public void run()
				{
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;
					// Bounds-only decode: it reads the photo's dimensions without allocating
					// pixels.
					BitmapFactory.decodeFile(app.getPhotoFile(), options);
					
					int w = options.outWidth;
					int h = options.outHeight;

					// limit the stored photo to at most 1500 px per side
					while (w > 1500 || h > 1500) {
						w *= 0.95;
						h *= 0.95;
					}
					
					boolean error = false;
					
					options.inSampleSize = 1;
					options.inJustDecodeBounds = false;
					
					// The orientation is read before the file is overwritten below, and the
					// re-encoded bitmap is rotated upright before it is saved.
					int degree = BitmapUtils.readPictureDegree(app.getPhotoFile());
					Bitmap bitmap = BitmapFactory.decodeFile(app.getPhotoFile(), options);
					bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
					bitmap = BitmapUtils.rotaingImageView(degree, bitmap);
					
					Log.i("shopshow", "w -> " + w + " h -> " + h);
					
					try {
						// Overwrites the camera file in place with the reduced, rotated JPEG.
						FileOutputStream fos = new FileOutputStream(new File(
								app.getPhotoFile()));
						bitmap.compress(CompressFormat.JPEG, 100, fos);
						fos.close();
						bitmap.recycle();
					} catch (FileNotFoundException e) {
						e.printStackTrace();
						error = true;
					} catch (IOException e) {
						e.printStackTrace();
						error = true;
					}
					
					if (!error) {
						// View and field updates are posted to the UI thread; they are queued
						// ahead of the dialog-hide runnable, so the thumbnail is set before the
						// dialog closes.
						runOnUiThread(new Runnable() {
							@Override
							public void run()
							{
								// recreated while the camera was open: no slot was picked here
								if (currentPhoto == null || foods == null) {
									return;
								}
								// The thumbnail is decoded again from the rewritten file with a
								// sample size taken from the bounds pass, then reduced to 100 px
								// with getBitmap.
								BitmapFactory.Options options = new BitmapFactory.Options();
								options.inJustDecodeBounds = true;
								BitmapFactory.decodeFile(app.getPhotoFile(), options);
								
								options.inSampleSize = BitmapUtils.computeSampleSize(
										options, -1, 10000);
								options.inJustDecodeBounds = false;
								Bitmap bitmap = BitmapFactory.decodeFile(
										app.getPhotoFile(), options);
								bitmap = getBitmap(bitmap, 100, 100);
								
								int degree = BitmapUtils.readPictureDegree(app.getPhotoFile());
								bitmap = BitmapUtils.rotaingImageView(degree, bitmap);
								
								currentPhoto.setImageBitmap(bitmap);
								System.gc();
								
								jsonImageView.addBitmap(currentIndex, app.getPhotoFile());
								// Recording the path in foods keeps the returned slot list in step
								// with what the poster shows.
								foods[currentIndex] = app.getPhotoFile();
								changed = true;
							}
						});
					}
					
					runOnUiThread(new Runnable() {
						@Override
						public void run()
						{
							buildDialog.hide();
						}
					});
				}
			}.start();
		}
		
		// Album result: the picked image is first copied to a new temp file, so the reduction
		// below overwrites only the copy and never the gallery file.
		if (requestCode == 100502 && resultCode == RESULT_OK) {
			buildDialog.show();
			
			new Thread() {
				@Override
				public void run()
				{
					Uri image = data.getData();
					// Resolves the content URI to a file path through the DATA column; when that
					// column is null, the copy below reads the URI stream instead.
					Cursor cursor = getContentResolver().query(image,
							new String[] { MediaStore.Images.ImageColumns.DATA }, null,
							null, null);
					cursor.moveToFirst();
					int column_index2 = cursor
							.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
					final String oldFile = cursor.getString(column_index2);
					cursor.close();
					
					final String newFile = Constants.Path.userTmpPath + GID.gid() + ".jpg";
					
					File imagePath = new File(Constants.Path.userTmpPath);
					if (!imagePath.exists()) {
						imagePath.mkdirs();
					}
					
					boolean copied = false;
					InputStream in = null;
					FileOutputStream out = null;
					try {
						in = oldFile != null ? new FileInputStream(new File(oldFile))
								: getContentResolver().openInputStream(image);
						out = new FileOutputStream(new File(newFile));
						byte[] buffer = new byte[1024];
						int len = 0;
						// Copies in 1 KB chunks until read returns -1 at end of stream.
						while (true) {
							len = in.read(buffer);
							if (len < 0) {
								break;
							}
							out.write(buffer, 0, len);
							out.flush();
						}
						out.close();
						in.close();
						copied = true;
					} catch (FileNotFoundException e1) {
						e1.printStackTrace();
					} catch (IOException e2) {
						e2.printStackTrace();
					} finally {
						// The finally block closes the streams again on every path, which covers
						// the case where an exception left them open.
						try {
							if (in != null) {
								in.close();
							}
						} catch (IOException e3) {
							e3.printStackTrace();
						}
						try {
							if (out != null) {
								out.close();
							}
						} catch (IOException e4) {
							e4.printStackTrace();
						}
					}
					
					// When the copy fails, the dialog is hidden and the slot is left unchanged.
					if (!copied) {
						runOnUiThread(new Runnable() {
							@Override
							public void run()
							{
								buildDialog.hide();
							}
						});
						return;
					}
					
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(newFile, options);
					
					boolean erro = false;
					
					int degree = BitmapUtils.readPictureDegree(newFile);
					
					int w = options.outWidth;
					int h = options.outHeight;

					// limit the stored photo to at most 1500 px per side
					while (w > 1500 || h > 1500) {
						w *= 0.95;
						h *= 0.95;
					}
					
					options.inSampleSize = 1;
					options.inJustDecodeBounds = false;
					
					// The same reduce, rotate and overwrite sequence used for the camera photo,
					// applied to the copy.
					Bitmap bitmap = BitmapFactory.decodeFile(newFile, options);
					bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
					bitmap = BitmapUtils.rotaingImageView(degree, bitmap);
					
					Log.i("shopshow", "w -> " + w + " h -> " + h);
					
					try {
						FileOutputStream fos = new FileOutputStream(new File(newFile));
						
						bitmap.compress(CompressFormat.JPEG, 100, fos);
						fos.close();
						bitmap.recycle();
					} catch (FileNotFoundException e) {
						e.printStackTrace();
						erro = true;
					} catch (IOException e) {
						e.printStackTrace();
						erro = true;
					}
					
					if (!erro) {
						runOnUiThread(new Runnable() {
							
							@Override
							public void run()
							{
								// recreated while the album was open: no slot was picked here
								if (currentPhoto == null || foods == null) {
									return;
								}
								BitmapFactory.Options options = new BitmapFactory.Options();
								options.inJustDecodeBounds = true;
								BitmapFactory.decodeFile(newFile, options);
								
								options.inSampleSize = BitmapUtils.computeSampleSize(
										options, -1, 10000);
								options.inJustDecodeBounds = false;
								Bitmap bitmap = BitmapFactory
										.decodeFile(newFile, options);
								bitmap = getBitmap(bitmap, 100, 100);
								
								int degree = BitmapUtils.readPictureDegree(newFile);
								bitmap = BitmapUtils.rotaingImageView(degree, bitmap);
								
								currentPhoto.setImageBitmap(bitmap);
								System.gc();
								
								jsonImageView.addBitmap(currentIndex, newFile);
								foods[currentIndex] = newFile;
								changed = true;
							}
						});
					}
					
					runOnUiThread(new Runnable() {
						@Override
						public void run()
						{
							buildDialog.hide();
						}
					});
				}
			}.start();
		}
		
		// Goods result: MyGoodsActivity answers with result code 200604 and a Goods parcelable
		// whose photo path is used as is, without copying or resizing.
		if (requestCode == 100604 && resultCode == 200604) {
			if (data != null) {
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					Goods goods = bundle.getParcelable("goods");
					// recreated while the goods list was open: no slot was picked here
					if (goods != null && currentPhoto != null && foods != null) {
						// A missing or non-regular file is skipped, so the slot and the thumbnail
						// stay as they were.
						File file = new File(goods.getPhoto());
						if (file.exists() && file.isFile()) {
							BitmapFactory.Options options = new BitmapFactory.Options();
							options.inJustDecodeBounds = true;
							BitmapFactory.decodeFile(goods.getPhoto(), options);
							
							options.inSampleSize = BitmapUtils.computeSampleSize(options,
									-1, 10000);
							options.inJustDecodeBounds = false;
							Bitmap bitmap = BitmapFactory.decodeFile(goods.getPhoto(),
									options);
							bitmap = getBitmap(bitmap, 100, 100);
							
							int degree = BitmapUtils.readPictureDegree(goods.getPhoto());
							bitmap = BitmapUtils.rotaingImageView(degree, bitmap);
							
							currentPhoto.setImageBitmap(bitmap);
							System.gc();
							
							jsonImageView.addBitmap(currentIndex, goods.getPhoto());
							foods[currentIndex] = goods.getPhoto();
							changed = true;
						}
					}
				}
			}
		}
	}
	
	/**
	 * Handles the popup's four buttons; each closes the popup after starting its picker, and the
	 * request codes route the answers in onActivityResult.
	 */
	private class PhotoSelectOnClickListener implements OnClickListener {
		@Override
		public void onClick(View v)
		{
			switch (v.getId()) {
				case R.btn.camera:
					File path = new File(Constants.Path.userTmpPath);
					if (!path.exists()) {
						path.mkdirs();
					}
					
					// The target path is stored on the application object before launch, because
					// the camera result returns no path and onActivityResult reads it back from
					// there.
					app.setPhotoFile(Constants.Path.userTmpPath + GID.gid() + ".jpg");
					Intent it = new android.content.Intent(
							android.provider.MediaStore.ACTION_IMAGE_CAPTURE, null);
					it.putExtra(android.provider.MediaStore.EXTRA_OUTPUT,
							Uri.fromFile(new File(app.getPhotoFile())));
					BuildPosterActivity.this.startActivityForResult(it, 100501);
					selectPhotoWindow.dismiss();
					break;
				case R.btn.photoAlbum:
					Intent intent = new Intent(Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					BuildPosterActivity.this.startActivityForResult(intent, 100502);
					selectPhotoWindow.dismiss();
					break;
				case R.btn.photoGoods:
					// The "selectGoods" extra asks MyGoodsActivity to act as a picker; its answer
					// arrives under request code 100604.
					intent = new Intent(getApplicationContext(), MyGoodsActivity.class);
					intent.putExtra("selectGoods", true);
					startActivityForResult(intent, 100604);
					selectPhotoWindow.dismiss();
					break;
				case R.btn.cancel:
					selectPhotoWindow.dismiss();
					break;
			}
		}
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId()) {
			case R.btn.back:
				// Back on the toolbar follows the same unsaved-changes rule as the system back
				// key, minus the popup check.
				if (changed) {
					showSaveDialog();
				} else {
					finish();
				}
				break;
			case R.btn.save:
				File oldFile = new File(Constants.Path.userTmpPath);
				if (!oldFile.exists()) {
					oldFile.mkdirs();
				}
				String dest = Constants.Path.userTmpPath + GID.gid() + ".jpg";
				
				// The poster is saved as rendered on screen, at the fitted view size and not at
				// the template's JSON size.
				jsonImageView.buildDrawingCache();
				Bitmap bitmap = jsonImageView.getDrawingCache();
				
				try {
					FileOutputStream fos = new FileOutputStream(new File(dest));
					
					bitmap.compress(CompressFormat.JPEG, 100, fos);
					fos.close();
					bitmap.recycle();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					// On a write failure, break leaves the activity open and sets no result.
					break;
				} catch (IOException e) {
					e.printStackTrace();
					break;
				}
				
				Intent intent = new Intent();
				intent.putExtra("file", dest);
				// The slot paths are returned so the caller can pass them back as "food" to reopen
				// this poster with the same photos.
				intent.putExtra("food", foods);
				setResult(200601, intent);
				finish();
				break;
		}
	}
	
	private class PhotoOnClickListener implements OnClickListener {
		/**
		 * Slot index captured when the row was created; it is copied into currentIndex on click.
		 */
		private int	index;
		
		public PhotoOnClickListener(int index)
		{
			this.index = index;
		}
		
		@Override
		public void onClick(View v)
		{
			// A tap while the popup is open only closes it and does not change the selected slot.
			if (selectPhotoWindow.isShowing()) {
				selectPhotoWindow.dismiss();
			} else {
				currentIndex = index;
				currentPhoto = (ImageView) v.findViewById(R.id.photo);
				selectPhotoWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM,
						0, 0);
			}
		}
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Dismisses the progress dialog together with the activity so its window isn't left
		// attached to a destroyed activity.
		buildDialog.dismiss();
	}
	
}
