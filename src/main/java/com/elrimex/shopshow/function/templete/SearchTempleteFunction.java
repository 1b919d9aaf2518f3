/*
 * Searches public templates by keywords and returns one page of matches as Templete objects.
 * doQuery Base64-encodes the keywords, packs them with mac and paging values into a JSON
 * parameter, puts it into the URL and starts an HttpTask with this object as handler.
 * onReciveResponse parses the reply the same way as a template listing and calls onResult with the
 * count and list, or onException on failure.
 */
package com.elrimex.shopshow.function.templete;

import android.util.Log;

import com.brilezo.framework.utils.Base64Codec;
import com.fennoza.android.framework.function.Function;
import com.fennoza.android.framework.function.IFunctionListener;
import com.fennoza.android.framework.internet.http.HttpTask;
import com.elrimex.shopshow.Constants;
import com.elrimex.shopshow.entity.Templete;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索海报
 */
public class SearchTempleteFunction extends Function {
	
	public interface OnSearchTempleteListener extends IFunctionListener{
		public void onResult(int count,List<Templete> templetes);
	}
	
	private OnSearchTempleteListener listener;
	
	public SearchTempleteFunction(OnSearchTempleteListener listener){
		super(listener);
		this.listener=listener;
	}

	
	public void doQuery(String mac,String keys,int page,int limit) throws Exception{
		JSONObject param=new JSONObject();
		// The keywords travel Base64-encoded inside the JSON, not as plain text.
		param.put("keywords", Base64Codec.encode(keys));
		param.put("mac", mac);
		param.put("page", page);
		param.put("limit", limit);
		StringBuilder urlBuilder = new StringBuilder(String.valueOf(Constants.getServiceUrl()));
		urlBuilder.append("getPublicModelByKWords").append("&param=");
		// The JSON text is percent-encoded twice: a space becomes + in the first pass and %2B in
		// the second.
		urlBuilder.append(URLEncoder.encode(URLEncoder.encode(param.toString(), "utf-8"), "utf-8")); 
		String url=urlBuilder.toString();
		
		Log.i("shopshow", url);
		HttpTask task=new HttpTask();
		task.execute(30, url, this);
	}
	
	@Override
	public void onReciveResponse(String session, byte[] data) {
		// The bytes are decoded with the platform default charset.
		String response=new String(data);
		Log.i("shopshow", "getPublicModelByKWords -> "+response);
		try {
			JSONObject result=new JSONObject(response);
			int code=result.getInt("code");
			if(code==0){
				// count is reported as sent by the server; the number of Templete objects built
				// follows the length of mdlLists instead.
				int count=result.getInt("count");
				List<Templete> templeteList=new ArrayList<Templete>();
				// When count is 0 or negative, mdlLists is skipped and onResult receives an empty
				// list.
				if(count>0){
					JSONArray list=result.getJSONArray("mdlLists");
					for(int i=0;i<list.length();i++){
						JSONObject templeteJSON=list.getJSONObject(i);
						Templete templete=new Templete();
						// Each key is read only if present, so an absent field keeps the Templete
						// default; string fields are Base64-decoded.
						if(templeteJSON.has("gid")){
							templete.setGid(templeteJSON.getString("gid"));
						}
						if(templeteJSON.has("title")){
							templete.setTitle(Base64Codec.decode(templeteJSON.getString("title")));
						}
						if(templeteJSON.has("describe")){
							templete.setDescribe(Base64Codec.decode(templeteJSON.getString("describe")));
						}
						if(templeteJSON.has("type")){
							templete.setType(templeteJSON.getInt("type"));
						}
						if(templeteJSON.has("json")){
							templete.setJson(Base64Codec.decode(templeteJSON.getString("json")));
						}
						if(templeteJSON.has("photo")){
							templete.setPhoto(Base64Codec.decode(templeteJSON.getString("photo")));
						}
						if(templeteJSON.has("downCount")){
							templete.setDownCount(templeteJSON.getInt("downCount"));
						}
						if(templeteJSON.has("likeCount")){
							templete.setLikeCount(templeteJSON.getInt("likeCount"));
						}
						if(templeteJSON.has("level")){
							templete.setLevel(templeteJSON.getInt("level"));
						}
						// hot, buy and like are true only for the value 1.
						if(templeteJSON.has("hot")){
							templete.setHot(templeteJSON.getInt("hot")==1);
						}
						if(templeteJSON.has("keyword")){
							templete.setKeyword(Base64Codec.decode(templeteJSON.getString("keyword")));
						}
						if(templeteJSON.has("price")){
							templete.setPrice((float)templeteJSON.getDouble("price"));
						}
						if(templeteJSON.has("buy")){
							templete.setBuy(templeteJSON.getInt("buy")==1);
						}
						if(templeteJSON.has("like")){
							templete.setLike(templeteJSON.getInt("like")==1);
						}
						if(templeteJSON.has("downloadUrl")){
							templete.setDownloadUrl(Base64Codec.decode(templeteJSON.getString("downloadUrl")));
						}
						if(templeteJSON.has("fee")){
							// fee is true when the value is 0, unlike the flags above.
							templete.setFee(templeteJSON.getInt("fee")==0);
						}
						templeteList.add(templete);
					}
				}
				listener.onResult(count,templeteList);
			}
			else{
				listener.onException(new Exception("获取海报模板失败"));
			}
		} catch (JSONException e) {
			// Any JSON error, such as a missing mdlLists when count is positive, drops the whole
			// result and goes to onException.
			e.printStackTrace();
			listener.onException(e);
		}
	}
}
