/*
 * Holds a seller code and a start and end date. The constructor sets all three together, and the
 * setters can change each one later.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SalesHistogramRequest implements Serializable {

	private String sellerCode;
	private String startDate ;
	private String endDate ;
	
	/**
	 * This is the only constructor. The dates are strings passed through unchanged, so their
	 * format, and whether start comes before end, are up to the caller.
	 */
	public SalesHistogramRequest (String sellerCode, String startDate, String endDate)
	{
		this.sellerCode = sellerCode;
		this.startDate = startDate;
		this.endDate = endDate;
		
	}



	public String getEndDate() {
		return endDate;
	}

	public String getSellerCode() {
		return sellerCode;
	}



	public String getStartDate() {
		return startDate;
	}



	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	

	public void setSellerCode(String sellerCode) {
		this.sellerCode = sellerCode;
	}

	

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	
	
	
}
