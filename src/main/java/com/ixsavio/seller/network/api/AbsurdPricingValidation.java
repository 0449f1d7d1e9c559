/*
 * Sends one product's pricing figures as a POST to the ABSURD_PRICING_VALIDATION_RULES endpoint
 * and hands the parsed AbsurdPricingValidationResponse to a ResponseCallback. Callers fill the
 * nested Builder. Its build() copies each collected field into a fresh
 * AbsurdPricingValidationRequest and wraps that body in this request.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.AbsurdPricingValidationRequest;
import com.ixsavio.seller.network.model.response.AbsurdPricingValidationResponse;

public class AbsurdPricingValidation extends ApiRequest<AbsurdPricingValidationRequest, AbsurdPricingValidationResponse> {


    public AbsurdPricingValidation(Object tag, ResponseCallback<AbsurdPricingValidationResponse> listener,
                                   AbsurdPricingValidationRequest request) {
        // The URL is read from the endpoint enum when this constructor runs. The base class
        // receives the request body together with the response class it uses for parsing.
        super(Method.POST, APIEndpoint.ABSURD_PRICING_VALIDATION_RULES.getURL(), request, AbsurdPricingValidationResponse.class, listener, tag);
    }


    @Override
    public ApiRequest copy() {
        return null;
    }

    /**
     * Collects fields through chained setters, each returning the same builder, so they can be
     * called in any order. Calling a setter again for the same field replaces the earlier value.
     */
    public static class Builder {
        private Object tag;
        private ResponseCallback<AbsurdPricingValidationResponse> listener;
        private String supc;
        private String brandName;
        private String bucketName;
        /**
         * Unset prices stay 0 and unset strings stay null. build() passes them through unchanged,
         * so such a request carries 0 or null rather than being rejected here.
         */
        private long sellingPrice;
        private long price;
        /**
         * Shipping charges travel as text, while both prices are whole-number longs.
         */
        private String shippingCharges;

        /**
         * Each call creates a new request body and request from the current field values, so one
         * builder can produce several requests.
         */
        public AbsurdPricingValidation build() {
            AbsurdPricingValidationRequest request = new AbsurdPricingValidationRequest();
            request.setSupc(supc);
            request.setBrandName(brandName);
            request.setBucketName(bucketName);
            request.setSellingPrice(sellingPrice);
            request.setPrice(price);
            request.setShippingCharges(shippingCharges);
            AbsurdPricingValidation absurdPricingValidation = new AbsurdPricingValidation(tag, listener, request);
            return absurdPricingValidation;
        }

        public Builder withBrandName(String brandName) {
            this.brandName = brandName;
            return this;
        }

        public Builder withBucketName(String bucketName) {
            this.bucketName = bucketName;
            return this;
        }

        public Builder withListener(ResponseCallback<AbsurdPricingValidationResponse> listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPrice(long price) {
            this.price = price;
            return this;
        }

        public Builder withSellingPrice(long sellingPrice) {
            this.sellingPrice = sellingPrice;
            return this;
        }

        public Builder withShippingCharges(String shippingCharges) {
            this.shippingCharges = shippingCharges;
            return this;
        }

        public Builder withSupc(String supc) {
            this.supc = supc;
            return this;
        }

        public Builder withTag(Object tag) {
            this.tag = tag;
            return this;
        }
    }

}
