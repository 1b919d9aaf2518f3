/*
 * Shows goods grouped into named sections in one flat list, keeping the groups as a list of
 * (section name, goods) pairs instead of in the base adapter's item list. A flat position is
 * mapped to a group by walking the pairs and adding up their sizes. getCount, getItem,
 * getSectionName, isSectionFirst and getPositionForSection all share this walk. getView uses the
 * section name to choose between two row layouts, and it shows the section header only on the
 * first row of each section. Rows come from setData: the items given to the constructor are not
 * what getCount counts.
 */
package com.elrimex.shopshow.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.elrimex.shopshow.R;
import com.elrimex.shopshow.entity.Goods;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GoodsAdapter extends ArrayAdapter<Goods> implements SectionIndexer {
	private int textViewResourceId;
	private LayoutInflater inflater;
	/**
	 * Sections in display order, each pair holding a section name and that section's goods. An
	 * item's flat position is the sum of the sizes of the sections before it plus its index within
	 * its own section.
	 */
	private List<Pair<String, List<Goods>>> data = new ArrayList<Pair<String, List<Goods>>>();
	private Map<Goods, Bitmap> photoMap = new ConcurrentHashMap<Goods, Bitmap>();

	public GoodsAdapter(Context context, int textViewResourceId,
			List<Goods> objects) {
		super(context, textViewResourceId, objects);
		this.textViewResourceId = textViewResourceId;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Copies the pairs into the adapter's own list, so later changes to the caller's outer list do
	 * not show up here. The inner goods lists are shared with the caller.
	 */
	public void setData(List<Pair<String, List<Goods>>> data) {
		this.data.clear();
		this.data.addAll(data);
	}

	@Override
	public void clear() {
		// Empties only the section list and leaves the base adapter's item list as it is. getCount
		// reads only the sections, so the list still shows as empty.
		data.clear();
	}

	@Override
	public int getCount() {
		int c = 0;
		for (Pair<?, List<Goods>> p : data) {
			c += p.second.size();
		}
		return c;
	}

	@Override
	public Goods getItem(int position) {
		// Example: with sections of sizes 3 and 2, position 4 misses the first range 0..2. c
		// becomes 3, and 4 falls in 3..4, so the second section's item at index 1 is returned. A
		// position past the end gives null.
		int c = 0;
		for (int i = 0; i < data.size(); ++i) {
			Pair<?, List<Goods>> p = data.get(i);
			if (position >= c && position < c + p.second.size()) {
				return p.second.get(position - c);
			}
			c += p.second.size();
		}
		return null;
	}

	@Override
	public void remove(Goods object) {
		// Removes the item from the first section that holds it and drops that section once it is
		// empty. The loop stops right after, so the section list is not iterated again after being
		// changed.
		for (Pair<?, List<Goods>> pair : data) {
			if (pair.second.contains(object)) {
				pair.second.remove(object);
				if (pair.second.isEmpty()) {
					data.remove(pair);
				}
				break;
			}
		}
	}

	public String getSectionName(int position) {
		// Uses the same range walk as getItem but returns the pair's name. It returns null when
		// the position lies outside every section.
		int c = 0;
		for (int i = 0; i < data.size(); ++i) {
			Pair<String, List<Goods>> p = data.get(i);
			if (position >= c && position < c + p.second.size()) {
				return p.first;
			}
			c += p.second.size();
		}
		return null;
	}

	public boolean isSectionFirst(int position) {
		// True only when position equals the start offset of some section; with sizes 3 and 2,
		// that is positions 0 and 3.
		int c = 0;
		for (int i = 0; i < data.size(); ++i) {
			Pair<?, List<Goods>> p = data.get(i);
			if (position == c) {
				return true;
			}
			c += p.second.size();
		}
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// header must not be null for the equals check below, so position has to lie inside the
		// sections.
		String header = getSectionName(position);
		Goods goods = getItem(position);
		if (convertView == null) {
			convertView = inflater.inflate(textViewResourceId, null);
			holder = new ViewHolder();
			holder.section = (TextView) convertView.findViewById(R.txt.header);
			holder.name = (TextView) convertView.findViewById(R.txt.name);
			holder.price = (TextView) convertView.findViewById(R.txt.price);
			holder.photo = (ImageView) convertView.findViewById(R.id.photo);
			holder.count = (TextView) convertView.findViewById(R.txt.count);
			holder.header = convertView.findViewById(R.id.header);
			holder.line = convertView.findViewById(R.id.tmp);
			holder.incomplete = convertView.findViewById(R.id.incomplete);
			holder.full = convertView.findViewById(R.id.full);
			holder.logo = convertView.findViewById(R.id.logo);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A section named "#" gets the incomplete layout. Its count field shows the item's getBz
		// text, and header and line are shown on every row of it, not only the first.
		if (header.equals("#")) {
			holder.section.setText(header);
			holder.count.setText(goods.getBz());
			holder.incomplete.setVisibility(View.VISIBLE);
			holder.full.setVisibility(View.GONE);
			holder.header.setVisibility(View.VISIBLE);
			holder.line.setVisibility(View.VISIBLE);
		} else {
			holder.section.setText(header);
			holder.name.setText(goods.getName());
			holder.price.setText(goods.getPrice() + " 元");
			// With no cached bitmap, the logo is shown until a file at the photo path plus
			// ".small.jpg" is found. That file is decoded and scaled to 100x80 on each bind; if it
			// is absent, the logo stays in place of the photo.
			Bitmap bitmap = photoMap.get(goods);
			if (bitmap == null) {
				holder.logo.setVisibility(View.VISIBLE);
				holder.photo.setVisibility(View.GONE);
				File file = new File(goods.getPhoto() + ".small.jpg");
				if (file.exists() && file.isFile()) {
					bitmap = BitmapFactory.decodeFile(goods.getPhoto()
							+ ".small.jpg");
					bitmap = Bitmap.createScaledBitmap(bitmap, 100, 80, true);
					holder.photo.setImageBitmap(bitmap);
					holder.photo.setVisibility(View.VISIBLE);
					holder.logo.setVisibility(View.GONE);
				}
			} else {
				holder.photo.setImageBitmap(bitmap);
				holder.logo.setVisibility(View.GONE);
				holder.photo.setVisibility(View.VISIBLE);
			}
			// Header and line are hidden explicitly on later rows because a recycled view may
			// still have them visible from a first row.
			if (isSectionFirst(position)) {
				holder.header.setVisibility(View.VISIBLE);
				holder.line.setVisibility(View.VISIBLE);
			} else {
				holder.header.setVisibility(View.GONE);
				holder.line.setVisibility(View.GONE);
			}
			holder.incomplete.setVisibility(View.GONE);
			holder.full.setVisibility(View.VISIBLE);
		}
		return convertView;

	}

	/**
	 * Views found once per inflated row and stored in the row's tag, so recycled rows skip
	 * findViewById.
	 */
	private class ViewHolder {

		TextView name, price, section, count;
		ImageView photo;
		View header;
		View line;
		View incomplete;
		View full;
		View logo;
	}

	@Override
	public int getPositionForSection(int section) {
		// section is clamped into 0..size-1, then the sizes of earlier sections are summed. Sizes
		// 3 and 2 give 0 for section 0, and 3 for section 1 or any larger index. With no sections,
		// the clamp gives -1, the loop never runs and 0 is returned.
		if (section < 0)
			section = 0;
		if (section >= data.size())
			section = data.size() - 1;
		int c = 0;
		for (int i = 0; i < data.size(); ++i) {
			if (section == i) {
				return c;
			}
			c += data.get(i).second.size();
		}
		return 0;
	}

	@Override
	public int getSectionForPosition(int arg0) {
		return 0;
	}

	/**
	 * The sections' names in list order, so that getPositionForSection takes an index into them.
	 */
	@Override
	public Object[] getSections() {
		String[] sections = new String[data.size()];
		for (int i = 0; i < data.size(); i++)
			sections[i] = data.get(i).first;
		return sections;
	}
}
