/*
 * Holds one suborder id for a chat details call; with ignoreUnknown, Jackson reads JSON carrying
 * extra properties without failing.
 */
package com.ixsavio.seller.network.model.request;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatDetailsRequest {

    private String subOrderId;
    
    public String getSubOrderId() {
        return subOrderId;
    }

    public void setSubOrderId(String subOrderId) {
        this.subOrderId = subOrderId;
    }
}
