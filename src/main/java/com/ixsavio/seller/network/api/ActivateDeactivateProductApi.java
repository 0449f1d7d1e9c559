/*
 * Sends a gateway POST that turns a product, identified by its supc, on or off for the current
 * seller. Builder fills the body from three sources: fixed protocol, storefront and upload-id
 * values, the seller code and email stored in PrefManager, and the supc and enabled flag set by
 * the caller. build() passes that body to the private constructor. copy() goes through the public
 * copy constructor, and GatewayRequest decides what is duplicated.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.GatewayAPIEndpoint;
import com.ixsavio.seller.network.GatewayRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.ActivateDeActivateProductRequest;
import com.ixsavio.seller.network.model.response.ActivateDeActivateProductResponse;

public class ActivateDeactivateProductApi extends GatewayRequest<ActivateDeActivateProductRequest, ActivateDeActivateProductResponse>
{
    /**
     * Private, so new requests with a body come only from Builder.build().
     */
    private ActivateDeactivateProductApi( Object tag, ResponseCallback<ActivateDeActivateProductResponse> listener, ActivateDeActivateProductRequest body )
    {
        super( Method.POST, GatewayAPIEndpoint.ACTIVATE_DEACTIVATE.getUrl(), body, ActivateDeActivateProductResponse.class, listener, tag );
    }


    @Override
    public PendingRequest copy()
    {
        return new ActivateDeactivateProductApi(this);
    }

    /**
     * Public, unlike the main constructor, so any code holding an instance can clone it directly
     * as well as through copy().
     */
    public ActivateDeactivateProductApi( ActivateDeactivateProductApi other )
    {
        super( other );
    }


    public static class Builder
    {
        /**
         * These static values are shared by every builder and never change at runtime, so every
         * request carries the same protocol, storefront and upload id; the vendor code is the stored
         * seller code, read when the builder is made.
         */
        private static String responseProtocol = "PROTOCOL_JSON";
        private static String requestProtocol = "PROTOCOL_JSON";

        private static String storefront = "SDL";
        /**
         * An instance field, so the seller code is read from preferences when each Builder is
         * created, not when build() runs. A code saved after the builder exists is not picked up,
         * and a missing code gives "".
         */
        private String vendorCode = PrefManager.getString("sellerCode", "");
        private static String uploadId = "123456";

        private Object tag;
        private ResponseCallback<ActivateDeActivateProductResponse> listener;
        private String supc;
        /**
         * Boxed, so a builder that never calls setEnabledBySeller sends null rather than false.
         */
        private Boolean enabledBySeller;


        public ActivateDeactivateProductApi build()
        {
            ActivateDeActivateProductRequest body = new ActivateDeActivateProductRequest();

            body.setResponseProtocol( responseProtocol );
            body.setRequestProtocol( requestProtocol );
            body.setSupc( supc );
            body.setUploadId( uploadId );
            // Read inside build(), unlike vendorCode, so the email stored at build time is used.
            // With no stored email, updatedBy is "".
            String userName = PrefManager.getString( "sellerEmail", "" );
            body.setUpdatedBy( userName );

            body.setEnabledBySeller( enabledBySeller );

            body.setStorefront( storefront );
            body.setVendorCode( vendorCode );

            return new ActivateDeactivateProductApi( tag, listener, body );
        }

        public Builder setEnabledBySeller( Boolean enabledBySeller )
        {
            this.enabledBySeller = enabledBySeller;
            return this;
        }

        public Builder setListener( ResponseCallback<ActivateDeActivateProductResponse> listener )
        {
            this.listener = listener;
            return this;
        }


        public Builder setSupc( String supc )
        {
            this.supc = supc;
            return this;
        }


        public Builder setTag( Object tag )
        {
            this.tag = tag;
            return this;
        }
    }
}
