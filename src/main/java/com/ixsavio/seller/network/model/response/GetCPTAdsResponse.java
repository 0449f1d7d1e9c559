/*
 * Holds a campaign list parsed from JSON inside a Payload. It reuses AdsListingResponse.Data as
 * the element type, so entries share that class with the ads listing reply.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetCPTAdsResponse extends ValueObject implements Serializable {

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
         * Declared as ArrayList, so Jackson builds that concrete type; null when the key is
         * missing.
         */
        private ArrayList<AdsListingResponse.Data> campaignsList;

        public ArrayList<AdsListingResponse.Data> getCampaignsList() {
            return campaignsList;
        }

        public void setCampaignsList(ArrayList<AdsListingResponse.Data> campaignsList) {
            this.campaignsList = campaignsList;
        }
    }
}
