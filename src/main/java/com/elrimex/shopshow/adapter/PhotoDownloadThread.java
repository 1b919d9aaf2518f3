/*
 * Fetches one poster case's photo on a daemon thread, saving it under the image folder and
 * reporting through PhotoDownloadListener to the adapter that created it.
 */
package com.elrimex.shopshow.adapter;

import android.widget.ImageView;

import com.fennoza.android.framework.function.PortClient;
import com.elrimex.shopshow.Constants;
import com.elrimex.shopshow.entity.PosterCase;
import com.elrimex.shopshow.function.DownloadFileFunction;

class PhotoDownloadThread extends Thread {
	final PosterCaseAdapter adapter;
	PosterCase pc;
	ImageView header;
	String url;
	
	PhotoDownloadThread(PosterCaseAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * The image view is kept so the handler can later compare its tag. setDaemon has to come
	 * before start, and each thread object can be started only once.
	 */
	public void startThread(PosterCase pc, ImageView header) {
		this.pc = pc;
		this.url = pc.getPhotoUrl();
		this.header = header;
		// Marks the URL as in progress before the download into the image folder starts.
		adapter.downloadUrlList.add(url);
		setDaemon(true);
		start();
	}

	@Override
	public void run() {
		DownloadFileFunction fun = new DownloadFileFunction(new PhotoDownloadListener(this));
		fun.doDownload(Constants.Path.imgPath, PortClient.downloadUrl + url);
	}
}
