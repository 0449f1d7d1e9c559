/*
 * Reports a price change for a SUPC: the old and new selling prices, a competitive price and a
 * context label. All of them are kept as strings.
 */
package com.ixsavio.seller.network.model.request;

public class ReportingPriceRecommendationRequest {

	
	private String context ;
	private String supc;
	/**
	 * The prices are strings, not numbers, so nothing here parses or rounds them. "499" and
	 * "499.00" pass through as two different values, and the caller picks the format.
	 */
	private String oldSellingPrice;
	private String newSellingPrice;
	private String competitivePrice;
	
	public String getCompetitivePrice() {
		return competitivePrice;
	}
	public String getContext() {
		return context;
	}
	public String getNewSellingPrice() {
		return newSellingPrice;
	}
	public String getOldSellingPrice() {
		return oldSellingPrice;
	}
	public String getSupc() {
		return supc;
	}
	public void setCompetitivePrice(String competitivePrice) {
		this.competitivePrice = competitivePrice;
	}
	public void setContext(String context) {
		this.context = context;
	}
	public void setNewSellingPrice(String newSellingPrice) {
		this.newSellingPrice = newSellingPrice;
	}
	public void setOldSellingPrice(String oldSellingPrice) {
		this.oldSellingPrice = oldSellingPrice;
	}
	public void setSupc(String supc) {
		this.supc = supc;
	}
}
