/*
 * Lists the user's posters with a description, a relative time from TimeUtils, one icon per
 * sharing platform named in the poster's shared-keyword string, and a preview read from a local
 * file path. Previews are cached in memory by item and on disk as a small JPEG beside the
 * original, made by cropping the top of the original the first time it is needed. update copies
 * edited fields onto the matching item and drops its cached preview. add, addAll, clear and remove
 * edit the backing list directly and send no change notification.
 */
package com.elrimex.shopshow.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennoza.android.framework.utils.StringUtils;
import com.elrimex.shopshow.R;
import com.elrimex.shopshow.entity.UserPoster;
import com.elrimex.shopshow.utils.TimeUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UserPosterAdapter extends ArrayAdapter<UserPoster> {
	private LayoutInflater inflater;
	private List<UserPoster> objects;
	private int textViewResourceId;
	private Map<UserPoster, Bitmap> bitmapMap = new ConcurrentHashMap<UserPoster, Bitmap>();
	/**
	 * height is 140dp and width the screen width less 15dp, in pixels; previews are cropped to
	 * this shape.
	 */
	private int height;
	private int width;

	public UserPosterAdapter(Context context, int textViewResourceId,
			List<UserPoster> objects) {
		super(context, textViewResourceId, objects);
		this.textViewResourceId = textViewResourceId;
		// A null list becomes an empty one so the methods below need no null checks.
		this.objects = objects == null ? new ArrayList<UserPoster>() : objects;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		height = (int) (140f * context.getResources().getDisplayMetrics().density);
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		width = wm.getDefaultDisplay().getWidth();

		width -= (int) (15f * context.getResources().getDisplayMetrics().density);
	}

	@Override
	public void add(UserPoster object) {
		objects.add(object);
	}

	@Override
	public void addAll(Collection<? extends UserPoster> collection) {
		objects.addAll(collection);
	}

	@Override
	public void clear() {
		objects.clear();
	}

	@Override
	public int getCount() {
		return objects.size();
	}

	@Override
	public UserPoster getItem(int position) {
		return objects.get(position);
	}

	/**
	 * Matches by gid, so an edited copy of a poster can be passed in; only the first match
	 * changes, and its cached preview is removed so getView reloads it from the possibly new photo
	 * path.
	 */
	public void update(UserPoster object) {
		for (UserPoster userPoster : objects) {
			if (userPoster.getGid().equals(object.getGid())) {
				bitmapMap.remove(userPoster);
				userPoster.setDescribe(object.getDescribe());
				userPoster.setDescribeColor(object.getDescribeColor());
				userPoster.setPhoto(object.getPhoto());
				userPoster.setPosterPhoto(object.getPosterPhoto());

				userPoster.setShowHeader(object.isShowHeader());
				userPoster.setShowMapIn(object.isShowMapIn());
				userPoster.setShowMapOut(object.isShowMapOut());
				userPoster.setShowName(object.isShowName());
				userPoster.setShowShopDescribe(object.isShowShopDescribe());
				userPoster.setShowSoftwareInfo(object.isShowSoftwareInfo());
				userPoster.setSharedKeyWord(object.getSharedKeyWord());
				break;
			}
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(textViewResourceId, null);
			holder = new ViewHolder();
			holder.photo = (ImageView) convertView.findViewById(R.id.photo);
			holder.describe = (TextView) convertView
					.findViewById(R.txt.describe);
			holder.time = (TextView) convertView.findViewById(R.txt.time);
			holder.sinaweibo = convertView.findViewById(R.id.sinaweibo);
			holder.wechat = convertView.findViewById(R.id.wechat);
			holder.wechatmoments = convertView.findViewById(R.id.wechatmoments);
			holder.wechatfavorite = convertView
					.findViewById(R.id.wechatfavorite);
			holder.yixin = convertView.findViewById(R.id.yixin);
			holder.yixinmoments = convertView.findViewById(R.id.yixinmoments);
			holder.right = (LinearLayout) convertView.findViewById(R.id.right);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		UserPoster up = getItem(position);

		holder.describe.setText(up.getDescribe());
		holder.time.setText(TimeUtils.getDecriptionTime(up.getTime()));

		// show an icon for each platform the poster was shared to
		int hideCount = 0;
		// Each of the six checks below that hides its icon adds one to hideCount; getSharedKeyWord
		// must not be null or indexOf throws.
		if (up.getSharedKeyWord().indexOf("WechatMoments") >= 0) {
			holder.wechatmoments.setVisibility(View.VISIBLE);
		} else {
			holder.wechatmoments.setVisibility(View.GONE);
			hideCount++;
		}
		// Longer keywords containing the shorter one are stripped first, so a string holding only
		// a longer keyword becomes empty here and the shorter icon stays hidden.
		if (up.getSharedKeyWord().replace("WechatMoments", "").replace("WechatFavorite", "").indexOf("Wechat") >= 0) {
			holder.wechat.setVisibility(View.VISIBLE);
		} else {
			holder.wechat.setVisibility(View.GONE);
			hideCount++;
		}
		if (up.getSharedKeyWord().indexOf("WechatFavorite") >= 0) {
			holder.wechatfavorite.setVisibility(View.VISIBLE);
		} else {
			holder.wechatfavorite.setVisibility(View.GONE);
			hideCount++;
		}
		if (up.getSharedKeyWord().indexOf("YixinMoments") >= 0) {
			holder.yixinmoments.setVisibility(View.VISIBLE);
		} else {
			holder.yixinmoments.setVisibility(View.GONE);
			hideCount++;
		}
		if (up.getSharedKeyWord().replace("YixinMoments", "").indexOf("Yixin") >= 0) {
			holder.yixin.setVisibility(View.VISIBLE);
		} else {
			holder.yixin.setVisibility(View.GONE);
			hideCount++;
		}
		if (up.getSharedKeyWord().indexOf("SinaWeibo") >= 0) {
			holder.sinaweibo.setVisibility(View.VISIBLE);
		} else {
			holder.sinaweibo.setVisibility(View.GONE);
			hideCount++;
		}
		// With all six icons hidden, every child of right is made INVISIBLE rather than GONE,
		// which keeps the space they take.
		if (hideCount == 6) {
			for (int i = 0; i < holder.right.getChildCount(); i++) {
				holder.right.getChildAt(i).setVisibility(View.INVISIBLE);
			}
		}

		Bitmap bitmap = bitmapMap.get(up);
		if (bitmap == null) {
			if (!StringUtils.isNullOrBlank(up.getPhoto())) {

				File small = new File(up.getPhoto() + ".small.jpg");
				if (small.exists() && small.isFile()) {
					bitmap = BitmapFactory.decodeFile(up.getPhoto()
							+ ".small.jpg");
				} else {
					File file = new File(up.getPhoto());
					if (file.exists() && file.isFile()) {
						bitmap = BitmapFactory.decodeFile(up.getPhoto());
						if (bitmap != null) {
							int w = bitmap.getWidth();
							// Keeps full width and the top rows: with width 1050 and height 280, a
							// 2100-pixel-wide photo gives scale 0.5 and keeps min(560, photo
							// height) rows.
							float scale = (float) width / w;
							int h = Math.min((int) (height / scale), bitmap.getHeight());
							bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h);
							try {
								FileOutputStream fos = new FileOutputStream(small);
								bitmap.compress(CompressFormat.JPEG, 100, fos);
								fos.close();
							} catch (FileNotFoundException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
			if (bitmap != null) {
				bitmapMap.put(up, bitmap);
				holder.photo.setImageBitmap(bitmap);
			} else {
				// Clears any image left from the item this recycled row showed before.
				holder.photo.setImageDrawable(null);
			}
		} else {
			holder.photo.setImageBitmap(bitmap);
		}
		return convertView;
	}

	private class ViewHolder {
		ImageView photo;
		TextView describe;
		TextView time;
		View sinaweibo;
		View wechat;
		View wechatmoments;
		View wechatfavorite;
		View yixin;
		View yixinmoments;
		LinearLayout right;
	}

	/**
	 * Removes by equals first; otherwise removes only the first item with the same gid, and
	 * nothing if none matches.
	 */
	@Override
	public void remove(UserPoster object) {
		// fall back to matching by gid when the instance is not in the list
		if (!objects.contains(object)) {
			for (UserPoster userPoster : objects) {
				if (userPoster.getGid().equals(object.getGid())) {
					objects.remove(userPoster);
					break;
				}
			}
		} else {
			objects.remove(object);
		}
	}
}
