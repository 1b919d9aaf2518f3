/*
 * Looks only at the active network: a missing ConnectivityManager, no active network, a network
 * that is not yet connected, or an active network that is not WiFi all give false.
 */
package com.fennoza.android.framework.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具。
 */
public class InternetUtils {

	/**
	 * 当前连着WiFi时为true。
	 */
	public static boolean isWiFiNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

}
