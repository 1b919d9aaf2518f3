/*
 * Lets the user choose the shop's map location by panning a map, then saves that point and two
 * annotated snapshots of the map to the user record. Pressing save shows a blocking dialog, stores
 * the map centre as "latE6,lonE6" and requests a map capture. The first capture, at count 0, saves
 * a wide band with a marker and an optional name caption, zooms in and schedules a second capture.
 * The second saves a small square crop, writes the record to the database and closes the screen. A
 * one-shot location fix centres the map only when no point was saved before.
 */
package com.elrimex.shopshow.activity.more;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.fennoza.android.framework.utils.BitmapUtils;
import com.fennoza.android.framework.utils.GID;
import com.fennoza.android.framework.utils.MobileUtils;
import com.fennoza.android.framework.utils.StringUtils;
import com.elrimex.shopshow.Constants;
import com.elrimex.shopshow.R;
import com.elrimex.shopshow.ShopShowApplication;
import com.elrimex.shopshow.db.DbHandler;
import com.elrimex.shopshow.entity.User;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 修改店铺地图经纬度
 */
public class ModifyShopMapPoiActivity extends Activity implements View.OnClickListener{

	/**
	 * Loaded in onCreate and changed by the save click and by both capture passes. It reaches the
	 * database only in the second pass.
	 */
	private User user;
	private MapView mapView;
	private MapController mapController;
	private MKMapViewListener mapListener;     //地图事件监听
	private ShopShowApplication app;
	private LocationClient mLocationClient;
	private ProgressDialog waitDialog;
	/**
	 * Selects the capture pass: 0 means the wide snapshot, and any other value means the small
	 * snapshot that ends the flow.
	 */
	private int count = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (ShopShowApplication)this.getApplication();
		// The map manager lives on the application object, so the first instance creates it before
		// the map layout is inflated and later instances reuse it.
		if (app.mBMapManager == null) {
			app.mBMapManager = new BMapManager(getApplicationContext());
			/**
			 * 如果BMapManager没有初始化则初始化BMapManager
			 */
			app.mBMapManager.init(null);
		}
		setContentView(R.layout.activity_modify_shop_mappoi);
		mapView = (MapView)findViewById(R.id.mapView);
		mapController = mapView.getController();
		// Starting zoom; the first capture raises it to 17 before the small snapshot is taken.
		mapController.setZoom(16);
		findViewById(R.btn.save).setOnClickListener(this);
		findViewById(R.btn.back).setOnClickListener(this);
		
