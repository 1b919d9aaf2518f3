/*
 * Registers the device's user with the server and reports the outcome to a listener. doAdd packs
 * the user's fields, with name and address Base64-encoded, and the given coordinates into JSON. It
 * double URL-encodes that JSON into the "useMac" query string and attaches the header image as a
 * file part when it names a file. It then hands off a POST with this object as the callback.
 * onReciveResponse parses the reply and calls onAdded or onException on the listener given to the
 * constructor.
 */
package com.elrimex.shopshow.function.user;

import com.brilezo.framework.utils.Base64Codec;
import com.brilezo.framework.utils.StringUtils;
import com.fennoza.android.framework.function.Function;
import com.fennoza.android.framework.function.IFunctionListener;
import com.fennoza.android.framework.internet.http.HttpPostTask;
import com.fennoza.android.framework.utils.Log;
import com.elrimex.shopshow.Constants;
import com.elrimex.shopshow.entity.User;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.json.JSONObject;

public class AddUserFunction extends Function {

	/**
	 * Typed as OnAddUserListener so onReciveResponse can call onAdded.
	 */
	private OnAddUserListener listener;
	
	public AddUserFunction(OnAddUserListener listener) {
		super(listener);
		this.listener = listener;
	}
	
	/**
	 * Note the parameter order: longitude comes before latitude, and they are stored as "lon" and
	 * "lat". user must be non-null.
	 */
	public void doAdd(User user, double lng, double lat) throws Exception {
		JSONObject obj = new JSONObject();
		obj.put("mac", user.getGid());
		obj.put("uName", Base64Codec.encode(user.getName()));
		obj.put("uAddress", Base64Codec.encode(user.getAddress()));
		obj.put("uTel", user.getTelephone());
		obj.put("uUrl", user.getWebsite());
		obj.put("type", "a");
		JSONObject location = new JSONObject();
		location.put("lat", lat);
		location.put("lon", lng);
		obj.put("uLocation", location);
		
		MultipartEntity multipartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE,  
				null, Charset.forName("utf-8"));
		// The image is attached only when the header path is non-blank and points to an existing
		// regular file; otherwise the multipart body goes out with no parts.
		if(!StringUtils.isNullOrBlank(user.getHeader())) {
			File file = new File(user.getHeader());
			if(file.exists() && file.isFile()) {
				 FileBody fb = new FileBody(file, "image/jpeg", "UTF-8");
				 multipartEntity.addPart("file_0", fb);
				 Log.e("shopshow", user.getHeader() + ", length : " + fb.getContentLength());
			}
		}
		
		String url = Constants.getServiceUrl();
		// The JSON is encoded twice, so a "{" becomes "%7B" and then "%257B".
		url += "useMac&param="+URLEncoder.encode(URLEncoder.encode(obj.toString(), "utf-8"), "utf-8");
		Log.i("shopshow", url);
		HttpPostTask hpt = new HttpPostTask();
		// The reply is delivered to onReciveResponse on this object, which is passed as the
		// callback.
		hpt.execute(30, url, multipartEntity, this);
		
	}

	@Override
	public void onReciveResponse(String sessionId, byte[] data) {
		// The bytes are decoded with the platform default charset.
		String str = new String(data);
		Log.i("shopshow", "useMac -> " + str);
		try {
			JSONObject obj = new JSONObject(str);
			// A reply that is not JSON or lacks "code" lands in the catch block and is also
			// reported through onException.
			int code = obj.getInt("code");
			if(code == 0) {
				this.listener.onAdded();
			} else {
				this.listener.onException(new Exception("提交用户信息失败"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			listener.onException(e);
		}
		
	}
	
	public static interface OnAddUserListener 
			extends IFunctionListener {
		void onAdded();
	}

}
