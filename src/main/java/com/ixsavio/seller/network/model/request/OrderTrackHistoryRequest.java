/*
 * Bundles a list of reference codes with two protocol strings in one request. The fields are
 * package-private, so classes in this package may set them directly as well as through the
 * setters.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;
import java.util.List;

/**
 * The package reference codes whose tracking history is asked for, with the gateway protocols.
 */
public class OrderTrackHistoryRequest implements Serializable {

    /**
     * Held by reference and not checked, so a null or empty list is passed on as is.
     */
    List<String> referenceCodes;

    String requestProtocol;

    String responseProtocol;

    public List<String> getReferenceCodes() {
        return referenceCodes;
    }

    public String getRequestProtocol() {
        return requestProtocol;
    }

    public String getResponseProtocol() {
        return responseProtocol;
    }

    public void setReferenceCodes(List<String> referenceCodes) {
        this.referenceCodes = referenceCodes;
    }

    public void setRequestProtocol(String requestProtocol) {
        this.requestProtocol = requestProtocol;
    }

    public void setResponseProtocol(String responseProtocol) {
        this.responseProtocol = responseProtocol;
    }

}
