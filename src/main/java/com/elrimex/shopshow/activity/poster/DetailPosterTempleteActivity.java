/*
 * Shows a poster template's preview image and lets the user download and unpack the template's zip
 * archive before opening the editor, toggle its favourite flag, or render a composite sample
 * image. onCreate reads the Templete from the intent extras and waits for the photo container's
 * first layout to learn its size. init then loads the cached preview, or downloads it on a worker
 * thread, and setPhoto scales it on the UI thread. The edit button either unzips an archive
 * already under the download path or, after a confirmation dialog, downloads it behind a progress
 * dialog. View-count and download-count updates each run on their own thread, and their listener
 * callbacks are empty.
 */
package com.elrimex.shopshow.activity.poster;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennoza.android.framework.utils.BitmapUtils;
import com.fennoza.android.framework.utils.MobileUtils;
import com.fennoza.android.framework.utils.StringUtils;
import com.elrimex.shopshow.Constants;
import com.elrimex.shopshow.MainActivity;
import com.elrimex.shopshow.MessageHandler;
import com.elrimex.shopshow.R;
import com.elrimex.shopshow.db.DbHandler;
import com.elrimex.shopshow.entity.Templete;
import com.elrimex.shopshow.entity.User;
import com.elrimex.shopshow.function.DownloadFileFunction;
import com.elrimex.shopshow.function.templete.UpdateTempleteDownCountFunction;
import com.elrimex.shopshow.function.templete.UpdateTempleteViewCountFunction;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class DetailPosterTempleteActivity extends FragmentActivity implements View.OnClickListener {
	/**
	 * Source of the gid and of the photo and download URLs for every path built below; the
	 * favourite case also changes its like flag in place.
	 */
	private Templete templete;
	private MessageHandler handler;
	private Button editButton;
	private TextView editTextView;
	private View photoContainer;
	private ImageView photo;
	/**
	 * Size of photoContainer captured on first layout; both stay 0 until then, and setPhoto takes
	 * 50 off each on every call.
	 */
	private int width = 0;
	private int height = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_poster_templete);
		// The launching intent must carry a Templete under "templete"; onCreate, init and every
		// click case dereference it.
		templete = getIntent().getExtras().getParcelable("templete");
		handler = new MessageHandler(this);
		editTextView = (TextView) findViewById(R.txt.edit);
		editButton = (Button) findViewById(R.btn.edit);
		editButton.setOnClickListener(this);
		findViewById(R.btn.back).setOnClickListener(this);
		findViewById(R.btn.home).setOnClickListener(this);
		findViewById(R.btn.favorite).setOnClickListener(this);
		findViewById(R.btn.share).setOnClickListener(this);
		findViewById(R.btn.templateCase).setOnClickListener(this);
		photo = (ImageView) findViewById(R.id.photo);
		photoContainer = findViewById(R.id.photoContainer);
		// init needs the container's measured size, so it waits for layout; the listener removes
		// itself, so init runs once per layout registration.
		photoContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			
			@Override
			public void onGlobalLayout() {
				width = photoContainer.getWidth();
				height = photoContainer.getHeight();
				photoContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				init();
			}
		});
		// The archive's local path is downloadPath, then the gid, a separator and the URL's last
		// segment: gid 7 with a URL ending "/b.zip" gives downloadPath + "7" + separator +
		// "b.zip". A blank URL yields "", which the check below treats as missing.
		String filePath = StringUtils.isNullOrBlank(templete.getDownloadUrl()) ? "" : Constants.Path.downloadPath + templete.getGid() + File.separator + templete.getDownloadUrl().substring(templete.getDownloadUrl().lastIndexOf('/') + 1);
		File file = new File(filePath);
		// Without a local archive, the button takes the download look; the edit case checks the
		// file again when clicked, so this only sets the initial label.
		if (filePath.length() == 0 || !file.exists()) {
			editButton.setBackgroundResource(R.drawable.btn_down);
			editTextView.setText(R.string.btn_download);
		}
		// The view-count update runs off the UI thread; its callbacks do nothing and exceptions
		// are only printed, so the screen never depends on its outcome.
		new Thread(){
			public void run() {
				UpdateTempleteViewCountFunction fun = new UpdateTempleteViewCountFunction(new UpdateTempleteViewCountFunction.OnUpdateTempleteViewCountListener() {
					
					@Override
					public void onUpdate() {
					}
					
					@Override
					public void onTimeOut() {
				
					}
					
					@Override
					public void onException(Exception exception) {
					
					}
				});
				MobileUtils mu = new MobileUtils(DetailPosterTempleteActivity.this);
				try {
					// The device MAC from readPhoneInfo is sent together with the template gid.
					fun.doUpdate(mu.readPhoneInfo().getMac(), templete.getGid());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
	
	/**
	 * Does nothing when the photo URL is blank. A cached file at imgPath/gid/last-segment is
	 * decoded here on the calling thread; otherwise a worker thread downloads into imgPath + gid
	 * and the download callback shows the result.
	 */
	private void init() {
		if (!StringUtils.isNullOrBlank(templete.getPhoto())) {
			String filePath = Constants.Path.imgPath + templete.getGid() + File.separator + templete.getPhoto().substring(templete.getPhoto().lastIndexOf('/') + 1);
			Bitmap bitmap = null;
			File file = new File(filePath);
			if (file.exists() && file.isFile()) {
				bitmap = BitmapFactory.decodeFile(filePath);
			} else {
				new Thread(){
					public void run() {
						DownloadFileFunction fun = new DownloadFileFunction(new DownloadFileFunction.OnDownloadFileListener() {
							
							@Override
							public void onTimeOut() {
							
							}
							
							@Override
							public void onFinish(File file) {
								String fileName = templete.getPhoto();
								// The path is rebuilt with the same formula as the cache check in
								// init, so a successful decode here is the same file init will
								// find next time.
								Bitmap bitmap = BitmapFactory.decodeFile(Constants.Path.imgPath + templete.getGid() + File.separator + fileName.substring(fileName.lastIndexOf('/') + 1));
								if (bitmap != null) {
									setPhoto(bitmap);
								} else {
									// An undecodable download is deleted; otherwise the cache
									// check in init would find it on the next visit, decode null
									// and show nothing without retrying the download.
									file.delete();
									// The message is posted with runOnUiThread because the
									// callback is not assumed to run on the UI thread.
									runOnUiThread(new Runnable() {
										public void run() {
											handler.showMessage(R.string.error_file_is_fariled);
										}
									});
								}
							}
							
							@Override
							public void onException(Exception exception) {
							
							}
							
							@Override
							public void onDownload(long length, long finished) {
							
							}
						});
						fun.doDownload(Constants.Path.imgPath + templete.getGid(), templete.getPhoto());
					}
				}.start();
			}
			
			// Only the cached branch sets this local; the download branch calls setPhoto from its
			// own callback.
			if(bitmap!=null){
				setPhoto(bitmap);
			}
		}
	}
	
	/**
	 * Fits the bitmap inside the container minus a 50 px margin by shrinking both sides 5% per
	 * step, which roughly keeps the aspect ratio. Each *= 0.95 truncates back to int. Example:
	 * 1000x800 into a 550x650 container gives limits 500x600, and 14 steps end at 483x385.
	 */
	private void setPhoto(final Bitmap bitmap) {
		runOnUiThread(new Runnable() {
			public void run() {
				int w = bitmap.getWidth();
				int h = bitmap.getHeight();
				
				// The margin is taken off the shared fields themselves, so each call leaves them
				// 50 smaller for the next one.
				width = width - 50;
				height = height - 50;
				while (w > width || h > height) {
					w *= 0.95;
					h *= 0.95;
				}
				Bitmap tmp = Bitmap.createScaledBitmap(bitmap, w, h, true);
				photo.setImageBitmap(tmp);
			}
		});
	}
	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id; ids that match no case are ignored.
		switch (v.getId()) {
			case R.btn.back:
				finish();
			break;
			case R.btn.home:
				Intent intent = new Intent(this, MainActivity.class);
				// CLEAR_TOP with SINGLE_TOP returns to an existing MainActivity in the task,
				// finishing the activities above it instead of stacking a new instance.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			break;
			case R.btn.templateCase:	
				// Renders the composite, writes it as a JPEG at quality 100 over the fixed file
				// templeteCase.jpg in userTmpPath, then opens the preview. A null render does
				// nothing.
				Bitmap bitmap = createBitmap();
				if (bitmap == null) {
					break;
				}
				File file = new File(Constants.Path.userTmpPath + "templeteCase.jpg");
				// The directory must exist before the stream is opened, or FileOutputStream throws
				// FileNotFoundException.
				File path = new File(Constants.Path.userTmpPath);
				if (!path.exists()) {
					path.mkdirs();
				}
				try {
					FileOutputStream fos = new FileOutputStream(file);
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					fos.close();
				} catch (FileNotFoundException e) {			
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// The preview starts only when a file is present at that path, and gets it as the
				// string extra "file".
				if (file.exists()) {
					Intent intentPreview = new Intent(this, PreviewPosterActivity.class);
					intentPreview.putExtra("file", file.toString());
					startActivity(intentPreview);
				}	
			break;
			case R.btn.edit:
				// Without a download URL there is no archive path to compute, so only the error
				// message is shown.
				if (StringUtils.isNullOrBlank(templete.getDownloadUrl())) {
					handler.showMessage(R.string.error_file_is_fariled);
					break;
				}
				// Same path formula as in onCreate, so the button label and this check agree on
				// which file counts as downloaded.
				String f = Constants.Path.downloadPath + templete.getGid() + File.separator + templete.getDownloadUrl().substring(templete.getDownloadUrl().lastIndexOf('/') + 1);
				Log.i("shopshow", f);
				File zipFile = new File(f);
				if (!zipFile.exists() || !zipFile.isFile()) {
					// The download needs confirmation; the negative button only closes the dialog.
					AlertDialog dialog = new AlertDialog.Builder(this)
					.setTitle(R.string.dialog_title)
					.setMessage(R.string.dialog_message_4_download_zip_file)
					.setPositiveButton(R.string.btn_download, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// The horizontal progress dialog cannot be cancelled; it closes only
							// through the finish, timeout or exception callbacks.
							final ProgressDialog progressDialog = new ProgressDialog(DetailPosterTempleteActivity.this);
							progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
							progressDialog.setCancelable(false);
							progressDialog.setTitle(R.string.dialog_title_download);
							progressDialog.show();
							new Thread() {
								public void run() {
									DownloadFileFunction fun = new DownloadFileFunction(new DownloadFileFunction.OnDownloadFileListener() {
										
										// Shared by the timeout and exception callbacks: shows the
										// message and closes the progress dialog on the UI thread.
										private void showToast(final int id) {
											runOnUiThread(new Runnable() {
												
												@Override
												public void run() {
													handler.showMessage(id);
													progressDialog.dismiss();
												}
											});
										}
										
										@Override
										public void onTimeOut() {
											showToast(R.string.error_timeout);
										}
										
										@Override
										public void onFinish(final File file) {
											runOnUiThread(new Runnable() {
												public void run() {
													progressDialog.dismiss();
													// Extraction runs on the UI thread after the
													// download. Success switches the button to the edit
													// look and opens the editor. Failure deletes the
													// archive, so the next click offers the download
													// again.
													if (unZipFile(file)) {
														editButton.setBackgroundResource(R.drawable.btn_edit);
														editTextView.setText(R.string.btn_edit);
														startEdit(templete);
													} else {
														handler.showMessage(R.string.error_file_is_fariled);
														file.delete();
													}
												}
											});
										}
										
										@Override
										public void onException(Exception exception) {
											showToast(R.string.error_exception);
										}
										
										@Override
										public void onDownload(final long length, final long finished) {
											runOnUiThread(new Runnable() {
												
												@Override
												public void run() {
													// The total length is applied as max on every
													// progress callback, and both values are narrowed to
													// int for the dialog.
													progressDialog.setMax((int)length);
													progressDialog.setProgress((int)finished);
												}
											});
										}
									});
									// The gid directory is created before downloading, because the
									// archive is saved inside it.
									String savePath = Constants.Path.downloadPath + templete.getGid();
									File path = new File(savePath);
									if (!path.exists()) {
										path.mkdirs();
									}
									fun.doDownload(savePath, templete.getDownloadUrl());
								}
							}.start();
							// The download count is sent as soon as the user confirms, on a
							// separate thread, whatever the download's outcome.
							new Thread(){
								public void run() {
									UpdateTempleteDownCountFunction fun = new UpdateTempleteDownCountFunction(new UpdateTempleteDownCountFunction.OnUpdateTempleteDownCountListener() {
										
										@Override
										public void onUpdate() {
										}
										
										@Override
										public void onTimeOut() {
										
										}
										
										@Override
										public void onException(Exception exception) {
										
										}
									});
									MobileUtils mu = new MobileUtils(DetailPosterTempleteActivity.this);
									try {
										fun.doUpdate(mu.readPhoneInfo().getMac(), templete.getGid());
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}.start();
						}
					})
					.setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						};
					})
					.create();
					dialog.show();
				} else {
					// An existing archive is extracted again before editing; unZipFile skips files
					// whose size already matches. On failure the archive is deleted and the button
					// goes back to the download look.
					if (unZipFile(zipFile)) {
						startEdit(templete);
					} else {
						handler.showMessage(R.string.error_file_is_fariled);
						zipFile.delete();
						editButton.setBackgroundResource(R.drawable.btn_down);
						editTextView.setText(R.string.btn_download);
					}
				}
			break;
			case R.btn.favorite:
				// Toggles the flag, persists the template through DbHandler, then broadcasts the
				// template and its new isLike value under a fixed action for any registered
				// receivers.
				if (templete.isLike()) {
					templete.setLike(false);
					handler.showMessage(R.string.success_templete_remove_from_favorite);
				} else {
					templete.setLike(true);
					handler.showMessage(R.string.success_templete_save_to_favorite);
				}
				DbHandler dbHandler = DbHandler.getInstance(DetailPosterTempleteActivity.this);
				dbHandler.update(templete);
				Intent receiverIntent = new Intent("com.elrimex.shopshow.templete.updateLike");
				Bundle extras = new Bundle();
				extras.putParcelable("templete", templete);
				extras.putBoolean("isLike", templete.isLike());
				receiverIntent.putExtras(extras);
				sendBroadcast(receiverIntent);
			break;
		}
	}

	/**
	 * Extracts every entry into downloadPath/gid and returns true only if the whole enumeration
	 * completes. ZipException is an IOException, so any I/O failure returns false, and files
	 * already written stay on disk. An existing file whose length equals the entry's size is not
	 * rewritten; a size of -1, meaning unknown, always forces a rewrite.
	 */
	private boolean unZipFile(File file) {
		boolean flag = false;
		ZipFile zipFile = null;
		try {
			zipFile = new ZipFile(file);
			// The canonical base keeps a trailing separator so the prefix test below rejects a
			// sibling such as "7x" next to "7". Example: the entry "../8/a.png" resolves to
			// downloadPath/8/a.png, is rejected, and the method returns false.
			String basePath = new File(Constants.Path.downloadPath + templete.getGid()).getCanonicalPath() + File.separator;
			Enumeration<? extends ZipEntry> entrys = zipFile.entries();
			while (entrys.hasMoreElements()) {
				ZipEntry entry = (ZipEntry) entrys.nextElement();
				// Each entry's stream is closed on every path below: rejection, directory entry,
				// or after copying.
				InputStream is = zipFile.getInputStream(entry);
				File saveFile = new File(Constants.Path.downloadPath + templete.getGid() + File.separator + entry.getName());
				if (!saveFile.getCanonicalPath().startsWith(basePath)) {
					is.close();
					throw new ZipException("Entry is outside of the target directory: " + entry.getName());
				}
				if (entry.isDirectory()) {
					saveFile.mkdirs();
					is.close();
					continue;
				}
				// Parent directories are created here because a file entry can appear before, or
				// without, its directory entry.
				saveFile.getParentFile().mkdirs();
				if (!saveFile.exists() || entry.getSize() != saveFile.length()) {
					FileOutputStream fos = new FileOutputStream(saveFile);
					// Copies in 1 KB chunks until read returns -1 at the end of the entry.
					byte[] data = new byte[1024];
					int length = 0;
					while (true) {
						length = is.read(data);
						if (length < 0) {
							break;
						}
						fos.write(data, 0, length);
					}
					fos.flush();
					fos.close();
				}
				is.close();
			}
			flag = true;
		} catch (ZipException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closing in finally releases the archive whether extraction succeeded or threw.
			if (zipFile != null) {
				try {
					zipFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return flag;
	}

	/**
	 * Hands the template to EditPosterActivity under the same "templete" extra key this activity
	 * reads.
	 */
	private void startEdit(Templete t) {
		Intent intent = new Intent(this, EditPosterActivity.class);
		Bundle extras = new Bundle();
		extras.putParcelable("templete", t);
		intent.putExtras(extras);
		startActivity(intent);
	}
	
	/**
	 * Builds the sample image in two passes. The first sums the height each section needs. The
	 * second allocates an ARGB_8888 bitmap of poster width by that total and draws the sections
	 * top to bottom, advancing h by the same amounts. A change to one section's drawing needs the
	 * matching change in the height pass, or content is clipped or a gap is left. Returns null
	 * when the cached preview is missing or undecodable; nothing is downloaded here.
	 */
	private Bitmap createBitmap() {
		Bitmap poster = null;
		Bitmap bitmap = null;
		// Without a photo URL there is nothing to render; otherwise only the cached file's existence is checked.
		if (StringUtils.isNullOrBlank(templete.getPhoto()))
			return null;
		String filePath = Constants.Path.imgPath + templete.getGid() + File.separator + templete.getPhoto().substring(templete.getPhoto().lastIndexOf('/') + 1);
		File localImgFile = new File(filePath);
		if (localImgFile.exists() && localImgFile.isFile()) {
			poster = BitmapFactory.decodeFile(filePath);
		} 

		if (poster == null)
			return null;
		
		// The shop details are fixed literals, wrapped in a User so the layout below reads them
		// through the same getters and blank checks.
		String shopName = "青竹轩样板广场店";
		String shopAddress = "幸福路样板广场地下1层B11";
		String shopTelephone = "15500000000";
		String shopDescription = "“绝代有佳人，幽居在青竹”青竹轩得名于唐朝杜牧的明诗。乃是风靡台湾，大陆的一家创意中国菜料理店。使用应季、新鲜的食材，留住食材的原味；汲取西式餐饮装饰、呈现，让菜品视觉校过更精致；融合各地美味，走出属于青竹轩的时尚中国风。“青竹轩”延续唐风的古典韵味与加入时代创新的流行元素，轻松、富现代感，营造出时尚流行与古典简约完美融合的氛围。让唐朝风华绝艳美食与现代时尚的品味冲击在一起，在私密的用餐空间中，享受着温和慵懒的灯光，任时光停顿，流光飞舞。";
		
		User user = new User();
		user.setName(shopName);
		user.setTelephone(shopTelephone);
		user.setAddress(shopAddress);
		
		Bitmap map = null;
		// Each optional asset is left null when opening it fails, and its section is then skipped.
		try {
			InputStream is = getAssets().open("templete/map.jpg");
			map = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		Bitmap smallMap = null;
		try {
			InputStream is = getAssets().open("templete/map-small.jpg");
			smallMap = BitmapFactory.decodeStream(is);
			is.close();
			// Rounded with a corner radius of half its width, so a square asset becomes a disc.
			smallMap = BitmapUtils.toRoundCorner(smallMap, smallMap.getWidth() / 2);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		Bitmap shopIcon = null;
		try {
			InputStream is = getAssets().open("templete/shop-icon.jpg");
			shopIcon = BitmapFactory.decodeStream(is);
			is.close();
			// The header icon is 100x100; the lower icon block reads the same asset again at
			// 150x150.
			shopIcon = Bitmap.createScaledBitmap(shopIcon, 100, 100, true);
			shopIcon = BitmapUtils.toRoundCorner(shopIcon, shopIcon.getWidth() / 2);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
		// layoutMode is never reassigned, so only its single centred icon branch runs below.
		int layoutMode = 0;
		Bitmap codeIcon = null;

		Bitmap bottomBg = null;
		Bitmap code = null;
		Bitmap logo = null;
		Bitmap weixin = null;
		Bitmap arrow = null;
		try {
			InputStream is = getAssets().open("templete/bottom_bg.jpg");
			bottomBg = BitmapFactory.decodeStream(is);		
			is.close();
			is = getAssets().open("templete/icon_code.png");
			code = BitmapFactory.decodeStream(is);
			is.close();
			is = getAssets().open("templete/logo.png");
			logo = BitmapFactory.decodeStream(is);	
			is.close();
			is = getAssets().open("templete/icon_weixin.png");
			weixin = BitmapFactory.decodeStream(is);
			is.close();
			is = getAssets().open("templete/arrow.png");
			arrow = BitmapFactory.decodeStream(is);
			is.close();

			// p maps footer assets from bottomBg's scale to the poster width, so the background
			// spans the poster and the icons keep their size relative to it. Example: a 1080-wide
			// background on a 720-wide poster gives p = 1.5, and a 90x90 code icon becomes 60x60.
			int w = poster.getWidth();
			float p = bottomBg.getWidth() / (float) w;
			int h = (int) (bottomBg.getHeight() / p);
			
			bottomBg = Bitmap.createScaledBitmap(bottomBg, w, h, true);
			
			w = (int) (code.getWidth() / p);
			h = (int) (code.getHeight() / p);
			code = Bitmap.createScaledBitmap(code, w, h, true);

			w = (int) (logo.getWidth() / p);
			h = (int) (logo.getHeight() / p);
			logo = Bitmap.createScaledBitmap(logo, w, h, true);
			
			w = (int) (weixin.getWidth() / p);
			h = (int) (weixin.getHeight() / p);
			weixin = Bitmap.createScaledBitmap(weixin, w, h, true);
			
			w = (int) (arrow.getWidth() / p);
			h = (int) (arrow.getHeight() / p);
			arrow = Bitmap.createScaledBitmap(arrow, w, h, true);
		} catch (IOException e) {
			e.printStackTrace();
		}

		/**
		 * 开始计算图片总高度
		 */
		int height = 0;
				
		if (poster != null) {
			
			/**
			 * 海报初始高度
			 */
			height += poster.getHeight();
			
			int width = poster.getWidth();
			
			// The header reserves the icon height plus 30 above and 30 below, matching the
			// drawing; without an icon it reserves 80 for a name and 60 for an address, the same
			// steps the drawing uses.
			if (shopIcon != null) {
				height += shopIcon.getHeight() + 60;
			} else {
				if(!StringUtils.isNullOrBlank(user.getName())){
					height += 80;
				}
				if(!StringUtils.isNullOrBlank(user.getAddress())){
					height += 60;
				}
			}
			// Simulates the drawing loop's wrapping with the same text size, margin and maxWidth.
			// Each glyph advances by its width plus 3; a glyph that does not fit ends the row
			// (+35) and is retried via i -= 1. Example: width 720 gives maxWidth 620, so 30 px
			// glyphs fit 18 per row, and a 40-glyph paragraph needs 3 rows, or 105 px.
			if (!StringUtils.isNullOrBlank(shopDescription)) {
				Paint paint = new Paint();
				paint.setTextSize(30f);

				int margin = 3;
				int maxWidth = width - 100;

				int rowHeight = 0;
				// The pattern is a backslash followed by a newline character, which as a regex
				// matches a plain newline, so each paragraph is measured separately.
				String[] strs = shopDescription.split("\\\n");
				for(String str : strs){
					float[] widths = new float[str.length()];
					paint.getTextWidths(str, widths);
					float len = 0;
					for (int i = 0; i < widths.length; i++) {
						if (widths[i] + len + margin <= maxWidth) {
							len += widths[i] + margin;
						} else {
							len = 0;
							rowHeight += 35;
							i -= 1;
						}
					}
					rowHeight += 35;
				}
				// Adds 20 below the text and 30 for the divider line, matching the two increments
				// in the drawing pass.
				height += rowHeight + 20;
				height += 30;
			}

			/**
			 * 地图
			 */
			if (map != null) {
				// The map is scaled to width - 22 so it sits at x = 11 inside a frame from 10 to
				// width - 10, leaving a 1 px border on each side; the extra 40 is the 20 added
				// before and after it when drawing.
				float p = map.getWidth() / (float) (width - 22);
				int h = (int) (map.getHeight() / p);
				
				map = Bitmap.createScaledBitmap(map, width - 22, h, true);
				height += map.getHeight() + 40;
			}
			
			// Matches the 190 the drawing pass adds before placing the 150 px icon.
			if (shopIcon != null) {
				// 店铺Logo图标下面空间高度
				height += 190;
			}
			
			// Name, address and telephone lines take 50, 40 and 40; the final 40 is the 20 added
			// above and below the block when any line is present.
			if(!StringUtils.isNullOrBlank(user.getName())){
				height += 50;
			}
			if(!StringUtils.isNullOrBlank(user.getAddress())){
				height += 40;
			}
			if(!StringUtils.isNullOrBlank(user.getTelephone())){
				height += 40;
			}
			if(!StringUtils.isNullOrBlank(user.getName()) || !StringUtils.isNullOrBlank(user.getAddress()) || !StringUtils.isNullOrBlank(user.getTelephone())){
				height += 40;
			}
			
			height += bottomBg.getHeight();
			
			Log.i("shopshow", "width = " + width + ", height = " + height);
			// Guards the allocation; with a non-positive size the method returns null.
			if (height > 0 && width > 0) {
				// 生成合成后图片
				bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmap);
				Paint paint = new Paint();
				paint.setAntiAlias(true);
				
				paint.setColor(Color.parseColor("#E9E9EB"));
				canvas.drawRect(0, 0, (float) width, (float) height, paint);

				int h = 0;
				
				/**
				 * 海报
				 */
				canvas.drawBitmap(poster, 0, h, paint);
				h += poster.getHeight();
				if (shopIcon != null) {
					h += 30;
					
					// 获取X坐标
					int x = 0;
					// With neither name nor address, the icon is centred. Otherwise it sits at x =
					// 50, and the text starts 30 px to its right. The white circle is 3 px larger
					// in radius than the icon, forming a ring.
					if(StringUtils.isNullOrBlank(user.getName()) && StringUtils.isNullOrBlank(user.getAddress())){
						x = width/2;
						paint.setColor(Color.WHITE);
						canvas.drawCircle((float)x, (float) h + shopIcon.getHeight() / 2, shopIcon.getWidth() / 2 + 3, paint);
						canvas.drawBitmap(shopIcon, (float) x - shopIcon.getWidth()/2, (float) h, paint);
						h += shopIcon.getHeight()+30;
					}else{
						x = 50;
						paint.setColor(Color.WHITE);
						canvas.drawCircle((float)x + shopIcon.getWidth() / 2, (float) h + shopIcon.getHeight() / 2, shopIcon.getWidth() / 2 + 3, paint);
						canvas.drawBitmap(shopIcon, (float)x, (float) h, paint);
						x += shopIcon.getWidth() + 30;
						if(!StringUtils.isNullOrBlank(user.getName()) && !StringUtils.isNullOrBlank(user.getAddress())){
							paint.setColor(Color.BLACK);
							paint.setTextSize(30);
							// Baselines are offset from the icon's vertical centre: the name 10 px
							// above it, the address 25 px below.
							canvas.drawText(user.getName(), (float)x, (float) h + shopIcon.getHeight() / 2 - 10, paint);
							paint.setColor(Color.parseColor("#78767B"));
							paint.setTextSize(20);
							canvas.drawText(user.getAddress(), (float)x, (float) h + shopIcon.getHeight() / 2 + 25, paint);
						}else{
							if(!StringUtils.isNullOrBlank(user.getName())){
								paint.setColor(Color.BLACK);
								paint.setTextSize(40);
								canvas.drawText(user.getName(), (float)x, (float) h + shopIcon.getHeight() / 2 + 20, paint);
							}else if(!StringUtils.isNullOrBlank(user.getAddress())){
								paint.setColor(Color.parseColor("#78767B"));
								paint.setTextSize(30);
								canvas.drawText(user.getAddress(), (float)x, (float) h + shopIcon.getHeight() / 2 + 15, paint);
							}
						}
						h += shopIcon.getHeight()+30;
					}
				} else {
					// Without an icon, each line is centred from its summed glyph widths. w moves
					// the name 10 px down and the address 10 px up when both are present.
					int w = 0;
					if(!StringUtils.isNullOrBlank(user.getName()) && !StringUtils.isNullOrBlank(user.getAddress())){
						w += 10;
					}
					if(!StringUtils.isNullOrBlank(user.getName())){
						paint.setColor(Color.BLACK);
						paint.setTextSize(40);
						float[] widths = new float[user.getName().length()];
						paint.getTextWidths(user.getName(), widths);
						float len = 0;
						for(float f : widths){
							len += f;
						}
						float ofset = (width - len) / 2;
						canvas.drawText(user.getName(), ofset, (float) h + 60 + w, paint);
						h += 80;
					}
					if(!StringUtils.isNullOrBlank(user.getAddress())){
						paint.setColor(Color.parseColor("#78767B"));
						paint.setTextSize(30);
						float[] widths = new float[user.getAddress().length()];
						paint.getTextWidths(user.getAddress(), widths);
						float len = 0;
						for (float f : widths) {
							len += f;
						}
						float ofset = (width - len) / 2;
						canvas.drawText(user.getAddress(), ofset, (float) h + 45 - w, paint);
						h += 60;
					}
				}
				
				if(!StringUtils.isNullOrBlank(shopDescription)){
					paint.setColor(Color.parseColor("#ADA8AF"));
					// The divider sits 15 px below the current position. Glyphs are then drawn one
					// at a time at x = 50 + len + margin, so the wrapping reproduces the height
					// pass exactly.
					canvas.drawLine(20, (float) h + 15, width - 20, (float) h + 15, paint);
					h += 30;
					paint.setTextSize(30);
					paint.setColor(Color.parseColor("#878F91"));

					int margin = 3;
					int maxWidth = width - 100;
					String[] strs = shopDescription.split("\\\n");
					for (String str : strs) {
						float[] widths = new float[str.length()];
						paint.getTextWidths(str, widths);
						float len = 0;
						for (int i = 0; i < widths.length; i++) {
							if (widths[i] + len + margin <= maxWidth) {
								canvas.drawText(str.substring(i, i + 1), 50 + len + margin, (float) h + 35, paint);
								len += widths[i] + margin;
							} else {
								len = 0;
								i -= 1;
								h += 35;
							}
						}
						h += 35;
					}
					h += 20;
				}
				
				if (map != null) {
					h += 20;
					paint.setColor(Color.parseColor("#8A8486"));
					
					// The grey rectangle is one pixel larger than the map on each side, so it
					// shows as a border once the map is drawn at (11, h + 1).
					canvas.drawRect(10, (float) h, width - 10, map.getHeight() + h + 2, paint);
					canvas.drawBitmap(map, 11, h + 1, paint);
					
					/**
					 * 小地图
					 */
					if (smallMap != null) {
						paint.setColor(Color.parseColor("#E00C2F"));
						// The small map sits at the map's bottom-left with a red ring, and its
						// bottom edge is 10 px above the map's bottom.
						canvas.drawCircle(20 + smallMap.getWidth()/2, (float) map.getHeight() + h-smallMap.getHeight()/2 - 10, smallMap.getWidth() / 2 + 3, paint);
						canvas.drawBitmap(smallMap, 20, (float) map.getHeight() + h-smallMap.getHeight() - 10, paint);
					}
					
					/**
					 * 大图
					 */
					try {
						// The shop photo is read from assets on each call, scaled to 200x200,
						// rounded, and placed at the map's bottom-right, 20 px from the edge, with
						// a white ring.
						InputStream is = getAssets().open("templete/shop-photo.jpg");
						Bitmap shopPhoto = BitmapFactory.decodeStream(is);
						is.close();
						shopPhoto = Bitmap.createScaledBitmap(shopPhoto, 200, 200, true);
						shopPhoto = BitmapUtils.toRoundCorner(shopPhoto, shopPhoto.getWidth() / 2);
						paint.setColor(Color.WHITE);
						canvas.drawCircle(width - shopPhoto.getWidth()/2 - 20, (float) map.getHeight() + h-shopPhoto.getHeight()/2 - 10, shopPhoto.getWidth() / 2 + 3, paint);
						canvas.drawBitmap(shopPhoto, width - shopPhoto.getWidth() - 20, (float) map.getHeight() + h - shopPhoto.getHeight() - 10, paint);
					} catch (IOException e) {
						e.printStackTrace();
					}
					h += map.getHeight() + 20;
				}
				if (shopIcon != null) {
					try {
						InputStream is = getAssets().open("templete/shop-icon.jpg");
						shopIcon = BitmapFactory.decodeStream(is);
						is.close();
						shopIcon = Bitmap.createScaledBitmap(shopIcon, 150, 150, true);
						shopIcon = BitmapUtils.toRoundCorner(shopIcon, shopIcon.getWidth() / 2);
					} catch (IOException e) {
						e.printStackTrace();
					}
					int x = width / 2;
					// After adding 190, the 150 px icon is drawn with its bottom 20 px above h;
					// the ring radius of 78 is the icon's 75 plus 3.
					h += 190;
					paint.setColor(Color.parseColor("#D2D2D4"));
					if (layoutMode != 0) {
						int margin = 40;
						canvas.drawCircle(x - margin - 75, h - 20 - 75, (float) 78, paint);
						canvas.drawBitmap(shopIcon, x - margin - 150, h - 20 - 150, paint);
						
						// 中分线
						canvas.drawRect(x - 2, h - 20, x + 2, h - 170, paint);
						
						// 店铺二维码
						canvas.drawBitmap(codeIcon, x + margin, h - 170, paint);
					} else {
						canvas.drawCircle(x, h - 20 - 75, (float) 78, paint);
						canvas.drawBitmap(shopIcon, x - shopIcon.getWidth()/2, h - 20 - 150, paint);
					}
				}

				if(!StringUtils.isNullOrBlank(user.getName()) || !StringUtils.isNullOrBlank(user.getAddress()) || !StringUtils.isNullOrBlank(user.getTelephone())){
					h += 20;
				}
				
				if(!StringUtils.isNullOrBlank(user.getName())){
					h += 50;
					paint.setColor(Color.BLACK);
					paint.setTextSize(40);
					float[] widths = new float[user.getName().length()];
					paint.getTextWidths(user.getName(), widths);
					float wid = 0;
					for(int i=0;i<widths.length;i++){
						wid += widths[i];
					}
					// Each contact line is centred at (width - summed glyph width) / 2, with its
					// baseline just above the updated h.
					canvas.drawText(user.getName(), (int)(width-wid)/2, (float)h-25 , paint);
				}
				if(!StringUtils.isNullOrBlank(user.getAddress())){
					h += 40;
					paint.setColor(Color.BLACK);
					paint.setTextSize(30);
					String str = "地址:" + user.getAddress();
					float[] widths = new float[str.length()];
					paint.getTextWidths(str, widths);
					float wid = 0;
					for(int i=0;i<widths.length;i++){
						wid += widths[i];
					}
					canvas.drawText(str, (int)(width-wid)/2, (float)h-20, paint);
				}
				if(!StringUtils.isNullOrBlank(user.getTelephone())){
					h += 40;
					paint.setColor(Color.BLACK);
					paint.setTextSize(30);
					String str = "电话:" + user.getTelephone();
					float[] widths = new float[str.length()];
					paint.getTextWidths(str, widths);
					float wid = 0;
					for(int i=0;i<widths.length;i++){
						wid += widths[i];
					}
					canvas.drawText(str, (int)(width-wid)/2, (float)h-20, paint);
				}
				if(!StringUtils.isNullOrBlank(user.getName()) || !StringUtils.isNullOrBlank(user.getAddress()) || !StringUtils.isNullOrBlank(user.getTelephone())){
					h += 20;
				}
				
				/**
				 * 底部底图
				 */
				canvas.drawBitmap(bottomBg, 0, h, paint);
				/**
				 * 底部logo
				 */
				canvas.drawBitmap(logo, 20, h + (bottomBg.getHeight() - logo.getHeight()) / 2, paint);
				/**
				 * 底部二维码图标
				 */
				float q1X = width - 20 - code.getWidth();
				// The code icon is 20 px from the right edge, and the arrow sits 10 px to its left
				// at one third of the footer height.
				canvas.drawBitmap(code, q1X, h + (bottomBg.getHeight() - code.getHeight()) / 2, paint);
				float arrowOffset = q1X - 10 - arrow.getWidth();
				
				/**
				 * 二维码图标箭头
				 */
				canvas.drawBitmap(arrow, arrowOffset, h + bottomBg.getHeight() / 3, paint);
				
				/**
				 * 提示语 关注我们，了解更多 [提示语]
				 */
				String str = "关注我们，了解更多";
				paint.setTextSize(20);
				paint.setColor(Color.BLACK);
				float[] widths = new float[str.length()];
				paint.getTextWidths(str, widths);
				float len = 0;
				for (float wid : widths) {
					len += wid;
				}
				// The prompt text ends 10 px left of the arrow.
				canvas.drawText(str, arrowOffset - len - 10, h + bottomBg.getHeight() / 3 + 15, paint);
				
				/**
				 * 微信 [提示语]
				 */
				str = "：demo000000";
				widths = new float[str.length()];
				paint.getTextWidths(str, widths);
				len = 0;
				for (float wid : widths) {
					len += wid;
				}
				float weixinOffset = arrowOffset + arrow.getWidth();
				// The second footer line is laid out right to left: this text ends at the arrow's
				// right edge, the weixin icon sits just left of it, and the label goes left of the
				// icon, all on the baseline h + bottomBg/3 + 50.
				canvas.drawText(str, weixinOffset - len, h + bottomBg.getHeight() / 3 + 30 + 20, paint);
				
				/**
				 * 微信图标
				 */
				weixinOffset = weixinOffset - len - weixin.getWidth();
				canvas.drawBitmap(weixin, weixinOffset, h + bottomBg.getHeight() / 3 + 30 + (30 - weixin.getHeight()), paint);
				
				/**
				 * [提示语]微信
				 */
				str = "微信";
				widths = new float[str.length()];
				paint.getTextWidths(str, widths);
				len = 0;
				for (float wid : widths) {
					len += wid;
				}
				canvas.drawText(str, weixinOffset - len, h + bottomBg.getHeight() / 3 + 30 + 20, paint);
				
				/**
				 * Logo提示语
				 */
				str = "Powered By © 样例软件公司";
				widths = new float[str.length()];
				paint.getTextWidths(str, widths);
				len = 0;
				for (float wid : widths) {
					len += wid;
				}
				// The credit line ends 10 px left of the code icon, with its baseline 20 px above
				// the footer's bottom.
				float powerByOffset = q1X - len - 10;
				canvas.drawText(str, powerByOffset, h + bottomBg.getHeight() - 20, paint);
				return bitmap;
			}
		}
		// Reached only when the computed width or height is not positive.
		return null;
	}
}
