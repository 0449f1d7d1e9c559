/*
 * Maps a code string, a status string and a boolean data flag from one reply.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Whether the ads account already has a campaign; code is a string such as "200".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AdsCheckIfCampaignExistsResponse extends ValueObject implements Serializable {

    private String code;
    /**
     * Primitive boolean, so a reply that omits data reads the same as a false answer; check code
     * as well before trusting it.
     */
    private boolean data;
    private String status;

    public String getCode() {
        return code;
    }

    public boolean getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(boolean data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
