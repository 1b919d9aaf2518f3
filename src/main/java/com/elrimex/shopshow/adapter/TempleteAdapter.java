/*
 * Shows Templete items as list rows with a title, hot marker, rating, keywords and a photo, and
 * caches cropped photos in memory and on disk. getView tries bitmapMap first, then a small cropped
 * file, then the full downloaded file, cropping it and saving the small file on the way. If
 * neither file decodes, it calls doDownload, which starts a TempleteDownloadThread. That thread
 * crops and saves the image, then sends a HandlerObject through handler, which fills the row if it
 * still shows that item and stores the bitmap in bitmapMap.
 */
package com.elrimex.shopshow.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fennoza.android.framework.utils.StringUtils;
import com.elrimex.shopshow.Constants;
import com.elrimex.shopshow.R;
import com.elrimex.shopshow.entity.Templete;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TempleteAdapter extends ArrayAdapter<Templete> {

	/**
	 * getCount and getItem read this list. A null constructor argument becomes an empty list here,
	 * while the superclass keeps the argument as passed.
	 */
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
	 * Crop box in pixels, also read by TempleteDownloadThread: 140dp high and the screen width
	 * less 15dp wide. At density 2 on a 1080-pixel screen, height is 280 and width is 1050.
	 */
	int height, width;

	public TempleteAdapter(Context context, int textViewResourceId,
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
	 * add, addAll and clear change only objects and never call notifyDataSetChanged, so the caller
	 * must call it to refresh the list.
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
	 * Only the first item whose gid matches changes. The count moves by one and is clamped at
	 * zero, so unliking an item with count 0 leaves 0.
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
	 * Reuses the ViewHolder in convertView's tag or inflates a new row. Every visibility is set on
	 * each call because a recycled row keeps the state of its previous item.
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
		// The handler compares this with the finished download's item, so a recycled row is not
		// given another item's photo.
		holder.templete = templete;
		holder.title.setText(templete.getTitle());
		if (templete.isHot()) {
			holder.hot.setVisibility(View.VISIBLE);
		} else {
			holder.hot.setVisibility(View.GONE);
		}
		// 设置评级
		holder.level.setRating(templete.getLevel());

		if (!StringUtils.isNullOrBlank(templete.getKeyword())) {
			// split drops trailing empty strings. "a,b,c" puts a in key and b and c, each followed
			// by the separator literal, in keyList, while "a," shows one key and hides keyList.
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
				String url = templete.getPhoto();
				if (!StringUtils.isNullOrBlank(url)) {
					// Files sit in a folder per gid, named after the URL part following the last
					// '/'. A URL ending in /pic.png maps to pic.png and pic.png.small.jpg there,
					// the same names TempleteDownloadThread writes.
					String path = Constants.Path.imgPath + templete.getGid()
							+ File.separator;
					String fileName = path
							+ url.substring(url.lastIndexOf('/') + 1);
					String smallFileName = fileName + ".small.jpg";

					File smallFile = new File(smallFileName);
					if (smallFile.exists() && smallFile.isFile()) {
						bitmap = BitmapFactory.decodeFile(smallFileName);
					} else {
						File file = new File(fileName);
						if (file.exists() && file.isFile()) {
							bitmap = BitmapFactory.decodeFile(fileName);
							if(bitmap != null){
								// 按列表项宽高比截取图片顶部，并缓存为小图
								int w = bitmap.getWidth();
								// Takes the top slice at full width with the crop box's aspect
								// ratio. With width 1050 and height 280, a 2100x3000 image gives
								// scale 0.5 and h = min(560, 3000) = 560.
								float scale = width / (float) w;
								int h = Math.min((int) (height / scale), bitmap.getHeight());
								bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h);
								try {
									FileOutputStream fos = new FileOutputStream(
											smallFile);
									bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
									fos.close();
								} catch (FileNotFoundException e) {
									e.printStackTrace();
								} catch (IOException e) {
									e.printStackTrace();
								}
							} else {
								doDownload(path, templete, holder);
							}
						} else {
							doDownload(path, templete, holder);
						}
					}
				}
				// While a download runs, the row shows no image and the empty view until the
				// handler fills it.
				if (bitmap != null) {
					holder.photo.setImageBitmap(bitmap);
					bitmapMap.put(templete, bitmap);
				} else {
					holder.photo.setImageBitmap(null);
					holder.empty.setVisibility(View.VISIBLE);
				}
			}
		} else {
			holder.empty.setVisibility(View.VISIBLE);
		}
		if (showLogo && position == getCount() - 1) {
			holder.logo.setVisibility(View.VISIBLE);
		} else {
			holder.logo.setVisibility(View.GONE);
		}
		return row;
	}

	/**
	 * Photo URLs with a running download, so one URL never gets two threads at once.
	 * TempleteDownloadThread removes an entry on finish, failure or timeout, so a later getView
	 * can try it again.
	 */
	List<String> downloadList = new ArrayList<String>();

	private void doDownload(String savePath, Templete templete,
			ViewHolder holder) {
		if (!downloadList.contains(templete.getPhoto())) {
			downloadList.add(templete.getPhoto());
			TempleteDownloadThread thread = new TempleteDownloadThread(this);
			thread.startThread(savePath, templete, holder);
		}
	}

	class HandlerObject {
		ViewHolder holder;
		Bitmap bitmap;
		Templete templete;
	}

	/**
	 * Created without a Looper argument, so messages run on the looper of the thread that built
	 * the adapter.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Puts the image into the holder given when the download started, if it still shows
			// that item, and caches it for the item.
			if (msg.obj != null && msg.obj instanceof HandlerObject) {
				HandlerObject obj = (HandlerObject) msg.obj;

				if (obj.holder.templete.getGid().equals(obj.templete.getGid())) {
					obj.holder.photo.setImageBitmap(obj.bitmap);
					obj.holder.empty.setVisibility(View.GONE);
				}
				// Cached even when the row has moved on, so the item shows the photo from memory
				// the next time it is drawn.
				TempleteAdapter.this.bitmapMap.put(obj.templete, obj.bitmap);
			}
		}
	};

	class ViewHolder {
		ImageView photo;
		View hot;
		TextView title;
		RatingBar level;
		TextView key;
		TextView keyList;
		View empty;
		View logo;
		Templete templete;

		private ViewHolder() {
		}
	}
}
