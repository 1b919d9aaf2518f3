package cn.sharesdk.framework;

import android.content.Context;

/**
 * Stand-in for ShareSDK's entry class: there is no SDK to set up.
 */
public class ShareSDK {

	public static void initSDK(Context context) {
	}

}
