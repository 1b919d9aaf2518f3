/*
 * Uploads a user poster: its text fields travel as a JSON param in the URL and the optional photo
 * as a multipart body, both through an HttpPostTask. onReciveResponse reads the reply and, on code
 * 0, hands the new poster id to the listener.
 */
package com.elrimex.shopshow.function.poster;

import com.brilezo.framework.utils.Base64Codec;
import com.brilezo.framework.utils.StringUtils;
import com.fennoza.android.framework.function.Function;
import com.fennoza.android.framework.function.IFunctionListener;
import com.fennoza.android.framework.internet.http.HttpPostTask;
import com.fennoza.android.framework.utils.Log;
import com.elrimex.shopshow.Constants;
import com.elrimex.shopshow.entity.UserPoster;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadPosterFunction extends Function {
	
	public static interface OnUploadPosterListener extends IFunctionListener {
		void onUpload(String gid);
	}
	
	private OnUploadPosterListener listener;

	public UploadPosterFunction(OnUploadPosterListener listener) {
		super(listener);
		this.listener = listener;
	}
	
	/**
	 * Keyword and description are Base64-encoded before going into the JSON, time goes in as a
	 * number, and the poster's tid is sent under the gid key.
	 */
	public void doUpload(String mac, UserPoster poster) throws Exception {
		JSONObject json = new JSONObject();
		json.put("mac", mac);
		json.put("posPlat", Base64Codec.encode(poster.getSharedKeyWord()));
		json.put("posRemark", Base64Codec.encode(poster.getDescribe()));
		json.put("posTime", poster.getTime());
		json.put("gid", poster.getTid());
		
		MultipartEntity multipartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, null, Charset.forName("utf-8"));
        // The photo part is added only when the path is non-blank and names an existing regular
        // file; otherwise the entity has no parts, and the upload carries just the URL parameter.
        if (!StringUtils.isNullOrBlank(poster.getPhoto())) {
        	File file = new File(poster.getPhoto());
        	if (file.exists() && file.isFile()) {
        		FileBody fb = new FileBody(file, "image/jpeg", "UTF-8");
        		multipartEntity.addPart("file_0", fb);
        		Log.e("shopshow", poster.getPhoto()+", length : "+fb.getContentLength());
        	}
        }
		
		// Same double URL encoding as in ListSearchKeyFunction.doQuery.
		String url = Constants.getServiceUrl()+"upPoster&param="
				+URLEncoder.encode(URLEncoder.encode(json.toString(), "utf-8"), "utf-8");
		Log.i("shopshow", url);
		new HttpPostTask().execute(180, url, multipartEntity, this);
	}

	@Override
	public void onReciveResponse(String url, byte[] data) {
		String result = new String(data);
		Log.i("shopshow", "upPoster -> "+result);
		try {
			JSONObject root = new JSONObject(result);
			int code = root.getInt("code");
			if (code==0) { // 成功
				// posId is required on success; without it the failure is reported through the
				// JSONException branch.
				String gid = root.getString("posId");
				listener.onUpload(gid);
			} else {
				// A non-zero code is reported with an exception that carries no message.
				listener.onException(new Exception());
			}
		} catch (JSONException e) {
			e.printStackTrace();
			listener.onException(e);
		}
	}
	
}
