/*
 * Looks up one package by its package reference code with a POST to GET_PACKAGE_BY_REFCODE and
 * hands the GetPackageByRefCodeResponse to a ResponseCallback. The constructor is private, so the
 * nested Builder, which holds the reference code, listener and tag, is the only way to create a
 * request.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.GetPackageByRefCodeRequest;
import com.ixsavio.seller.network.model.response.GetPackageByRefCodeResponse;

public class GetPackageByRefCode extends ApiRequest<GetPackageByRefCodeRequest, GetPackageByRefCodeResponse> {


    private GetPackageByRefCode(Object tag, ResponseCallback<GetPackageByRefCodeResponse> listener, GetPackageByRefCodeRequest request) {
        super(Method.POST, APIEndpoint.GET_PACKAGE_BY_REFCODE.getURL(), request, GetPackageByRefCodeResponse.class,
                listener, tag);
    }


    @Override
    public ApiRequest copy() {
        return null;
    }


    public static class Builder {
        Object tag;
        String packageReferenceCode;
        ResponseCallback<GetPackageByRefCodeResponse> listener;

        /**
         * Each call creates a fresh request body. An unset reference code is sent as null.
         */
        public GetPackageByRefCode build() {
            GetPackageByRefCodeRequest request = new GetPackageByRefCodeRequest();
            request.setPackageReferenceCode(packageReferenceCode);
            GetPackageByRefCode packageByRefCode = new GetPackageByRefCode(tag, listener, request);
            return packageByRefCode;
        }

        /**
         * Raw-typed, so the listener's response type is not checked when it is assigned.
         */
        public Builder withListener(ResponseCallback listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPackageReferenceCode(String packageReferenceCode) {
            this.packageReferenceCode = packageReferenceCode;
            return this;
        }

        public Builder withTag(Object tag) {
            this.tag = tag;
            return this;
        }

    }

}
