/*
 * Runs three background jobs: installing finished downloads that are this app's own package,
 * periodically uploading posters not yet uploaded, and resubmitting user info with a location fix
 * on request. onCreate registers the download receiver, starts the daemon upload thread and
 * configures the location client without starting it. onStart starts location only for the
 * "user.update" action. onDestroy unregisters the receiver, sets the stop flag shared with the
 * upload thread, interrupts that thread and stops location.
 */
package com.elrimex.shopshow.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.fennoza.android.framework.utils.InternetUtils;
import com.fennoza.android.framework.utils.MobileUtils;
import com.fennoza.android.framework.utils.StringUtils;
import com.elrimex.shopshow.db.DbHandler;
import com.elrimex.shopshow.entity.User;
import com.elrimex.shopshow.entity.UserPoster;
import com.elrimex.shopshow.function.poster.UploadPosterFunction;
import com.elrimex.shopshow.function.user.AddUserFunction;

import java.util.List;

/**
 * 处理后台逻辑
 * 1、已下载的apk文件安装
 * 2、上传到服务器的贴子信息
 * 3、定位后提交用户信息
 */
public class BossService extends Service {

	/**
	 * Set by onDestroy so the upload loop exits when it next checks the flag; the interrupt wakes
	 * the loop from its sleep.
	 */
	private boolean stop=false;
	private DownloadReceiver downloadReceiver;
	private Thread uploadPosterThread;
	
	private LocationClient mLocationClient;
	
	@Override
	public void onCreate() {
		super.onCreate();
		this.downloadReceiver = new DownloadReceiver();
		registerReceiver(this.downloadReceiver, 
				new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		uploadPosterThread = new Thread(){
			public void run() {
				// A pass runs only on Wi-Fi and only when a user row exists for this device's MAC.
				// Each unuploaded poster gets its own function and listener. A failing doUpload is
				// printed and the loop moves on to the next poster.
				while(!stop) {
					if(InternetUtils.isWiFiNetworkAvailable(getApplicationContext())) {
						DbHandler dbHandler = DbHandler.getInstance(getApplicationContext());
						MobileUtils mu = new MobileUtils(getApplicationContext());
						User user = dbHandler.getUser(mu.readPhoneInfo().getMac());
						if(user != null) {
							List<UserPoster> posters = dbHandler.listUnUploadPoster();
							if(!posters.isEmpty()) {
								for(UserPoster poster : posters) {
									UploadPosterFunction fun = new UploadPosterFunction(new PosterUploadPosterListener(poster));
									try {
										fun.doUpload(user.getGid(), poster);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
						}
					}
					try {
						// 300000 ms is 5 minutes between passes, so newly saved posters can wait
						// up to that long.
						sleep(300000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		};
		// As a daemon thread it does not keep the process alive on its own.
		uploadPosterThread.setDaemon(true);
		uploadPosterThread.start();
		mLocationClient = new LocationClient(this);   //声明LocationClient类
		mLocationClient.registerLocationListener( new BaiduMapLocationListener() );    //注册监听函数
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		// A 1000 ms scan span is requested, but the listener stops the client after its first fix,
		// so each update request yields one submission.
		option.setScanSpan(1000);
		mLocationClient.setLocOption(option);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(this.downloadReceiver != null) {
			unregisterReceiver(this.downloadReceiver);
		}
		this.stop = true;
		this.uploadPosterThread.interrupt();
		if(this.mLocationClient != null) {
			this.mLocationClient.stop();
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Accepts only an APK whose package name equals this app's. It returns false when the URI has
	 * no path or the archive cannot be parsed, so other downloads are never opened for install.
	 */
	private boolean isOwnPackageArchive(String localUri) {
		String path = Uri.parse(localUri).getPath();
		if(path == null) {
			return false;
		}
		PackageInfo archive = getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
		return archive != null && getPackageName().equals(archive.packageName);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		if(intent != null) {
			String action = intent.getAction();
			if(!StringUtils.isNullOrBlank(action)) {
				if(action.equals("com.elrimex.shopshow.user.update")) {
					mLocationClient.start();
					mLocationClient.requestLocation();
				}
			}
		}
	}
	
	private class DownloadReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			DownloadManager dm= (DownloadManager)getSystemService(Context.DOWNLOAD_SERVICE);
			DownloadManager.Query query=new DownloadManager.Query();
			// Looks up only the download this broadcast reports, if it succeeded.
			query.setFilterById(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1));
			query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
			Cursor c=dm.query(query);
			// The cursor is empty when the download failed or the broadcast carried no ID, in
			// which case the lookup uses -1.
			if(c.moveToFirst()){
				String file = c.getString(c.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
				// The cheap substring test on the URI runs before the archive is parsed.
				if(file.indexOf(BossService.this.getPackageName()) >= 0
						&& BossService.this.isOwnPackageArchive(file)) {
					Intent i= new Intent(Intent.ACTION_VIEW);
				    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				    i.setDataAndType(Uri.parse(file),"application/vnd.android.package-archive");
				    BossService.this.startActivity(i);
				}
			}
			// The cursor is closed whether or not a row matched.
			c.close();
		}
	}
	
	private class BaiduMapLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null){
				MobileUtils mu = new MobileUtils(BossService.this.getApplicationContext());
				DbHandler dbHandler = DbHandler.getInstance(BossService.this.getApplicationContext());
				User user = dbHandler.getUser(mu.readPhoneInfo().getMac());
				double lat = 0;
				double lng = 0;
				// For location type 167 the coordinates stay 0,0 and the user info is still
				// submitted.
				if(location.getLocType() != 167) {
					lat = location.getLatitude();
					lng = location.getLongitude();
				}
				AddUserFunction fun = new AddUserFunction(new AddUserListener());
				try {
					fun.doAdd(user, lng, lat);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Stopping after one fix means the next submission needs another update intent.
				BossService.this.mLocationClient.stop();
			}
		}

		@Override
		public void onReceivePoi(BDLocation arg0) {
			
		}
		
	}
	
	/**
	 * All three callbacks are empty, so the result of the submission does not affect the service.
	 */
	public class AddUserListener implements AddUserFunction.OnAddUserListener {

		@Override
		public void onAdded() {
			
		}

		@Override
		public void onException(Exception arg0) {
			
		}

		@Override
		public void onTimeOut() {
			
		}
		
	}
	
	private class PosterUploadPosterListener implements UploadPosterFunction.OnUploadPosterListener {

		/**
		 * One listener is created per poster, so the success callback knows which row to update.
		 */
		private UserPoster poster;
		
		public PosterUploadPosterListener(UserPoster poster) {
			this.poster = poster;
		}
		
		@Override
		public void onTimeOut() {
			
		}
		
		@Override
		public void onException(Exception arg0) {
			
		}

		@Override
		public void onUpload(String pid) {
			// Only success is persisted; after a timeout or exception the poster stays unuploaded
			// and is retried on the next pass.
			DbHandler dbHandler = DbHandler.getInstance(BossService.this.getApplicationContext());
			poster.setUploaded(true);
			dbHandler.update(poster);
		}

	}
	
}
