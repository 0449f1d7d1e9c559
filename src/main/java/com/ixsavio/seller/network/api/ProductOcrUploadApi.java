/*
 * Posts a file, given as a file-data string and a file name, to the PRODUCT_SEARCH_OCR endpoint
 * and parses the reply as UploadProductOcrResponse. The nested Builder collects the two file
 * fields plus the listener and tag. build places the file fields in an UploadProductOcrRequest
 * before passing it to the private constructor. copy duplicates the request through the superclass
 * copy constructor and is declared to return PendingRequest.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.UploadProductOcrRequest;
import com.ixsavio.seller.network.model.response.UploadProductOcrResponse;

public class ProductOcrUploadApi extends ApiRequest<UploadProductOcrRequest, UploadProductOcrResponse> {

    private ProductOcrUploadApi(Object tag, ResponseCallback<UploadProductOcrResponse> listener, UploadProductOcrRequest request) {
        super(Method.POST, APIEndpoint.PRODUCT_SEARCH_OCR.getURL(), request, UploadProductOcrResponse.class, listener, tag);
    }

    private ProductOcrUploadApi(ProductOcrUploadApi productOcrUploadApi){
        super(productOcrUploadApi);
    }

    @Override
    public PendingRequest copy() {
        return new ProductOcrUploadApi(this);
    }

    public static class Builder {

        private ResponseCallback<UploadProductOcrResponse> listener;
        private Object tag;
        /**
         * The file content travels inside the request body as this single string, which build
         * copies in unchanged, so it must already be in the form the endpoint expects.
         */
        private String fileData;
        private String fileName;

        public ProductOcrUploadApi build() {

            UploadProductOcrRequest request = new UploadProductOcrRequest();
            request.setFileData(fileData);
            request.setFileName(fileName);

            return new ProductOcrUploadApi(tag, listener, request);

        }

        public Builder withFileData(String fileData) {
            this.fileData = fileData;
            return this;
        }

        public Builder withFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder withListener(ResponseCallback<UploadProductOcrResponse> listener) {
            this.listener = listener;
            return this;
        }

        public Builder withTag(Object tag) {
            this.tag = tag;
            return this;
        }

    }

}
