/*
 * Posts file metadata (MIME type, file name and size in bytes) to the
 * GET_PRESIGNED_URL_UPLOAD_SIGNATURE endpoint and parses the reply as
 * GetPresignedUrlForUploadResponse. It uses the same request and response types as
 * PresignedUploadUrlApi and differs from it only in the endpoint it targets. The nested Builder
 * collects the metadata with the listener and tag. build creates the body and passes it to the
 * private constructor, and copy duplicates the request through the superclass copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.GetPresignedUrlForUploadRequest;
import com.ixsavio.seller.network.model.response.GetPresignedUrlForUploadResponse;

public class PresignedUploadSignatureApi extends ApiRequest<GetPresignedUrlForUploadRequest, GetPresignedUrlForUploadResponse> {

    private PresignedUploadSignatureApi(Object tag, ResponseCallback<GetPresignedUrlForUploadResponse> listener, GetPresignedUrlForUploadRequest request) {
        super(Method.POST, APIEndpoint.GET_PRESIGNED_URL_UPLOAD_SIGNATURE.getURL(), request, GetPresignedUrlForUploadResponse.class, listener, tag);
    }

    private PresignedUploadSignatureApi(PresignedUploadSignatureApi presignedUploadApi){
        super(presignedUploadApi);
    }

    @Override
    public ApiRequest copy() {
        return new PresignedUploadSignatureApi(this);
    }

    public static class Builder {

        private ResponseCallback<GetPresignedUrlForUploadResponse> listener;
        private Object tag;
        private String mimeType;
        private String fileName;
        /**
         * This is a boxed Long, so it stays null until withFileSizeInBytes is called; build
         * forwards it to setFileSizeInBytes as it is.
         */
        private Long fileSizeInBytes;

        public PresignedUploadSignatureApi build() {

            // All three metadata fields go into the body without validation.
            GetPresignedUrlForUploadRequest request = new GetPresignedUrlForUploadRequest();

            request.setMimeType(mimeType);
            request.setFileName(fileName);
            request.setFileSizeInBytes(fileSizeInBytes);

            return new PresignedUploadSignatureApi(tag, listener, request);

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
