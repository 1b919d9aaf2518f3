/*
 * Backs a list of favorite Templete items, binding each one's title, hot marker, rating,
 * comma-separated keywords and a cropped preview photo into a recycled row. getView looks for the
 * preview in an in-memory map, then in a small JPEG on disk, then in the full downloaded file,
 * which it crops and saves as that small copy; if none is usable it starts a background download.
 * The download thread crops the result and posts it through handler, which caches it and updates
 * the row only if that row still shows the same item.
 */
package com.elrimex.shopshow.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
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
import com.elrimex.shopshow.function.DownloadFileFunction;
import com.elrimex.shopshow.function.DownloadFileFunction.OnDownloadFileListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UserFavoriteAdapter extends ArrayAdapter<Templete> {
	private View.OnClickListener listener;

	private LayoutInflater inflater;
	private List<Templete> objects;
	private int textViewResourceId;
	/**
	 * Decoded previews keyed by item, written both by getView and by handler with bitmaps from the
	 * download thread; clear() empties it together with the items.
	 */
	private Map<Templete, Bitmap> bitmapMap = new ConcurrentHashMap<Templete, Bitmap>();
	/**
	 * height is 140dp and width the screen width less 15dp, both in pixels; together they set the
	 * shape that previews are cropped to.
	 */
	int height;
	int width;

	public UserFavoriteAdapter(Context context, int textViewResourceId,
			List<Templete> objects) {
		super(context, textViewResourceId, objects);
		this.textViewResourceId = textViewResourceId;
		// A null list is replaced by an empty one, so the methods below use objects without null
		// checks.
		this.objects = objects == null ? new ArrayList<Templete>() : objects;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		height = (int) (140f * context.getResources().getDisplayMetrics().density);
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		width = wm.getDefaultDisplay().getWidth();

		width -= (int) (15f * context.getResources().getDisplayMetrics().density);
	}

	public void setOnClickListener(View.OnClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Writes straight to the backing list without calling the ArrayAdapter version, so no change
	 * notification is sent; the caller must call notifyDataSetChanged.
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
	 * Only the first item with this gid is changed, and its count moves by one but never below
	 * zero: a count of 0 with like false gives -1, which is stored as 0. An unknown gid changes
	 * nothing.
	 */
	public void updateLike(String gid, boolean like) {
		for (Templete t : objects) {
			if (!t.getGid().equals(gid)) {
				continue;
			}
			int count = t.getLikeCount();
			if (like) {
				count++;
			} else {
				count--;
			}
			if (count <= 0) {
				count = 0;
			}
			t.setLike(like);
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
	 * Carries a decoded preview, its item and the row it was meant for from the download thread to
	 * handler.
	 */
	class HandlerObject {
		ViewHolder holder;
		Bitmap bitmap;
		Templete templete;
	}

	/**
	 * Photo URLs with a download under way; the URL is removed on finish, timeout or exception,
	 * which lets a later getView try again.
	 */
	List<String> downloadList = Collections.synchronizedList(new ArrayList<String>());

	/**
	 * The no-argument Handler constructor binds it to the looper of the thread that creates the
	 * adapter, so handleMessage runs there, where the row views may be changed.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.obj != null && msg.obj instanceof HandlerObject) {
				HandlerObject obj = (HandlerObject) msg.obj;
				bitmapMap.put(obj.templete, obj.bitmap);
				// The row may have been reused for another item while the download ran.
				if (((Templete) obj.holder.photo.getTag()).getGid().equals(obj.templete.getGid())) {
					obj.holder.photo.setImageBitmap(obj.bitmap);
					obj.holder.empty.setVisibility(View.GONE);
				}
			}
		}
	};

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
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
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Templete templete = getItem(position);
		// Stored so handler can tell whether this recycled row still shows the same item when a
		// download completes.
		holder.photo.setTag(templete);

		holder.title.setText(templete.getTitle());
		if (templete.isHot()) {
			holder.hot.setVisibility(View.VISIBLE);
		} else {
			holder.hot.setVisibility(View.GONE);

		}
		holder.level.setRating(templete.getLevel());

		if (!StringUtils.isNullOrBlank(templete.getKeyword())) {
			// For "a,b,c" key shows a and keyList shows b and c, each followed by a U+3000
			// ideographic space; a single keyword hides keyList.
			String[] keys = templete.getKeyword().split(",");
			if (keys.length > 1) {
				holder.key.setText(keys[0]);
				String tmp = "";
				for (int i = 1; i < keys.length; i++) {
					tmp += keys[i] + "\u3000";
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
					// Files live in a folder per gid, named after the last path segment of the
					// photo URL; the small copy adds .small.jpg to that name.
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
							if (bitmap != null) {
								// crop the top to the item's aspect ratio and cache it as a small copy
								int w = bitmap.getWidth();
								// Keeps the full width and only the top rows the row's shape
								// needs: with width 1050 and height 280, a 2100-pixel-wide image
								// gives scale 0.5 and keeps min(560, image height) rows.
								float scale = (float) width / w;
								int h = Math.min((int) (height / scale), bitmap.getHeight());
								bitmap = Bitmap.createBitmap(bitmap, 0, 0, w,
										h);
								// A failed write loses only the small copy; the cropped bitmap is
								// still shown and cached in memory.
								try {
									FileOutputStream fos = new FileOutputStream(
											smallFile);
									bitmap.compress(CompressFormat.JPEG, 100,
											fos);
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
				if (bitmap != null) {
					holder.photo.setImageBitmap(bitmap);
					bitmapMap.put(templete, bitmap);
				} else {
					// While the download runs the row shows the empty placeholder, which handler
					// hides when the bitmap arrives.
					holder.photo.setImageBitmap(null);
					holder.empty.setVisibility(View.VISIBLE);
				}
			}
		} else {
			holder.empty.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	private void doDownload(String path, final Templete templete,
			final ViewHolder holder) {
		// each photo is downloaded at most once at a time
		if (!downloadList.contains(templete.getPhoto())) {
			downloadList.add(templete.getPhoto());
			// startThread can be called because it is invoked directly on the anonymous subclass's
			// creation expression; it copies the arguments into fields and starts a daemon thread.
			new Thread() {
				ViewHolder holder;
				String savePath;
				Templete templete;

				public void startThread(String savePath, Templete templete,
						ViewHolder holder) {
					this.savePath = savePath;
					this.templete = templete;
					this.holder = holder;
					this.setDaemon(true);
					this.start();
				}

				public void run() {
					DownloadFileFunction fun = new DownloadFileFunction(
							new OnDownloadFileListener() {

								@Override
								public void onTimeOut() {
									downloadList
											.remove(templete.getPhoto());
								}

								@Override
								public void onException(Exception arg0) {
									downloadList
											.remove(templete.getPhoto());

								}

								@Override
								public void onFinish(File file) {
									// Rebuilds the same full and small file names that getView
									// uses, so later getView calls find the small copy on disk.
									String fileName = templete.getPhoto();
									fileName = savePath
											+ fileName.substring(fileName
													.lastIndexOf('/') + 1);
									String smallFileName = fileName
											+ ".small.jpg";
									Bitmap bitmap = BitmapFactory
											.decodeFile(fileName);
									if (bitmap != null) {
										int w = bitmap.getWidth();
										float scale = (float) width / w;
										int h = Math.min((int) (height / scale), bitmap.getHeight());
										bitmap = Bitmap.createBitmap(bitmap, 0,
												0, w, h);
										try {
											FileOutputStream fos = new FileOutputStream(
													new File(smallFileName));
											bitmap.compress(CompressFormat.JPEG,
													100, fos);
											fos.close();
										} catch (FileNotFoundException e) {
											e.printStackTrace();
										} catch (IOException e) {
											e.printStackTrace();
										}

										// hand the bitmap to the UI thread
										HandlerObject obj = new HandlerObject();
										obj.holder = holder;
										obj.bitmap = bitmap;
										obj.templete = templete;
										Message msg = new Message();
										msg.obj = obj;
										handler.sendMessage(msg);
									} else {
										// A file that does not decode is deleted so a later
										// getView downloads it afresh.
										file.delete();
									}
									// Releasing the URL only after the crop and post keeps getView
									// from starting a second download of it meanwhile.
									downloadList.remove(templete.getPhoto());
								}

								@Override
								public void onDownload(long length, long progress) {

								}
							});
					fun.doDownload(savePath, templete.getPhoto());
				}
			}.startThread(path, templete, holder);
		}

	}

	class ViewHolder {
		ImageView photo;
		TextView title;
		View hot;
		RatingBar level;
		TextView key;
		TextView keyList;
		View empty;
		View logo;

		private ViewHolder() {
		}
	}
}
