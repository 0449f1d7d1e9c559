/*
 * Posts the device's app version, device id and platform to the notification-preferences endpoint
 * and delivers the parsed GetNotificationSettingsResponse to the listener. The Builder collects
 * the values, and build assembles a GetNotificationSettingsRequest from them before calling the
 * private constructor. Both constructors are private, so a new instance comes only from the
 * Builder or from copy.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.Request;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.GetNotificationSettingsRequest;
import com.ixsavio.seller.network.model.response.GetNotificationSettingsResponse;

public class NotificationSettingsApi extends ApiRequest<GetNotificationSettingsRequest, GetNotificationSettingsResponse> {

    public static class Builder{
        private String appVersion;
        private String deviceId;
        private ResponseCallback<GetNotificationSettingsResponse> listener;

        private Object tag = null;



        public Builder setAppVersion(String appVersion){
            this.appVersion = appVersion;
            return this;
        }


        public Builder setDeviceId(String deviceId){
            this.deviceId = deviceId;
            return this;
        }

        public Builder setListener(ResponseCallback<GetNotificationSettingsResponse> callback){
            this.listener = callback;
            return this;
        }

        public Builder setTag(Object tag){
            this.tag = tag;
            return this;
        }

        public NotificationSettingsApi build(){
            GetNotificationSettingsRequest request = new GetNotificationSettingsRequest();
            // appVersion and deviceId are copied as they stand, so either one is null if its
            // setter was not called.
            request.setAppversion(appVersion);
            request.setDeviceId(deviceId);
            // The platform is always the fixed "ANDROID" string, and the Builder offers no setter
            // for it.
            request.setDevicePlatform("ANDROID");
            return new NotificationSettingsApi(this.tag ,  this.listener,
                    request);
        }
    }

    @Override
    public PendingRequest copy(){
        // Uses the private copy constructor, which passes this instance to the ApiRequest copy
        // constructor.
        return new NotificationSettingsApi(this);
    }


    private NotificationSettingsApi(NotificationSettingsApi src){
        super(src);
    }

    private NotificationSettingsApi(Object tag, ResponseCallback<GetNotificationSettingsResponse> listener, GetNotificationSettingsRequest request) {
        super(Request.Method.POST ,
                APIEndpoint.GET_NOTIFICATION_PREFERENCES.getURL() , request , GetNotificationSettingsResponse.class , listener , tag);
    }
}
