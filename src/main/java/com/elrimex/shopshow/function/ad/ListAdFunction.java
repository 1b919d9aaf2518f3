/*
 * Requests the initial advertisement list from the getInitAd endpoint and turns the JSON reply
 * into Ad objects for the listener. doList starts an HttpTask with this object as the receiver,
 * and onReciveResponse parses the returned bytes. Code 0 yields a list, possibly empty; any other
 * code or malformed JSON goes to onException.
 */
package com.elrimex.shopshow.function.ad;

import android.util.Log;

import com.brilezo.framework.utils.Base64Codec;
import com.fennoza.android.framework.function.Function;
import com.fennoza.android.framework.function.IFunctionListener;
import com.fennoza.android.framework.internet.http.HttpTask;
import com.elrimex.shopshow.Constants;
import com.elrimex.shopshow.entity.Ad;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListAdFunction extends Function {
	
	public static interface OnListAdListener extends IFunctionListener {
		void onResult(List<Ad> adList);
	}
	
	private OnListAdListener listener;

	public ListAdFunction(OnListAdListener listener) {
		super(listener);
		this.listener = listener;
	}
	
	public void doList() {
		String url = Constants.getServiceUrl()+"getInitAd";
		Log.i("shopshow", url);
		new HttpTask().execute(30, url, this);
	}

	@Override
	public void onReciveResponse(String url, byte[] data) {
		// Decoded with the platform default charset, which is UTF-8 on Android.
		String result = new String(data);
		Log.i("shopshow", "getInitAd -> "+result);
		try {
			JSONObject root = new JSONObject(result);
			int code = root.getInt("code");
			if (code==0) { // 成功
				List<Ad> adList = new ArrayList<Ad>();
				// A missing adLists key still gives onResult an empty list rather than an error.
				if (root.has("adLists")) {
					JSONArray list = root.getJSONArray("adLists");
					for (int i=0;i<list.length();i++) {
						JSONObject obj = list.getJSONObject(i);
						Ad ad = new Ad();
						// Each field is optional: an absent key leaves the Ad's default, but a
						// present key of the wrong type throws and aborts the whole list.
						if (obj.has("gid")) {
							ad.setGid(obj.getString("gid"));
						}
						if (obj.has("type")) {
							ad.setType(obj.getInt("type"));
						}
						if (obj.has("level")) {
							ad.setLevel(obj.getInt("level"));
						}
						// Both photo fields arrive Base64-encoded and are stored decoded.
						if (obj.has("fgUrlPath")) {
							ad.setForegroundPhoto(Base64Codec.decode(obj.getString("fgUrlPath")));
						}
						if (obj.has("bgUrlPath")) {
							ad.setBackgroundPhoto(Base64Codec.decode(obj.getString("bgUrlPath")));
						}
						adList.add(ad);
					}
				}
				listener.onResult(adList);
			} else {
				listener.onException(new Exception("海报总数获取失败"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			listener.onException(e);
		}
	}
	
}
