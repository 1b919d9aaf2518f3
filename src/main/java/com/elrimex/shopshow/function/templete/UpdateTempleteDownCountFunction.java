/*
 * Reports to the service that a device has downloaded a template, sending mac and gid under the
 * userDown action. doUpdate builds the URL and starts an HttpTask with this object as handler.
 * onReciveResponse checks only the reply's code and calls onUpdate when it is 0, or onException
 * otherwise.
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
 * 更新海报下载数
 */
public class UpdateTempleteDownCountFunction extends Function {
	
	public interface OnUpdateTempleteDownCountListener extends IFunctionListener{
		public void onUpdate();
	}
	
	private OnUpdateTempleteDownCountListener listener;
	
	public UpdateTempleteDownCountFunction(OnUpdateTempleteDownCountListener listener){
		super(listener);
		this.listener=listener;
	}

	
	public void doUpdate(String mac,String gid) throws Exception{
		JSONObject param=new JSONObject();
		param.put("mac", mac);
		param.put("gid", gid);
		StringBuilder urlBuilder = new StringBuilder(String.valueOf(Constants.getServiceUrl()));
		urlBuilder.append("userDown").append("&param=");
		// The JSON text is percent-encoded twice: a space becomes + and then %2B.
		urlBuilder.append(URLEncoder.encode(URLEncoder.encode(param.toString(), "utf-8"), "utf-8")); 
		String url=urlBuilder.toString();
		
		Log.i("shopshow", url);
		HttpTask task=new HttpTask();
		task.execute(30, url, this);
	}
	
	@Override
	public void onReciveResponse(String session, byte[] data) {
		String response=new String(data);
		Log.i("shopshow", "userDown -> "+response);
		try {
			JSONObject result=new JSONObject(response);
			int code=result.getInt("code");
			// No other field of the reply is read; any nonzero code becomes one generic failure
			// exception.
			if(code==0){
				listener.onUpdate();
			}
			else{
				listener.onException(new Exception("海报下载数更新失败"));
			}
		} catch (JSONException e) {
			// A reply that is not JSON, or has no code, goes to onException as the JSONException
			// itself.
			e.printStackTrace();
			listener.onException(e);
		}
	}
}
