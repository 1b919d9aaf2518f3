/*
 * Shows a plain list of fixed platform names. Picking one calls onComplete with a copy of the
 * content and sends nothing, where ShareSDK actually shares. Dismissing calls onCancel with a null
 * platform.
 */
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's one-key share dialog: show offers the platforms in a list and reports
 * the one chosen to the callback as shared (the share content is kept, nothing is sent), or a
 * cancel when the list is dismissed.
 */
public class OnekeyShare {

	static final String[] PLATFORMS = { "Wechat", "WechatMoments", "WechatFavorite", "Yixin",
			"YixinMoments", "SinaWeibo" };
	private static final int ACTION_SHARE = 9;

	private HashMap<String, Object> content = new HashMap<String, Object>();
	private PlatformActionListener callback;

	public void disableSSOWhenAuthorize() {
	}

	public void setNotification(int icon, String title) {
	}

	public void setTitle(String title) {
		content.put("title", title);
	}

	public void setTitleUrl(String titleUrl) {
		content.put("titleUrl", titleUrl);
	}

	public void setText(String text) {
		content.put("text", text);
	}

	public void setImagePath(String imagePath) {
		content.put("imagePath", imagePath);
	}

	public void setUrl(String url) {
		content.put("url", url);
	}

	public void setComment(String comment) {
		content.put("comment", comment);
	}

	public void setSite(String site) {
		content.put("site", site);
	}

	public void setSiteUrl(String siteUrl) {
		content.put("siteUrl", siteUrl);
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	public void show(Context context) {
		new AlertDialog.Builder(context).setTitle(String.valueOf(content.get("title")))
				.setItems(PLATFORMS, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (callback != null) {
							callback.onComplete(new Platform(PLATFORMS[which]), ACTION_SHARE,
									new HashMap<String, Object>(content));
						}
					}
				}).setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						if (callback != null) {
							callback.onCancel(null, ACTION_SHARE);
						}
					}
				}).show();
	}

}
