/*
 * Holds the reply to an image upload: a payload with a success flag, the image URL and a failure
 * message.
 */
package com.ixsavio.seller.network.model.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UploadImageResponse extends ValueObject {

    private Payload payload;

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Payload {
        private String failureMessage;
        private String imageUrl;
        /**
         * Primitive, so an absent flag reads false; imageUrl and failureMessage are separate
         * strings, and nothing here checks which one is set for a given flag value.
         */
        private boolean success;

        public String getFailureMessage() {
            return failureMessage;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setFailureMessage(String failureMessage) {
            this.failureMessage = failureMessage;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }
    }
}
