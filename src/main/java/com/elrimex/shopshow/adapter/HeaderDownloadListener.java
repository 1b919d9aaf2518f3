/*
 * Callback for one header-image download started by HeaderDownloadThread. Each outcome except
 * progress takes the URL out of the adapter's in-progress list so it can be requested again. A
 * finished download is posted to the adapter's handler with the target image view, the file path,
 * the poster case and round set to true.
 */
package com.elrimex.shopshow.adapter;

import android.os.Bundle;
import android.os.Message;

import com.elrimex.shopshow.function.DownloadFileFunction;

import java.io.File;

class HeaderDownloadListener implements DownloadFileFunction.OnDownloadFileListener {

	final HeaderDownloadThread thread;

	HeaderDownloadListener(HeaderDownloadThread thread) {
		this.thread = thread;
	}

	@Override
	public void onDownload(long arg0, long arg1) {
	}

	@Override
	public void onException(Exception e) {
		thread.adapter.downloadUrlList.remove(thread.url);
	}

	@Override
	public void onFinish(File file) {
		thread.adapter.downloadUrlList.remove(thread.url);
		Message msg = thread.adapter.handler.obtainMessage();
		msg.obj = thread.header;
		Bundle data = new Bundle();
		data.putString("fileUrl", file.toString());
		data.putBoolean("round", true);
		data.putParcelable("posterCase", thread.pc);
		msg.setData(data);
		msg.sendToTarget();
	}

	@Override
	public void onTimeOut() {
		thread.adapter.downloadUrlList.remove(thread.url);
	}

}
