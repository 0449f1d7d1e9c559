/*
 * Fetches assortment-gap recommendations from the gateway with a GET, paged by offset and size and
 * narrowed by a brand and subcategory filter query. The Builder turns a RecommendationFilter into
 * a compact query string, and build() copies offset, size and that string into the request model.
 * parseNetworkResponse reads the body as a bare JSON array of items and wraps it in a fresh
 * response object. When caching applies, it stores the raw bytes in a GroupedCacheEntry that
 * expires at 00:30 of the next local day.
 */
package com.ixsavio.seller.network.api;

import android.text.TextUtils;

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
import com.ixsavio.seller.network.model.request.RecommendationsLeafAssortmentGapRequest;
import com.ixsavio.seller.network.model.response.RecommendationFilterResponse;
import com.ixsavio.seller.network.model.response.RecommendationLeafAssortmentGapResponse;
import com.ixsavio.seller.util.Logger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.TypeFactory;

public class RecommendationLeafAssortmentGapApi extends GatewayRequest<RecommendationsLeafAssortmentGapRequest, RecommendationLeafAssortmentGapResponse> {
	public static class Builder {
		private int offset;
		private String filterQuery;
		private int size;

		private Object tag;
		private ResponseCallback<RecommendationLeafAssortmentGapResponse> listener;

		public RecommendationLeafAssortmentGapApi build() {

			RecommendationsLeafAssortmentGapRequest request = new RecommendationsLeafAssortmentGapRequest();
			request.offset = offset;
			request.size = size;
			request.filter = filterQuery;
			return new RecommendationLeafAssortmentGapApi(listener, tag, request);
		}

		/**
		 * Each id list is joined with ':' and given a prefix, then the non-empty parts are joined
		 * with '-'. Brands [12, 34] and subcategories [7] give "bid:12:34-scid:7", brands alone
		 * give "bid:12:34", and two empty lists give "". A null filter leaves any earlier
		 * filterQuery unchanged.
		 */
		public Builder withFilter(RecommendationFilterResponse.RecommendationFilter filter) {
			if (filter != null) {
				filter.isNeedBrandLicense();
				List<String> filterQueryList = new ArrayList<String>();
				if (filter.getBrandsIdList() != null) {
					String brandIdsMerge = TextUtils.join(":", filter.getBrandsIdList());
					// Skipped for an empty list, so a bare "bid:" prefix is never added.
					if (!TextUtils.isEmpty(brandIdsMerge)) {
						filterQueryList.add("bid:" + brandIdsMerge);
					}
				}

				if (filter.getSubcategoriesIdList() != null) {
					String subcategoryIdsMerge = TextUtils.join(":", filter.getSubcategoriesIdList());
					if (!TextUtils.isEmpty(subcategoryIdsMerge)) {
						filterQueryList.add("scid:" + subcategoryIdsMerge);
					}
				}
				StringBuffer filterQueryString = new StringBuffer();
				filterQueryString.append(TextUtils.join("-", filterQueryList));
				Logger.debug("filter requested" + filterQueryString);
				filterQuery = filterQueryString.toString();
			}
			return this;
		}

		public Builder withListener(ResponseCallback<RecommendationLeafAssortmentGapResponse> listener) {
			this.listener = listener;
			return this;
		}

		public Builder withSize(int size) {
			this.size = size;
			return this;
		}

		public Builder withTag(Object tag) {
			this.tag = tag;
			return this;
		}
	}

	/**
	 * Private, so fresh requests come only from the Builder. Here listener comes before tag, the
	 * reverse of the other constructors in this package.
	 */
	private RecommendationLeafAssortmentGapApi(ResponseCallback<RecommendationLeafAssortmentGapResponse> listener, Object tag, RecommendationsLeafAssortmentGapRequest requestModel) {
		super(Method.GET, GatewayAPIEndpoint.PROD_VARIATION_NEEDED.getUrl(), requestModel, RecommendationLeafAssortmentGapResponse.class,
				listener, tag);
	}

	public RecommendationLeafAssortmentGapApi(RecommendationLeafAssortmentGapApi copy) {
		super(copy);
	}

	@Override
    public PendingRequest copy() {
		return new RecommendationLeafAssortmentGapApi(this);
	}


