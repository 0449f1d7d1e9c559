package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

/**
 * Asks for the count of returns in one returnStatus.
 */
public class GetReturnsListCountAPIReq implements Serializable {
    
    private String returnStatus;
    
    /**
     * @return the returnStatus
     */
    public String getReturnStatus() {
        return returnStatus;
    }

    /**
     * @param returnStatus the returnStatus to set
     */
    public void setReturnStatus(String returnStatus) {
        this.returnStatus = returnStatus;
    }
}
