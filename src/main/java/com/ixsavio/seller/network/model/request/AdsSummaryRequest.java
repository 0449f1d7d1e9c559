/*
 * Names an account by a primitive long id, which defaults to 0, along with metrics and ad type
 * strings, as a serializable bean.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

public class AdsSummaryRequest implements Serializable{


	/**
	 * A fixed serial version keeps older serialized copies readable after compatible changes.
	 */
	private static final long serialVersionUID = 1L;
	private long accountId;
	private String metrics;
	private String adType;
	public long getAccountId() {
		return accountId;
	}
	public String getMetrics() {
		return metrics;
	}
	public String getAdType() {
		return adType;
	}
	public void setAccountId(long accountId) {
		this.accountId = accountId;
	}
	public void setMetrics(String metrics) {
		this.metrics = metrics;
	}
	public void setAdType(String adType) {
		this.adType = adType;
	}
	
	
	
}
