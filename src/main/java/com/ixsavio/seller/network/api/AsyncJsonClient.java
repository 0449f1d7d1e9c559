/*
 * Sends one multipart form POST with OkHttp off the main thread. The JSON reply is mapped by
 * Jackson into a caller-chosen class and delivered to a Callback on the main thread. Callers chain
 * setters to add form fields, file parts, auth headers, the URL, the response type and the
 * callback, then call execute(). execute() seals the form into the request body and starts a
 * RequestTask, which runs the call in doInBackground. onPostExecute either parses the body for
 * onSuccess or reports onError, while exceptions thrown during the call reach the callback through
 * mainHandler.
 */
package com.ixsavio.seller.network.api;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import okhttp3.logging.HttpLoggingInterceptor;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.ixsavio.seller.network.JsonMapperProvider;
import com.ixsavio.seller.network.NetworkManager;
import com.ixsavio.seller.network.ServerConfig;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.Logger;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.codehaus.jackson.map.ObjectMapper;

public class AsyncJsonClient<Res> {

    private ObjectMapper mapper;
    private OkHttpClient client;
    private Callback<Res> callback;
    private Class<Res> responseType;
    /**
     * Both builders are created once in the constructor and nothing clears them. Every header and
     * part added to this instance goes into the request that execute() builds.
     */
    private Request.Builder requestBuilder;
    private MultipartBody.Builder formBuilder;
    /**
     * Moves error callbacks raised on the background thread onto the main looper, the same thread
     * onPostExecute delivers on.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Full request and response bodies are logged only when Logger reports a debug build. Write
     * and read timeouts are both ten minutes, so a slow upload or reply is not cut off before
     * then.
     */
    public AsyncJsonClient(Context context) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (Logger.isDebug()) {
            builder.addInterceptor(logging);
        }
        builder.writeTimeout(10, TimeUnit.MINUTES);
        builder.readTimeout(10, TimeUnit.MINUTES);
        client = builder.build();
        mapper = JsonMapperProvider.getInstance().getMapper();
        // The form type is set to multipart/form-data before any part is added.
        MultipartBody.Builder formBuilder = new MultipartBody.Builder();
        formBuilder.setType(MultipartBody.FORM);
        this.formBuilder = formBuilder;
        requestBuilder = new Request.Builder();

    }

    public AsyncJsonClient addFormField(String key, String value) {
        formBuilder.addFormDataPart(key, value);
        return this;
    }

    public AsyncJsonClient addFilePart(String formKey, String fileName, String MimeType, File file) {
        if (TextUtils.isEmpty(MimeType)) { // check if Mime type is provided, otherwise get it from file
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath());
            MimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
        }
        // If neither the caller nor the extension lookup yields a type, MimeType is null here and
        // the part is created with a null media type.
        formBuilder.addFormDataPart(formKey, fileName, RequestBody.create(MimeType != null ? MediaType.parse(MimeType) : null, file));
        return this;
    }

    /**
     * Any value other than 1 or 2 adds no header at all. Header values are read from ServerConfig
     * when this method is called, not when execute() runs.
     */
    public AsyncJsonClient addAuthHeaders(int versionType) {
        switch (versionType) {
            case 1: // session cookie authentication
                requestBuilder.addHeader("Cookie", ServerConfig.getSessionId());
                requestBuilder.addHeader("deviceId", AppUtils.getDeviceId(NetworkManager.context));
                break;
            case 2: // gateway token authentication
                requestBuilder.addHeader("x-auth-token", ServerConfig.getAccessToken());
                break;
        }
        return this;
    }

    public AsyncJsonClient setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Both this setter and setCallback take raw types, so nothing checks that the callback and the
     * response class agree. mapper.readValue uses responseType to build the object passed to
     * onSuccess.
     */
    public AsyncJsonClient setResponseType(Class resType) {
        this.responseType = resType;
        return this;
    }

    public AsyncJsonClient setUrl(String url) {
        requestBuilder.url(url);
        return this;
    }

    /**
     * The POST body is attached only here, so every field and file must be added before this call.
     * The built request then runs on a new AsyncTask.
     */
    public void execute() {
        requestBuilder.post(formBuilder.build());
        new RequestTask().execute(requestBuilder.build());

    }


    private class RequestTask extends AsyncTask<Request, Void, String> {

        private boolean errorPosted;

        /**
         * Only the first request passed in is used. A successful status returns the body text. An
         * unsuccessful status falls through to return null without setting errorPosted, and
         * onPostExecute turns that into a "Request Failed" error.
         */
        @Override
        protected String doInBackground(Request... request) {
            try {
                Logger.debug(request[0].url().toString());
                Logger.debug(request[0].method());
                // FirebasePerfOkHttpClient.execute runs the OkHttp call synchronously while
                // recording it for performance monitoring.
                Response response = FirebasePerfOkHttpClient.execute(client.newCall(request[0]));
                if (response != null && response.isSuccessful()) {
                    return response.body().string();
                }

            } catch (IOException e) {
                // If an exception is thrown, the failure is reported here and doInBackground also
                // returns null. onPostExecute then skips its "Request Failed" report, so onError
                // fires once for one failure.
                errorPosted = true;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        callback.onError(e);
                    }
                });

            } catch (Exception e) {
                // Catches any other exception, such as a runtime error, and reports it the same
                // way as an IOException.
                errorPosted = true;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        callback.onError(e);
                    }
                });
            }

            return null;
        }

        /**
         * Runs on the main thread. With no callback set, the result is dropped. A body that
         * Jackson cannot map into responseType goes to onError instead of onSuccess.
         */
        @Override
        protected void onPostExecute(String responseString) {

            if (callback != null) {
                try {
                    if (responseString != null) {
                        Res response = mapper.readValue(responseString, responseType);
                        callback.onSuccess(response);
                    } else if (!errorPosted) {
                        callback.onError(new Exception("Request Failed"));
                    }
                } catch (IOException e) {
                    callback.onError(e);
                } catch (Exception e) {
                    callback.onError(e);
                }
            }

        }
    }

    /**
     * Both methods are invoked on the main thread. An exception thrown from onSuccess is caught in
     * onPostExecute and passed to onError.
     */
    public interface Callback<Res> {
        void onSuccess(Res response);

        void onError(Exception e);

    }

}
