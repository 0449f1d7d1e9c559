package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

/**
 * cod, startDate and endDate are boxed, so null means "not given" apart from false or 0.
 */
public class UnsetlledTransactionListRequest implements Serializable{

    
    private int pageSize;
    /**
     * Boolean, not boolean; leaving it null is a third state apart from true and false.
     */
    private Boolean cod;
    private int start;
    private Long endDate;
    private Long startDate;
    
    

 
    /**
     * @return the cod
     */
    public Boolean getCod() {
        return cod;
    }

    /**
     * @param cod the cod to set
     */
    public void setCod(Boolean cod) {
        this.cod = cod;
    }

    /**
     * @return the startDate
     */
    public Long getStartDate() {
        return startDate;
    }

    /**
     * @param startDate the startDate to set
     */
    public void setStartDate(Long startDate) {
        this.startDate = startDate;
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

}
