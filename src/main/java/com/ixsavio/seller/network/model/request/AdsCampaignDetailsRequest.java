/*
 * Holds one campaign id as a primitive long, so it defaults to 0 and is always written, even when
 * never set.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AdsCampaignDetailsRequest implements Serializable {

    private static final long serialVersionUID = 1L;
    private long campaignId;

    public long getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(long campaignId) {
        this.campaignId = campaignId;
    }
}
