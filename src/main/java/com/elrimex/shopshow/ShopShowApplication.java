/*
 * Process-wide application object holding a Baidu map manager slot and a photo file path that
 * screens set and read.
 */
package com.elrimex.shopshow;

import android.app.Application;

import com.baidu.mapapi.BMapManager;

public class ShopShowApplication extends Application{


	public BMapManager mBMapManager = null;
	
	private String photoFile;
	
	
	public String getPhotoFile() {
		return photoFile;
	}

	public void setPhotoFile(String photoFile) {
		this.photoFile = photoFile;
	}
	
	
}
