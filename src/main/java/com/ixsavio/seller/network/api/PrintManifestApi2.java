/*
 * Posts manifest print details (fulfillment mode, manifest id, courier name, action and a
 * new-manifest flag) to the REPRINTMANIFEST endpoint and delivers the parsed PrintManifestResponse
 * to the listener. The Builder holds the values, and build copies all five into a new
 * PrintManifestRequest before calling the private constructor. copy makes a new instance from an
 * existing one through the ApiRequest copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.Request;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.PrintManifestRequest;
import com.ixsavio.seller.network.model.response.PrintManifestResponse;

public class PrintManifestApi2 extends ApiRequest<PrintManifestRequest, PrintManifestResponse> {

    public static class Builder{
        private String fulfillmentMode ;
        private String manifestId ;
        private String action;
        /**
         * This is a primitive boolean, so the body carries false unless setPrintNewManifest(true)
         * is called. The string fields default to null.
         */
        private boolean printNewManifest;
        private String courierName;
        private ResponseCallback<PrintManifestResponse> listener;

        private Object tag = null;


        public Builder setCourierName(String courierName){
            this.courierName = courierName;
            return this;
        }

        public Builder setAction(String action){
            this.action = action;
            return this;
        }

        public Builder setFulfillmentMode(String fulfillmentMode){
            this.fulfillmentMode = fulfillmentMode;
            return this;
        }


        public Builder setListener(ResponseCallback<PrintManifestResponse> callback){
            this.listener = callback;
            return this;
        }

        public Builder setManifestId(String manifestId){
            this.manifestId = manifestId;
            return this;
        }

        public Builder setPrintNewManifest(boolean printNewManifest){
            this.printNewManifest = printNewManifest;
            return this;
        }

        public Builder setTag(Object tag){
            this.tag = tag;
            return this;
        }

        public PrintManifestApi2 build(){
            PrintManifestRequest request = new PrintManifestRequest();
            request.setFulfillmentMode(this.fulfillmentMode);
            request.setManifestID(this.manifestId);
            request.setCourierName(this.courierName);
            request.setPrintNewManifest(this.printNewManifest);
            request.setAction(this.action);
            return new PrintManifestApi2(this.tag , this.listener,request);
        }
    }

    @Override
    public ApiRequest copy(){
        return new PrintManifestApi2(this);
    }


    private PrintManifestApi2(PrintManifestApi2 src){
        super(src);
    }

    private PrintManifestApi2(Object tag, ResponseCallback<PrintManifestResponse> listener, PrintManifestRequest request) {
        // The URL is always REPRINTMANIFEST. printNewManifest and action change only the request
        // body, not the endpoint.
        super(Request.Method.POST ,
                APIEndpoint.REPRINTMANIFEST.getURL() , request , PrintManifestResponse.class , listener , tag);
    }
}
