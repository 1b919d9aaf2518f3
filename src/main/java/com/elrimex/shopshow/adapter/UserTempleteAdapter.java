/*
 * Shows a list of templates, each row with a title, a hot marker, a rating, its comma-separated
 * keywords and a photo. Photos are sought first as a ".small.jpg" thumbnail, then as a file, then
 * as an app asset. Each photo is cropped from the top to the row's ratio, written as a thumbnail
 * and cached in memory per template. The list methods work on the adapter's own list without
 * notifying, and updateLike and updateBuy change items in place by gid, so callers refresh the
 * view themselves.
 */
package com.elrimex.shopshow.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fennoza.android.framework.utils.StringUtils;
import com.elrimex.shopshow.R;
import com.elrimex.shopshow.entity.Templete;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UserTempleteAdapter extends ArrayAdapter<Templete> {

	private int textViewResourceId;
	private List<Templete> objects;

	private LayoutInflater inflater;
	/**
	 * Photo cache keyed by the template instance; clear empties it along with the items.
	 */
	private Map<Templete, Bitmap> bitmapMap = new ConcurrentHashMap<Templete, Bitmap>();
	private int width;
	private int height;
	private View.OnClickListener listener;

	public UserTempleteAdapter(Context context, int textViewResourceId,
			List<Templete> objects) {
		super(context, textViewResourceId, objects);
		this.textViewResourceId = textViewResourceId;
		this.objects = objects == null ? new ArrayList<Templete>() : objects;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Same sizing as the poster list: 140 dp high and the display width less 15 dp, e.g. 280
		// by 690 px at density 2.0 on a 720 px screen.
		height = (int) (140 * context.getResources().getDisplayMetrics().density);
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		width = wm.getDefaultDisplay().getWidth();
		width -= (int) (15 * context.getResources().getDisplayMetrics().density);
	}

	public void setOnClickListener(View.OnClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void add(Templete object) {
		objects.add(object);
	}

	@Override
	public void addAll(Collection<? extends Templete> collection) {
		objects.addAll(collection);
	}

	@Override
	public void clear() {
		bitmapMap.clear();
		objects.clear();
	}

	@Override
	public int getCount() {
		return objects.size();
	}

	@Override
	public Templete getItem(int position) {
		return objects.get(position);
	}

	public void updateLike(String gid, boolean like) {
		// Only the first template with this gid changes. A like raises the count by one and an
		// unlike lowers it by one, floored at zero, so 0 unliked gives −1 and then 0. The count
		// moves on every call, whatever the current like flag is.
		for (Templete t : objects)
			if (t.getGid().equals(gid)) {
				int count = t.getLikeCount();
				if (like)
					count ++;
				else 
					count --;
				if (count <= 0)
					count = 0;
				t.setLike(like);
				t.setLikeCount(count);
				break;
		}
	}

	public void updateBuy(String gid) {
		// Marks only the first template with this gid as bought; if no template matches, nothing
		// changes.
		for (Templete t : objects)
			if (t.getGid().equals(gid)) {
				t.setBuy(true);
				break;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(textViewResourceId, null);
			holder = new ViewHolder();
			holder.photo = (ImageView) convertView.findViewById(R.id.photo);
			holder.hot = convertView.findViewById(R.id.hot);
			holder.title = (TextView) convertView.findViewById(R.txt.title);
			holder.level = (RatingBar) convertView.findViewById(R.id.level);
			holder.key = (TextView) convertView.findViewById(R.txt.key);
			holder.keyList = (TextView) convertView.findViewById(R.txt.keyList);
			holder.empty = convertView.findViewById(R.id.empty);
			holder.logo = convertView.findViewById(R.id.logo);
			convertView.setTag(holder);
		}else
			holder = (ViewHolder) convertView.getTag();
		Templete templete = getItem(position);
		holder.title.setText(templete.getTitle());
		if (templete.isHot())
			holder.hot.setVisibility(View.VISIBLE);
		else
			holder.hot.setVisibility(View.GONE);
		holder.level.setRating(templete.getLevel());
		if (!StringUtils.isNullOrBlank(templete.getKeyword())) {
			String[] keys = templete.getKeyword().split(",");
			if (keys.length > 1) {
				holder.key.setText(keys[0]);
				String tmp = "";
				for (int i = 1; i<keys.length ; i++)
					tmp += keys[i] + "　";
				holder.keyList.setText(tmp);
				holder.key.setVisibility(View.VISIBLE);
				holder.keyList.setVisibility(View.VISIBLE);
			}else {
				holder.key.setText(keys[0]);
				holder.key.setVisibility(View.VISIBLE);
				holder.keyList.setVisibility(View.GONE);
			}
		}else {
			holder.key.setVisibility(View.GONE);
			holder.keyList.setVisibility(View.GONE);
		};
		// The empty placeholder is hidden while a photo path exists and shown again only when no
		// source yields a bitmap.
		if (!StringUtils.isNullOrBlank(templete.getPhoto())) {
			holder.empty.setVisibility(View.GONE);
			Bitmap bitmap = bitmapMap.get(templete);
			if (bitmap != null)
				holder.photo.setImageBitmap(bitmap);
			else {
				File small = new File(templete.getPhoto() + ".small.jpg");
				if (small.exists() && small.isFile()) {
					bitmap = BitmapFactory.decodeFile(templete.getPhoto() + ".small.jpg");
				}else {
					File file = new File(templete.getPhoto());
					if (file.exists() && file.isFile())
						bitmap = BitmapFactory.decodeFile(templete.getPhoto());
					else
						try {
							// A path that is neither a thumbnail nor a file is opened as an asset;
							// a missing asset throws, the error is printed, and the bitmap stays
							// null.
							InputStream is = getContext().getAssets().open(templete.getPhoto());
							if (is != null) {
								bitmap = BitmapFactory.decodeStream(is);
								is.close();
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					if (bitmap != null) {
						// crop the top of the image to the item's aspect ratio and cache it beside the original
						int originWidth = bitmap.getWidth();
						// Same top crop as the poster list: a 1380×2000 source gives a 1380×560
						// crop for a 690×280 row. An image from assets is cropped too, and its
						// thumbnail is written to that path plus ".small.jpg".
						float scale = width / (float)originWidth;
						int finalHeight = Math.min((int) (height / scale), bitmap.getHeight());
						bitmap = Bitmap.createBitmap(bitmap, 0, 0, originWidth, finalHeight);
						try {
							FileOutputStream fos = new FileOutputStream(small);
							bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
							fos.close();
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				// Only a decoded bitmap is cached, so a failed load is retried on the next draw.
				if (bitmap != null) {
					holder.photo.setImageBitmap(bitmap);
					bitmapMap.put(templete, bitmap);
				}else {
					holder.photo.setImageBitmap(null);
					holder.empty.setVisibility(View.VISIBLE);
				}
			}
		}else
			holder.empty.setVisibility(View.VISIBLE);
		return convertView;
	}

	/**
	 * Holds a row's child views, looked up once when the view is inflated and then reused through
	 * its tag.
	 */
	private class ViewHolder {
		TextView title;
		RatingBar level;
		TextView key;
		TextView keyList;
		ImageView photo;
		View hot, empty, logo;
	}
}
