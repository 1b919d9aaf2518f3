/*
 * Static view helpers; each of the two size getters runs a fresh measure pass with no size limit
 * and then reads the result.
 */
package com.fennoza.android.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 视图工具：收起软键盘，量出视图尺寸。
 */
public class ViewUtils {

	public static void hideSoftInput(Activity activity, View view) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Does nothing when the input service or the view is absent.
		if (imm != null && view != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * 未布局的视图按内容量出的高度。
	 */
	public static int getViewHeight(View view) {
		measure(view);
		return view.getMeasuredHeight();
	}

	/**
	 * 未布局的视图按内容量出的宽度。
	 */
	public static int getViewWidth(View view) {
		measure(view);
		return view.getMeasuredWidth();
	}

	private static void measure(View view) {
		// UNSPECIFIED in both directions lets the view report its full content size, whatever its
		// parent would allow.
		int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(spec, spec);
	}

}
