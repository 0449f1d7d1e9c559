/*
 * Fetches one kind of product recommendation as a GET request and caches the parsed list until
 * half past midnight of the following day. The builder maps a RecommendationFlag to a gateway URL
 * and adds filter, size, offset and, for recently added, product type as query parameters.
 * parseNetworkResponse reads the body as a bare JSON array of items, wraps it in a
 * RecommendationsResponse, and on success attaches a GroupedCacheEntry whose expiry comes from
 * getCacheDuration and whose group is the request's endpoint. The other two enums are not used by
 * the request itself.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.dao.prefs.PrefManager;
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
import com.ixsavio.seller.network.UrlBuilder;
import com.ixsavio.seller.network.model.response.RecommendationFilterResponse;
import com.ixsavio.seller.network.model.response.RecommendationsResponse;
import com.ixsavio.seller.util.Logger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.CollectionType;

public class RecommendationsAPI extends GatewayRequest<Void, RecommendationsResponse> {

    public static enum RecommendationFlag {
        FOR_BEST_SELLING, FOR_SIMILAR_PRODUCTS, FOR_MUST_ADD_STOCK, FOR_TOP_TRENDING, FOR_RECENTLY_ADDED, FOR_PROD_VARIATION_NEEDED
    }

    /**
     * Lists the same six kinds as RecommendationFlag, each paired with a short type code kept in
     * recomType.
     */
    public static enum RecommendationFlagNotIntrested {
        FOR_BEST_SELLING("BSM"), FOR_SIMILAR_PRODUCTS("SSM"), FOR_MUST_ADD_STOCK("OSM"), FOR_TOP_TRENDING("TTM"), FOR_RECENTLY_ADDED(
                "NPNM"), FOR_PROD_VARIATION_NEEDED("GCM");
        String recomType;

        private RecommendationFlagNotIntrested(String type) {
            this.recomType = type;
        }

        public String getRecomType() {
            return recomType;
        }
    }

    public static enum RecommendationTracking {
        DASHBOARD, LISTING, SEARCH
    }

    public static class RecommendationsRequestBuilder {

        private Object tag;

        private ResponseCallback<RecommendationsResponse> listener;

        /**
         * Grows across calls to withFilter; a second call appends its terms straight after the
         * first with no separator between them.
         */
        private StringBuilder filters = new StringBuilder();

        /**
         * Zero, the default, leaves the size parameter out.
         */
        private int size;

        private RecommendationFlag flag;

        public RecommendationsRequestBuilder() {}

        public RecommendationsAPI build() {

            String baseUrl = null;

            // A missing flag falls back to best selling.
            if (flag == null) {
                flag = RecommendationFlag.FOR_BEST_SELLING;
            }
            HashMap<String, String> params = new HashMap<String, String>();

            switch (flag) {
                case FOR_BEST_SELLING:
                    baseUrl = GatewayAPIEndpoint.RECOMMENDATIONS_POPULAR.getUrl();
                    break;

                case FOR_SIMILAR_PRODUCTS:
                    baseUrl = GatewayAPIEndpoint.SIMILAR_SELLER.getUrl();
                    break;

                case FOR_PROD_VARIATION_NEEDED:
                    baseUrl = GatewayAPIEndpoint.PROD_VARIATION_NEEDED.getUrl();
                    break;

                case FOR_TOP_TRENDING:
                    baseUrl = GatewayAPIEndpoint.TOP_TRENDING.getUrl();
                    break;

                case FOR_MUST_ADD_STOCK:
                    baseUrl = GatewayAPIEndpoint.RECO_MUST_ADD_STOCK.getUrl();
                    break;

                // Recently added uses the same endpoint as best selling and differs only by
                // productType=AG.
                case FOR_RECENTLY_ADDED:
                    baseUrl = GatewayAPIEndpoint.RECOMMENDATIONS_POPULAR.getUrl();
                    params.put("productType", "AG");// for recently added
                    break;

                default:
                    break;
            }
            // TextUtils.isEmpty takes the builder as a CharSequence, so filter is sent only after
            // withFilter has appended something.
            if (!TextUtils.isEmpty(filters)) {
                params.put("filter", filters.toString());
            }
            if (size > 0) {
                params.put("size", size + "");

            }
            // Because offset is always put, params is never empty and the URL always goes through
            // UrlBuilder; HashMap keeps no fixed parameter order.
            params.put("offset", "0");
            if (params.size() > 0) {
                baseUrl = UrlBuilder.buildUrl(baseUrl, params);
            }

            return new RecommendationsAPI(tag, baseUrl, listener);
        }

        public RecommendationsRequestBuilder withFilter(RecommendationFilterResponse.RecommendationFilter filter) {
            if (filter != null) {

                // When the filter needs a brand license the seller term is left out; otherwise an
                // auth_sellers term carrying the stored seller code, or an empty string if none is
                // stored, comes first.
                boolean isSellerSpecific = filter.isNeedBrandLicense();

                List<String> typeList = new ArrayList<String>();

                if (!isSellerSpecific) {
                    typeList.add("auth_sellers" + ":" + PrefManager.getString("sellerCode", "") + ":" + "all");
                }

                // An empty id list joins to an empty string and adds no term.
                if (filter.getBrandsIdList() != null) {
                    String idJoined = TextUtils.join(":", filter.getBrandsIdList());
                    if (!TextUtils.isEmpty(idJoined)) {
                        typeList.add("bid" + ":" + idJoined);
                    }
                }
                if (filter.getSubcategoriesIdList() != null) {
                    String idJoined = TextUtils.join(":", filter.getSubcategoriesIdList());
                    if (!TextUtils.isEmpty(idJoined)) {
                        typeList.add("scid" + ":" + idJoined);
                    }
                }
                // Terms are joined with "-" and the ids inside one term with ":". For example,
                // brands 5 and 7 without the license need give
                // auth_sellers:<seller code>:all-bid:5:7.
                filters.append(TextUtils.join("-", typeList));
                Logger.debug("filter requested" + filters);
            }
            return this;
        }

        public RecommendationsRequestBuilder withFlag(RecommendationFlag flag) {
            this.flag = flag;
            return this;
        }

        public RecommendationsRequestBuilder withListener(ResponseCallback<RecommendationsResponse> listener) {
            this.listener = listener;
            return this;
        }

        public RecommendationsRequestBuilder withSize(int size) {
            this.size = size;
            return this;
        }

        public RecommendationsRequestBuilder withTag(Object tag) {
            this.tag = tag;
            return this;
        }
    }

    private RecommendationsAPI(Object tag, String url, ResponseCallback<RecommendationsResponse> listener) {
        // Body and response class are null because parseNetworkResponse below does its own parsing
        // into RecommendationsResponse.
        super(Method.GET, url, null, null, listener, tag);
    }

    public RecommendationsAPI(RecommendationsAPI request) {
        super(request);
    }

    @Override
    public boolean isCacheable() {
        return true;
    }

    /* Return pending request with copied set of parameters */
    @Override
    public PendingRequest copy() {
        return new RecommendationsAPI(this);
    }

    @Override
    protected Response<RecommendationsResponse> parseNetworkResponse(NetworkResponse response) {
        Logger.info("currentTimeMillis " + getUrl() + "--> End -->" + System.currentTimeMillis());

        try {
            // Decodes with the charset named in the response headers; an unknown charset raises
            // UnsupportedEncodingException, which becomes a ParseError below.
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            Logger.debug("parsing Network Response: " + jsonString);
            ObjectMapper mapper = JsonMapperProvider.getInstance().getMapper();
            // The body is a top-level JSON array of items rather than an object, so it is read as
            // a List of Items and wrapped in a payload by hand.
            CollectionType colType = mapper.getTypeFactory().constructCollectionType(List.class,
                    RecommendationsResponse.Payload.Items.class);
            List<RecommendationsResponse.Payload.Items> itemList = mapper.readValue(jsonString, colType);
            RecommendationsResponse returnedObject = new RecommendationsResponse();
            returnedObject.setPayload(new RecommendationsResponse.Payload());
            returnedObject.getPayload().setItemList(itemList);
            Logger.debug("after parsing response response: " + returnedObject.toString());

            GroupedCacheEntry entry = null;
            long currentTimeMillis = System.currentTimeMillis();
            // If the hand-built object is not successful, entry stays null and Volley stores
            // nothing in its cache.
            if (isCacheable() && returnedObject.isSuccessful()) {
                // A cache-response-time header, when present, replaces the clock as the base time,
                // so ttl, lastModified and the reported response time all use it; a non-numeric
                // value throws NumberFormatException, caught by the last handler as a ParseError.
                if (response.headers.containsKey("cache-response-time")) {
                    currentTimeMillis = Long.parseLong(response.headers.get("cache-response-time"));
                }
                entry = new GroupedCacheEntry();
                entry.data = response.data;
                // softTtl equals ttl, so there is no window where a stale entry is served while a
                // refresh runs. For example, with a base time of 18:00 the duration is 6.5 hours
                // and both expire at 00:30.
                entry.softTtl = getCacheDuration() + currentTimeMillis;
                entry.ttl = getCacheDuration() + currentTimeMillis;
                entry.responseHeaders = response.headers;
                entry.lastModified = currentTimeMillis;
                entry.groupKey = getEndpoint();
            }
            returnedObject.setResponseTime(currentTimeMillis);
            return Response.success(returnedObject, entry);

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
    }

    @Override
    protected long getCacheDuration() {
        // cached until 00:30 of the next day
        long diffInMillis;
        // Worked example: at 23:00 the date moves to tomorrow and the time is set to 00:30, giving
        // 1.5 hours. At 00:10 the target is still the next day's 00:30, about 24 hours 20 minutes
        // away, not the 00:30 twenty minutes later.
        long time = System.currentTimeMillis();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 30);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        diffInMillis = c.getTimeInMillis() - time;
        Logger.debug("calculating time difference for next day 00:30 : " + c + " from now diff(ms) : " + diffInMillis);

        return diffInMillis;
    }
}
