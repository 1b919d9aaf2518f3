/*
 * Sends mac and gid to the service under the userLike action and reports whether it succeeded.
 * doUpdate builds the URL and starts an HttpTask with this object as handler. onReciveResponse
 * checks only the reply's code, calling onUpdate when it is 0 and onException otherwise.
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
 * 更新海报浏览数
 */
public class UpdateTempleteViewCountFunction extends Function {
	
	public interface OnUpdateTempleteViewCountListener extends IFunctionListener{
		public void onUpdate();
	}
	
	private OnUpdateTempleteViewCountListener listener;
	
	public UpdateTempleteViewCountFunction(OnUpdateTempleteViewCountListener listener){
		super(listener);
		this.listener=listener;
	}

	
	public void doUpdate(String mac,String gid) throws Exception{
		JSONObject param=new JSONObject();
		param.put("mac", mac);
		param.put("gid", gid);
		StringBuilder urlBuilder = new StringBuilder(String.valueOf(Constants.getServiceUrl()));
		urlBuilder.append("userLike").append("&param=");
		// The JSON text is percent-encoded twice, so a space becomes + and then %2B.
		urlBuilder.append(URLEncoder.encode(URLEncoder.encode(param.toString(), "utf-8"), "utf-8")); 
		String url=urlBuilder.toString();
		
		Log.i("shopshow", url);
		HttpTask task=new HttpTask();
		task.execute(30, url, this);
	}
	
	@Override
	public void onReciveResponse(String session, byte[] data) {
		String response=new String(data);
		Log.i("shopshow", "userLike -> "+response);
		try {
			JSONObject result=new JSONObject(response);
			int code=result.getInt("code");
			// Only the code field is read; any nonzero value becomes one generic failure
			// exception.
			if(code==0){
				listener.onUpdate();
			}
			else{
				listener.onException(new Exception("海报浏览数更新失败"));
			}
		} catch (JSONException e) {
			// A reply that is not JSON, or lacks code, reaches onException as the JSONException
			// itself.
			e.printStackTrace();
			listener.onException(e);
		}
	}
}
