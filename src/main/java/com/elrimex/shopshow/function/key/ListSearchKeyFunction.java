/*
 * Fetches the search keywords for the device given by mac from the getKWords endpoint and passes
 * them, decoded, to the listener. doQuery puts the mac in a JSON object, URL-encodes it twice into
 * the param query value and starts an HttpTask. onReciveResponse reads the code and the keyword
 * list.
 */
package com.elrimex.shopshow.function.key;

import android.util.Log;

import com.brilezo.framework.utils.Base64Codec;
import com.fennoza.android.framework.function.Function;
import com.fennoza.android.framework.function.IFunctionListener;
import com.fennoza.android.framework.internet.http.HttpTask;
import com.elrimex.shopshow.Constants;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListSearchKeyFunction extends Function {
	
	public static interface OnListSearchKeyListener extends IFunctionListener {
		void onResult(List<String> keys);
	}
	
	private OnListSearchKeyListener listener;

	public ListSearchKeyFunction(OnListSearchKeyListener listener) {
		super(listener);
		this.listener = listener;
	}
	
	public void doQuery(String mac) throws Exception {
		JSONObject json = new JSONObject();
		json.put("mac", mac);
		
		// Encoded twice: {"mac":"x"} becomes %7B%22mac%22%3A%22x%22%7D after the first pass and
		// %257B%2522mac%2522%253A%2522x%2522%257D after the second.
		String url = Constants.getServiceUrl()+"getKWords&param="
				+URLEncoder.encode(URLEncoder.encode(json.toString(), "utf-8"), "utf-8");
		Log.i("shopshow", url);
		new HttpTask().execute(30, url, this);
	}

	@Override
	public void onReciveResponse(String url, byte[] data) {
		String result = new String(data);
		Log.i("shopshow", "getKWords -> "+result);
		try {
			JSONObject root = new JSONObject(result);
			int code = root.getInt("code");
			if (code==0) { // 成功
				List<String> keys = new ArrayList<String>();
				// Without wordlLists the result is an empty list.
				if (root.has("wordlLists")) {
					JSONArray list = root.getJSONArray("wordlLists");
					for (int i=0;i<list.length();i++) {
						// Every entry must carry a keyword string; one entry without it throws,
						// and the listener gets onException instead of a partial list.
						String key = list.getJSONObject(i).getString("keyword");
						key = Base64Codec.decode(key);
						keys.add(key);
					}
				}
				listener.onResult(keys);
			} else {
				listener.onException(new Exception("海报总数获取失败"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			listener.onException(e);
		}
	}
	
}
