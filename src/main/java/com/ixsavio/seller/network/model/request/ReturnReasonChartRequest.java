/*
 * Reuses BaseAnalyticsRequest, but getEndDate always returns null here, whatever the base class
 * holds.
 */
package com.ixsavio.seller.network.model.request;

import com.ixsavio.seller.network.model.request.analytics.BaseAnalyticsRequest;

public class ReturnReasonChartRequest extends BaseAnalyticsRequest {

	@Override
	public String getEndDate() {
		return null;
	}

}
