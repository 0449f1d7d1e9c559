/*
 * Files a missed-pickup dispute by POSTing a SubmitMisPickupDisputeRequest to its endpoint and
 * passing the SubmitMisPickupDisputeResponse to the listener. SubmitMisPickupDisputeBuilder
 * gathers the dispute reason, manifest ids, courier partner and code, ship centre, shipment count,
 * description, attachment URLs and fulfilment mode. build() copies each of these into the request
 * entity and then calls the public constructor. There are two public constructors: one builds a
 * new request from a tag, listener and entity, and the other takes any ApiRequest and is the one
 * copy() uses.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.Request;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.SubmitMisPickupDisputeRequest;
import com.ixsavio.seller.network.model.response.SubmitMisPickupDisputeResponse;

import java.util.ArrayList;

public class SubmitMisPickupDisputeApi extends ApiRequest<SubmitMisPickupDisputeRequest, SubmitMisPickupDisputeResponse> {

    public SubmitMisPickupDisputeApi(Object tag, ResponseCallback<SubmitMisPickupDisputeResponse> listener, SubmitMisPickupDisputeRequest request)
    {
        super(Request.Method.POST, APIEndpoint.SUBMIT_MISS_PICKUP.getURL(), request, SubmitMisPickupDisputeResponse.class, listener, tag);
    }

    @Override
    public ApiRequest copy() {
        return new SubmitMisPickupDisputeApi(this);
    }

    /**
     * Accepts any ApiRequest, not only this type. copy() passes this.
     */
    public SubmitMisPickupDisputeApi(ApiRequest request) {
        super(request);

    }

    public static class SubmitMisPickupDisputeBuilder {
        private String reasonOfDispute;
        private ArrayList<String> manifestIds;
        private String courierPartner;
        private String courierCode;
        private String shipCentre;
        /**
         * Boxed, so an unset count is sent as null rather than 0.
         */
        private Integer quantityOfShipments;
        private String description;
        /**
         * Entries use the request's own nested AttachmentUrls type, and the list is passed through
         * as given.
         */
        private ArrayList<SubmitMisPickupDisputeRequest.AttachmentUrls> attachmentUrls;
        private Object tag;
        private ResponseCallback<SubmitMisPickupDisputeResponse> listener;
        private String fulfilmentMode;

        /**
         * No field is checked. Anything unset goes into the entity as null, and the lists are
         * handed over as the same objects the caller passed.
         */
        public SubmitMisPickupDisputeApi build() {
            SubmitMisPickupDisputeRequest requestEntity = new SubmitMisPickupDisputeRequest();
            requestEntity.setAttachmentUrls(attachmentUrls);
            requestEntity.setCourierCode(courierCode);
            requestEntity.setCourierPartner(courierPartner);
            requestEntity.setDescription(description);
            requestEntity.setFulfilmentMode(fulfilmentMode);
            // The token id is always null from this builder, since the builder has no setter for
            // it.
            requestEntity.setTokenId(null);
            requestEntity.setQuantityOfShipments(quantityOfShipments);
            requestEntity.setShipCentre(shipCentre);
            requestEntity.setManifestIds(manifestIds);
            requestEntity.setReasonOfDispute(reasonOfDispute);
            SubmitMisPickupDisputeApi apiRequest = new SubmitMisPickupDisputeApi(tag, listener, requestEntity);
            return apiRequest;
        }

        public SubmitMisPickupDisputeBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public SubmitMisPickupDisputeBuilder setListener(ResponseCallback<SubmitMisPickupDisputeResponse> listener) {
            this.listener = listener;
            return this;
        }

        public SubmitMisPickupDisputeBuilder setAttachmentUrls(ArrayList<SubmitMisPickupDisputeRequest.AttachmentUrls> attachmentUrls) {
            this.attachmentUrls = attachmentUrls;
            return this;
        }


        public SubmitMisPickupDisputeBuilder setCourierCode(String courierCode) {
            this.courierCode = courierCode;
            return this;
        }

        public SubmitMisPickupDisputeBuilder setCourierPartner(String courierPartner) {
            this.courierPartner = courierPartner;
            return this;
        }

        public SubmitMisPickupDisputeBuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        public SubmitMisPickupDisputeBuilder setFulfilmentMode(String fulfilmentMode) {
            this.fulfilmentMode = fulfilmentMode;
            return this;
        }

        public SubmitMisPickupDisputeBuilder setManifestIds(ArrayList<String> manifestIds) {
            this.manifestIds = manifestIds;
            return this;
        }

        public SubmitMisPickupDisputeBuilder setQuantityOfShipments(Integer quantityOfShipments) {
            this.quantityOfShipments = quantityOfShipments;
            return this;
        }

        public SubmitMisPickupDisputeBuilder setReasonOfDispute(String reasonOfDispute) {
            this.reasonOfDispute = reasonOfDispute;
            return this;
        }

        public SubmitMisPickupDisputeBuilder setShipCentre(String shipCentre) {
            this.shipCentre = shipCentre;
            return this;
        }

        // Accepts a pickup date without sending it: the request has no such field.
        public SubmitMisPickupDisputeBuilder setPickupDate(Long pickupDate) {
            return this;
        }

    }
}
