/*
 * Hides the vertical scroll bar in each constructor and never intercepts touches, so child views
 * receive every gesture.
 */
package com.elrimex.shopshow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class EditScrollView extends ScrollView {

	public EditScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public EditScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public EditScrollView(Context context) {
		super(context);
		init();
	}
	
	private void init(){
		setVerticalScrollBarEnabled(false);
	}
	
	/**
	 * Returning false means this view scrolls only through touches its children leave unhandled.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}

}
