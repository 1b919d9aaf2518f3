/*
 * Subclass of JImageView that adds no behaviour; each constructor passes its arguments to the
 * matching superclass constructor.
 */
package com.elrimex.shopshow.view;

import android.content.Context;
import android.util.AttributeSet;

import com.elrimex.android.shopshow.view.JImageView;

public class JsonImageView extends JImageView {

	public JsonImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public JsonImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public JsonImageView(Context context) {
		super(context);
	}

}
