/*
 * Holds an account id, a codCredit value kept as a String and a free-text description.
 */
package com.ixsavio.seller.network.model.request;

public class AdsAddFundsRequest {
	
	/**
	 * A boxed Long, so an account id left unset stays null rather than 0.
	 */
	private Long accountId;
	private String codCredit;
	private String description;
	
	public Long getAccountId() {
		return accountId;
	}
	public String getCodCredit() {
		return codCredit;
	}
	public String getDescription() {
		return description;
	}
	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}
	public void setCodCredit(String codCredit) {
		this.codCredit = codCredit;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	
	
	

}
