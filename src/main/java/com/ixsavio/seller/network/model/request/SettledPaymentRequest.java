package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

public class SettledPaymentRequest implements Serializable{

    private int pageSize;
    private int start;
    private Long endDate;

    /**
     * Takes start before pageSize; endDate is a boxed Long, so null is allowed and kept as is.
     */
    public SettledPaymentRequest(int start, int pageSize, Long endDate){
        this.pageSize = pageSize;
        this.start = start;
        this.endDate = endDate;
    }

 

    /**
     * @return the endDate
     */
    public Long getEndDate() {
        return endDate;
    }

    /**
     * @param endDate the endDate to set
     */
    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }

    /**
     * @return the pageSize
     */
    public int getPageSize() {
        return pageSize;
    }

    /**
     * @param pageSize the pageSize to set
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * @return the start
     */
    public int getStart() {
        return start;
    }

    /**
     * @param start the start to set
     */
    public void setStart(int start) {
        this.start = start;
    }

   
   
    @Override
    public String toString() {
        // Joins the three fields with underscores, e.g. start 0, pageSize 20, endDate null gives
        // "0_20_null".
        return start+"_"+pageSize+"_"+endDate;
    }
}
