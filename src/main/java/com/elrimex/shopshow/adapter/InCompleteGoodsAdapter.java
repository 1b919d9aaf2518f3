/*
 * Lists goods as simple rows of name, price and thumbnail, keeping them in its own list instead of
 * the base adapter's storage. add, remove, clear, getCount and getItem all act on that list, and
 * getView fills each row from it. A blank name or price is shown as "无".
 */
package com.elrimex.shopshow.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennoza.android.framework.utils.StringUtils;
import com.elrimex.shopshow.R;
import com.elrimex.shopshow.entity.Goods;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InCompleteGoodsAdapter extends ArrayAdapter<Goods> {
	private int textViewResourceId;
	private LayoutInflater inflater;
	private List<Goods> objects;
	private Map<Goods, Bitmap> photoMap = new ConcurrentHashMap<Goods, Bitmap>();

	public InCompleteGoodsAdapter(Context context, int textViewResourceId,
			List<Goods> objects) {
		super(context, textViewResourceId, objects);
		this.textViewResourceId = textViewResourceId;
		// A null list is replaced with an empty one so the overrides below never meet null. A
		// non-null list is used directly, so changes the caller makes to it show up in the
		// adapter.
		this.objects = objects == null ? new ArrayList<Goods>()
				: objects;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public void add(Goods object) {
		objects.add(object);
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
	public Goods getItem(int position) {
		// A position outside the list throws rather than returning null.
		return objects.get(position);
	}

	@Override
	public void remove(Goods object) {
		objects.remove(object);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row gets its views looked up once and stored as a holder in its tag; a recycled
		// row reuses that holder.
		if (convertView == null) {
			convertView = inflater.inflate(textViewResourceId, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.txt.name);
			holder.price = (TextView) convertView.findViewById(R.txt.price);
			holder.photo = (ImageView) convertView.findViewById(R.id.photo);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Goods goods = getItem(position);
		if (!StringUtils.isNullOrBlank(goods.getName())) {
			holder.name.setText(goods.getName());
		} else {
			holder.name.setText("无");
		}
		if (!StringUtils.isNullOrBlank(goods.getPrice())) {
			holder.price.setText(goods.getPrice() + " 元");
		} else {
			holder.price.setText("无");
		}
		// The thumbnail is the photo path plus ".small.jpg", scaled to 100x80. With no photo or no
		// file the image view is cleared.
		holder.photo.setImageBitmap(null);
		// On a cache miss, the file is read and scaled each time the row is bound, and the
		// resulting bitmap is not stored.
		if (!StringUtils.isNullOrBlank(goods.getPhoto())) {
			Bitmap bitmap = photoMap.get(goods);
			if (bitmap == null) {
				File file = new File(goods.getPhoto() + ".small.jpg");
				if (file.exists() && file.isFile()) {
					bitmap = BitmapFactory.decodeFile(goods.getPhoto()
							+ ".small.jpg");
					bitmap = Bitmap.createScaledBitmap(bitmap, 100, 80, true);
					holder.photo.setImageBitmap(bitmap);
				}
			}
		}
		return convertView;

	}

	private class ViewHolder {

		TextView name, price;
		ImageView photo;
	}
}
