/*
 * Asks the template service how many templates exist for a device's mac and reports the number
 * through a listener. doQuery builds the request URL and starts an HttpTask with this object as
 * the handler. The reply then reaches onReciveResponse, which parses it and calls either onResult
 * or onException.
 */
package com.elrimex.shopshow.function.templete;

import android.util.Log;

import com.fennoza.android.framework.function.Function;
import com.fennoza.android.framework.function.IFunctionListener;
import com.fennoza.android.framework.internet.http.HttpTask;
import com.elrimex.shopshow.Constants;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取海报总数
 */
public class GetTempleteCountFunction extends Function {
	
	public interface OnGetTempleteCountListener extends IFunctionListener{
		public void onResult(int count);
	}
	
	/**
	 * Typed copy of the listener so the response handler can call onResult; the same object is
	 * also given to the base class.
	 */
	private OnGetTempleteCountListener listener;
	
	public GetTempleteCountFunction(OnGetTempleteCountListener listener){
		super(listener);
		this.listener=listener;
	}

	
	public void doQuery(String mac) throws Exception{
		JSONObject param=new JSONObject();
		param.put("mac", mac);
		StringBuilder urlBuilder = new StringBuilder(String.valueOf(Constants.getServiceUrl()));
		urlBuilder.append("getModelCount").append("&param=");
		// The JSON text is percent-encoded twice, so a space first becomes + and then %2B.
		urlBuilder.append(URLEncoder.encode(URLEncoder.encode(param.toString(), "utf-8"), "utf-8")); 
		String url=urlBuilder.toString();
		
		Log.i("shopshow", url);
		HttpTask task=new HttpTask();
		task.execute(30, url, this);
	}
	
	@Override
	public void onReciveResponse(String session, byte[] data) {
		String response=new String(data);
		Log.i("shopshow", "getModelCount -> "+response);
		try {
			JSONObject result=new JSONObject(response);
			int code=result.getInt("code");
			// Only code 0 is success; a missing count key then throws JSONException and is handled
			// below.
			if(code==0){
				int count=result.getInt("count");
				listener.onResult(count);
			}
			else{
				listener.onException(new Exception("海报总数获取失败"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			listener.onException(e);
		}
	}
}
