/*
 * Splash screen: shows a start image, then 1.5 seconds later finishes itself and opens the main
 * screen. When the database has no ad to show, it displays the bundled first image on a white
 * background.
 */
package com.elrimex.shopshow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.elrimex.shopshow.db.DbHandler;
import com.elrimex.shopshow.entity.Ad;

public class StartActivity extends Activity {  
	private ImageView background;
	private ImageView photo;
	
	@Override  
	protected void onCreate(Bundle savedInstanceState) {  
		super.onCreate(savedInstanceState);  
		setContentView(R.layout.activity_start);
		
		background = (ImageView)this.findViewById(R.id.backgroundPhoto);
		photo = (ImageView)this.findViewById(R.id.photo);
		
		photo.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				// Finishing removes the splash from the back stack, so back from the main screen
				// does not return here.
				finish();
				Intent in = new Intent(StartActivity.this, MainActivity.class);
				StartActivity.this.startActivity(in);
			}
		}, 1500);
		
		//判断是否需要显示图片
		DbHandler dbHandler = DbHandler.getInstance(this);
		Ad ad = dbHandler.getShowAd();
		// A non-null ad leaves both views as the layout set them.
		if(ad == null){
			photo.setImageResource(R.drawable.ad_first);
			background.setBackgroundColor(0xFFFFFFFF);
		}
	}  
}
