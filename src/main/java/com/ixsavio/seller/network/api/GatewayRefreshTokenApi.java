/*
 * Refreshes the gateway access token. build() reads the client key, gateway token and refresh
 * token from ServerConfig. The request goes straight onto the shared Volley queue at IMMEDIATE
 * priority, without the seller authorization header. When the response is parsed and reports
 * success, the new access token and expiry are stored in PrefManager before the result is passed
 * on.
 */
package com.ixsavio.seller.network.api;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.GatewayAuthEndpoint;
import com.ixsavio.seller.network.GatewayRequest;
import com.ixsavio.seller.network.NetworkManager;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.ServerConfig;
import com.ixsavio.seller.network.model.request.GatewayRefreshTokenRequest;
import com.ixsavio.seller.network.model.response.GatewayRefreshTokenResponse;

import java.util.Map;

public class GatewayRefreshTokenApi extends GatewayRequest<GatewayRefreshTokenRequest, GatewayRefreshTokenResponse>
{
	public GatewayRefreshTokenApi( Object tag, ResponseCallback<GatewayRefreshTokenResponse> listener, GatewayRefreshTokenRequest body )
	{
		super( Method.POST, GatewayAuthEndpoint.REFRESH_TOKEN.getUrl(), body, GatewayRefreshTokenResponse.class, listener, tag );
	}



	/**
	 * Adds the request to the queue again on every connectivity change, whether isConnected is
	 * true or false.
	 */
	@Override
	public void onConnectionChanged( boolean isConnected )
	{
		enqueue();
	}


	/**
	 * Adds this request directly to NetworkManager's queue, instead of through the enqueue
	 * behaviour inherited from GatewayRequest.
	 */
	@Override
	public void enqueue()
	{
		NetworkManager.getRequestQueue().add( this );
	}


	@Override
	public Map<String, String> getHeaders() throws AuthFailureError
	{
		// The map returned by the base is edited in place, so this override depends on that map
		// being mutable.
		Map<String, String> headers = super.getHeaders();
		headers.remove("x-seller-authz-token"); // Sending the client_id and authcode instead.
		return headers;
	}


	@Override
	public Priority getPriority()
	{
		// IMMEDIATE is Volley's highest priority, so the queue dispatches this request ahead of
		// waiting requests that have a lower priority.
		return Priority.IMMEDIATE;
	}

	@Override
	public PendingRequest copy()
	{
		return new GatewayRefreshTokenApi( this );
	}

	
	@Override
	protected Response<GatewayRefreshTokenResponse> parseNetworkResponse( NetworkResponse response )
	{
		Response<GatewayRefreshTokenResponse> serverResponse =  super.parseNetworkResponse( response );
		
		GatewayRefreshTokenResponse result = serverResponse.result;
		
		// With a null result nothing is stored, and the response is returned unchanged to the
		// usual error path.
		if(result == null) {
			return serverResponse;
		}
		
		if( result.isSuccessful() )
		{
			PrefManager.putString( "pref_gateway_access_token", TextUtils.isEmpty(result.getAccessToken()) ? "" : result.getAccessToken() );
			PrefManager.putLong( "pref_gateway_expires", result.getExpires() == null ? 0 : result.getExpires() );
		}
		
		
		return serverResponse;
	}

	protected GatewayRefreshTokenApi( GatewayRefreshTokenApi gatewayRefreshTokenApi )
	{
		super( gatewayRefreshTokenApi );
	}


	/**
	 * Has no setTag, so requests built here always carry a null tag.
	 */
	public static class Builder
	{
		private Object							tag;
		private ResponseCallback<GatewayRefreshTokenResponse>	listener;
		private String							clientId;
		private String							authCode;
		private String 							refreshToken;
		
		
		public GatewayRefreshTokenApi build()
		{
			GatewayRefreshTokenRequest body = new GatewayRefreshTokenRequest();
			
			// These fields are overwritten on every build and have no setters, so each request
			// carries the ServerConfig values current at build time.
			clientId = ServerConfig.getClientKey();
			authCode = ServerConfig.getGatewayToken();
			refreshToken = ServerConfig.getRefreshToken();
			
			body.setClientId(clientId) ;
			body.setAuthCode( authCode );
			body.setRefreshToken( refreshToken );
			
			return new GatewayRefreshTokenApi( tag, listener, body );
		}


		public Builder setListener( ResponseCallback<GatewayRefreshTokenResponse> listener )
		{
			this.listener = listener;

			return this;
		}


		
	}
}
