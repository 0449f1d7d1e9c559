/*
 * Holds a start date, an end date, a fulfilment mode type and a provider code, all as plain
 * strings with no format check, so callers must supply dates in whatever form the receiver
 * expects.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

public class GetReportMissPickupDataRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private String endDate;
	private String fulfilmentModeType;
	private String providerCode;
	private String startDate;

	public String getEndDate() {
		return endDate;
	}

	public String getFulfilmentModeType() {
		return fulfilmentModeType;
	}

	public String getProviderCode() {
		return providerCode;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setFulfilmentModeType(String fulfilmentModeType) {
		this.fulfilmentModeType = fulfilmentModeType;
	}

	public void setProviderCode(String providerCode) {
		this.providerCode = providerCode;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

}
