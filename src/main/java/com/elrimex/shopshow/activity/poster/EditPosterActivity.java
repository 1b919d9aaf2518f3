/*
 * Lets the user build a shop poster from a template photo, a description in a chosen color and a
 * set of section toggles, then renders it as one JPEG. The photo and the description come back
 * from sub-activities through onActivityResult, under request codes 100601 and 100602, and are
 * kept in fields. createBitmap reads those fields, the stored User profile and bundled assets, and
 * draws the poster in two passes: it first sums the height, then paints from top to bottom.
 * Preview writes the render to a temp file and opens a viewer. Save writes the render and a copy
 * of the source photo, stores a UserPoster row and any new goods images, then opens the share
 * sheet, whose listener records the chosen platform and closes this screen.
 */
package com.elrimex.shopshow.activity.poster;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.fennoza.android.framework.utils.BitmapUtils;
import com.fennoza.android.framework.utils.GID;
import com.fennoza.android.framework.utils.MobileUtils;
import com.fennoza.android.framework.utils.StringUtils;
import com.elrimex.shopshow.Constants;
import com.elrimex.shopshow.MainActivity;
import com.elrimex.shopshow.R;
import com.elrimex.shopshow.activity.more.ModifyShopMapPoiActivity;
import com.elrimex.shopshow.activity.more.ShopInfoActivity;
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
import java.io.InputStream;
import java.util.HashMap;

public class EditPosterActivity extends Activity implements View.OnClickListener{
	/**
	 * Goods image paths that BuildPosterActivity hands back under "food". They are passed back to
	 * it on its next launch and turned into Goods rows on save. Null until that activity first
	 * returns a result.
	 */
	private String[] foods = null;
	
	/**
	 * Size of the poster ImageView, captured once by the layout listener in onCreate. Both stay 0
	 * until that listener runs, and both preview paths shrink bitmaps to fit inside them.
	 */
	private int photoWidth;
	private int photoHeight;
	
	/**
	 * Path of the poster's source photo. It starts as the template's cached image when that file
	 * exists and is replaced by the file BuildPosterActivity returns. While it is blank,
	 * createBitmap returns null, so save and preview do nothing.
	 */
	private String posterPhotoFile;
	/**
	 * Last preview render in the temp directory; it is deleted before each new preview, so only
	 * the latest one from this screen is kept.
	 */
	private String previewPhotoFile;
	
	private Templete templete;
	
	private ImageView posterPhoto;
	private ImageView color;
	private TextView describe;
	
	private ToggleButton mapIn;
	private ToggleButton mapOut;
	private ToggleButton showHeader;
	private ToggleButton showName;
	private ToggleButton showShopDescribe;
	private ToggleButton showSoftwareInfo;
	
