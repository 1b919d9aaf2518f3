/*
 * Collects device identity, OS build, screen size, Wi-Fi MAC and app version into one PhoneInfo,
 * reading each from the system service or Build constant that holds it. Null or blank strings are
 * stored as empty strings, except the MAC, which is stored as returned or left unset.
 */
package com.fennoza.android.framework.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.fennoza.android.framework.entity.PhoneInfo;

public class MobileUtils {

	/**
	 * Used to reach the telephony, window and Wi-Fi services and the package manager;
	 * readPhoneInfo needs it non-null.
	 */
	private Context context;

	public MobileUtils(Context context) {
		this.context = context;
	}

	public PhoneInfo readPhoneInfo() {

		PhoneInfo deviceInfo = new PhoneInfo();
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// On Android these telephony getters need the phone-state permission; without it they
		// throw SecurityException, which this method does not catch.
		String imei = tm.getDeviceId();
		if (StringUtils.isNullOrBlank(imei)) {
			imei = "";
		}
		deviceInfo.setImei(imei);
		String imsi = tm.getSubscriberId();
		if (StringUtils.isNullOrBlank(imsi)) {
			imsi = "";
		}
		deviceInfo.setImsi(imsi);
		String msisdn = tm.getLine1Number();
		if (StringUtils.isNullOrBlank(msisdn)) {
			msisdn = "";
		}
		deviceInfo.setMsisdn(msisdn);
		String model = Build.MODEL;
		if (StringUtils.isNullOrBlank(model)) {
			model = "";
		}
		deviceInfo.setModel(model);
		String brand = Build.BRAND;
		if (StringUtils.isNullOrBlank(brand)) {
			brand = "";
		}
		deviceInfo.setBrand(brand);
		String sdk = Build.VERSION.SDK;
		if (StringUtils.isNullOrBlank(sdk)) {
			sdk = "";
		}
		deviceInfo.setSdk(sdk);
		String release = Build.VERSION.RELEASE;
		if (StringUtils.isNullOrBlank(release)) {
			release = "";
		}
		deviceInfo.setRelease(release);
		String incremental = Build.VERSION.INCREMENTAL;
		if (StringUtils.isNullOrBlank(incremental)) {
			incremental = "";
		}
		deviceInfo.setIncremental(incremental);
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		// Pixel sizes of the default display in its current orientation, so width and height swap
		// when the device rotates.
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		deviceInfo.setWidth(width);
		deviceInfo.setHeight(height);
		WifiManager wm1 = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wm1.getConnectionInfo();
		if (wifiInfo != null) {
			deviceInfo.setMac(wifiInfo.getMacAddress());
		}
		try {
			PackageInfo pinfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			// If the package lookup fails, the version keeps PhoneInfo's default instead of
			// failing the whole read.
			deviceInfo.setVersion(pinfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			// ignor this exception
		}
		return deviceInfo;

	}

}
