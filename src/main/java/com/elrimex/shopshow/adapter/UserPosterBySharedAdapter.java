/*
 * Shows a list of user posters, each row with its description, a time text, one icon per share
 * target named in the poster's shared keyword string, and a photo. The adapter keeps its own
 * reference to the item list and overrides the list calls to work on it directly. None of them
 * calls notifyDataSetChanged, so callers must do that to refresh the view. Photos are read from
 * the poster's path, cropped from the top and written back beside it as a ".small.jpg" thumbnail,
 * then held in memory per item so later draws skip the disk.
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

public class UserPosterBySharedAdapter extends ArrayAdapter<UserPoster> {

	private int textViewResourceId;
	private List<UserPoster> objects;

	private LayoutInflater inflater;
	/**
	 * In-memory photo cache keyed by the poster instance; update removes the entry for the matched
	 * poster before replacing its photo path.
	 */
	private Map<UserPoster, Bitmap> bitmapMap = new ConcurrentHashMap<UserPoster, Bitmap>();
	private int width;
	private int height;

	public UserPosterBySharedAdapter(Context context, int textViewResourceId,
			List<UserPoster> objects) {
		super(context, textViewResourceId, objects);
		this.textViewResourceId = textViewResourceId;
		this.objects = objects == null ? new ArrayList<UserPoster>() : objects;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Row photo height is 140 dp in pixels, e.g. 280 px at density 2.0.
		height = (int) (140 * context.getResources().getDisplayMetrics().density);
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// Target width is the display width less 15 dp, e.g. 720 − 30 = 690 px at density 2.0;
		// together with height it sets the aspect ratio used to crop photos.
		width = wm.getDefaultDisplay().getWidth();
		width -= (int) (15 * context.getResources().getDisplayMetrics().density);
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
	 * Matches by gid, not equality, and copies the editable fields onto the existing instance, so
	 * it stays the same object in the list; its cached bitmap is dropped so the new photo shows. Gid and time are not copied,
	 * only the first match changes, and no match leaves the list unchanged.
	 */
	public void update(UserPoster object) {
		for (UserPoster userPoster : objects)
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

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a freshly inflated row looks up its children; a recycled view reuses the holder
		// stored as its tag.
		if (convertView == null) {
			convertView = inflater.inflate(textViewResourceId, null);
			holder = new ViewHolder();
			holder.photo = (ImageView) convertView.findViewById(R.id.photo);
			holder.describe = (TextView) convertView.findViewById(R.txt.describe);
			holder.time = (TextView) convertView.findViewById(R.txt.time);
			holder.sinaweibo = convertView.findViewById(R.id.sinaweibo);
			holder.wechat = convertView.findViewById(R.id.wechat);
			holder.wechatmoments = convertView.findViewById(R.id.wechatmoments);
			holder.wechatfavorite = convertView.findViewById(R.id.wechatfavorite);
			holder.yixin = convertView.findViewById(R.id.yixin);
			holder.yixinmoments = convertView.findViewById(R.id.yixinmoments);
			
			
			convertView.setTag(holder);
		}else
			holder = (ViewHolder) convertView.getTag();

		UserPoster up = getItem(position);
		holder.describe.setText(up.getDescribe());
		holder.time.setText(TimeUtils.getDecriptionTime(up.getTime()));

		// Each share target's icon shows when its name appears in the shared keyword string as
		// a name of its own, not only as part of a longer target name.
		if (up.getSharedKeyWord().indexOf("WechatMoments") >= 0)
			holder.wechatmoments.setVisibility(View.VISIBLE);
		else
			holder.wechatmoments.setVisibility(View.GONE);

		// Longer names are removed before the plain one is searched. For example,
		// "WechatMoments,SinaWeibo" becomes ",SinaWeibo", so the Wechat icon stays hidden while
		// the moments and Weibo icons show.
		if (up.getSharedKeyWord().replace("WechatMoments", "").replace("WechatFavorite", "").indexOf("Wechat") >= 0)
			holder.wechat.setVisibility(View.VISIBLE);
		else
			holder.wechat.setVisibility(View.GONE);

		if (up.getSharedKeyWord().indexOf("WechatFavorite") >= 0)
			holder.wechatfavorite.setVisibility(View.VISIBLE);
		else
			holder.wechatfavorite.setVisibility(View.GONE);

		if (up.getSharedKeyWord().indexOf("YixinMoments") >= 0)
			holder.yixinmoments.setVisibility(View.VISIBLE);
		else
			holder.yixinmoments.setVisibility(View.GONE);

		// A keyword string of only "YixinMoments" becomes empty here, which hides the Yixin icon.
		if (up.getSharedKeyWord().replace("YixinMoments", "").indexOf("Yixin") >= 0)
			holder.yixin.setVisibility(View.VISIBLE);
		else
			holder.yixin.setVisibility(View.GONE);

		if (up.getSharedKeyWord().indexOf("SinaWeibo") >= 0)
			holder.sinaweibo.setVisibility(View.VISIBLE);
		else
			holder.sinaweibo.setVisibility(View.GONE);

		Bitmap bitmap = bitmapMap.get(up);
		if (bitmap == null) {
			if (!StringUtils.isNullOrBlank(up.getPhoto())) {
				// An existing thumbnail is decoded as it is, without cropping again; only the full
				// file goes through the crop and the thumbnail write.
				File small = new File(up.getPhoto() + ".small.jpg");
				if (small.exists() && small.isFile()) {
					bitmap = BitmapFactory.decodeFile(up.getPhoto() + ".small.jpg");
				}else {
					File file = new File(up.getPhoto());
					if (file.exists() && file.isFile()) {
						bitmap = BitmapFactory.decodeFile(up.getPhoto());
					}
					if (bitmap != null) {
						// crop the top of the image to the item's aspect ratio and cache it beside the original
						int originWidth = bitmap.getWidth();
						float scale = width / (float) originWidth;
						// The crop keeps the full source width and takes the height that matches
						// the row's ratio in source pixels. With width 690 and height 280, a
						// 1380×2000 photo gives scale 0.5 and a 1380×560 crop from the top; a
						// photo shorter than that keeps its full height.
						int finalHeight = Math.min((int) (height / scale), bitmap.getHeight());
						bitmap = Bitmap.createBitmap(bitmap, 0, 0, originWidth, finalHeight);
						// A failed thumbnail write is only printed; the cropped bitmap is still
						// shown and cached in memory.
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
			}
			// Only a decoded bitmap is cached, so a poster with no readable photo is looked up on
			// disk again on every draw and its row shows no image.
			if (bitmap != null) {
				bitmapMap.put(up, bitmap);
				holder.photo.setImageBitmap(bitmap);
			} else
				holder.photo.setImageBitmap(null);
		}
		else {
			holder.photo.setImageBitmap(bitmap);
		}
		return convertView;
	}

	@Override
	public void remove(UserPoster object) {
		// Removal first tries equality. If the list holds no equal item, the first item with the
		// same gid is removed instead; an item matching neither leaves the list unchanged.
		if (!objects.contains(object))
			for (UserPoster userPoster : objects) 
				if (userPoster.getGid().equals(object.getGid())) {
					objects.remove(userPoster);
					return ;
				}
		objects.remove(object);
	}

	/**
	 * Holds a row's child views so getView finds them once per inflated view.
	 */
	private class ViewHolder {
		TextView describe, time;
		ImageView photo;
		View sinaweibo, wechat, wechatmoments, wechatfavorite, yixin, yixinmoments;
	}
}
