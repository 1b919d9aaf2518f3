/*
 * Shows the generated poster image whose path is in the "file" intent extra, scaled to the screen
 * width while keeping its aspect ratio. When the file is missing, an error message is shown
 * instead. The back button closes the screen.
 */
package com.elrimex.shopshow.activity.poster;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elrimex.shopshow.MessageHandler;
import com.elrimex.shopshow.R;

import java.io.File;

/**
 * 预览生成后的海报
 */
public class PreviewPosterActivity extends Activity{

	private ImageView photo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_previcew_poster);
		
		String file = getIntent().getStringExtra("file");
		photo = (ImageView)findViewById(R.id.photo);
		
		File f = new File(file);
		if(f.exists() && f.isFile()){
			Bitmap bitmap = BitmapFactory.decodeFile(file);
			int width = getWindowManager().getDefaultDisplay().getWidth();
			// For a 1080-pixel-wide screen and a 720x1280 bitmap, scale is 1.5 and height is 1920.
			float scale = (float)width / (float)bitmap.getWidth();
			int height = (int)(bitmap.getHeight()*scale);
			// The cast requires the photo view's parent to be a LinearLayout.
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)photo.getLayoutParams();
			lp.width = width;
			lp.height = height;
			photo.setLayoutParams(lp);
			photo.setImageBitmap(bitmap);
		}else{
			new MessageHandler(this).showMessage(R.string.error_file_is_empty);
		}
		
		findViewById(R.btn.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
