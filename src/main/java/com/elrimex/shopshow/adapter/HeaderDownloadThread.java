/*
 * Downloads one poster case's header image into the image folder on a daemon thread, with
 * HeaderDownloadListener reporting the result back to the owning adapter.
 */
package com.elrimex.shopshow.adapter;

import android.widget.ImageView;

import com.fennoza.android.framework.function.PortClient;
import com.elrimex.shopshow.Constants;
import com.elrimex.shopshow.entity.PosterCase;
import com.elrimex.shopshow.function.DownloadFileFunction;

class HeaderDownloadThread extends Thread {
	final PosterCaseAdapter adapter;
	PosterCase pc;
	ImageView header;
	String url;
	
	HeaderDownloadThread(PosterCaseAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Records the URL as in progress before starting, so setHeader does not begin a second
	 * download for it. Call it once per thread object, since a Thread can be started only once.
	 */
	public void startThread(PosterCase pc, ImageView header) {
		this.pc = pc;
		this.url = pc.getHeaderUrl();
		this.header = header;
		adapter.downloadUrlList.add(url);
		setDaemon(true);
		start();
	}

	@Override
	public void run() {
		DownloadFileFunction fun = new DownloadFileFunction(new HeaderDownloadListener(this));
		fun.doDownload(Constants.Path.imgPath, PortClient.downloadUrl + url);
	}
}
