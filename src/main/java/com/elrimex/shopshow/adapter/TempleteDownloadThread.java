/*
 * Downloads one Templete photo on a daemon thread. It then crops the photo to the adapter's width
 * and height box, writes the crop beside the download and passes it to the adapter's handler. In
 * every outcome the photo URL leaves adapter.downloadList, so getView can start it again.
 */
package com.elrimex.shopshow.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import com.elrimex.shopshow.entity.Templete;
import com.elrimex.shopshow.function.DownloadFileFunction;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class TempleteDownloadThread extends Thread {
	TempleteAdapter adapter;

	String savePath;

	Templete templete;

	TempleteAdapter.ViewHolder holder;

	TempleteDownloadThread(TempleteAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * The fields must be set before start(), since run reads them on the new thread.
	 */
	public void startThread(String savePath, Templete templete,
			TempleteAdapter.ViewHolder holder) {
		this.savePath = savePath;
		this.templete = templete;
		this.holder = holder;
		setDaemon(true);
		start();
	}

	public void run() {
		DownloadFileFunction fun = new DownloadFileFunction(
				new DownloadFileFunction.OnDownloadFileListener() {

					@Override
					public void onDownload(long totalSize, long currentSize) {

					}

					@Override
					public void onFinish(File file) {
						String fileName = templete.getPhoto();
						// Rebuilds the names getView looks for: savePath plus the URL part after
						// the last '/', and that name with .small.jpg.
						fileName = savePath
								+ fileName.substring(fileName.lastIndexOf('/') + 1);
						String smallFileName = fileName + ".small.jpg";
						
						Bitmap bitmap = BitmapFactory
								.decodeFile(fileName);
						if(bitmap != null){
							int w = bitmap.getWidth();
							// The same top-slice crop getView makes, so both produce matching
							// small files.
							float scale = adapter.width / (float) w;
							int h = Math.min((int) (adapter.height / scale), bitmap.getHeight());
							bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h);
							try {
								FileOutputStream fos = new FileOutputStream(new File(
										smallFileName));
								bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
								fos.close();
							} catch (FileNotFoundException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
							
							// Sent as a message so that the row and bitmapMap are updated on the
							// handler's thread.
							TempleteAdapter.HandlerObject obj = adapter.new HandlerObject();
							obj.holder = holder;
							obj.bitmap = bitmap;
							obj.templete = templete;

							Message msg = new Message();
							msg.obj = obj;
							adapter.handler.sendMessage(msg);
						} else {
							// A file that does not decode is deleted, so getView finds no file and
							// downloads it again.
							file.delete();
						}
						adapter.downloadList.remove(templete.getPhoto());
					}

					@Override
					public void onException(Exception arg0) {
						adapter.downloadList.remove(templete.getPhoto());
					}

					@Override
					public void onTimeOut() {
						adapter.downloadList.remove(templete.getPhoto());
					}

					
				});
		fun.doDownload(savePath, templete.getPhoto());
	}
}
