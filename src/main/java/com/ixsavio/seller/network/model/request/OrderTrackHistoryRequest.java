package com.ixsavio.seller.network.model.request;

import java.io.Serializable;
import java.util.List;

/**
 * Has no getters and non-private fields; whether it serializes depends on the mapper's field
 * visibility.
 */
public class OrderTrackHistoryRequest implements Serializable {

    List<String> referenceCodes;

    String requestProtocol;

    String responseProtocol;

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
