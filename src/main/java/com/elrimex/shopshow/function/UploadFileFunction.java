/*
 * Sends a list of files and a numeric type to the upload URL as one multipart HTTP POST and passes
 * the reply to the listener. doUpload blocks on the calling thread: it builds a fresh client, adds
 * a type text part and one part per file, and executes the request. A 200 reply's whole body goes
 * to onUpload, any other status to onError, and any exception to onException.
 */
package com.elrimex.shopshow.function;

import com.fennoza.android.framework.function.IFunctionListener;
import com.fennoza.android.framework.function.PortClient;
import com.fennoza.android.framework.utils.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;

public class UploadFileFunction {

    /**
     * 上传事件回调接口
     */
    public static interface OnUploadFileListener extends IFunctionListener {
        /**
         * 文件上传完毕
         */
    	void onUpload(String gid);
    	
    	/**
    	 * Receives the HTTP status code of a reply that was not 200.
    	 */
    	void onError(int code);
    }

    private OnUploadFileListener listener;

    /**
     * 构造函数
     */
    public UploadFileFunction(OnUploadFileListener listener) {
        this.listener = listener;
    }

    /**
     * files may be null or empty, in which case only the type part is sent. If the reply is 200
     * but carries no entity, no listener method is called at all.
     */
    public void doUpload(List<File> files, int uptype) {
        String url = PortClient.uploadUrl;
        HttpClient httpClient = new DefaultHttpClient();

        httpClient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
        httpClient.getConnectionManager().closeIdleConnections(30, TimeUnit.SECONDS);
        Log.i("shopshow", url);
        HttpPost httpPost = new HttpPost(url);
		httpPost.setHeader("Connection", "Keep-Alive");
        httpPost.setHeader("Charset", "UTF-8");
        // A null boundary lets the entity generate its own; the UTF-8 charset applies to part
        // headers such as file names.
        MultipartEntity multipartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, null, Charset.forName("utf-8"));
        try {
			StringBody sb = new StringBody(String.valueOf(uptype), Charset.forName("utf-8"));
			multipartEntity.addPart("type", sb);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
        if (files!=null && !files.isEmpty()) {
            for (int i=0;i<files.size();i++) {
            	File file = files.get(i);
            	FileBody fb = new FileBody(file, "image/jpeg", "UTF-8");
            	// Parts are named by index, so three files become file0, file1 and file2, and each
            	// is labelled image/jpeg whatever its real content.
            	multipartEntity.addPart("file"+i, fb);
            	Log.e("shopshow", file.getAbsolutePath()+"/"+file.getName()+", length : "+fb.getContentLength());
            }
        }
        httpPost.setEntity(multipartEntity);
        try {
        	Log.i("shopshow", "准备上传文件");
            HttpResponse httpResponse = httpClient.execute(httpPost);
            Log.i("shopshow", "code:"+httpResponse.getStatusLine().getStatusCode());
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                HttpEntity httpEntity = httpResponse.getEntity();
                if (httpEntity!=null) {
                    InputStream inputStream = httpEntity.getContent();
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    int ch = 0;
                    byte[] b = new byte[500];
                    // The whole body is collected in memory before decoding, so a UTF-8 character
                    // split across two reads still decodes correctly.
                    while ((ch = inputStream.read(b)) > 0) {
                    	baos.write(b, 0, ch);
                    }
                    String gid = new String(baos.toByteArray(), "UTF-8");
                    // The body is passed on as it is, with no trimming or parsing, as the id of
                    // the upload.
                    listener.onUpload(gid);
                }
            } else {
            	listener.onError(httpResponse.getStatusLine().getStatusCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("shopshow", e.getMessage());
            // The original exception is only printed and logged; the listener receives a new
            // exception with a fixed message.
            listener.onException(new Exception("文件上传失败"));
        } finally {
        	// Runs after every outcome, including after the callbacks above, and releases this
        	// request's connections.
        	httpClient.getConnectionManager().shutdown();
        }
    }
	
}
