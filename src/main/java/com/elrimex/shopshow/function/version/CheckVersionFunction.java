/*
 * Asks the server whether a newer app version exists. doCheck sends the MAC, a fixed type "a" and
 * the current version as double URL-encoded JSON in a "getVersion" request with no body, using
 * this object as the callback. onReciveResponse maps code 0 to "no update" and code 102 to an
 * update carrying version, description and link. Any other code, and any parse failure, goes to
 * onException.
 */
package com.elrimex.shopshow.function.version;

import android.util.Log;

import com.brilezo.framework.utils.Base64Codec;
import com.fennoza.android.framework.function.Function;
import com.fennoza.android.framework.function.IFunctionListener;
import com.fennoza.android.framework.internet.http.HttpTask;
import com.elrimex.shopshow.Constants;

import java.net.URLEncoder;

import org.json.JSONObject;

public class CheckVersionFunction extends Function {

	private OnCheckVersionListener listener;
	
	public CheckVersionFunction(OnCheckVersionListener listener) {
		super(listener);
		this.listener = listener;
	}

	public void doCheck(String mac, String version) throws Exception {
		JSONObject json = new JSONObject();
		json.put("mac", mac);
		json.put("type", "a");
		json.put("version", version);
		
		String url = Constants.getServiceUrl();
		url += "getVersion&param="+URLEncoder.encode(URLEncoder.encode(json.toString(), "utf-8"), "utf-8");
		Log.i("shopshow", url);
		HttpTask ht = new HttpTask();
		ht.execute(30, url, this);
	}
	
	@Override
	public void onReciveResponse(String session, byte[] data) {
		String content = new String(data);
		Log.i("shopshow", "getVersion -> " + content);
		try {
			JSONObject root = new JSONObject(content);
			int code = root.getInt("code");
			if(code == 0) {
				// On the no-update path all three strings are null, so listeners must check the
				// flag before using them.
				this.listener.onResult(false, null, null, null);
			} else if(code == 102) {
				String version = root.getString("v");
				String desc = root.getString("remark");
				// Only the remark arrives Base64-encoded; the version and link are used as they
				// come.
				desc = Base64Codec.decode(desc);
				String url = root.getString("m");
				this.listener.onResult(true, desc, url, version);
			} else {
				this.listener.onException(new Exception("那本检测接口调用失败"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			listener.onException(e);
		}
	}
	
	public static interface OnCheckVersionListener
			extends IFunctionListener {
		void onResult(boolean newVersion, 
				String description, String url, String version);
	}

}
