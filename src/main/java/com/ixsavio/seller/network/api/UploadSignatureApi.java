/*
 * Sends a GET with no body to the GET_SIGNATURE endpoint and delivers the parsed
 * GetUploadeSignatureResponse to the listener. The Builder sets only the listener and tag, and
 * build passes them to the public constructor.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.Request;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.response.GetUploadeSignatureResponse;

public class UploadSignatureApi  extends ApiRequest<Void, GetUploadeSignatureResponse> {

    public static class Builder{
        private ResponseCallback<GetUploadeSignatureResponse> listener;

        private Object tag = null;
        public Builder setListener(ResponseCallback<GetUploadeSignatureResponse> callback){
            this.listener = callback;
            return this;
        }
        public Builder setTag(Object tag){
            this.tag = tag;
            return this;
        }
        public UploadSignatureApi build(){
          // No request fields are collected, so build needs only the tag and listener.
          return new UploadSignatureApi(this.tag ,  this.listener);
        }
    }

    @Override
    public PendingRequest copy(){
        return new UploadSignatureApi(this);
    }


    public UploadSignatureApi(UploadSignatureApi src){
        super(src);
    }

    public UploadSignatureApi(Object tag, ResponseCallback<GetUploadeSignatureResponse> listener) {
        // The body is null, which matches the Void request type, so the GET sends no payload.
        super(Request.Method.GET ,
                APIEndpoint.GET_SIGNATURE.getURL() , null , GetUploadeSignatureResponse.class , listener , tag);
    }
}
