/*
 * Sends a GET to the gateway price-recommendation endpoint, whose body is a bare JSON array, and
 * parses it into a response object. parseNetworkResponse decodes the bytes with the charset from
 * the headers, maps the array to a list of items, wraps it in a new payload, stamps a response
 * time and returns it. Every failure during parsing becomes a Volley ParseError. The Builder sets
 * only the callback and tag and sends no request bean.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.ixsavio.seller.network.cache.GroupedCacheEntry;
import com.ixsavio.seller.network.GatewayAPIEndpoint;
import com.ixsavio.seller.network.GatewayRequest;
import com.ixsavio.seller.network.JsonMapperProvider;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.PriceRecommendationRequest;
import com.ixsavio.seller.network.model.response.PriceRecommendationResponse;
import com.ixsavio.seller.util.Logger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

public class PriceRecommendation extends GatewayRequest<PriceRecommendationRequest, PriceRecommendationResponse> {

	public PriceRecommendation(PriceRecommendationRequest requestBean, ResponseCallback<PriceRecommendationResponse> responseListener, Object tag) {
		super(Method.GET, GatewayAPIEndpoint.RECO_PRICE.getUrl(), requestBean, PriceRecommendationResponse.class, responseListener, tag);
	}

	@Override
	protected Response<PriceRecommendationResponse> parseNetworkResponse(NetworkResponse response) {

		// Logs the URL and the time parsing began, so timing can be read from the logs.
		Logger.debug("currentTimeMillis " + this.getUrl() + "--> End -->" + System.currentTimeMillis());
		try {
			// HttpHeaderParser takes the charset from the Content-Type header and falls back to
			// Volley's default when none is given.
			String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
			Logger.info("parsing Network Response: " + jsonString);

			ObjectMapper mapper = JsonMapperProvider.getInstance().getMapper();

			// the server returns a bare list of items, which is wrapped into a payload here
			List<PriceRecommendationResponse.Payload.Items> list = mapper.readValue(jsonString,
					mapper.getTypeFactory().constructCollectionType(List.class, PriceRecommendationResponse.Payload.Items.class));

			// The response is built by hand, not deserialised, because the body holds only the
			// item list.
			PriceRecommendationResponse jsonResponse = new PriceRecommendationResponse();
			jsonResponse.setPayload(new PriceRecommendationResponse.Payload());
			jsonResponse.getPayload().setItemList(list);

			Logger.info("after parsing response response: " + jsonResponse.toString());

			GroupedCacheEntry entry = null;
			long currentTime = System.currentTimeMillis();

			// A cache entry is made only when the request is cacheable and the response
			// successful; here isCacheable() returns false, so entry stays null and the local
			// clock gives the time. If the branch ran with a cache-response-time header of 5000
			// and a duration of 1000, softTtl and ttl would both be 6000 and lastModified 5000.
			if (isCacheable() && jsonResponse.isSuccessful()) {
				if (response.headers.containsKey("cache-response-time")) {
					currentTime = Long.parseLong(response.headers.get("cache-response-time"));
				}
				entry = new GroupedCacheEntry();
				entry.data = response.data;
				entry.softTtl = getCacheDuration() + currentTime;
				entry.ttl = getCacheDuration() + currentTime;

				entry.responseHeaders = response.headers;
				entry.lastModified = currentTime;

				// Grouping entries by endpoint keys them to this endpoint rather than to a single
				// URL.
				entry.groupKey = getEndpoint();
			}
			// Set on every successful parse, whether or not a cache entry was made.
			jsonResponse.setResponseTime(currentTime);
			return Response.success(jsonResponse, entry);
		}
		catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		}
		catch (JsonParseException e) {
			return Response.error(new ParseError(e));
		}
		catch (JsonMappingException e) {
			return Response.error(new ParseError(e));
		}
		catch (IOException e) {
			return Response.error(new ParseError(e));
		}
		catch (Exception e) {
			return Response.error(new ParseError(e));
		}
	}

	public static class Builder
			{

		private ResponseCallback<PriceRecommendationResponse> listener;

		private Object tag;

		public Builder() {
			
		}
		
		

		
		
		public Builder setListener(ResponseCallback<PriceRecommendationResponse> listener) {
			this.listener = listener;
			return this;
		}

		public Builder setTag(Object tag) {
			this.tag = tag;
			return this;
		}

		public PriceRecommendation build() {
			// Passes null as the request bean, so the GET goes out with no request parameters.
			return new PriceRecommendation(null, listener, tag);
		}

	}

	@Override
	public boolean isCacheable() {
		return false;
	}

	@Override
	public PendingRequest copy() {
		return this;
	}

}
