/*
 * Sends a push registration as a POST to the REGISTER_PUSH URL, with an SNSRegistrationRequest
 * body and a response parsed into SNSRegistrationResponse by the ApiRequest base. Callers fill the
 * nested Builder with token, device id, device type, app version, listener and tag, and build
 * assembles the body and the request in one step. The request reports IMMEDIATE priority, and copy
 * makes a duplicate through the base class's copy constructor.
 */
package com.ixsavio.pushgcm;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.ixsavio.pushgcm.model.request.SNSRegistrationRequest;
import com.ixsavio.pushgcm.model.response.SNSRegistrationResponse;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;

public class SnsRegistrationNetworkRequest extends ApiRequest<SNSRegistrationRequest, SNSRegistrationResponse> {

    public SnsRegistrationNetworkRequest(Object tag, ResponseCallback<SNSRegistrationResponse> listener, SNSRegistrationRequest registrationRequest) {
        // The URL is resolved here, so a base URL changed after construction does not affect this
        // request.
        super(Method.POST, PushAPIEndpoint.REGISTER_PUSH.getURL(), registrationRequest, SNSRegistrationResponse.class, listener, tag);
    }

    @Override
    public Priority getPriority() {
        return Priority.IMMEDIATE;
    }

    @Override
    protected Response<SNSRegistrationResponse> parseNetworkResponse(NetworkResponse response) {
        Response<SNSRegistrationResponse> originalResponse = super.parseNetworkResponse(response);
        SNSRegistrationResponse valueObject = originalResponse.result;

        if (valueObject != null) {
            valueObject.isSuccessful();
        }
        return originalResponse;
    }

    @Override
    public ApiRequest copy() {
        return new SnsRegistrationNetworkRequest(this);
    }

    private SnsRegistrationNetworkRequest(SnsRegistrationNetworkRequest original) {
        super(original);
    }

    /**
     * Setters return the builder for chaining; any field never set stays null and is passed on as
     * null.
     */
    public static class Builder {
        private String deviceToken;
        private String deviceId;
        private String deviceType;
        private String appVersion;
        private ResponseCallback<SNSRegistrationResponse> listener;
        private Object tag;

        public SnsRegistrationNetworkRequest build() {
            // The request takes app version, device id, token, then platform: the device type
            // goes in as the platform.
            SNSRegistrationRequest registrationRequest = new SNSRegistrationRequest(appVersion, deviceId, deviceToken, deviceType);
            // Tag and listener go to the request itself, not into the body.
            return new SnsRegistrationNetworkRequest(this.tag, this.listener, registrationRequest);
        }

        public Builder setDeviceToken(String deviceToken) {
            this.deviceToken = deviceToken;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setDeviceType(String deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public Builder setListener(ResponseCallback<SNSRegistrationResponse> listener) {
            this.listener = listener;
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }
    }

}
