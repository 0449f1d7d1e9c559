/*
 * Removes packages from a manifest with a gateway POST. The payload carries the fulfillment type,
 * the stored seller code and a set of reference codes. The Builder collects the caller's values,
 * build() assembles the payload, and copy() duplicates a built request through the public copy
 * constructor.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.GatewayAPIEndpoint;
import com.ixsavio.seller.network.GatewayRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.RemoveManifestPackageReq;
import com.ixsavio.seller.network.model.response.RemoveManifestPackageRes;

import java.util.Set;

/**
 * Request for removing packages from manifest list
 */

public class RemovePackageApi extends
        GatewayRequest<RemoveManifestPackageReq, RemoveManifestPackageRes> {
    public RemovePackageApi(RemovePackageApi request) {
        super(request);
    }
    @Override
    public PendingRequest copy() {
        return new RemovePackageApi(this);
    }
    
    public RemovePackageApi(Object tag, ResponseCallback<RemoveManifestPackageRes> listener,
            RemoveManifestPackageReq payload) {
        super(Method.POST, GatewayAPIEndpoint.REMOVE_PACKAGE.getUrl(), payload,
                RemoveManifestPackageRes.class, listener, tag);
    }

    public static class Builder {

        /**
         * Because this is a Set, a reference code can appear in it only once.
         */
        private Set<String> referenceCodes;

        private String fulfillmentType;

        private ResponseCallback<RemoveManifestPackageRes> listener;

        private Object context;

        /**
         * This is optional; if it is left unset, the fulfillment type is sent as null.
         */
        public Builder setFulfillmentType(String fulfillmentType) {
            this.fulfillmentType = fulfillmentType;
            return this;
        }

        /**
         * @param listener
         *            the listener to set
         */
        public Builder setListener(ResponseCallback<RemoveManifestPackageRes> listener) {
            this.listener = listener;
            return this;
        }

        /**
         * @param referenceCodes
         *            the referenceCodes to set
         */
        public Builder setReferenceCodes(Set<String> referenceCodes) {
            this.referenceCodes = referenceCodes;
            return this;
        }

        /**
         * @param context
         *            the context to set
         */
        public Builder setContext(Object context) {
            this.context = context;
            return this;
        }

        /**
         * The seller code is the stored one and cannot be changed through the Builder.
         */
        public RemovePackageApi build() {
            RemoveManifestPackageReq payload = new RemoveManifestPackageReq();
            payload.setFulfillmentType(fulfillmentType);
            // The preference is read when build() runs, so a seller code saved afterwards does not
            // change a request that is already built. A missing seller code gives an empty string.
            payload.setSellerCode(PrefManager.getString("sellerCode", ""));
            payload.setReferenceCodes(referenceCodes);
            return new RemovePackageApi(context, listener, payload);
        }
    }
}
