/*
 * Narrows GatewayRequest so analytics requests always carry a BaseAnalyticsRequest body, with both
 * the normal constructor and the copy constructor used for re-sending.
 */
package com.ixsavio.seller.network;

import com.ixsavio.seller.network.model.request.analytics.BaseAnalyticsRequest;

/**
 * Gateway request of the analytics screens: the body is always a {@link BaseAnalyticsRequest}.
 */
public abstract class AnalyticsGatewayRequest<Res> extends GatewayRequest<BaseAnalyticsRequest, Res> {

	public AnalyticsGatewayRequest(int method, String url, BaseAnalyticsRequest request, Class<Res> responseClass,
			ResponseCallback<Res> listener, Object tag) {
		super(method, url, request, responseClass, listener, tag);
	}

	/**
	 * Copy constructor, which the re-send path of a request needs.
	 */
	protected AnalyticsGatewayRequest(AnalyticsGatewayRequest<Res> other) {
		super(other);
	}
}
