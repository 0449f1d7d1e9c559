// Stand-in for firebase-perf (com.google.firebase.perf.network): runs the OkHttp call and logs its
// duration instead of sending a trace to the performance service.
package com.google.firebase.perf.network;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Only execute; the real class also wraps enqueue.
 */
public class FirebasePerfOkHttpClient {
    private FirebasePerfOkHttpClient() {
    }

    public static Response execute(Call call) throws IOException {
        long start = System.currentTimeMillis();
        try {
            return call.execute();
        } finally {
            Log.d("FirebasePerf", call.request().url() + " took " + (System.currentTimeMillis() - start) + " ms");
        }
    }
}
