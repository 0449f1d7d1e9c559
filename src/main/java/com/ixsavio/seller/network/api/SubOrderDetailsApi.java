/*
 * Posts a GetSubOrderDetailsRequest to the suborder-details URL and delivers a
 * GetSubOrderDetailsResponse to the listener. The Builder collects a package reference code, a
 * status code, a suborder code, a manifest id and a list of image sizes. build() copies each of
 * them into a fresh payload, and any value that was not set stays null. The request constructor is
 * private, so the Builder is the only way to create one.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.GetSubOrderDetailsRequest;
import com.ixsavio.seller.network.model.response.GetSubOrderDetailsResponse;

import java.util.List;

public class SubOrderDetailsApi extends ApiRequest<GetSubOrderDetailsRequest, GetSubOrderDetailsResponse> {

    private SubOrderDetailsApi(Object tag, ResponseCallback<GetSubOrderDetailsResponse> listener,
            GetSubOrderDetailsRequest requestPayload) {
        super(Method.POST, APIEndpoint.GET_SUBORDER_DETAILS.getURL(), requestPayload, GetSubOrderDetailsResponse.class, listener, tag);
    }

    @Override
    public ApiRequest copy() {
        return null;
    }

    public static class Builder {

        private String packageReferenceCode;
        private String siStatusCode;
        private String suborderCode;
        private String manifestId;
        /**
         * Like listener and context, this field has no access modifier, so same-package code can
         * set it without calling the setter.
         */
        List<String> imgSizeList;

        ResponseCallback<GetSubOrderDetailsResponse> listener;

        Object context;

        /**
         * build() checks nothing, so any field may be null. The caller decides which identifiers
         * the request needs.
         */
        public SubOrderDetailsApi build() {

            GetSubOrderDetailsRequest item = new GetSubOrderDetailsRequest();
            item.setPackageReferenceCode(packageReferenceCode);
            item.setSiStatusCode(siStatusCode);
            item.setSuborderCode(suborderCode);
            item.setManifestId(manifestId);
            item.setImgSizeList(imgSizeList);
            return new SubOrderDetailsApi(context, listener, item);
        }

        public Builder setImgSizeList(List<String> imgSizeList) {
            this.imgSizeList = imgSizeList;
            return this;
        }

        public Builder setListener(ResponseCallback listener) {
            this.listener = listener;
            return this;
        }

        public Builder setManifestId(String manifestId) {
            this.manifestId = manifestId;
            return this;
        }

        public Builder setPackageReferenceCode(String packageReferenceCode) {
            this.packageReferenceCode = packageReferenceCode;
            return this;
        }

        public Builder setSiStatusCode(String siStatusCode) {
            this.siStatusCode = siStatusCode;
            return this;
        }

        public Builder setContext(Object context) {
            this.context = context;
            return this;
        }

        public Builder setSuborderCode(String suborderCode) {
            this.suborderCode = suborderCode;
            return this;
        }
    }
}
