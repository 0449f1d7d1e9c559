/*
 * Assembles the POST body for ADD_SUB_ORDER_DETAIL from flat builder fields, grouped into three
 * optional sections: tracking details, invoice details and per-suborder electronic package items.
 * build fills each section and attaches it only when its key data is present; otherwise it sets
 * that section to null. It then wraps the body in the request together with the listener and tag.
 * The suborder code list and the IMEI map work together: each code is looked up in the map, and
 * only codes with a mapped value produce an electronic item.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.AddSuborderDetailRequest;
import com.ixsavio.seller.network.model.response.AddSuborderDetailResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddSuborderDetailApi extends ApiRequest<AddSuborderDetailRequest, AddSuborderDetailResponse> {

    private AddSuborderDetailApi(Object tag, ResponseCallback<AddSuborderDetailResponse> listener, AddSuborderDetailRequest request) {
        super(Method.POST, APIEndpoint.ADD_SUB_ORDER_DETAIL.getURL(), request, AddSuborderDetailResponse.class, listener, tag);
    }

    private AddSuborderDetailApi(AddSuborderDetailApi addSuborderDetailApi) {
        super(addSuborderDetailApi);
    }

    @Override
    public ApiRequest copy() {
        return new AddSuborderDetailApi(this);
    }

    public static class Builder {

        private ResponseCallback<AddSuborderDetailResponse> listener;
        private Object tag;
        private String courierName;
        private String trackingNumber;
        private String fulfillmentMode;
        private String packageReferenceCode;
        private String invoiceCode;
        private List<String> suborderCodes;
        private HashMap<String,String> imeiMap;
        /**
         * Collects one item per suborder code that has a value in imeiMap, and is filled only
         * inside build.
         */
        private List<AddSuborderDetailRequest.ElectronicPackageDetailitem> electronicPackageDetails = new ArrayList<>();

        public AddSuborderDetailApi build() {


            AddSuborderDetailRequest suborderDetailRequest = new AddSuborderDetailRequest();


            // Tracking details receive all four fields, including package reference and
            // fulfillment mode. The object is attached only when both courier name and tracking
            // number are non-null and non-empty; for example, a courier name with an empty
            // tracking number leaves tracking details null.
            AddSuborderDetailRequest.TrackingDetails trackingDetails = new AddSuborderDetailRequest.TrackingDetails();


            trackingDetails.setCourierName(courierName);
            trackingDetails.setFulfillmentMode(fulfillmentMode);
            trackingDetails.setPackageReferenceCode(packageReferenceCode);
            trackingDetails.setTrackingNumber(trackingNumber);

            if(courierName != null && !courierName.isEmpty()  && trackingNumber != null && !trackingNumber.isEmpty()) {
                suborderDetailRequest.setTrackingDetails(trackingDetails);
            }else {
                suborderDetailRequest.setTrackingDetails(null);
            }


         /*
            Invoice details
         */

            AddSuborderDetailRequest.InvoiceDetails invoiceDetails = new AddSuborderDetailRequest.InvoiceDetails();

            // Invoice details share packageReferenceCode and fulfillmentMode with tracking
            // details, but only invoiceCode decides here: a null or empty code drops the whole
            // invoice section even if the other two are set.
            invoiceDetails.setPackageReferenceCode(packageReferenceCode);
            invoiceDetails.setFulfillmentMode(fulfillmentMode);
            invoiceDetails.setInvoiceCode(invoiceCode);
            if(invoiceCode != null && !invoiceCode.isEmpty()) {
                suborderDetailRequest.setInvoiceDetails(invoiceDetails);
            }else {
                suborderDetailRequest.setInvoiceDetails(null);
            }



        /*
            Electronic details
         */
            for (int i = 0; i < suborderCodes.size(); i++) {
                // The loop dereferences suborderCodes and imeiMap without null checks, so
                // withSuborderCodes and withImeiMap must both be called before build. A code with
                // no entry in the map, or one mapped to null, is skipped; for example, codes [A,
                // B] with map {A: X} yield a single item (A, X).
                if (imeiMap.get(suborderCodes.get(i)) != null) {
                    AddSuborderDetailRequest.ElectronicPackageDetailitem electronicPackageDetailitem = new AddSuborderDetailRequest.ElectronicPackageDetailitem();
                    electronicPackageDetailitem.setImeiOrSerialNumber(imeiMap.get(suborderCodes.get(i)));
                    electronicPackageDetailitem.setSuborderCode(suborderCodes.get(i));
                    electronicPackageDetails.add(electronicPackageDetailitem);
                }
            }
            // An empty result is sent as null rather than as an empty list.
            if (electronicPackageDetails.size() == 0) {
                suborderDetailRequest.setElectronicPackageDetails(null);
            } else {
                suborderDetailRequest.setElectronicPackageDetails(electronicPackageDetails);
            }



            return new AddSuborderDetailApi(tag, listener, suborderDetailRequest);

        }

        public Builder withCourierName(String courierName) {
            this.courierName = courierName;
            return this;
        }

        public Builder withFulfillmentMode(String fulfillmentMode) {
            this.fulfillmentMode = fulfillmentMode;
            return this;
        }

        /**
         * Keys are suborder codes and values the IMEI or serial number sent for that code; keys
         * that are not in suborderCodes are never read.
         */
        public Builder withImeiMap(HashMap<String, String> imeiMap) {
            this.imeiMap = imeiMap;
            return this;
        }

        public Builder withInvoiceCode(String invoiceCode) {
            this.invoiceCode = invoiceCode;
            return this;
        }

        public Builder withListener(ResponseCallback<AddSuborderDetailResponse> listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPackageReferenceCode(String packageReferenceCode) {
            this.packageReferenceCode = packageReferenceCode;
            return this;
        }

        /**
         * The order of this list sets the order in which build adds electronic items.
         */
        public Builder withSuborderCodes(List<String> suborderCodes) {
            this.suborderCodes = suborderCodes;
            return this;
        }

        public Builder withTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Builder withTrackingNumber(String trackingNumber) {
            this.trackingNumber = trackingNumber;
            return this;
        }
    }

}
