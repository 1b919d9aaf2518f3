/*
 * Fetches a file over HTTP into a local directory and reports progress and completion through the
 * listener. doDownload takes the last path segment of the url as the file name. If a file with
 * that name is already present, it reuses it without a request. Otherwise it streams the GET body
 * to disk, calling onDownload per chunk and onFinish at the end. Failures go to onException, and a
 * failure before the output is fully written removes the partial file; closeQuietly serves the
 * cleanup in finally.
 */
package com.elrimex.shopshow.function;

import com.fennoza.android.framework.function.IFunctionListener;
import com.fennoza.android.framework.utils.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class DownloadFileFunction {

    /**
     * 下载事件回调接口
     */
    public static interface OnDownloadFileListener extends IFunctionListener {
        /**
         * 下载文件
         * @param length 文件长度
         * @param current 文件当前大小
         */
        void onDownload(long length, long current);

        /**
         * 下载完成
         * @param file 下载文件
         */
        void onFinish(File file);
    }

    private OnDownloadFileListener listener;

    /**
     * 构造函数
     */
    public DownloadFileFunction(OnDownloadFileListener listener) {
        this.listener = listener;
    }

    public void doDownload(String path, String url) {
        String filename = "";
        // Backslashes are turned into forward slashes first, so the file name split below also
        // works for Windows-style paths.
        if (url.lastIndexOf('\\')>=0) {
            url = url.replaceAll("\\\\", "/");
        }
        if (url.lastIndexOf('/')>=0) {
            filename = url.substring(url.lastIndexOf('/')+1);
        }
        Log.i("shopshow", "file:"+filename);
        File filepath = new File(path);
        // mkdirs also creates missing parents; its result is only logged, so a failure surfaces
        // later when the output file cannot be opened and onException fires.
        if (!filepath.exists()) {
            boolean result = filepath.mkdirs();
            Log.i("shopshow", "mkdirs reslt = "+result);
        }
        File filedata = new File(path+File.separator+filename);
        // An existing file counts as a finished download: no request is made and onFinish fires at
        // once, so the file name acts as the cache key.
        if (filedata.exists()) {
            listener.onFinish(filedata);
        } else {
            HttpClient httpClient = new DefaultHttpClient();
            httpClient.getConnectionManager().closeIdleConnections(30, TimeUnit.SECONDS);
            Log.i("shopshow", "download url -> "+url);
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            boolean written = false;
            try {
                HttpGet httpGet = new HttpGet(url);
                HttpResponse httpResponse = httpClient.execute(httpGet);
                // Any status other than 200 is reported as a missing file, without reading the
                // body.
                if (httpResponse.getStatusLine().getStatusCode() == 200) {
                    HttpEntity httpEntity = httpResponse.getEntity();
                    inputStream = httpEntity.getContent();
                    // The content length is negative when the server does not send one, and it is
                    // passed to onDownload unchanged.
                    long length = httpEntity.getContentLength();

                    fileOutputStream = new FileOutputStream(filedata);
                    int ch = 0;
                    byte[] b = new byte[500];
                    long current = 0;
                    // read returns -1 at end of stream; each chunk is flushed and reported, so
                    // when reads fill the buffer a 1200-byte body gives onDownload the totals 500,
                    // 1000 and 1200.
                    while ((ch = inputStream.read(b)) > 0) {
                        fileOutputStream.write(b, 0, ch);
                        fileOutputStream.flush();
                        current += ch;
                        listener.onDownload(length, current);
                    }
                    fileOutputStream.close();
                    // written is set only after the output closed without error; the finally block
                    // uses it to tell a complete file from a partial one.
                    written = true;
                    inputStream.close();
                    listener.onFinish(filedata);
                } else {
                    listener.onException(new Exception("文件不存在"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                listener.onException(e);
            } finally {
                // On the success path both streams were already closed; these calls cover the
                // exits through an exception.
                closeQuietly(fileOutputStream);
                closeQuietly(inputStream);
                // A file that was opened but not completely written is deleted, so the cache check
                // above cannot later mistake a partial download for a finished one.
                if (fileOutputStream != null && !written) {
                    filedata.delete();
                }
                // Each call builds its own client, so shutting down its connection manager
                // releases this download's connections.
                httpClient.getConnectionManager().shutdown();
            }
        }
	}

    /**
     * Close failures are only printed, so cleanup inside finally cannot throw over the result
     * already reported.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
	
}
