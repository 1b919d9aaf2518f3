/*
 * Callback for one poster photo download. Progress is ignored, and a failure or timeout only frees
 * the URL in the adapter's in-progress list. On finish, the URL is freed and the file path, poster
 * case and target image view are posted to the adapter's handler. No round flag is set, so the
 * handler reads false and treats the file as a photo.
 */
package com.elrimex.shopshow.adapter;

import android.os.Bundle;
import android.os.Message;

import com.elrimex.shopshow.function.DownloadFileFunction;

import java.io.File;

class PhotoDownloadListener implements DownloadFileFunction.OnDownloadFileListener {

	final PhotoDownloadThread thread;

	PhotoDownloadListener(PhotoDownloadThread thread) {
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
		data.putParcelable("posterCase", thread.pc);
		msg.setData(data);
		msg.sendToTarget();
	}

	@Override
	public void onTimeOut() {
		thread.adapter.downloadUrlList.remove(thread.url);
	}

}
