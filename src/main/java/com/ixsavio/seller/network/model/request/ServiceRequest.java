/*
 * Abstract base for request beans that carry a request protocol, a response protocol and a user
 * tracking id as get/set properties, which every subclass inherits.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class ServiceRequest implements Serializable {

    /**
     * Both protocol fields start as "PROTOCOL_JSON", so a subclass that never calls the setters
     * still reports that value, while userTrackingId stays null until set.
     */
    private String responseProtocol = "PROTOCOL_JSON";
    private String requestProtocol = "PROTOCOL_JSON";
    private String userTrackingId;

    public String getRequestProtocol() {
        return requestProtocol;
    }

    public String getResponseProtocol() {
        return responseProtocol;
    }

    public String getUserTrackingId() {
        return userTrackingId;
    }

    public void setRequestProtocol(String requestProtocol) {
        this.requestProtocol = requestProtocol;
    }

    public void setResponseProtocol(String responseProtocol) {
        this.responseProtocol = responseProtocol;
    }

    public void setUserTrackingId(String userTrackingId) {
        this.userTrackingId = userTrackingId;
    }
}
