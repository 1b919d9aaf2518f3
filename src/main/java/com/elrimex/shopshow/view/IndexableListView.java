package com.elrimex.shopshow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Goods list sectioned by pinyin initial; the caller turns on fast scrolling for the index.
 */
public class IndexableListView extends ListView {

	public IndexableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
