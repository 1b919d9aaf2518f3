/*
 * Loads one page of poster cases for a gid and device from the getPosedById endpoint. doList sends
 * gid, mac, page and limit as a twice URL-encoded JSON parameter through an HttpTask.
 * onReciveResponse builds PosterCase objects and hands them over together with the count the
 * server reports.
 */
package com.elrimex.shopshow.function.poster;

import android.util.Log;

import com.brilezo.framework.utils.Base64Codec;
import com.fennoza.android.framework.function.Function;
import com.fennoza.android.framework.function.IFunctionListener;
import com.fennoza.android.framework.internet.http.HttpTask;
import com.elrimex.shopshow.Constants;
import com.elrimex.shopshow.entity.PosterCase;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListPosterFunction extends Function {
	
	public static interface OnListPosterListener extends IFunctionListener {
		void onList(int count, List<PosterCase> posterCases);
	}
	
	private OnListPosterListener listener;

	public ListPosterFunction(OnListPosterListener listener) {
		super(listener);
		this.listener = listener;
	}
	
	public void doList(String gid, String mac, int page, int limit) throws Exception {
		JSONObject json = new JSONObject();
		json.put("gid", gid);
		json.put("mac", mac);
		json.put("page", page);
		json.put("limit", limit);
		
		// Same double URL encoding as in ListSearchKeyFunction.doQuery.
		String url = Constants.getServiceUrl()+"getPosedById&param="
				+URLEncoder.encode(URLEncoder.encode(json.toString(), "utf-8"), "utf-8");
		Log.i("shopshow", url);
		new HttpTask().execute(30, url, this);
	}

	@Override
	public void onReciveResponse(String url, byte[] data) {
		String result = new String(data);
		Log.i("shopshow", "getPosedById -> "+result);
		try {
			JSONObject root = new JSONObject(result);
			int code = root.getInt("code");
			if (code==0) { // 成功
				// count is required whenever code is 0. posLists is read only when count is above
				// zero, and it must then be present, or the whole reply fails as a JSONException.
				int count = root.getInt("count");
				List<PosterCase> posterCases = new ArrayList<PosterCase>();
				if (count>0) {
					JSONArray list = root.getJSONArray("posLists");
					// The number of parsed entries comes from the array length, not from count, so
					// the two values passed to onList can differ.
					for (int i=0;i<list.length();i++) {
						PosterCase p = new PosterCase();
						JSONObject obj = list.getJSONObject(i);
						if (obj.has("posId")) {
							p.setPid(obj.getString("posId"));
						}
						if (obj.has("posTime")) {
							p.setTime(obj.getLong("posTime"));
						}
						// posPlat fills the case's gid. The text fields are Base64-decoded, while
						// posId and posTime are taken as sent.
						if (obj.has("posPlat")) {
							p.setGid(Base64Codec.decode(obj.getString("posPlat")));
						}
						if (obj.has("posRemark")) {
							p.setDescribe(Base64Codec.decode(obj.getString("posRemark")));
						}
						if (obj.has("posUrl")) {
							p.setPhotoUrl(Base64Codec.decode(obj.getString("posUrl")));
						}
						if (obj.has("name")) {
							p.setNickName(Base64Codec.decode(obj.getString("name")));
						}
						if (obj.has("headUrl")) {
							p.setHeaderUrl(Base64Codec.decode(obj.getString("headUrl")));
						}
						posterCases.add(p);
					}
				}
				listener.onList(count, posterCases);
			} else {
				listener.onException(new Exception("获取海报列表失败"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			listener.onException(e);
		}
	}
	
}
