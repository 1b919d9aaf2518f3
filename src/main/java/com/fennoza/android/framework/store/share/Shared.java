/*
 * Static helpers over one private preferences file named "shared"; each call looks the file up
 * again from the given context.
 */
package com.fennoza.android.framework.store.share;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的简单键值存储（SharedPreferences）。
 */
public class Shared {

	private static final String NAME = "shared";

	/**
	 * 未存过的键为false。
	 */
	public static boolean getBoolean(Context context, String key) {
		return prefs(context).getBoolean(key, false);
	}

	public static void put(Context context, String key, boolean value) {
		// commit() writes synchronously, and its success flag is dropped.
		prefs(context).edit().putBoolean(key, value).commit();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

}
