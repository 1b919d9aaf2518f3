/*
 * Shows poster cases with nickname, time, a rounded header image and a photo, keeping the items in
 * its own list. For each image, getView first looks in a memory cache, then for a file in the
 * image folder named after the last part of the URL. Otherwise it starts a download thread, unless
 * that URL is already in progress. Download listeners send the file back through handler, which
 * decodes it on the thread that created the adapter, sets it only if the view's tag still holds
 * that URL, and caches it. clear also empties both caches.
 */
package com.elrimex.shopshow.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennoza.android.framework.utils.BitmapUtils;
import com.elrimex.shopshow.Constants;
import com.elrimex.shopshow.R;
import com.elrimex.shopshow.entity.PosterCase;
import com.elrimex.shopshow.utils.TimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PosterCaseAdapter extends ArrayAdapter<PosterCase>
{
	private int textViewResourceId;
	private LayoutInflater inflater;
	private List<PosterCase> objects;
	// cache of the rounded header images
	private Map<PosterCase, Bitmap> bitmapMap = new ConcurrentHashMap<PosterCase, Bitmap>();
	// cache of the poster photos
	private Map<PosterCase, Bitmap> photoMap = new ConcurrentHashMap<PosterCase, Bitmap>();
	/**
	 * URLs whose download is running. startThread adds them on the UI thread and the listeners
	 * remove them, so a URL in here is not requested again.
	 */
	List<String> downloadUrlList = Collections.synchronizedList(new ArrayList<String>());

	public PosterCaseAdapter(Context context, int textViewResourceId, List<PosterCase> objects)
	{
		super(context, textViewResourceId, objects);
		this.textViewResourceId = textViewResourceId;
		// A null list becomes an empty one; a non-null list is used directly and shared with the
		// caller.
		this.objects = objects == null ? new ArrayList<PosterCase>() : objects;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public void add(PosterCase object)
	{
		objects.add(object);
	}

	@Override
	public void addAll(Collection<? extends PosterCase> collection)
	{
		objects.addAll(collection);
	}

	@Override
	public void clear()
	{
		objects.clear();
		bitmapMap.clear();
		photoMap.clear();
	}

	@Override
	public int getCount()
	{
		return objects.size();
	}

	@Override
	public PosterCase getItem(int position)
	{
		return objects.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;
		if (convertView == null)
		{
			convertView = inflater.inflate(textViewResourceId, null);
			holder = new ViewHolder();
			holder.header = (ImageView) convertView.findViewById(R.id.header);
			holder.name = (TextView) convertView.findViewById(R.txt.name);
			holder.photo = (ImageView) convertView.findViewById(R.id.photo);
			holder.time = (TextView) convertView.findViewById(R.txt.time);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		PosterCase pc = getItem(position);
		holder.name.setText(pc.getNickName());
		holder.time.setText(TimeUtils.getDecriptionTime(pc.getTime()));
		setHeader(pc, holder.header);
		setPhoto(pc, holder.photo);
		return convertView;

	}

	private void setHeader(PosterCase pc, ImageView iv)
	{
		// The tag records which URL this possibly recycled view now wants, so the handler can skip
		// a download that finishes after the row was reused for another case.
		iv.setTag(pc.getHeaderUrl());
		Bitmap bitmap = bitmapMap.get(pc);
		if (bitmap != null)
		{
			iv.setImageBitmap(bitmap);
		}
		else
		{
			String url = pc.getHeaderUrl();
			// Backslashes become slashes before the last path part is taken; "a\b\c.jpg" becomes
			// "a/b/c.jpg", giving the file name "c.jpg". A URL with no slash leaves fileName
			// empty, so the check runs against the folder path itself.
			String fileName = "";
			if (url.lastIndexOf('\\') >= 0)
			{
				url = url.replaceAll("\\\\", "/");
			}
			if (url.lastIndexOf('/') >= 0)
			{
				fileName = url.substring(url.lastIndexOf('/') + 1);
			}
			File file = new File(Constants.Path.imgPath + fileName);
			// If the file exists but does not decode, nothing is set and no download starts.
			if (file.exists())
			{
				bitmap = BitmapFactory.decodeFile(file.toString());
				if (bitmap != null)
				{
					// Half the width is used as the corner radius, and the rounded bitmap is what
					// gets cached.
					bitmap = BitmapUtils.toRoundCorner(bitmap, bitmap.getWidth() / 2);
					iv.setImageBitmap(bitmap);
					bitmapMap.put(pc, bitmap);
				}
			}
			else
			{
				// Membership is checked on the raw URL, the same string the threads add and the
				// listeners remove.
				if (!downloadUrlList.contains(pc.getHeaderUrl())) {
					new HeaderDownloadThread(this).startThread(pc, iv);
				}
			}
		}
	}

	/**
	 * Follows the same lookup as setHeader without rounding, using photoMap and
	 * PhotoDownloadThread.
	 */
	private void setPhoto(PosterCase pc, ImageView iv)
	{
		iv.setTag(pc.getPhotoUrl());
		Bitmap bitmap = photoMap.get(pc);
		if (bitmap != null)
		{
			iv.setImageBitmap(bitmap);
		}
		else
		{
			String url = pc.getPhotoUrl();
			String fileName = "";
			if (url.lastIndexOf('\\') >= 0)
			{
				url = url.replaceAll("\\\\", "/");
			}
			if (url.lastIndexOf('/') >= 0)
			{
				fileName = url.substring(url.lastIndexOf('/') + 1);
			}
			File file = new File(Constants.Path.imgPath + fileName);
			if (file.exists())
			{
				bitmap = BitmapFactory.decodeFile(file.toString());
				if (bitmap != null)
				{
					iv.setImageBitmap(bitmap);
					photoMap.put(pc, bitmap);
				}
			}
			else
			{
				if (!downloadUrlList.contains(pc.getPhotoUrl())) {
					new PhotoDownloadThread(this).startThread(pc, iv);
				}
			}
		}
	}

	/**
	 * Row views found once at inflation and kept in the row's tag.
	 */
	private class ViewHolder
	{
		TextView name;
		ImageView photo, header;
		TextView time;
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			ImageView iv = (ImageView)msg.obj;
			Bundle data = msg.getData();
			String url = data.getString("fileUrl");
			PosterCase pc = data.getParcelable("posterCase");
			// A file that does not decode ends handling without setting or caching anything.
			Bitmap bitmap = BitmapFactory.decodeFile(url);
			if (bitmap == null) {
				return;
			}
			// "round" marks a header image, otherwise it is a photo
			boolean round = data.getBoolean("round");
			if (round) {
				bitmap = BitmapUtils.toRoundCorner(bitmap, bitmap.getWidth() / 2);
			}
			// The view may have been recycled while the download ran, so it is updated only when
			// its tag still equals this case's URL. The bitmap is cached either way, so the next
			// bind of this case finds it.
			String expectedUrl = round ? pc.getHeaderUrl() : pc.getPhotoUrl();
			if (expectedUrl != null && expectedUrl.equals(iv.getTag())) {
				iv.setImageBitmap(bitmap);
			}
			if (round) {
				bitmapMap.put(pc, bitmap);
			} else {
				photoMap.put(pc, bitmap);
			}
		}
	};
}
