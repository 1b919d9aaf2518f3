/*
 * Runs the about screen, which shows the app name followed by the version read through
 * MobileUtils. The help button opens HelpActivity. The version button shows a wait dialog and runs
 * CheckVersionFunction on a new thread, and every listener callback goes back through
 * runOnUiThread before touching the UI. When a newer version is reported, a dialog offers to hand
 * its url to DownloadManager; otherwise a message id is passed to the MessageHandler and the wait
 * dialog is hidden.
 */
package com.elrimex.shopshow.activity.about;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.DownloadManager.Request;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.brilezo.framework.utils.GID;
import com.fennoza.android.framework.utils.MobileUtils;
import com.elrimex.shopshow.MessageHandler;
import com.elrimex.shopshow.R;
import com.elrimex.shopshow.function.version.CheckVersionFunction;
import com.elrimex.shopshow.function.version.CheckVersionFunction.OnCheckVersionListener;

public class AboutUsActivity extends Activity implements OnClickListener {
	
	private MessageHandler handler;
	/**
	 * Shown when a check starts, hidden by showToast or just before the update dialog appears, and
	 * dismissed in onDestroy.
	 */
	private ProgressDialog waitDialog ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		
		handler = new MessageHandler(this);
		waitDialog = new ProgressDialog(this);
		waitDialog.setTitle(R.string.dialog_title);
		waitDialog.setMessage(getResources().getString(R.string.dialog_message_4_check_version));
		findViewById(R.btn.help).setOnClickListener(this);
		findViewById(R.btn.checkVersion).setOnClickListener(this);
		
		MobileUtils mu = new MobileUtils(this);
		TextView name = (TextView)findViewById(R.txt.name);
		// The version is appended straight after the app name with no separator.
		name.setText(new StringBuilder(getResources().getString(R.string.app_name)).append(mu.readPhoneInfo().getVersion()).toString());
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.btn.help: {
			Intent intent = new Intent(this, HelpActivity.class);
			startActivity(intent);
			break;
		}
		case R.btn.checkVersion:{
			waitDialog.show();
			// The check runs off the main thread; since each callback posts its UI work with
			// runOnUiThread, it does not matter which thread doCheck calls them on.
			new Thread(){
				public void run() {
					CheckVersionFunction fun = new CheckVersionFunction(new OnCheckVersionListener() {
						@Override
						public void onException(Exception exception) {
							showToast(R.string.error_exception);
						}
						@Override
						public void onTimeOut() {
							showToast(R.string.error_timeout);
						}
						@Override
						public void onResult(boolean newVersion, final String desc, final String url,final String version){
							if(newVersion){
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										AlertDialog dialog = new AlertDialog.Builder(AboutUsActivity.this) 
														  .setTitle(R.string.dialog_title) 
														  .setMessage("最新版本:" + version + "\n\n" + desc) 
														  .setPositiveButton(R.string.btn_update, new DialogInterface.OnClickListener() {
															public void onClick(DialogInterface dialog, int which) {
																dialog.dismiss();
																DownloadManager dm = (DownloadManager)getSystemService(Context.DOWNLOAD_SERVICE);
																Request request = new Request(Uri.parse(url));
																// The download may use either mobile data or Wi-Fi.
																request.setAllowedNetworkTypes(Request.NETWORK_MOBILE | Request.NETWORK_WIFI);
																request.setVisibleInDownloadsUi(true);
																request.setTitle(getResources().getString(R.string.text_download_new_version));
																// Saved in the root of the app's external files
																// directory (null type), named GID.gid() followed by
																// ".apk".
																request.setDestinationInExternalFilesDir(AboutUsActivity.this, null, new StringBuilder().append(GID.gid()).append(".apk").toString());
																dm.enqueue(request);
															} 
												          }) 
														  .setNegativeButton(R.string.btn_later, new DialogInterface.OnClickListener() { 
															public void onClick(DialogInterface dialog, int which) { 
																dialog.dismiss(); 
															} 
														  }).create();
										// The wait dialog is hidden first so that only the update
										// dialog remains on screen.
										waitDialog.hide();
										dialog.show();
									}
								});
							}else {
								// No newer version: the success message is shown and the wait
								// dialog hidden.
								showToast(R.string.success_check_version);
							}
						}
					});
					MobileUtils mu = new MobileUtils(getApplicationContext());
					try {
						// Sends the MAC and version read from MobileUtils; an exception thrown out
						// of doCheck is only printed and leads to no listener call here.
						fun.doCheck(mu.readPhoneInfo().getMac(), mu.readPhoneInfo().getVersion());
					}catch (Exception e) {
						e.printStackTrace();
					}
				};
			}.start();
			break;
		}
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissed here so the dialog does not stay attached to a destroyed activity.
		waitDialog.dismiss();
	}
	
	/**
	 * Used by both error callbacks and the no-update result; it posts to the UI thread, passes the
	 * string id to handler.showMessage and hides the wait dialog.
	 */
	private void showToast(final int id){
		runOnUiThread(new Runnable() {
			public void run() {
				handler.showMessage(id);
				waitDialog.hide();
			}
		});
	}
}
