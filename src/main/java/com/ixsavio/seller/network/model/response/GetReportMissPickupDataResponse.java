/*
 * Maps the JSON result of a missed-pickup report lookup into beans: the response holds one Payload
 * with a list of issue strings, a list of ManifestList entries and two Integer character limits.
 * Jackson fills each level through its setters; the outer levels skip unknown keys.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Response data Model for getReportMissPickupData API.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetReportMissPickupDataResponse extends ValueObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private Payload payload;

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    /**
     * Payload implements Serializable so the enclosing response can be Java-serialized
     * once a payload is set.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Payload implements Serializable {

        /**
         * Declared as the concrete ArrayList, so setters accept only an ArrayList and callers
         * holding another List type must copy it first.
         */
        private ArrayList<String> issues;

        private ArrayList<ManifestList> manifestList;

        /**
         * Both limits are Integer and stay null when the key is absent; no check here keeps min
         * below max.
         */
        private Integer maxCharacterCount;

        private Integer minCharacterCount;

        public ArrayList<String> getIssues() {
            return issues;
        }

        public ArrayList<ManifestList> getManifestList() {
            return manifestList;
        }

        public Integer getMaxCharacterCount() {
            return maxCharacterCount;
        }

        public Integer getMinCharacterCount() {
            return minCharacterCount;
        }

        public void setIssues(ArrayList<String> issues) {
            this.issues = issues;
        }

        public void setManifestList(ArrayList<ManifestList> manifestList) {
            this.manifestList = manifestList;
        }

        public void setMaxCharacterCount(Integer maxCharacterCount) {
            this.maxCharacterCount = maxCharacterCount;
        }

        public void setMinCharacterCount(Integer minCharacterCount) {
            this.minCharacterCount = minCharacterCount;
        }

        /**
         * Carries no ignoreUnknown annotation, so how an extra key inside a manifest entry is
         * treated depends on the mapper's own settings, not on this class.
         */
        public static class ManifestList implements Serializable {
            private String disputeStatus;

            private String manifestId;

            /**
             * Integer, so null rather than 0 when missing.
             */
            private Integer quantity;

            public String getDisputeStatus() {
                return disputeStatus;
            }

            public String getManifestId() {
                return manifestId;
            }

            public Integer getQuantity() {
                return quantity;
            }

            public void setDisputeStatus(String disputeStatus) {
                this.disputeStatus = disputeStatus;
            }

            public void setManifestId(String manifestId) {
                this.manifestId = manifestId;
            }

            public void setQuantity(Integer quantity) {
                this.quantity = quantity;
            }
        }
    }

}
