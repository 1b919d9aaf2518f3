package com.elrimex.shopshow.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Lists earlier poster descriptions; the layout is one TextView per row.
 */
public class DescribeAdapter extends ArrayAdapter<String> {

	public DescribeAdapter(Context context, int layout, List<String> describes) {
		super(context, layout, describes);
	}

}
