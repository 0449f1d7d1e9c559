/*
 * Uploads one local file with an HTTP PUT on a background thread and then reports the outcome on
 * the UI thread. The constructor stores the target URL, the file path, an identifier and a
 * reference key. doInBackground runs uploadFile, and onPostExecute passes the resulting Boolean to
 * the listener together with the identifier and reference key, so the caller can tell which upload
 * finished.
 */
package com.ixsavio.seller.qms.helper;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.FileEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class FileUploadTask extends AsyncTask {

    public interface UploadListener {
        /**
         * Called once per task on the UI thread; identifier and referenceKey are the values given
         * to the constructor.
         */
        public void onUploadComplete(boolean success, String identifier, String referenceKey);
    }

    UploadListener listener;

    String url;
    String filePath;
    String requestId;
    String referenceKey;

    public FileUploadTask(String url, String filePath, String identifier, Context context, String refKey, UploadListener listener) {
        this.url = url;
        this.listener = listener;
        this.requestId = identifier;
        this.referenceKey = refKey;
        this.filePath = filePath;
    }

    /**
     * Returns true only for status 200 exactly, so 201 or 204 also count as failure. Any
     * exception, such as a network error or a missing file, is logged and returns false.
     */
    private boolean uploadFile() {
        try {
            HttpClient httpClient = new DefaultHttpClient();

            HttpEntityEnclosingRequestBase put = new HttpPut(url);
            Log.d("QmsUpload", "file path is ");

            File file = new File(filePath);
            put.setEntity(new FileEntity(file, (org.apache.http.entity.ContentType) null));
            HttpResponse response = httpClient.execute(put);
            int statusCode = response.getStatusLine().getStatusCode();

            Log.d("QmsUpload", "http res[ponse is " + statusCode);
            if (statusCode == 200) {
                return true;
            }
        } catch (Exception e) {
            Log.d("QmsUpload", "exception thrown");
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // The result is boxed to a Boolean because onPostExecute casts the Object back to Boolean.
        final boolean result = uploadFile();
        return result;
    }

    @Override
    protected void onPostExecute(Object object) {
        super.onPostExecute(object);
        // The listener is called without a null check, so one must always be supplied.
        listener.onUploadComplete((Boolean) object, requestId, referenceKey);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