	 // Cached until 00:30 of the next day.
	 @Override
	    protected long getCacheDuration() {
	        // Calendar uses the device's default time zone. At 22:00 the target is 00:30 tomorrow,
	        // 2.5 hours away, so the result is 9000000 ms. At 00:10 the target is 00:30 of the
	        // following day, 24h20m away, not the 00:30 twenty minutes later.
	        long now = System.currentTimeMillis();
	        Calendar calendar = Calendar.getInstance();
	        calendar.add(Calendar.DATE, 1);
	        calendar.set(Calendar.HOUR_OF_DAY, 0);
	        calendar.set(Calendar.MINUTE, 30);
	        calendar.set(Calendar.SECOND, 0);
	        calendar.set(Calendar.MILLISECOND, 0);
	        long millisUntilNextDay = calendar.getTimeInMillis() - now;

	        Logger.debug("calculating time difference for next day 00:30 : " + calendar + " from now diff(ms) : " + millisUntilNextDay);

	        return millisUntilNextDay;
	    }

	    @Override
	    protected Response<RecommendationLeafAssortmentGapResponse> parseNetworkResponse(NetworkResponse response) {
	        Logger.info("currentTimeMillis " + getUrl() + "--> End -->" + System.currentTimeMillis());
	        RecommendationLeafAssortmentGapResponse recommendationLeafAssortmentGapResponse;
	        GroupedCacheEntry entry = null;
	        try {

	            // Decodes the bytes with the charset from the response headers, and Volley's
	            // HttpHeaderParser falls back to ISO-8859-1 when none is given.
	            String responseString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
	            Logger.debug("parsing Network Response: " + responseString);

	            ObjectMapper mapper = JsonMapperProvider.getInstance().getMapper();
	            TypeFactory typeFactory = mapper.getTypeFactory();
	            // The body must be a top-level JSON array of items, not an object. Any other shape
	            // throws a Jackson exception that the catches below turn into a ParseError.
	            List<RecommendationLeafAssortmentGapResponse.Payload.Item> items = mapper.readValue(responseString, typeFactory.constructCollectionType(
	                    List.class, RecommendationLeafAssortmentGapResponse.Payload.Item.class));
	            recommendationLeafAssortmentGapResponse = new RecommendationLeafAssortmentGapResponse();
	            recommendationLeafAssortmentGapResponse.setPayload(new RecommendationLeafAssortmentGapResponse.Payload());
	            recommendationLeafAssortmentGapResponse.getPayload().setItemList(items);

	            Logger.debug("after parsing response response: " + recommendationLeafAssortmentGapResponse.toString());

	            long now = System.currentTimeMillis();
	            // The cache entry is built only when caching is on and the response reports
	            // success. Otherwise entry stays null and Volley delivers the result without
	            // storing it.
	            if (isCacheable() && recommendationLeafAssortmentGapResponse.isSuccessful()) {
	                // A cache-response-time header replaces the device clock as the base for
	                // expiry, lastModified and the response time. Its value must be milliseconds
	                // on the same scale as System.currentTimeMillis. A non-numeric value throws
	                // NumberFormatException, which the last catch turns into a ParseError.
	                if (response.headers.containsKey("cache-response-time")) {
	                    long serverTime = Long.parseLong(response.headers.get("cache-response-time"));
	                    now = serverTime;
	                }
	                entry = new GroupedCacheEntry();
	                entry.data = response.data;
	                // softTtl equals ttl, so Volley never serves the entry stale with a background
	                // refresh; it is used until expiry and then refetched. The duration is
	                // measured from the device clock even when the base is the server time.
	                entry.softTtl = now + getCacheDuration();
	                entry.ttl = now + getCacheDuration();
	                entry.responseHeaders = response.headers;
	                entry.lastModified = now;
	                entry.groupKey = getEndpoint();
	            }
	            // Gets server time only when an entry was built and the header was present, and
	            // device time otherwise.
	            recommendationLeafAssortmentGapResponse.setResponseTime(now);
	        } catch (UnsupportedEncodingException e) {
	            return Response.error(new ParseError(e));
	        } catch (JsonParseException e) {
	            return Response.error(new ParseError(e));
	        } catch (JsonMappingException e) {
	            return Response.error(new ParseError(e));
	        } catch (IOException e) {
	            return Response.error(new ParseError(e));
	        } catch (Exception e) {
	            return Response.error(new ParseError(e));
	        }

	        return Response.success(recommendationLeafAssortmentGapResponse, entry);
	    }
	
	

	

}
