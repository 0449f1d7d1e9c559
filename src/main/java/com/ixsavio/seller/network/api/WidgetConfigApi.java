/*
 * Fetches widget configuration with a GET request carrying an access token header. While parsing,
 * it turns an unsuccessful or empty result into an error and saves the seller-enabled flag to
 * preferences. The request is cacheable for twelve hours, and WidgetConfigBuilder supplies the
 * account id, listener and tag.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.ServerConfig;
import com.ixsavio.seller.network.model.request.WidgetConfigRequest;
import com.ixsavio.seller.network.model.response.WidgetConfigResponse;
import com.ixsavio.seller.util.Logger;

import java.util.Map;

/**
 * 
 * The request to Widget Config Api
 *
 */
public class WidgetConfigApi extends ApiRequest<WidgetConfigRequest,WidgetConfigResponse>{
	/* add accesstoken to the header
	 * @see com.ixsavio.seller.network.ApiRequest#getHeaders()
	 */
	@Override
	public Map<String, String> getHeaders() throws AuthFailureError{
		Map<String, String> params = super .getHeaders();
		// The token is read from ServerConfig when headers are built, so the token current at send
		// time is sent.
		params.put("x-auth-token",ServerConfig.getAccessToken());
		return params;
	}
	
	@Override
	protected Response<WidgetConfigResponse> parseNetworkResponse(NetworkResponse response) {
		Response<WidgetConfigResponse> superResponse = super.parseNetworkResponse(response);
		WidgetConfigResponse configResponse = superResponse.result;
		
		// Errors from the base parse are passed through as they are.
		if (superResponse.error != null)
			return superResponse;
		// Unlike AppConfigApi, a null or unsuccessful result is turned into a VolleyError with the
		// message "ServerError", so the listener receives an error instead of the response.
		if (configResponse == null || !configResponse.isSuccessful()) {
			VolleyError error = new VolleyError("ServerError");
			return Response.error(error);
		}
		
		WidgetConfigResponse.Payload payload = configResponse.getPayload();
		// A successful result with no payload or no seller details is still delivered as success,
		// but the stored "sellerEnabled" value is left unchanged.
		if(payload==null || payload.getSellerDetails()==null)
			return superResponse;
			
		Logger.info("saving app config data to prefs");
		boolean isSellerEnabled = payload.getSellerDetails().isSellerEnabled();
		// Written during parsing, which Volley does before delivery, so the listener sees the new
		// value.
		PrefManager.putBoolean("sellerEnabled", isSellerEnabled);
		return superResponse;
	}

	@Override
	public ApiRequest copy(){
		return new WidgetConfigApi(this);
	}

	private WidgetConfigApi(Object tag,
			ResponseCallback<WidgetConfigResponse> listener, WidgetConfigRequest request) {
		super(Method.GET,APIEndpoint.GET_WIDGET_CONFIG.getURL() , request, WidgetConfigResponse.class, listener, tag);
	}

	private WidgetConfigApi(WidgetConfigApi copy){
		super(copy);
	}
	
	@Override
	public boolean isCacheable() {
		return true;
	}
	
	@Override
	protected long getCacheDuration() {
		// 1000 × 60 × 60 × 12 = 43,200,000, which is twelve hours counted in milliseconds, the
		// same as AppConfigApi.
		return 1000*60*60*12;
	}


	public static class WidgetConfigBuilder{

		private Object tag;
		private ResponseCallback<WidgetConfigResponse> listener;
		/**
		 * A boxed Long, so an account id that was never set reaches the request as null rather
		 * than 0.
		 */
		private Long accountId;

		public WidgetConfigApi build(){
			WidgetConfigRequest request = new WidgetConfigRequest();
			request.setAccountId(accountId);
			return new WidgetConfigApi(tag, listener,request);
		}

		public WidgetConfigBuilder setAccountId(Long accountId) {
			this.accountId = accountId;
			return this;
		}

		public WidgetConfigBuilder setListener(
				ResponseCallback<WidgetConfigResponse> listener) {
			this.listener = listener;
			return this;
		}

		/**
		 * Stores the request tag despite the name, as in AppConfigBuilder.
		 */
		public WidgetConfigBuilder setCaller(Object tag) {
			this.tag = tag;
			return this;
		}


	}
}
