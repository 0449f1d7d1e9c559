/*
 * Fetches the current Firebase instance token on the service's worker thread, saves it under
 * registration_id and sends it to the caller's receiver with code 0 under reg_id. An empty token
 * sends nothing. Any exception, including one from a null token or a missing receiver, is printed
 * and the receiver is not called.
 */
package com.ixsavio.pushgcm;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.google.firebase.iid.FirebaseInstanceId;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.util.Logger;

public class PushNotificationIntentService extends IntentService {

    /**
     * Set from the receiver extra of each handled intent.
     */
    private ResultReceiver resultReceiver;


    public PushNotificationIntentService() {
        // The name labels the worker thread that runs onHandleIntent.
        super("PushNotificationIntServ");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            intent.getStringExtra("project_id");
            resultReceiver = intent.getParcelableExtra("receiver");
            String token = FirebaseInstanceId.getInstance().getToken();
            Logger.debug("push GCM Registration Token received");
            if (!token.isEmpty()) {
                PrefManager.putString("registration_id", token);
                Bundle bundle = new Bundle();
                bundle.putString("reg_id", token);
                resultReceiver.send(0, bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
