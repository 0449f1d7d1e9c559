/*
 * Describes one page of a transaction list query: a date range, paging values, a search term, a
 * transaction type and a sort flag, with unknown JSON properties ignored when it is read.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TransactionListRequest implements Serializable{
    
	private static final long serialVersionUID = 1L;


	private int start;
	/**
	 * NON_DEFAULT leaves this long out of the JSON when it equals the value a no-arg instance has,
	 * which is 0, so a request built with endDate 0 sends no endDate at all; startDate below works
	 * the same way.
	 */
	@JsonSerialize(include=JsonSerialize.Inclusion.NON_DEFAULT)
	private long endDate;
	private String searchTerm;
	private int pageSize;
	@JsonSerialize(include=JsonSerialize.Inclusion.NON_DEFAULT)
	private long startDate;
	private String txnType;
	private boolean sortAsc;

    public TransactionListRequest() {
    }
    /**
     * Argument order is startDate, endDate, pageSize, start, and sortCol is stored as txnType and
     * searchBy as searchTerm; for example (0, 0, 20, 40, true, "C", null) gives pageSize 20, start
     * 40, txnType "C", and both dates omitted from the JSON.
     */
    public TransactionListRequest(long startDate, long endDate, int pageSize, int start, boolean sortAsc, String sortCol, String searchBy) {
        
        setStart(start);
        setEndDate(endDate);
        setPageSize(pageSize);
        setStartDate(startDate);
        setTxnType(sortCol);
        setSortAsc(sortAsc);
        setSearchTerm(searchBy);
    }

    public long getEndDate() {
        return endDate;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public int getStart() {
        return start;
    }

    public long getStartDate() {
        return startDate;
    }

    public String getTxnType() {
        return txnType;
    }

    public boolean isSortAsc() {
        return sortAsc;
    }

  
    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

 
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

   
    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }
    public void setSortAsc(boolean sortAsc) {
        this.sortAsc = sortAsc;
    }


   
    public void setStart(int start) {
        this.start = start;
    }


    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }


    public void setTxnType(String txnType) {
        this.txnType = txnType;
    }
    

}
