/*
 * Posts file metadata (MIME type, file name and byte size) to the GET_PRESIGNED_URL_UPLOAD
 * endpoint and receives a GetPresignedUrlForUploadResponse. Apart from the endpoint it matches
 * PresignedUploadSignatureApi, so both send the same body shape for a given file. The Builder
 * collects the metadata, listener and tag. build fills a GetPresignedUrlForUploadRequest and hands
 * it to the private constructor, and copy duplicates the request through the superclass copy
 * constructor.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.GetPresignedUrlForUploadRequest;
import com.ixsavio.seller.network.model.response.GetPresignedUrlForUploadResponse;

public class PresignedUploadUrlApi extends ApiRequest<GetPresignedUrlForUploadRequest, GetPresignedUrlForUploadResponse> {

    private PresignedUploadUrlApi(Object tag, ResponseCallback<GetPresignedUrlForUploadResponse> listener, GetPresignedUrlForUploadRequest request) {
        // The endpoint constant is the only thing that separates this request from the signature
        // variant; changing it here does not affect that class.
        super(Method.POST, APIEndpoint.GET_PRESIGNED_URL_UPLOAD.getURL(), request, GetPresignedUrlForUploadResponse.class, listener, tag);
    }

    private PresignedUploadUrlApi(PresignedUploadUrlApi presignedUploadApi){
        super(presignedUploadApi);
    }

    @Override
    public ApiRequest copy() {
        return new PresignedUploadUrlApi(this);
    }

    public static class Builder {

        private ResponseCallback<GetPresignedUrlForUploadResponse> listener;
        private Object tag;
        private String mimeType;
        private String fileName;
        /**
         * This boxed Long stays null until withFileSizeInBytes is called, and build forwards it to
         * the body unchecked.
         */
        private Long fileSizeInBytes;

        public PresignedUploadUrlApi build() {

            GetPresignedUrlForUploadRequest request = new GetPresignedUrlForUploadRequest();

            request.setMimeType(mimeType);
            request.setFileName(fileName);
            request.setFileSizeInBytes(fileSizeInBytes);

            return new PresignedUploadUrlApi(tag, listener, request);

        }

        public Builder withFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder withFileSizeInBytes(Long fileSizeInBytes) {
            this.fileSizeInBytes = fileSizeInBytes;
            return this;
        }

        public Builder withListener(ResponseCallback<GetPresignedUrlForUploadResponse> listener) {
            this.listener = listener;
            return this;
        }

        public Builder withMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public Builder withTag(Object tag) {
            this.tag = tag;
            return this;
        }
    }
}
