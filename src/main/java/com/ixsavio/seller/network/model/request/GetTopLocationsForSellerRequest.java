/*
 * Holds one day interval for a top locations request, set by the constructor and replaceable
 * through setDaysInterval.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

public class GetTopLocationsForSellerRequest implements Serializable{

    private static final long serialVersionUID = 1L;
    
    private int daysInterval;

    /**
     * Goes through the setter; any int, zero or negative included, is accepted.
     */
    public GetTopLocationsForSellerRequest(int daysInterval) {
        this.setDaysInterval(daysInterval);
    }

    /**
     * @return the daysInterval
     */
    public int getDaysInterval() {
        return daysInterval;
    }

    /**
     * @param daysInterval the daysInterval to set
     */
    public void setDaysInterval(int daysInterval) {
        this.daysInterval = daysInterval;
    }

}
