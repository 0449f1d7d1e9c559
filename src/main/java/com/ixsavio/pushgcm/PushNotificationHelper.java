/*
 * Registers this device for push messages in two steps. registerDevice starts the token intent
 * service with a result receiver bound to the main thread. When the service reports a token, the
 * listener looks up the app version and calls register, which builds and executes a registration
 * request. A successful response with a payload has its endpoint and user preference saved through
 * PrefManager; every other outcome is only logged.
 */
package com.ixsavio.pushgcm;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.ixsavio.pushgcm.model.response.SNSRegistrationResponse;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.Logger;

public class PushNotificationHelper {

    /**
     * Used for the package lookup, preferences and starting the service, including inside
     * callbacks that run after the calling method returns.
     */
    Context context;

    public PushNotificationHelper(Context context) {
        this.context = context;
    }

    /**
     * Sends a single registration request under a fixed tag; deviceType is final because the
     * response callback stores it with the saved registration.
     */
    private void registerWithSns(String deviceId, final String deviceType, String deviceToken, String appVersion) {
        SnsRegistrationNetworkRequest.Builder snsRegBuilder = new SnsRegistrationNetworkRequest.Builder();
        snsRegBuilder.setDeviceId(deviceId);
        snsRegBuilder.setDeviceType(deviceType);
        snsRegBuilder.setTag("PushNotificationHelper");
        snsRegBuilder.setDeviceToken(deviceToken);
        snsRegBuilder.setAppVersion(appVersion);
        snsRegBuilder.setListener(new ResponseCallback<SNSRegistrationResponse>() {

            @Override
            public void onResponse(SNSRegistrationResponse response) {
                // A null response is dropped without any log.
                if (response != null) {
                    boolean isSuccessful = response.isSuccessful();
                    if (isSuccessful) {
                        SNSRegistrationResponse.Payload payload = response.getPayload();
                        if (payload != null) {
                            Logger.error("SNS Registration successful " + payload.getEndpointARN());
                            PrefManager.saveRegistration(context, deviceType, payload.getEndpointARN(), payload.getUserPref());
                        } else {
                            Logger.debug("PushRegistration payload Null");
                        }
                    } else {
                        Logger.error("PushRegistration unsuccessful");
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

                // Errors are only logged by type; no retry is made.
                if (error instanceof ServerError) {
                    Logger.error("volleyRequestForSNS Sever Error: " + error.getMessage());
                } else if (error instanceof NoConnectionError) {
                    Logger.error("volleyRequestForSNS NoConnectionError Error: " + error.getMessage());
                } else {
                    Logger.error("volleyRequestForSNS onErrorResponse: " + error.getMessage());
                }
            }

        });
        SnsRegistrationNetworkRequest request = snsRegBuilder.build();
        request.execute();
    }

    public void register(String deviceId, String deviceType, String deviceToken, String appVersion) {
        this.registerWithSns(deviceId, deviceType, deviceToken, appVersion);
    }

    /**
     * For a logged-in session: fetches this device's push token, then registers it with the
     * device id and app version. Without a token (no Firebase or Play services) nothing is sent.
     */
    public void registerDevice() {
        // A main-looper handler makes onResult run on the main thread, whichever thread the
        // service sends from.
        PushResultReceiver receiver = new PushResultReceiver(new Handler(Looper.getMainLooper()));
        receiver.setListener(new PushResultReceiver.ResultListener() {
            @Override
            public void onResult(int resultCode, Bundle resultData) {
                // If the package lookup fails, appVersion stays null and the registration still
                // goes ahead with it.
                String appVersion = null;
                try {
                    appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    Logger.error("no package info", e);
                }
                // The result code is not checked; the token is read from the reg_id key that the
                // intent service fills.
                register(AppUtils.getDeviceId(context), "ANDROID", resultData.getString("reg_id"), appVersion);
            }
        });
        startRegistrationService(null, receiver);
    }

    /**
     * Passes the sender and receiver as intent extras; if startService throws
     * IllegalStateException it is swallowed, so no token is fetched and the receiver never fires.
     */
    public void startRegistrationService(String sender, PushResultReceiver pushResultReceiver) {
        Intent intent = new Intent(context, PushNotificationIntentService.class);
        intent.putExtra("project_id", sender);
        intent.putExtra("receiver", pushResultReceiver);
        try {
            context.startService(intent);
        } catch (IllegalStateException e) {

        }
    }
}
