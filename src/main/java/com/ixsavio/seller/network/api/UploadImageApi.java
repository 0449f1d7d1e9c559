/*
 * Uploads an image to a chat case by POST, sending the case id, the file name and the image
 * already encoded as a string. Builder collects these values with the tag and listener. build()
 * copies them into a new request object and wraps it. copy() clones the request through the public
 * copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.UploadImageRequest;
import com.ixsavio.seller.network.model.response.UploadImageResponse;

public class UploadImageApi extends ApiRequest<UploadImageRequest, UploadImageResponse> {

    /**
     * Public, so callers can pass a request object they built themselves instead of using Builder.
     */
    public UploadImageApi(Object tag, ResponseCallback<UploadImageResponse> listener, UploadImageRequest requestBody) {
        super(Method.POST, APIEndpoint.CHAT_UPLOAD_IMAGE.getURL(), requestBody, UploadImageResponse.class, listener, tag);
    }

    @Override
    public PendingRequest copy() {
        return new UploadImageApi(this);
    }

    public UploadImageApi(UploadImageApi other) {
        super(other);
    }

    public static class Builder {
        private Object tag;
        private ResponseCallback<UploadImageResponse> listener;
        private String fileName;
        /**
         * Holds the image as a string that the caller has already encoded, because nothing here
         * encodes or checks it.
         */
        private String encodedImage;
        private String caseId;

        /**
         * Fields that were never set are sent as null. The order of the setter calls does not
         * affect the body.
         */
        public UploadImageApi build() {
            UploadImageRequest body = new UploadImageRequest();
            body.setCaseId(caseId);
            body.setEncodedImage(encodedImage);
            body.setFileName(fileName);
            return new UploadImageApi(tag, listener, body);
        }

        public Builder setCaseId(String caseId) {
            this.caseId = caseId;
            return this;
        }

        public Builder setEncodedImage(String encodedImage) {
            this.encodedImage = encodedImage;
            return this;
        }

        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder setListener(ResponseCallback<UploadImageResponse> listener) {
            this.listener = listener;
            return this;
        }

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }
    }

}
