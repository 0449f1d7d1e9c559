/*
 * Same paged query shape as TransactionListRequest but without a date range: paging values, a
 * search term, a transaction type and a sort flag, with unknown JSON properties ignored when read.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TransactionListRequest1 implements Serializable{
    
	private static final long serialVersionUID = 1L;

	private int start;
	private String searchTerm;
	private int pageSize;
	private String txnType;
	/**
	 * Through the no-arg constructor sortAsc starts false, start and pageSize start at 0, and the
	 * two strings start null.
	 */
	private boolean sortAsc;

    public TransactionListRequest1() {
    }
    /**
     * Arguments run pageSize, start, sortAsc, sortCol, searchBy, with sortCol stored as txnType;
     * for example (20, 40, false, "C", "x") yields pageSize 20, start 40, txnType "C" and
     * searchTerm "x".
     */
    public TransactionListRequest1( int pageSize, int start, boolean sortAsc, String sortCol, String searchBy) {
        
        setStart(start);
        setPageSize(pageSize);
        setTxnType(sortCol);
        setSortAsc(sortAsc);
        setSearchTerm(searchBy);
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

    public String getTxnType() {
        return txnType;
    }

    public boolean isSortAsc() {
        return sortAsc;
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

  

    public void setTxnType(String txnType) {
        this.txnType = txnType;
    }
    

}
