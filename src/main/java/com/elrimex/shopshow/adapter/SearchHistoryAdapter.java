/*
 * Lists saved search keys, one row each, from a list it keeps itself. A click listener set through
 * setOnClickListener is attached to each row's delete button. The row's SearchHistory is stored in
 * the button's tag so the listener can tell which entry was clicked.
 */
package com.elrimex.shopshow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elrimex.shopshow.R;
import com.elrimex.shopshow.entity.SearchHistory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SearchHistoryAdapter extends ArrayAdapter<SearchHistory> {
	private int textViewResourceId;
	private LayoutInflater inflater;
	private List<SearchHistory> objects;
	private View.OnClickListener listener;

	public SearchHistoryAdapter(Context context, int textViewResourceId,
			List<SearchHistory> objects) {
		super(context, textViewResourceId, objects);
		this.textViewResourceId = textViewResourceId;
		// A null list becomes an empty one; a non-null list is shared with the caller.
		this.objects = objects == null ? new ArrayList<SearchHistory>()
				: objects;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public void addAll(Collection<? extends SearchHistory> collection) {
		objects.addAll(collection);
	}

	public void setOnClickListener(View.OnClickListener listener) {
		this.listener = listener;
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
	public SearchHistory getItem(int position) {
		return objects.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on each call and convertView is not reused, so no holder is
		// kept.
		View view = inflater.inflate(textViewResourceId, null);
		SearchHistory history = getItem(position);
		TextView key = (TextView) view.findViewById(R.txt.key);
		key.setText(history.getKey());
		// Rows built before setOnClickListener is called have no delete handler until they are
		// built again.
		if (listener != null) {
			View del = view.findViewById(R.btn.delete);
			del.setTag(history);
			del.setOnClickListener(listener);
		}
		return view;
	}

	@Override
	public void remove(SearchHistory object) {
		objects.remove(object);
	}

}