	/**
	 * Text color of the description. It is the color picker's start value, the color createBitmap
	 * paints with, and the value stored with the saved poster.
	 */
	private int describeColor = Color.BLACK;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_poster);
		
		// The launching intent must carry a Templete parcel under "templete"; without extras or
		// that entry the path built on the next line cannot be formed.
		Bundle bundle = this.getIntent().getExtras();
		this.templete = bundle.getParcelable("templete");
		
		// Local cache path: the image directory, the template gid as a folder, then the last
		// segment of the photo URL. For a photo ".../t/cover.jpg" and gid "g1" this gives imgPath
		// + "g1/cover.jpg". With no slash, lastIndexOf gives -1 and the whole string is kept.
		String src = Constants.Path.imgPath + this.templete.getGid() + File.separator + this.templete.getPhoto().substring(this.templete.getPhoto().lastIndexOf('/') + 1);
		
		File imageFile = new File(src);
		
		// If the cached file is absent, posterPhotoFile stays null until a photo is built.
		if (imageFile.exists() && imageFile.isFile()){
			this.posterPhotoFile = src;
		}
		
		this.posterPhoto = (ImageView)this.findViewById(R.id.posterPhoto);
		this.color = (ImageView)this.findViewById(R.id.color);
		this.describe = (TextView)this.findViewById(R.txt.describe);
		this.mapIn = (ToggleButton)this.findViewById(R.btn.mapIn);
		this.mapOut = (ToggleButton)this.findViewById(R.btn.mapOut);
		this.showHeader = (ToggleButton)this.findViewById(R.btn.showHeader);
		this.showName = (ToggleButton)this.findViewById(R.btn.showName);
		this.showShopDescribe = (ToggleButton)this.findViewById(R.btn.showShopDescribe);
		this.showSoftwareInfo = (ToggleButton)this.findViewById(R.btn.showSoftwareInfo);
		
		this.findViewById(R.btn.back).setOnClickListener(this);
		this.findViewById(R.btn.home).setOnClickListener(this);
		this.findViewById(R.btn.posterPhoto).setOnClickListener(this);
		this.findViewById(R.btn.describe).setOnClickListener(this);
		this.findViewById(R.btn.color).setOnClickListener(this);
		this.findViewById(R.btn.save).setOnClickListener(this);
		this.findViewById(R.btn.preview).setOnClickListener(this);
		this.findViewById(R.id.mapIn).setOnClickListener(this);
		this.findViewById(R.id.mapOut).setOnClickListener(this);
		this.findViewById(R.id.showName).setOnClickListener(this);
		this.findViewById(R.id.showHeader).setOnClickListener(this);
		
		// View sizes are 0 until the first layout pass, so the preview image is loaded only once
		// the ImageView has been measured.
		this.posterPhoto.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				EditPosterActivity.this.photoWidth = EditPosterActivity.this.posterPhoto.getWidth();
				EditPosterActivity.this.photoHeight = EditPosterActivity.this.posterPhoto.getHeight();
				
				// Removed at once so later layout passes do not reload and rescale the image.
				EditPosterActivity.this.posterPhoto.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				
				String src = Constants.Path.imgPath + EditPosterActivity.this.templete.getGid() + File.separator + EditPosterActivity.this.templete.getPhoto().substring(EditPosterActivity.this.templete.getPhoto().lastIndexOf('/') + 1);
				Bitmap bitmap = null;
				File imageFile = new File(src);
			   
				if (imageFile.exists() && imageFile.isFile()){
					bitmap = BitmapFactory.decodeFile(src);
				}
				if (bitmap != null){
					int w = bitmap.getWidth();
					int h = bitmap.getHeight();
					
					// shrink until the image fits the view
					while (w > EditPosterActivity.this.photoWidth || h > EditPosterActivity.this.photoHeight){
						// Each step keeps 95% with truncation. A 1000x800 image in a 600x600 view
						// goes 950x760, 902x722, and so on, and ends after ten steps at 595x475;
						// the loop runs on after the height fits until the width fits too.
						w = (int)(w * 0.95);
						h = (int)(h * 0.95);
					}
					
					// Only the displayed copy is scaled; posterPhotoFile still points at the
					// full-size file used for rendering.
					bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
					EditPosterActivity.this.posterPhoto.setImageBitmap(bitmap);
				}
			}
			
		});
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.btn.home:{
				Intent intent = new Intent(this, MainActivity.class);
				// CLEAR_TOP with SINGLE_TOP returns to an existing MainActivity in this task and
				// closes the screens above it, instead of stacking a new copy.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
				this.startActivity(intent);
				
				break;
			}
			case R.btn.back:
				this.finish();
				
				break;
			// Request code 100601 is matched in onActivityResult together with result code 200601.
			case R.btn.posterPhoto:{
				Intent intent = new Intent(this, BuildPosterActivity.class);
				
				Bundle bundle = new Bundle();
				bundle.putParcelable("templete", this.templete);
				
				intent.putExtras(bundle);
				
				// Goods paths returned earlier are passed back under "food" when there are any.
				if (this.foods != null)
					intent.putExtra("food", this.foods);
				
				this.startActivityForResult(intent, 100601);
				
				break;
			}
			case R.btn.describe:{
				Intent intent = new Intent(this, EditPosterDescribeActivity.class);
				intent.putExtra("describe", this.describe.getText().toString());
				
				// Matched in onActivityResult with result code 200602; the current text goes in
				// under "describe" as the starting value.
				this.startActivityForResult(intent, 100602);
				
				break;
			}
			case R.btn.color:{
				// The picker opens on the current describeColor. A pick updates both the field and
				// the swatch view, and the poster uses the new color on its next render.
				new ColorPickerDialog(EditPosterActivity.this, describeColor, EditPosterActivity.this.getResources().getString(R.string.dialog_title_choice_color),
						new ColorPickerDialog.OnColorChangedListener() {
							@Override
							public void colorChanged(int color) {
								describeColor = color;
								EditPosterActivity.this.color.setBackgroundColor(color);
							}
						}).show();
				
				break;
			}
			case R.btn.save:{
				// createBitmap returns non-null only when posterPhotoFile is a non-blank path to a
				// decodable file, so the copy below always has a source.
				Bitmap bitmap = this.createBitmap();
				if (bitmap != null){
					File userTempletePath = new File(Constants.Path.userTempletePath);
					
					if (!userTempletePath.exists()){
						userTempletePath.mkdirs();
					}
					
					// Each of the two names gets its own GID.gid() call. poster-<id> holds the
					// rendered poster and poster-src-<id> a byte copy of the source photo.
					String photoFile = Constants.Path.userTempletePath + "poster-" +  GID.gid() + ".jpg";
					String posterFile = Constants.Path.userTempletePath + "poster-src-" +  GID.gid() + ".jpg";
					
					File posterFileObj = new File(posterFile);
					
					File photoFileObj = new File(this.posterPhotoFile);
					
					FileInputStream inStream = null;
					FileOutputStream outStream = null;
					// Byte copy of the source photo. Both catch blocks free the render and break,
					// which leaves the switch, so no row is saved and no share starts; the finally
					// block still runs first.
					try {
						inStream = new FileInputStream(photoFileObj);
						outStream = new FileOutputStream(posterFileObj);
						byte[] buffer = new byte[1024];
						int length;
						
						// read returns -1 at end of file; with a non-empty buffer it never returns
						// 0.
						while ( (length = inStream.read(buffer)) >= 0){
							outStream.write(buffer, 0, length);
							outStream.flush();
						}
						
						// Closed here on success and again in finally. A second close of a closed
						// stream has no effect, and closeStream also covers the early exits.
						outStream.close();
						inStream.close();
					} catch (FileNotFoundException e) {
						e.printStackTrace();
						bitmap.recycle();
						break;
					} catch (IOException e) {
						e.printStackTrace();
						bitmap.recycle();
						break;
					} finally {
						closeStream(outStream);
						closeStream(inStream);
					}
					
					FileOutputStream fos;
					try {
						fos = new FileOutputStream(new File(photoFile));
						// The render is written at full JPEG quality. A failed open or write frees
						// it and leaves the switch, as the copy step does.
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
					
					// The render is no longer needed once written; the UserPoster keeps only the
					// two paths.
					bitmap.recycle();
					
					UserPoster userPoster = new UserPoster();
					
					// The row's gid comes from its own GID.gid() call, separate from the ones in
					// the file names.
					userPoster.setGid(GID.gid());
					userPoster.setTid(this.templete.getGid());
					userPoster.setDescribe(this.describe.getText().toString());
					userPoster.setDescribeColor(this.describeColor);
					userPoster.setPhoto(photoFile);
					userPoster.setPosterPhoto(posterFile);
					// Empty until a share completes; then MyPlatformActionListener stores the
					// platform name and updates this row.
					userPoster.setSharedKeyWord("");
					userPoster.setShowHeader(this.showHeader.isChecked());
					userPoster.setShowMapIn(this.mapIn.isChecked());
					userPoster.setShowMapOut(this.mapOut.isChecked());
					userPoster.setShowName(this.showName.isChecked());
					userPoster.setShowShopDescribe(this.showShopDescribe.isChecked());
					userPoster.setShowSoftwareInfo(this.showSoftwareInfo.isChecked());
					userPoster.setTime(System.currentTimeMillis());
					
					DbHandler dbHandler = DbHandler.getInstance(this);
					dbHandler.save("UserPoster", userPoster);
					
					if (this.foods != null){
						File userGoodPath = new File(Constants.Path.userGoodPath);
						
						if (!userGoodPath.exists()){
							userGoodPath.mkdirs();
						}
						
						// Blank entries and paths already stored as goods are skipped, so picking
						// the same image again adds no second row.
						for(int i = 0; i < foods.length; i++){
							String file = foods[i];
							
							if (!StringUtils.isNullOrBlank(file)){
								if (!dbHandler.hasGoodsFile(file)){
									String goodsFile = Constants.Path.userGoodPath + "good-" +  GID.gid() + ".jpg";
									
									File goodsFileObj = new File(file);
									
									File goodsFileObjDest = new File(goodsFile);
									
									// Moves the picked file into the goods directory under a new
									// name; every later step reads only the new path.
									goodsFileObj.renameTo(goodsFileObjDest);
									
									Bitmap fbm = BitmapFactory.decodeFile(goodsFile);
									
									// The thumbnail keeps the aspect ratio at 150 px wide: a
									// 600x800 image gives a scale of 4 and a height of 200.
									float scale = fbm.getWidth() / 150f;
									
									int fh = (int)(fbm.getHeight() / scale);
									
									fbm = Bitmap.createScaledBitmap(fbm, 150, fh, true);
									
									FileOutputStream fos1;
									try {
										// The thumbnail sits next to the full image with
										// ".small.jpg" appended. A failed write is only logged,
										// and the Goods row is still saved.
										fos1 = new FileOutputStream(new File(goodsFile + ".small.jpg"));
										fbm.compress(Bitmap.CompressFormat.JPEG, 100, fos1);
										fos1.close();
									} catch (FileNotFoundException e) {
										e.printStackTrace();
									} catch (IOException e) {
										e.printStackTrace();
									}
									
									fbm.recycle();
									
									Goods goods = new Goods();
									
									goods.setGid(GID.gid());
									goods.setPhoto(goodsFile);
									goods.setType(2);
									
									dbHandler.save("Goods", goods);
								}
							}
						}
					}
					
					// Sharing starts only after the poster row is saved, because the share
					// listener updates that same UserPoster.
					this.showShare(userPoster);
				}
				
				break;
			}
			// Both open ShopInfoActivity. createBitmap does not read the showName or showHeader
			// state; it is only stored with the poster.
			case R.id.showName:
			case R.id.showHeader:{
				Intent intent = new Intent(this, ShopInfoActivity.class);
				
				this.startActivity(intent);
				
				break;
			}
			// The mapOut toggle also decides whether createBitmap draws the map section.
			case R.id.mapOut:{
				Intent intent = new Intent(this, ModifyShopMapPoiActivity.class);
				
				this.startActivity(intent);
				
				break;
			}
			case R.btn.preview:{
				Bitmap bitmap = this.createBitmap();
				if (bitmap != null){
					// The previous preview file is deleted before a new name is made, so only the
					// latest preview is kept.
					if (!StringUtils.isNullOrBlank(this.previewPhotoFile)){
						File previewPhotoFileObj = new File(this.previewPhotoFile);
						previewPhotoFileObj.delete();
					}
					
					this.previewPhotoFile = Constants.Path.userTmpPath +  GID.gid() + ".jpg";
					
					FileOutputStream fos;
					try {
						// A failed write is only logged; the viewer is still opened with the path.
						fos = new FileOutputStream(new File(this.previewPhotoFile));
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				        fos.close();
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					
					bitmap.recycle();
					
					Intent intent = new Intent(this, PreviewPosterActivity.class);
					
					intent.putExtra("file", this.previewPhotoFile);
					
					this.startActivity(intent);
				}
				
				break;
			}
		}
	}

	private void showShare(UserPoster userPoster) {
		// The SDK is set up with this activity before each share sheet opens.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
		oks.disableSSOWhenAuthorize();
		
		// 分享时Notification的图标和文字
		oks.setNotification(R.drawable.ic_launcher, this.getString(R.string.app_name));
		// title标题
		oks.setTitle("分享您的海报");
		// titleUrl 标题跳转链接
		oks.setTitleUrl("");
		// text是分享文本
		oks.setText("推店提供的海报");
		// imagePath是图片的本地路径
		oks.setImagePath(userPoster.getPhoto());
		// url 分享链接
		oks.setUrl("");
		// comment是我对这条分享的评论
		oks.setComment("");
		// site是分享此内容的网站名称
		oks.setSite(this.getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("");
		
		// Completion stores the platform name on the saved poster and closes this screen. Cancel
		// only closes it, and an error leaves it open.
		oks.setCallback(new MyPlatformActionListener(userPoster));
		// 启动分享GUI
		oks.show(this);
	}
	
	
	/**
	 * Renders the full poster, or returns null when posterPhotoFile is blank, missing or
	 * undecodable. It makes two passes over the same sections: the first sums the height each
	 * section takes, the second allocates one canvas of that height and draws from top to bottom
	 * with a y cursor. Any change to a section's spacing must be made in both passes, or content
	 * is clipped or a gap is left.
	 */
	private Bitmap createBitmap(){
		if (!StringUtils.isNullOrBlank(this.posterPhotoFile)){
			MobileUtils mu = new MobileUtils(this);
			DbHandler dbHandler = DbHandler.getInstance(this);
			
			// The profile is looked up by the device MAC from MobileUtils. The code below uses it
			// without a null check, so a stored User must exist.
			User user = dbHandler.getUser(mu.readPhoneInfo().getMac());

			Bitmap bitmap = null;
			
			File imageFile = new File(this.posterPhotoFile);
			   
			if (imageFile.exists() && imageFile.isFile()){
				bitmap = BitmapFactory.decodeFile(this.posterPhotoFile);
			}
			
			if (bitmap == null){
				return null;
			}
			
			Bitmap mapBitmap = null;
			
			// Each optional image is loaded only when its path is non-blank and names an existing
			// file. Otherwise it stays null and its section is left out.
			if (!StringUtils.isNullOrBlank(user.getMapPhoto())){
				imageFile = new File(user.getMapPhoto());
				   
				if (imageFile.exists() && imageFile.isFile()){
					mapBitmap = BitmapFactory.decodeFile(user.getMapPhoto());
				}
			}
			
			Bitmap mapSmallBitmap = null;
			if (!StringUtils.isNullOrBlank(user.getMapSmallPhoto())){
				imageFile = new File(user.getMapSmallPhoto());
				   
				if (imageFile.exists() && imageFile.isFile()){
					mapSmallBitmap = BitmapFactory.decodeFile(user.getMapSmallPhoto());
					
					// Scaled to 200x200 and rounded with a radius of half the width, which makes a
					// circular badge.
					mapSmallBitmap = Bitmap.createScaledBitmap(mapSmallBitmap, 200, 200, true);
					mapSmallBitmap = BitmapUtils.toRoundCorner(mapSmallBitmap, mapSmallBitmap.getWidth()/2);
				}
			}
			
			
			Bitmap headerBitmap = null;
			
			if (!StringUtils.isNullOrBlank(user.getHeader())){
				imageFile = new File(user.getHeader());
				   
				if (imageFile.exists() && imageFile.isFile()){
					headerBitmap = BitmapFactory.decodeFile(user.getHeader());
					
					// A 100 px round avatar for the band under the photo; the profile section
					// further down decodes its own 150 px copy.
					headerBitmap = Bitmap.createScaledBitmap(headerBitmap, 100, 100, true);
					headerBitmap = BitmapUtils.toRoundCorner(headerBitmap, headerBitmap.getWidth()/2);
				}
			}
			
			Bitmap barCodeBitmap = null;
			
			if (!StringUtils.isNullOrBlank(user.getBarCode())){
				imageFile = new File(user.getBarCode());
				   
				if (imageFile.exists() && imageFile.isFile()){
					barCodeBitmap = BitmapFactory.decodeFile(user.getBarCode());
					
					// Fixed at 150x150, the same height as the divider and the avatar in the
					// profile section.
					barCodeBitmap = Bitmap.createScaledBitmap(barCodeBitmap, 150, 150, true);
				}
			}
			
			Bitmap softwareInfoBitmap = null;
			Bitmap barCodeInfoBitmap = null;
			Bitmap logoBitmap = null;
			Bitmap weixinBitmap = null;
			Bitmap arrowBitmap = null;
			
			try {
				softwareInfoBitmap = decodeAsset("templete/bottom_bg.jpg");
				barCodeInfoBitmap = decodeAsset("templete/icon_code.png");
				logoBitmap = decodeAsset("templete/logo.png");
				weixinBitmap = decodeAsset("templete/icon_weixin.png");
				arrowBitmap = decodeAsset("templete/arrow.png");
				
				int w = bitmap.getWidth();
				// One scale for all assets: the banner is fitted to the poster width, and the
				// icons shrink by the same ratio so they stay in proportion to it. For a 1080 px
				// banner on a 720 px photo the scale is 1.5, and a 90 px logo becomes 60 px.
				float scale = softwareInfoBitmap.getWidth() / (float)w;
				int h = (int)(softwareInfoBitmap.getHeight()/scale);
				
				softwareInfoBitmap = Bitmap.createScaledBitmap(softwareInfoBitmap, w, h, true);
				
				w = (int)(barCodeInfoBitmap.getWidth()/scale);
				h = (int)(barCodeInfoBitmap.getHeight()/scale);
				
				barCodeInfoBitmap = Bitmap.createScaledBitmap(barCodeInfoBitmap, w, h, true);
				
				w = (int)(logoBitmap.getWidth()/scale);
				h = (int)(logoBitmap.getHeight()/scale);
				
				logoBitmap = Bitmap.createScaledBitmap(logoBitmap, w, h, true);
				
				w = (int)(weixinBitmap.getWidth()/scale);
				h = (int)(weixinBitmap.getHeight()/scale);
				
				weixinBitmap = Bitmap.createScaledBitmap(weixinBitmap, w, h, true);
				
				w = (int)(arrowBitmap.getWidth()/scale);
				h = (int)(arrowBitmap.getHeight()/scale);
				
				arrowBitmap = Bitmap.createScaledBitmap(arrowBitmap, w, h, true);
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			int w = 0;
			int h = 0;
			
			if (bitmap != null){
				h = h + bitmap.getHeight();
				w = bitmap.getWidth();
				
				// Header band: 30 px above and 30 below the avatar. Without an avatar, the name
				// line takes 80 and the address 60, the same steps the drawing pass adds to y.
				if (headerBitmap != null){
					h = h + headerBitmap.getHeight() + 60;
				}else{
					if (!StringUtils.isNullOrBlank(user.getName())){
						h = h + 80;
					}
					
					if (!StringUtils.isNullOrBlank(user.getAddress())){
						h = h + 60;
					}
				}
				
				String describe = this.describe.getText().toString();
				
				if (!StringUtils.isNullOrBlank(describe)){
					Paint describePaint = new Paint();
					describePaint.setTextSize(30);
					
					// Text runs from x 50 to w - 50, so a line may be w - 100 wide. Each glyph
					// takes its own width plus wl = 3 px of spacing.
					int all = w - 100;
					int line = 0;
					int wl = 3;
					
					// The pattern is a backslash followed by a newline, which as a regex matches a
					// newline, so each paragraph is wrapped on its own.
					String[] fs = describe.split("\\\n");
					float aw;
					
					// measure the wrapped text height
					for(String f : fs){
						float[] ws = new float[f.length()];
						describePaint.getTextWidths(f, ws);
						aw = 0;
						
						for(int i = 0; i < ws.length; i++){
							// On overflow, i-- makes the same glyph be tried again at the start of
							// the next line. With w = 720 and glyphs 30 px wide, each takes 33 of
							// the 620 px, so 18 fit on a line, and a 40-glyph paragraph takes 3
							// lines, 105 px.
							if ((aw + ws[i] + wl) <= all){
								aw = aw + ws[i] + wl;
							}else{
								i--;
								aw = 0;
								line = line + 35;
							}
						}
						
						line = line + 35;
					}
					
					// Adds 20 px after the text and 30 for the divider gap above it, matching the
					// y steps in the drawing pass.
					h = h + line + 20;
					h = h + 30;
				}
				
				if (this.mapOut.isChecked() && mapBitmap != null){
					// The map is scaled to w - 22 wide, keeping its aspect; a 1000x500 map on a
					// 720 px poster becomes 698x349. The 40 px are 20 above and 20 below, with the
					// 2 px frame drawn into the lower gap.
					float scale = mapBitmap.getWidth() / (w - 22f);
					int fh = (int)(mapBitmap.getHeight() / scale);
					
					mapBitmap = Bitmap.createScaledBitmap(mapBitmap, w - 22, fh, true);
					h = h + mapBitmap.getHeight() + 40;
				}
				
				if (!StringUtils.isNullOrBlank(user.getShopPhoto())){
					// One 240 px band for the shop photos, whatever their number: a 20 px top
					// margin, a 200 px frame and 20 px below.
					h = h + 200 + 20 + 20;
				}
				
				// Profile section: 190 for the avatar row, 50 for the name, 40 each for address
				// and telephone, and 20 above plus 20 below the text when any of them is set.
				if (this.showShopDescribe.isChecked()){
					if (headerBitmap != null){
						h = h + 190;
					}
					
					if (!StringUtils.isNullOrBlank(user.getName())){
						h = h + 50;
					}
					
					if (!StringUtils.isNullOrBlank(user.getAddress())){
						h = h + 40;
					}
					
					if (!StringUtils.isNullOrBlank(user.getTelephone())){
						h = h + 40;
					}
					
					if (!StringUtils.isNullOrBlank(user.getName()) || !StringUtils.isNullOrBlank(user.getAddress()) || !StringUtils.isNullOrBlank(user.getTelephone())){
						h = h + 40;
					}
				}
				
				if (this.showSoftwareInfo.isChecked()){
					h = h + softwareInfoBitmap.getHeight();
				}
				
				// A 32-bit canvas with alpha, filled with a light grey background before any
				// section is drawn.
				if (h > 0 && w > 0){
					Bitmap nbitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
					Canvas canvas = new Canvas(nbitmap);
					Paint paint = new Paint();
					paint.setAntiAlias(true);
					paint.setColor(Color.parseColor("#E9E9EB"));
					canvas.drawRect(0, 0, w, h, paint);
					
					int x;
					// The horizontal centre; the profile section later reuses x1 as a 40 px
					// offset.
					int x1 = w / 2;

					int y = 0;
					canvas.drawBitmap(bitmap, 0, y, paint);

					y = bitmap.getHeight();
					
					// The avatar is centred when there is no name or address, and otherwise sits
					// at x = 50 with the text 30 px to its right. A white circle 3 px wider than
					// the avatar's radius is drawn first to form a ring.
					if (headerBitmap != null){
						y += 30;
						if (StringUtils.isNullOrBlank(user.getName()) && StringUtils.isNullOrBlank(user.getAddress())){
							x = x1;
							
							paint.setColor(Color.WHITE);
							canvas.drawCircle(x, headerBitmap.getHeight()/2 + y, headerBitmap.getWidth()/2 + 3, paint);
							
							canvas.drawBitmap(headerBitmap, x - headerBitmap.getWidth()/2, y, paint);

							y = y + headerBitmap.getHeight() + 30;
						}else{
							x = 50;
							paint.setColor(Color.WHITE);
							canvas.drawCircle(x + headerBitmap.getWidth()/2, headerBitmap.getHeight()/2 + y, headerBitmap.getWidth()/2 + 3, paint);
							
							canvas.drawBitmap(headerBitmap, x, y, paint);
							
							x = x + headerBitmap.getWidth() + 30;
							
							// With both lines, the name sits just above and the address just below
							// the avatar's centre; a single line is drawn larger and near the
							// centre.
							if (!StringUtils.isNullOrBlank(user.getName()) && !StringUtils.isNullOrBlank(user.getAddress())){
								paint.setColor(Color.BLACK);
								paint.setTextSize(30);
								canvas.drawText(user.getName(), x, headerBitmap.getHeight()/2 + y - 10, paint);
								
								paint.setColor(Color.parseColor("#78767B"));
								paint.setTextSize(20);
								canvas.drawText(user.getAddress(), x, headerBitmap.getHeight()/2 + y + 25, paint);
							}else if (!StringUtils.isNullOrBlank(user.getName())){
								paint.setColor(Color.BLACK);
								paint.setTextSize(40);
								canvas.drawText(user.getName(), x, headerBitmap.getHeight()/2 + y + 20, paint);
							}else if (!StringUtils.isNullOrBlank(user.getAddress())){
								paint.setColor(Color.parseColor("#78767B"));
								paint.setTextSize(30);
								canvas.drawText(user.getAddress(), x, headerBitmap.getHeight()/2 + y + 15, paint);
							}

							y = y + headerBitmap.getHeight() + 30;
						}
					}else{
						// When both name and address are shown, they move 10 px toward each other:
						// the name down, the address up.
						int top = 0;
						
						if (!StringUtils.isNullOrBlank(user.getName()) && !StringUtils.isNullOrBlank(user.getAddress())){
							top = 10;
						}
						
						float aw;
						float[] ws;
						
						if (!StringUtils.isNullOrBlank(user.getName())){
							paint.setColor(Color.BLACK);
							paint.setTextSize(40);
							
							ws = new float[user.getName().length()];
							paint.getTextWidths(user.getName(), ws);
							
							aw = 0;
							
							for (float a : ws) {
								aw = aw + a;
							}
							
							// Centred by summing the glyph widths into the width of the line.
							float tx = (w - aw) / 2.0F;
							
							canvas.drawText(user.getName(), tx, y + 60 + top, paint);
							y = y + 80;
						}
						
						if (!StringUtils.isNullOrBlank(user.getAddress())){
							paint.setColor(Color.parseColor("#78767B"));
							paint.setTextSize(30);
							
							ws = new float[user.getAddress().length()];
							paint.getTextWidths(user.getAddress(), ws);
							
							aw = 0;
							
							for (float a : ws) {
								aw = aw + a;
							}
							
							float tx = (w - aw) / 2.0F;
							
							canvas.drawText(user.getAddress(), tx, y + 45 - top, paint);
							y = y + 60;
						}
					}
					
					// Same wrapping as in the measuring pass; the y steps must stay equal to it,
					// or text is cut off at the bottom.
					if (!StringUtils.isNullOrBlank(describe)){
						paint.setColor(Color.parseColor("#ADA8AF"));
						
						// The divider sits in the middle of the 30 px gap, inset 20 px from each
						// edge.
						canvas.drawLine(20, y+15, w-20, y+15, paint);
						
						y = y + 30;
						
						paint.setTextSize(30);
						paint.setColor(this.describeColor);
						
						int all = w - 100;
						int wl = 3;
						
						float aw;
						
						// draw the text character by character, wrapping at the right margin
						String[] fs = describe.split("\\\n");
						for(String f : fs){
							float[] ws = new float[f.length()];
							paint.getTextWidths(f, ws);
							aw = 0;
							
							for(int i = 0; i < ws.length; i++){
								if ((aw + ws[i] + wl) <= all){
									// Each glyph is drawn on its own at the running x, which is
									// how the extra 3 px of spacing is applied.
									canvas.drawText(f.substring(i, i+1), 50 + aw + wl, y + 35, paint);
									aw = aw + ws[i] + wl;
								}else{
									i--;
									aw = 0;
									y = y + 35;
								}
							}
							
							y = y + 35;
						}
						
						y = y + 20;
					}
					
					// A 1 px grey frame: the rect spans w - 20, and the map, w - 22 wide, is drawn
					// at x 11.
					if (this.mapOut.isChecked() && mapBitmap != null){
						y += 20;
						
						paint.setColor(Color.parseColor("#8A8486"));
						canvas.drawRect(10, y, w-10, y+mapBitmap.getHeight()+2, paint);
						
						canvas.drawBitmap(mapBitmap, 11, y+1, paint);
						
						// Round map badge in the lower left, 20 px from the frame's left side and
						// 10 px above its bottom, over a red ring 3 px larger.
						if (mapSmallBitmap != null){
							paint.setColor(Color.parseColor("#E00C2F"));
							canvas.drawCircle(20+mapSmallBitmap.getWidth()/2, y+mapBitmap.getHeight()-10-mapSmallBitmap.getHeight()/2, mapSmallBitmap.getWidth()/2 + 3, paint);
							
							canvas.drawBitmap(mapSmallBitmap, 20, y+mapBitmap.getHeight()-mapSmallBitmap.getHeight()-10, paint);
						}

						y = y + mapBitmap.getHeight() + 20;
					}
					
					if (!StringUtils.isNullOrBlank(user.getShopPhoto())){
						// Paths are separated by '|'. One, two or three photos fill the 200 px
						// band; with more, nothing is drawn but the band is still reserved.
						String[] photos = user.getShopPhoto().split("\\|");
						
						paint.setColor(Color.WHITE);
						
						if (photos.length == 1){
							Bitmap shopPhotoBitmap = BitmapFactory.decodeFile(photos[0]);
							
							// Squared to w - 24, then 196 rows are taken from just past a third of
							// the height, so the strip fits inside the 200 px frame with a 2 px
							// inset.
							shopPhotoBitmap = Bitmap.createScaledBitmap(shopPhotoBitmap, w-24, w-24, true);
							shopPhotoBitmap = Bitmap.createBitmap(shopPhotoBitmap, 0, (shopPhotoBitmap.getHeight()/3)+2, shopPhotoBitmap.getWidth(), 196);
							
							canvas.drawRect(10, y+20, w-10, y+220, paint);
							
							canvas.drawBitmap(shopPhotoBitmap, 12, y+22, paint);
						}else if (photos.length == 2){
							// Two frames with a 10 px gap. For w = 720, x = 345 - 4 = 341: the
							// frames span 10 to 355 and 365 to 710, and the photos are 341x196
							// strips cut from the vertical middle, starting at row 72.
							x = ((w-20) - 10) / 2;
							x = x - 4;
							
							Bitmap shopPhotoBitmap = BitmapFactory.decodeFile(photos[0]);
							
							shopPhotoBitmap = Bitmap.createScaledBitmap(shopPhotoBitmap, x, x, true);
							shopPhotoBitmap = Bitmap.createBitmap(shopPhotoBitmap, 0, (shopPhotoBitmap.getHeight()-196)/2, x, 196);
							
							canvas.drawRect(10, y+20, x + 14, y+220, paint);
							
							canvas.drawBitmap(shopPhotoBitmap, 12, y+22, paint);
							
							shopPhotoBitmap = BitmapFactory.decodeFile(photos[1]);
							
							shopPhotoBitmap = Bitmap.createScaledBitmap(shopPhotoBitmap, x, x, true);
							shopPhotoBitmap = Bitmap.createBitmap(shopPhotoBitmap, 0, (shopPhotoBitmap.getHeight()-196)/2, x, 196);
							
							canvas.drawRect(x+20+4, y+20, (x+4)*2 + 20, y+220, paint);
							
							canvas.drawBitmap(shopPhotoBitmap, x+22+4, y+22, paint);
						}else if (photos.length == 3){
							// Three photos share w - 20 with two 10 px gaps. For w = 720, x = 680
							// / 3 = 226. Each thumbnail is 222 px wide and at most 196 px high,
							// inset 2 px inside its frame.
							x = ((w-20) - 20) / 3;
							
							Bitmap shopPhotoBitmap = BitmapFactory.decodeFile(photos[0]);
							
							shopPhotoBitmap = Bitmap.createScaledBitmap(shopPhotoBitmap, x-4, x-4, true);
							
							shopPhotoBitmap = Bitmap.createBitmap(shopPhotoBitmap, 0, Math.max(0, (x-4-196)/2), x-4, Math.min(x-4, 196));
							
							// For w = 720 the three frames span 10 to 236, 246 to 472 and 482 to
							// 708.
							canvas.drawRect(10, y+20, x + 10, y+220, paint);
							
							canvas.drawBitmap(shopPhotoBitmap, 12, y+22, paint);
							
							shopPhotoBitmap = BitmapFactory.decodeFile(photos[1]);
							
							shopPhotoBitmap = Bitmap.createScaledBitmap(shopPhotoBitmap, x-4, x-4, true);
							
							shopPhotoBitmap = Bitmap.createBitmap(shopPhotoBitmap, 0, Math.max(0, (x-4-196)/2), x-4, Math.min(x-4, 196));
							
							canvas.drawRect(x + 20, y+20, x*2+20, y+220, paint);
							
							canvas.drawBitmap(shopPhotoBitmap, x+20+2, y+22, paint);
							
							shopPhotoBitmap = BitmapFactory.decodeFile(photos[2]);
							
							shopPhotoBitmap = Bitmap.createScaledBitmap(shopPhotoBitmap, x-4, x-4, true);
							
							shopPhotoBitmap = Bitmap.createBitmap(shopPhotoBitmap, 0, Math.max(0, (x-4-196)/2), x-4, Math.min(x-4, 196));
							
							canvas.drawRect(x*2+30, y+20, x*3+30, y+220, paint);
							
							canvas.drawBitmap(shopPhotoBitmap, x*2+30+2, y+22, paint);
						}
						
						// Moves past the whole band, matching the 240 reserved in the measuring
						// pass.
						y = y + 240;
					}
					
					if (this.showShopDescribe.isChecked()){
						if (headerBitmap != null){
							// Decoded again at 150 px for this larger avatar; the 100 px copy was
							// only for the header band.
							headerBitmap = BitmapFactory.decodeFile(user.getHeader());
							
							headerBitmap = Bitmap.createScaledBitmap(headerBitmap, 150, 150, true);
							headerBitmap = BitmapUtils.toRoundCorner(headerBitmap, headerBitmap.getWidth()/2);
							
							x = w / 2;
							// y first moves to the bottom of the 190 px row, and the avatar and
							// barcode are then placed upward from y - 20.
							y = y + 190;
							
							paint.setColor(Color.parseColor("#D2D2D4"));
							
							// With a barcode, the avatar's right edge is 40 px left of centre, a 4
							// px divider spans 150 px at the centre, and the 150 px barcode sits
							// 40 px to its right, all ending at y - 20. Without a barcode the
							// avatar is centred.
							if (barCodeBitmap != null){
								x1 = 40;
								
								canvas.drawCircle(x - x1 - headerBitmap.getWidth()/2, y-20 - headerBitmap.getHeight() / 2, headerBitmap.getWidth()/2 + 3, paint);
								
					    		canvas.drawBitmap(headerBitmap, x-x1 - headerBitmap.getWidth(), y-20 - headerBitmap.getHeight(), paint);
					    		
					    		canvas.drawRect(x-2, y-20,  x+2,  y-170, paint);
								canvas.drawBitmap(barCodeBitmap, x+x1, y-170, paint);
							}else{
								canvas.drawCircle(x, y-20 - headerBitmap.getHeight() / 2, headerBitmap.getWidth()/2 + 3, paint);
					    		canvas.drawBitmap(headerBitmap, x - headerBitmap.getWidth() / 2, y-20 - headerBitmap.getHeight(), paint);
							}
						}

						// 20 px of padding above the text block, matched by 20 below and by the
						// extra 40 in the measuring pass.
						if (!StringUtils.isNullOrBlank(user.getName()) || !StringUtils.isNullOrBlank(user.getAddress()) || !StringUtils.isNullOrBlank(user.getTelephone())){
							y = y + 20;
						}
						
						float aw;
						float[] ws;
						
						if (!StringUtils.isNullOrBlank(user.getName())){
							y = y + 50;
							
							paint.setColor(Color.BLACK);
							paint.setTextSize(40);
							
							ws = new float[user.getName().length()];
							paint.getTextWidths(user.getName(), ws);
							
							aw = 0;

							for(int i = 0; i < ws.length; i++){
								aw = aw + ws[i];
							}
							
							x = (int)(w - aw) / 2;
							// The baseline is 25 px above the new y, so the text sits inside the
							// 50 px step just added.
							canvas.drawText(user.getName(), x, y - 25, paint);
						}

						if (!StringUtils.isNullOrBlank(user.getAddress())){
							y = y + 40;
							
							paint.setColor(Color.BLACK);
							paint.setTextSize(30);
							
							// Address and telephone get a fixed label before being measured, so
							// the centring includes the label.
							String address = "地址:" + user.getAddress();
							
							ws = new float[address.length()];
							paint.getTextWidths(address, ws);
							
							aw = 0;

							for(int i = 0; i < ws.length; i++){
								aw = aw + ws[i];
							}
							
							x = (int)(w - aw) / 2;
							canvas.drawText(address, x, y - 20, paint);
						}

						if (!StringUtils.isNullOrBlank(user.getTelephone())){
							y = y + 40;
							
							paint.setColor(Color.BLACK);
							paint.setTextSize(30);
							
							String telephone = "电话:" + user.getTelephone();
							
							ws = new float[telephone.length()];
							paint.getTextWidths(telephone, ws);
							
							aw = 0;

							for(int i = 0; i < ws.length; i++){
								aw = aw + ws[i];
							}
							
							x = (int)(w - aw) / 2;
							canvas.drawText(telephone, x, y - 20, paint);
						}
						
						if (!StringUtils.isNullOrBlank(user.getName()) || !StringUtils.isNullOrBlank(user.getAddress()) || !StringUtils.isNullOrBlank(user.getTelephone())){
							y = y + 20;
						}
					}

					if (this.showSoftwareInfo.isChecked()){
						// The banner is drawn full width; everything below is placed relative to
						// its height and its right edge.
						canvas.drawBitmap(softwareInfoBitmap, 0, y, paint);
						
						// Logo 20 px from the left, centred vertically in the banner.
						canvas.drawBitmap(logoBitmap, 20, (softwareInfoBitmap.getHeight() - logoBitmap.getHeight()) / 2 + y, paint);

						float aw = 0;
						// fx walks from right to left: the barcode icon 20 px from the right edge,
						// then the arrow 10 px to its left.
						float fx = w - 20 - barCodeInfoBitmap.getWidth();
						
						canvas.drawBitmap(barCodeInfoBitmap, fx, (softwareInfoBitmap.getHeight() - barCodeInfoBitmap.getHeight()) / 2 + y, paint);
						
						fx = fx - 10;
						
						fx = fx - arrowBitmap.getWidth();
						canvas.drawBitmap(arrowBitmap, fx, softwareInfoBitmap.getHeight()/3+y, paint);
						
	    				String info = "关注我们，了解更多";

	    				float[] ws;

	    				paint.setTextSize(20);

	    				paint.setColor(Color.BLACK);
	    				
		    			ws = new float[info.length()];
						paint.getTextWidths(info, ws);
						
						aw = 0;
						
						for (float a : ws) {
							aw = aw + a;
						}
						
						// Slogan right-aligned to end 10 px left of the arrow, with its baseline
						// 15 px below a third of the banner height.
						canvas.drawText(info, fx - aw - 10, softwareInfoBitmap.getHeight()/3+y+15, paint);
						
						info = "：example_account";
						
						ws = new float[info.length()];
						paint.getTextWidths(info, ws);
						
						aw = 0;
						
						for (float a : ws) {
							aw = aw + a;
						}
						
						// fx goes back to the arrow's right edge. The account line is
						// right-aligned to it, and the weixin icon and its label follow leftward
						// on the same baseline.
						fx = fx + arrowBitmap.getWidth();
						canvas.drawText(info, fx -aw, softwareInfoBitmap.getHeight()/3+y+30+20, paint);
						
						fx = fx -aw -weixinBitmap.getWidth();
						canvas.drawBitmap(weixinBitmap, fx, softwareInfoBitmap.getHeight()/3+y+30+(30-weixinBitmap.getHeight()), paint);
						
						info = "微信";
						
						ws = new float[info.length()];
						paint.getTextWidths(info, ws);
						
						aw = 0;
						
						for (float a : ws) {
							aw = aw + a;
						}
						
						canvas.drawText(info, fx -aw, softwareInfoBitmap.getHeight()/3+y+30+20, paint);
						
						info = "Powered By © Example Corp";
						
						ws = new float[info.length()];
						paint.getTextWidths(info, ws);
						
						aw = 0;
						
						for (float a : ws) {
							aw = aw + a;
						}
						
						// Credit line right-aligned 10 px left of the barcode icon, 20 px above
						// the banner's bottom.
						fx = w - 20 - barCodeInfoBitmap.getWidth()-aw-10;
						
	    				canvas.drawText(info, fx, softwareInfoBitmap.getHeight() + y - 20, paint);
					}
					
					return nbitmap;
				}
			}
		}
		
		// Reached when posterPhotoFile is blank or the summed size is not positive.
		return null;
	}
	
	/**
	 * Decodes one bundled asset and closes the stream even when decoding throws; an asset
	 * BitmapFactory cannot decode yields null.
	 */
	private Bitmap decodeAsset(String name) throws IOException {
		InputStream in = this.getAssets().open(name);
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			in.close();
		}
	}
	
	/**
	 * Closes a stream for the save path's finally block, allowing null; a failed close is only
	 * logged.
	 */
	private static void closeStream(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Build result; both extras are optional. A returned file becomes the new source and
		// replaces the shown preview, scaled with the same 0.95 loop as in onCreate, which relies
		// on photoWidth and photoHeight having been set by layout.
		if (requestCode == 100601 && resultCode == 200601 && data != null){
			String file = data.getStringExtra("file");
			
			String[] foods = data.getStringArrayExtra("food");
			
			if (file != null){
				this.posterPhotoFile = file;
				
				Bitmap bitmap = BitmapFactory.decodeFile(file);
				
				int w = bitmap.getWidth();
				int h = bitmap.getHeight();
				
				while (w > EditPosterActivity.this.photoWidth || h > EditPosterActivity.this.photoHeight){
					w = (int)(w * 0.95);
					h = (int)(h * 0.95);
				}
				
				bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
				this.posterPhoto.setImageBitmap(bitmap);
			}

        	// foods is replaced even when file is null, so a result without "food" clears the
        	// earlier choices.
        	this.foods = foods;
		}
		
		if (requestCode == 100602 && resultCode == 200602 && data != null){
			String describe = data.getStringExtra("describe");
			
			// A missing extra leaves the current text unchanged.
			if (describe != null){
				this.describe.setText(describe);
			}
		}
	}
	
	/**
	 * Share callback bound to the poster just saved.
	 */
	private class MyPlatformActionListener implements PlatformActionListener{

    	private UserPoster userPoster;
    	
    	public MyPlatformActionListener(UserPoster userPoster){
    		this.userPoster = userPoster;
    	}

		@Override
		public void onCancel(Platform platform, int action) {
			EditPosterActivity.this.finish();
		}

		@Override
		public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
			// The chosen platform's name goes into sharedKeyWord, then the row saved on click is
			// updated.
			userPoster.setSharedKeyWord(platform.getName());
    		
    		DbHandler dbHandler = DbHandler.getInstance(EditPosterActivity.this.getApplicationContext());
    		dbHandler.update(userPoster);
    		
    		EditPosterActivity.this.finish();
		}

		/**
		 * Errors are ignored, so the screen stays open after a failed share.
		 */
		@Override
		public void onError(Platform platform, int action, Throwable throwable) {
			
		}
		
    }
}
