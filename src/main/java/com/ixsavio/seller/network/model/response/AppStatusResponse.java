/*
 * Maps a reply nested two levels deep, payload and then body, where the body holds an app
 * force-update date, the current date, a force-logout number, a message and a status. Each level
 * is null when its key is absent, so callers walk payload and then body, checking each one before
 * reading the fields.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AppStatusResponse extends ValueObject implements Serializable {

    private Payload payload;

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Payload implements Serializable {
        /**
         * Null when the payload has no body key.
         */
        private Body body;

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Body implements Serializable {
            /**
             * All three long fields are primitives, so a missing key reads as 0 and cannot be told
             * apart from a real zero; nothing here compares appForceUpdateDate with currentDate.
             */
            private long appForceUpdateDate;
            private long currentDate;
            private long forceLogoutNumber;
            /**
             * message and status stay null when they are absent.
             */
            private String message;
            private String status;

            public long getAppForceUpdateDate() {
                return appForceUpdateDate;
            }

            public long getCurrentDate() {
                return currentDate;
            }

            public long getForceLogoutNumber() {
                return forceLogoutNumber;
            }

            public String getMessage() {
                return message;
            }

            public String getStatus() {
                return status;
            }

            public void setAppForceUpdateDate(long appForceUpdateDate) {
                this.appForceUpdateDate = appForceUpdateDate;
            }

            public void setCurrentDate(long currentDate) {
                this.currentDate = currentDate;
            }

            public void setForceLogoutNumber(long forceLogoutNumber) {
                this.forceLogoutNumber = forceLogoutNumber;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
