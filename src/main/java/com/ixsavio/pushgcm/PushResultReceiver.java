/*
 * Passes each result it receives, on the given handler's thread, to one settable listener; results
 * that arrive while no listener is set are dropped.
 */
package com.ixsavio.pushgcm;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public class PushResultReceiver extends ResultReceiver {

    private ResultListener listener;

    public PushResultReceiver(Handler handler) {
        super(handler);
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (listener != null) {
            listener.onResult(resultCode, resultData);
        }
    }

    public interface ResultListener {
        public void onResult(int resultCode, Bundle resultData);
    }
}
