/*
 * Posts a seller code and a date range to the gateway's return reason endpoint and turns the reply
 * into a ReturnReasonChartResponse. It overrides parseNetworkResponse because the reply is a bare
 * JSON array. The body is decoded to text, mapped to a list of payload entries, and wrapped in a
 * new response object. The Builder fills a BaseAnalyticsRequest and passes it to the public
 * constructor, and copy() rebuilds an instance from an existing one.
 */
package com.ixsavio.seller.network.api.analytics;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.ixsavio.seller.network.GatewayAPIEndpoint;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.JsonMapperProvider;
import com.ixsavio.seller.network.model.request.analytics.BaseAnalyticsRequest;
import com.ixsavio.seller.network.model.response.analytics.ReturnReasonChartResponse;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.AnalyticsGatewayRequest;
import com.ixsavio.seller.util.Logger;

import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;

public class ReturnReasonChartApi extends AnalyticsGatewayRequest<ReturnReasonChartResponse> {

	@Override
	public PendingRequest copy() {
		return new ReturnReasonChartApi(this);
	}

	public ReturnReasonChartApi(BaseAnalyticsRequest request,
			ResponseCallback<ReturnReasonChartResponse> listener, Object tag) {

		super(Method.POST, GatewayAPIEndpoint.RETURN_REASON.getUrl(), request, ReturnReasonChartResponse.class, listener, tag);
	}

	@Override
	protected Response<ReturnReasonChartResponse> parseNetworkResponse(
			NetworkResponse response) {
		
		// Logs the URL and the current time in milliseconds, marking when the reply reached
		// parsing.
		Logger.info("currentTimeMillis " + this.getUrl() + "--> End -->" + System.currentTimeMillis());
		try{
			// Decodes the raw bytes with the charset named in the response headers, or with
			// Volley's default charset when no header names one.
			String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

			Logger.debug("parsing Network Response: "+jsonString);

			ObjectMapper mapper = JsonMapperProvider.getInstance().getMapper();

			// The endpoint returns a bare JSON array of payload entries
			List<ReturnReasonChartResponse.Payload> payload =  mapper.readValue(jsonString, mapper.getTypeFactory().constructCollectionType(List.class, ReturnReasonChartResponse.Payload.class));

			// The list is wrapped by hand because the JSON has no enclosing object. An empty array
			// gives a response with an empty payload list.
			ReturnReasonChartResponse chartResponse = new ReturnReasonChartResponse();

			chartResponse.setPayload(payload);

			// Passing a null cache entry means Volley keeps no cached copy of this reply.
			return Response.success(chartResponse, null);
		}catch(Exception e){

			// Any failure, whether an unsupported charset or malformed or mismatched JSON, reaches
			// Volley as a ParseError that wraps the cause.
			return Response.error(new ParseError(e));
		}
	}

	private ReturnReasonChartApi(ReturnReasonChartApi other) {
		super(other);
	}

	public static class Builder{
		private String startDate, endDate, sellerCode;
		private ResponseCallback<ReturnReasonChartResponse> listener;
		private Object tag;

		public ReturnReasonChartApi build(){
			BaseAnalyticsRequest request = new BaseAnalyticsRequest();
			request.setSellerCode(sellerCode);
			request.setEndDate(endDate);
			request.setStartDate(startDate);

			return new ReturnReasonChartApi(request,listener, tag);
		}

		public Builder setEndDate(String endDate) {
			this.endDate = endDate;
			return this;
		}

		public Builder setListener(
				ResponseCallback<ReturnReasonChartResponse> listener) {
			this.listener = listener;
			return this;
		}

		public Builder setSellerCode(String sellerCode) {
			this.sellerCode = sellerCode;
			return this;
		}

		public Builder setStartDate(String startDate) {
			this.startDate = startDate;
			return this;
		}

		public Builder setTag(Object tag) {
			this.tag = tag;
			return this;
		}


	}
}
