/*
 * Sends one metric event as a POST with no listener and no tag, created through the static create
 * factory rather than a Builder. create normalises the metric name and fills platform, seller
 * email and seller code from preferences before wrapping the request model.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.model.request.TrackMetricReq;
import com.ixsavio.seller.network.model.response.TrackMetricRes;

public class TrackMetricApi extends ApiRequest<TrackMetricReq, TrackMetricRes> {

	private TrackMetricApi(TrackMetricReq requestModel) {
		super(Method.POST, APIEndpoint.TRACK_METRIC.getURL(), requestModel, TrackMetricRes.class, null, null);
	}

	public static TrackMetricApi create(String metric, String supc, String parm1, String parm2) {
		// Removes every space, then turns each colon into an underscore, so "Order Count: Daily"
		// becomes "OrderCount_Daily". A null metric throws NullPointerException here.
		metric = metric.replaceAll(" ", "").replaceAll(":", "_");
		TrackMetricReq req = new TrackMetricReq();
		req.setPlatform("ANDROID");
		// A missing email or seller code becomes null here, not the empty string that the other
		// requests in this package use.
		req.setEmail(PrefManager.getString("sellerEmail", null));
		req.setSellercode(PrefManager.getString("sellerCode", null));
		req.setMetric(metric);
		req.setSupc(supc);
		req.setParm1(parm1);
		req.setParm2(parm2);
		return new TrackMetricApi(req);
	}

	@Override
	public ApiRequest copy() {
		return new TrackMetricApi(this);
	}

	private TrackMetricApi(TrackMetricApi copy) {
		super(copy);
	}
}
