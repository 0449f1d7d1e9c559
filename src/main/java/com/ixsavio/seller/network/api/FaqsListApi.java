/*
 * Fetches the FAQ list with a gateway GET whose payload holds a query and a size from the Builder,
 * and gives it IMMEDIATE priority. This class parses the response itself rather than relying on
 * the base class. parseNetworkResponse reads the body as a JSON array of Payload entries with the
 * shared Jackson mapper and wraps the list in a new FaqsListResponse. Every exception during
 * parsing is turned into a Volley ParseError, so the caller gets an error response instead of an
 * exception.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.ixsavio.seller.network.GatewayAPIEndpoint;
import com.ixsavio.seller.network.GatewayRequest;
import com.ixsavio.seller.network.JsonMapperProvider;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.FaqsListRequest;
import com.ixsavio.seller.network.model.response.FaqsListResponse;
import com.ixsavio.seller.network.model.response.FaqsListResponse.Payload;
import com.ixsavio.seller.util.Logger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.JavaType;

public class FaqsListApi extends GatewayRequest<FaqsListRequest, FaqsListResponse> {

    public FaqsListApi(Object tag, ResponseCallback<FaqsListResponse> listener,
            FaqsListRequest requestPayload) {
        super(Method.GET, GatewayAPIEndpoint.FAQS_LIST.getUrl(), requestPayload, FaqsListResponse.class, listener, tag);
    }

    private FaqsListApi(FaqsListApi request) {
        super(request);
    }

    /**
     * Volley takes IMMEDIATE requests ahead of lower-priority requests waiting in the same queue.
     */
    public Priority getPriority() {
        return Priority.IMMEDIATE;
    }

    @Override 
    public PendingRequest copy() {
        return new FaqsListApi(this);
    }

    @Override
    protected Response<FaqsListResponse> parseNetworkResponse(NetworkResponse response) {
        // Logs the URL together with the current time as an end marker, which pairs with a start
        // marker to time the call.
        Logger.info("currentTimeMillis "+getUrl()+"--> End -->"+System.currentTimeMillis());
        String jsonStr;
        try {
            // The bytes are decoded with the platform default charset, not a charset taken from
            // the response headers.
            jsonStr = new String(response.data);
            Logger.debug("parsing Network Response: " + jsonStr);
            ObjectMapper mapper = JsonMapperProvider.getInstance().getMapper();
            // the service returns a bare list of payload entries
            JavaType desClass = mapper.getTypeFactory().constructCollectionType(List.class, Payload.class);
            List<Payload> payload = mapper.readValue(jsonStr, desClass);
            FaqsListResponse webServiceResponse = new FaqsListResponse();
            webServiceResponse.setPayload(payload);
            Logger.debug("after parsing response response: " + webServiceResponse.toString());
            // The null cache entry means Volley stores nothing from this response in its cache.
            return Response.success(webServiceResponse, null);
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

    public static class Builder {

        private String query;

        /**
         * The size is held as a String and copied into the payload unchanged. An unset query or
         * size goes into the payload as null.
         */
        private String size;

        private ResponseCallback<FaqsListResponse> listener;

        private Object context;

        public FaqsListApi build() {
            FaqsListRequest item = new FaqsListRequest();
            item.setQ(query);
            item.setSize(size);
            return new FaqsListApi(context, listener, item);
        }

        public Builder setListener(ResponseCallback<FaqsListResponse> listener) {
            this.listener = listener;
            return this;
        }

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        public Builder setSize(String size) {
            this.size = size;
            return this;
        }

        public Builder setContext(Object context) {
            this.context = context;
            return this;
        }
    }
}
