// Stand-in for the HTTP logging interceptor the app imports under com.android.volley.toolbox: an
// OkHttp interceptor that writes each response body to the device log.
package com.android.volley.toolbox;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class HttpLoggingInterceptor implements Interceptor {

    public enum Level {
        NONE, RESPONSE_BODY
    }

    private static final long MAX_LOGGED_BYTES = 64 * 1024;
    private volatile Level level = Level.NONE;

    public HttpLoggingInterceptor setLevel(Level level) {
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (level == Level.RESPONSE_BODY) {
            Log.d("OkHttp", response.code() + " " + response.request().url() + "\n"
                    + response.peekBody(MAX_LOGGED_BYTES).string());
        }
        return response;
    }
}
