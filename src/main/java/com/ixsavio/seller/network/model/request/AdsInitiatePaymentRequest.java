/*
 * Carries an account id plus codCredit and pgAmount values, both Strings; unknown JSON properties
 * are ignored when it is deserialized.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AdsInitiatePaymentRequest implements Serializable {

	/**
	 * A boxed Long, so a missing account id stays null.
	 */
	private Long accountId;
	private String codCredit;
	private String pgAmount;

	public Long getAccountId() {
		return accountId;
	}

	public String getCodCredit() {
		return codCredit;
	}

	public String getPgAmount() {
		return pgAmount;
	}

	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}

	public void setCodCredit(String codCredit) {
		this.codCredit = codCredit;
	}

	public void setPgAmount(String pgAmount) {
		this.pgAmount = pgAmount;
	}

}
