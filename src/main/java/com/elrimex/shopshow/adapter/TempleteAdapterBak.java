/*
 * Shows Templete items as list rows with a title, hot marker, rating, keywords and a photo,
 * loading each photo synchronously inside getView. The photo value is used as a path. A small
 * cropped file beside it is tried first, then the full file, then an asset of the same name. A
 * newly decoded full image is cropped and saved as the small file. Decoded bitmaps stay in
 * bitmapMap until clear, and objects backs getCount and getItem.
 */
package com.elrimex.shopshow.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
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

public class TempleteAdapterBak extends ArrayAdapter<Templete> {

	private List<Templete> objects;

	private int textViewResourceId;

	private LayoutInflater inflater;

	private boolean showLogo;

	private android.view.View.OnClickListener listener;

	/**
	 * Only non-null bitmaps are put here, as ConcurrentHashMap rejects null values.
	 */
	private Map<Templete, Bitmap> bitmapMap = new ConcurrentHashMap<Templete, Bitmap>();

	/**
	 * Crop box in pixels: 140dp high and the screen width less 15dp wide. At density 2 on a
	 * 1080-pixel screen, that gives 280 by 1050.
	 */
	private int height, width;

	public TempleteAdapterBak(Context context, int textViewResourceId,
			List<Templete> objects) {
		super(context, textViewResourceId, objects);
		this.textViewResourceId = textViewResourceId;
		this.objects = objects == null ? new ArrayList<Templete>() : objects;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		height = (int) (140 * context.getResources().getDisplayMetrics().density);

		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		width = wm.getDefaultDisplay().getWidth();
		width -= (int) (15 * context.getResources().getDisplayMetrics().density);
	}

	public void setShowLogo(boolean showLogo) {
		this.showLogo = showLogo;
	}

	public void setOnClickListener(android.view.View.OnClickListener listener) {
		this.listener = listener;
	}

	/**
	 * add, addAll and clear change only objects without notifyDataSetChanged, so the caller must
	 * call it.
	 */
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

	/**
	 * Only the first matching item changes, and its count never drops below zero.
	 */
	public void updateLike(String gid, boolean isLike) {
		for (Templete t : objects) {
			if (!t.getGid().equals(gid)) {
				continue;
			}
			int count = t.getLikeCount();
			if (isLike) {
				count++;
			} else {
				count--;
			}
			count = count <= 0 ? 0 : count;
			t.setLike(isLike);
			t.setLikeCount(count);
			break;
		}
	}

	public void updateBuy(String gid) {
		for (Templete t : objects) {
			if (t.getGid().equals(gid)) {
				t.setBuy(true);
				break;
			}
		}
	}

	/**
	 * A recycled convertView brings its ViewHolder in the tag. Each visibility is set on every
	 * call since the row keeps the previous item's state.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View row = convertView;
		if (row == null) {
			row = inflater.inflate(textViewResourceId, null);
			holder = new ViewHolder();
			holder.photo = (ImageView) row.findViewById(R.id.photo);
			holder.hot = row.findViewById(R.id.hot);
			holder.title = (TextView) row.findViewById(R.txt.title);
			holder.level = (RatingBar) row.findViewById(R.id.level);
			holder.key = (TextView) row.findViewById(R.txt.key);
			holder.keyList = (TextView) row.findViewById(R.txt.keyList);
			holder.empty = row.findViewById(R.id.empty);
			holder.logo = row.findViewById(R.id.logo);
			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();
		}
		Templete templete = getItem(position);
		holder.title.setText(templete.getTitle());
		if (templete.isHot()) {
			holder.hot.setVisibility(View.VISIBLE);
		} else {
			holder.hot.setVisibility(View.GONE);
		}
		// 设置评级
		holder.level.setRating(templete.getLevel());

		if (!StringUtils.isNullOrBlank(templete.getKeyword())) {
			// "a,b,c" puts a in key and b and c, each followed by the separator literal, in
			// keyList. split drops trailing empty strings, so "a," shows one key only.
			String[] keys = templete.getKeyword().split(",");
			if (keys.length > 1) {

				holder.key.setText(keys[0]);
				String tmp = "";
				for (int i = 1; i < keys.length; i++) {
					tmp += keys[i] + "　";
				}

				holder.keyList.setText(tmp);

				holder.key.setVisibility(View.VISIBLE);
				holder.keyList.setVisibility(View.VISIBLE);
			} else {
				holder.key.setText(keys[0]);
				holder.key.setVisibility(View.VISIBLE);
				holder.keyList.setVisibility(View.GONE);
			}
		} else {
			holder.key.setVisibility(View.GONE);
			holder.keyList.setVisibility(View.GONE);
		}
		if (!StringUtils.isNullOrBlank(templete.getPhoto())) {
			holder.empty.setVisibility(View.GONE);
			Bitmap bitmap = bitmapMap.get(templete);
			if (bitmap != null) {
				holder.photo.setImageBitmap(bitmap);
			} else {
				// The small file is the photo path with .small.jpg appended, so p/x.png gives
				// p/x.png.small.jpg.
				File small = new File(templete.getPhoto() + ".small.jpg");
				if (small.exists() && small.isFile()) {
					bitmap = BitmapFactory.decodeFile(templete.getPhoto()
							+ ".small.jpg");
				} else {
					File file = new File(templete.getPhoto());
					if (file.exists() && file.isFile()) {
						bitmap = BitmapFactory.decodeFile(templete.getPhoto());
					} else {
						// Neither file exists, so the photo value is opened as an asset path. An
						// IOException leaves bitmap null, and the row shows the empty view.
						try {
							InputStream is = getContext().getAssets().open(
									templete.getPhoto());

							if (is != null) {
								bitmap = BitmapFactory.decodeStream(is);
								is.close();
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					// Keeps the top slice at full width with the crop box's aspect ratio. Width
					// 1050, height 280 and a 2100x3000 image give scale 0.5 and h = min(560, 3000)
					// = 560. Save failures are only printed, so the crop is made again on the next
					// load.
					if(bitmap != null){
						int w = bitmap.getWidth();
						float scale = width / (float) w;
						int h = Math.min((int) (height / scale), bitmap.getHeight());
						Log.i("shopshow", "w : " + w);
						Log.i("shopshow", "h : " + h);
						Log.i("shopshow", "width : " + width);
						Log.i("shopshow", "height : " + height);
						bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h);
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
				if (bitmap != null) {
					holder.photo.setImageBitmap(bitmap);
					bitmapMap.put(templete, bitmap);
				} else {
					holder.empty.setVisibility(View.VISIBLE);
				}
			}
		} else {
			holder.empty.setVisibility(View.VISIBLE);
		}
		// The logo shows only on the last row, and only when showLogo is set.
		if (showLogo && position == getCount() - 1) {
			holder.logo.setVisibility(View.VISIBLE);
		} else {
			holder.logo.setVisibility(View.GONE);
		}
		return row;
	}

	/**
	 * Views are looked up once per inflated row and kept in its tag.
	 */
	private class ViewHolder {
		ImageView photo;
		View hot;
		TextView title;
		RatingBar level;
		TextView key;
		TextView keyList;
		View empty;
		View logo;
	}
}
