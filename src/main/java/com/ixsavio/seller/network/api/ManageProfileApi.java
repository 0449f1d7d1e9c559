/*
 * Sends a GET with no payload to the manage-profile URL and hands the parsed
 * GetManageProfileResponse to the listener. The Builder sets only the listener, so every request
 * it builds carries a null tag. Callers that need a tag use the public two-argument constructor
 * instead.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.response.GetManageProfileResponse;

public class ManageProfileApi extends ApiRequest<Void,GetManageProfileResponse> {
    /**
     * This public copy constructor is what copy() uses to duplicate a request.
     */
    public ManageProfileApi(ManageProfileApi copy) {
        super(copy);
    }

    public  ManageProfileApi(Object tag, ResponseCallback<GetManageProfileResponse> listener){
        super(Method.GET, APIEndpoint.MANAGE_PROFILE.getURL(), null, GetManageProfileResponse.class, listener, tag);
    }

    @Override
    public PendingRequest copy() {
        return new ManageProfileApi(this);
    }

    public static class Builder{
        private ResponseCallback<GetManageProfileResponse> listener;
        private Object context;

        public Builder setListener(ResponseCallback<GetManageProfileResponse> listener) {
            this.listener = listener;
            return this;
        }

        public ManageProfileApi build(){
            return new ManageProfileApi(context,listener);
        }
    }
}