		mLocationClient = new LocationClient(this);
		mLocationClient.registerLocationListener(new LocationListener());
		
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);          //打开gps
		option.setCoorType("bd09ll");     //设置坐标类型
		// The scan interval is one second, but the listener stops the client after the first
		// non-null result.
		option.setScanSpan(1000);         //定位1秒一次
		mLocationClient.setLocOption(option);
		mLocationClient.start();
		
		// Asks for a location once more one second after start.
		mapView.postDelayed(new Runnable() {
			@Override
			public void run() {
				mLocationClient.requestLocation();
			}
		}, 1000);
		
		waitDialog = new ProgressDialog(this);
		// Not cancellable, so the dialog stays up while both captures run. It is dismissed at the
		// end of the second pass or in onDestroy.
		waitDialog.setCancelable(false);
		
		MobileUtils mobileUtils = new MobileUtils(this);
		DbHandler dbHandler = DbHandler.getInstance(this);
		user = dbHandler.getUser(mobileUtils.readPhoneInfo().getMac());
		// A stored point has the form "latE6,lonE6"; for example "39915000,116404000" becomes
		// GeoPoint(39915000, 116404000) and recentres the map.
		if(!StringUtils.isNullOrBlank(user.getMapPoi())){
			String[] poi = user.getMapPoi().split(",");
			int la = Integer.parseInt(poi[0]);
			int lo = Integer.parseInt(poi[1]);
			GeoPoint point = new GeoPoint(la , lo);
			mapController.setCenter(point);
			
		}
		
		mapListener = new MKMapViewListener() {
			@Override
			public void onMapMoveFinish() {
			}
			
			@Override
			public void onMapLoadFinish() {
			}
			
			@Override
			public void onMapAnimationFinish() {
			}
			/**
			 * 获取截图
			 */
			@Override
			public void onGetCurrentMap(Bitmap bitmap) {
				/**
				 * 取中心点
				 */
				Point point = mapView.getCenterPixel();
				if(count == 0){
					// Keeps the full width and a 500 px band centred on the map centre; with a
					// centre y of 640 that is rows 390 to 889.
					bitmap = Bitmap.createBitmap(bitmap, 0, point.y - 250, bitmap.getWidth(), 500);
					/**
					 * 在截图上画一个点
					 */
					Canvas canvas = new Canvas(bitmap);
					Bitmap b = BitmapFactory.decodeResource(getResources(),R.drawable.icon_here);
					int width = (bitmap.getWidth() - b.getWidth())/2;
					// Centres the marker horizontally with its bottom edge on the band's middle
					// line, so its tip sits on the saved centre.
					int height = bitmap.getHeight()/2 - b.getHeight();
					Bitmap h = null;
					if(!StringUtils.isNullOrBlank(user.getHeader())){
						File f = new File(user.getHeader());
						if(f.exists() && f.isFile()){
							h = BitmapFactory.decodeFile(user.getHeader());
						}
					}
					String n = null;
					if(!StringUtils.isNullOrBlank(user.getName())){
						n = user.getName();
					}
					// With a name but no readable header file, the launcher icon stands in as the
					// avatar.
					if(n != null && h == null){
						h = BitmapFactory.decodeResource(getResources(),R.drawable.ic_launcher);
					}
					// The caption is drawn only when a name exists; without a name the header
					// image is not drawn, only the marker.
					if(n != null && h != null){
						h = BitmapUtils.toRoundCorner(h, h.getWidth()/2);
						// Rounds the avatar into a circle, then scales it to 40x40 to fit the 40
						// px slot used in the caption layout below.
						h = Bitmap.createScaledBitmap(h, 40, 40, true);
						Paint paint = new Paint();
						paint.setTextSize(25);
						//获取名字长度
						float textWidth = 0;
						float[] widths = new float[n.length()];
						paint.getTextWidths(n, widths);
						for(float w : widths){
							textWidth += w;
						}
						// Raises the marker by 25 px to leave room for the caption under it.
						height = height - 25;
						canvas.drawBitmap(b, width, height, new Paint());
						// The caption box starts 25 px left of the marker's centre and 5 px below
						// its bottom edge.
						width = width + b.getWidth()/2 - 25;
						height = height + b.getHeight() + 5;
						
						RectF rect = new RectF();
						rect.left = width;
						rect.top = height;
						// Box width is 5 px of padding, a 40 px avatar, a 10 px gap and the text,
						// plus spare space; with text 75 px wide the box is 145 px wide. Its
						// height is 50 and its corner radius 25, so both ends are fully rounded.
						rect.right = width + 10 +40 + 20 + textWidth;
						rect.bottom = height + 50;
						paint.setAntiAlias(true);
						paint.setColor(Color.BLACK);
						paint.setAlpha(160);
						canvas.drawRoundRect(rect, 25, 25, paint);
						
						paint.setAlpha(255);
						paint.setColor(Color.WHITE);
						canvas.drawBitmap(h, width + 5, height + 5, paint);
						// Text starts right of the avatar at offset 55, with its baseline 33 px
						// below the box top.
						canvas.drawText(n, width + 5 + 40 + 10, height + 33, paint);
					}else{
						canvas.drawBitmap(b, width, height, new Paint());
					}
					File file = new File(Constants.Path.userPath);
					if(!file.exists()){
						file.mkdirs();
					}
					String path = Constants.Path.userPath + "map-" + GID.gid() + ".jpg";
					FileOutputStream fos;
					boolean saved = false;
					try {
						fos = new FileOutputStream(path);
						// saved turns true only if compress reports success; the later path change
						// and the old file's deletion both depend on it.
						saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
						fos.close();
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						saved = false;
						e.printStackTrace();
					}
					// The previous picture is removed only after the new one is written. The
					// record is persisted only after the second capture.
					if(saved && !StringUtils.isNullOrBlank(user.getMapPhoto())){
						file = new File(user.getMapPhoto());
						if(file.exists()){
							file.delete();
						}
					}
					if(saved) user.setMapPhoto(path);
					// Zooms in for the small snapshot, then waits one second before capturing
					// again.
					mapController.setZoom(17);
					
					mapView.postDelayed(new Runnable() {
						@Override
						public void run() {
							// Incremented inside the delayed task, just before the capture, so the
							// next callback takes the small-snapshot branch.
							count++;
							mapView.getCurrentMap();
						}
					}, 1000);
					
				}else{
					// Crops 200x200 around the centre pixel; a centre of (360, 640) keeps x 260 to
					// 459 and y 540 to 739.
					bitmap = Bitmap.createBitmap(bitmap, point.x - 100, point.y - 100, 200, 200);
					/**
					 * 在截图上画一个点
					 */
					Canvas canvas = new Canvas(bitmap);
					Bitmap b = BitmapFactory.decodeResource(getResources(),R.drawable.icon_position);
					int width = (bitmap.getWidth() - b.getWidth())/2;
					// Centres the position marker on the crop.
					int height = (bitmap.getHeight() - b.getHeight())/2;
					canvas.drawBitmap(b, width, height, new Paint());
					File file = new File(Constants.Path.userPath);
					if(!file.exists()){
						file.mkdirs();
					}
					String path = Constants.Path.userPath + "map-small-" + GID.gid() + ".jpg";
					FileOutputStream fos;
					boolean saved = false;
					try {
						fos = new FileOutputStream(path);
						saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
						fos.close();
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						saved = false;
						e.printStackTrace();
					}
					if(saved && !StringUtils.isNullOrBlank(user.getMapSmallPhoto())){
						file = new File(user.getMapSmallPhoto());
						if(file.exists()){
							file.delete();
						}
					}
					if(saved) user.setMapSmallPhoto(path);
					// The map point and both photo paths are written together in this one update.
					DbHandler dbHandler = DbHandler.getInstance(getApplicationContext());
					dbHandler.updateUser(user);
					waitDialog.dismiss();
					finish();
				}
			}

			@Override
			public void onClickMapPoi(MapPoi arg0) {
			}
		};
		// Capture results reach onGetCurrentMap only through this listener, which is registered
		// with the shared manager.
		mapView.regMapViewListener(app.mBMapManager, mapListener);
	}
	
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}
	
	protected void onDestroy() {
		// Stops location updates before the map is destroyed so no later fix tries to recentre it.
		mLocationClient.stop();
		mapView.destroy();
		super.onDestroy();
		// Covers leaving the screen while a capture is still in progress.
		if(waitDialog.isShowing()){
			waitDialog.dismiss();
		}
	}
	
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}
	
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mapView.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.btn.back:
			finish();
			break;
		case R.btn.save:
			waitDialog.show();
			// The centre is read when save is pressed, before any capture, as microdegree
			// integers.
			GeoPoint point = mapView.getMapCenter();
			user.setMapPoi(point.getLatitudeE6()+","+point.getLongitudeE6());
			// Starts the two-pass capture chain in the map listener.
			mapView.getCurrentMap();
			break;
		default:
			break;
		}
	}
	
	//定位接口
	private class LocationListener implements BDLocationListener{
		
		@Override
		public void onReceiveLocation(BDLocation location) {
			//收到定位结果后停止服务
			if(location != null){
				// Server-error results are skipped, but the client is still stopped below.
				if(location.getLocType() != BDLocation.TypeServerError){
					MobileUtils mobileUtils = new MobileUtils(getApplicationContext());
					DbHandler dbHandler = DbHandler.getInstance(getApplicationContext());
					User user = dbHandler.getUser(mobileUtils.readPhoneInfo().getMac());
					// Recentres only when the user has no saved point, so a saved location takes
					// priority over the live fix.
					if(StringUtils.isNullOrBlank(user.getMapPoi())){
						// Degrees times 1e6, truncated to int; for example 39.9150007 becomes
						// 39915000.
						GeoPoint p = new GeoPoint((int)(location.getLatitude()*1e6), (int)(location.getLongitude() * 1e6));
						mapController.setCenter(p);
					}
				}
				mLocationClient.stop();
			}
		}
		@Override
		public void onReceivePoi(BDLocation arg0) {
		}
		
	}
}
