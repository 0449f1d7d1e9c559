/*
 * Gateway calls carry the stored access token as a header; when none is stored, they are parked in
 * one static waiting list instead of being queued. The first parked request starts a single token
 * fetch, guarded by fetchingToken; later ones only join the list. The fetch takes the shortest
 * path the stored values allow: a refresh when both a refresh token and an auth code exist, an
 * auth code exchange when only the code exists, and otherwise a login with the stored seller email
 * and password to get a code first. Every path ends in finish, which empties the list and then
 * either resends each request or hands it the error.
 */
package com.ixsavio.seller.network;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.ixsavio.seller.dao.prefs.AesCipher;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.api.AuthTokenApi;
import com.ixsavio.seller.network.api.GatewayAccessToken;
import com.ixsavio.seller.network.api.GatewayRefreshTokenApi;
import com.ixsavio.seller.network.model.response.AuthTokenResponse;
import com.ixsavio.seller.network.model.response.GatewayAccessTokenResponse;
import com.ixsavio.seller.network.model.response.GatewayRefreshTokenResponse;
import com.ixsavio.seller.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Request to the API gateway. It carries the gateway access token; while there is none, requests
 * wait until one is fetched (auth code with the seller's credentials, then access token, or a
 * refresh with the stored refresh token) and are then sent, or all get the error.
 */
public abstract class GatewayRequest<Req, Res> extends ApiRequest<Req, Res> {

	private static final List<GatewayRequest> waiting = new ArrayList<GatewayRequest>();

	private static boolean fetchingToken = false;

	public GatewayRequest(int method, String url, Req request, Class<Res> responseClass, ResponseCallback<Res> listener,
			Object tag) {
		super(method, url, request, responseClass, listener, tag);
	}

	protected GatewayRequest(GatewayRequest other) {
		super(other);
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> headers = super.getHeaders();
		// The token is sent as is; enqueue keeps requests back until the stored token is
		// non-empty.
		headers.put("x-seller-authz-token", ServerConfig.getAccessToken());
		return headers;
	}

	@Override
	public void enqueue() {
		if (!TextUtils.isEmpty(ServerConfig.getAccessToken())) {
			super.enqueue();
			return;
		}
		waiting.add(this);
		// Only one fetch runs at a time; requests parked meanwhile are sent or failed by that
		// fetch's finish.
		if (!fetchingToken) {
			fetchingToken = true;
			fetchToken();
		}
	}

	/** A rejected token is dropped, so the copy re-sent after the auto login fetches a new one. */
	@Override
	public void deliverError(VolleyError error) {
		if (error instanceof AuthFailureError)
			PrefManager.putString("pref_gateway_access_token", "");
		super.deliverError(error);
	}

	private static void fetchToken() {
		if (!TextUtils.isEmpty(ServerConfig.getRefreshToken()) && !TextUtils.isEmpty(ServerConfig.getGatewayToken())) {
			new GatewayRefreshTokenApi.Builder().setListener(new TokenStep<GatewayRefreshTokenResponse>() {
				@Override
				boolean succeeded(GatewayRefreshTokenResponse response) {
					return response.isSuccessful();
				}
			}).build().execute();
		} else if (!TextUtils.isEmpty(ServerConfig.getGatewayToken())) {
			requestAccessToken();
		} else {
			String email = PrefManager.getString("sellerEmail", "");
			// The password stays empty when the stored value is missing or cannot be decrypted, so
			// the auth call is still made and its refusal or error ends in finish.
			String password = "";
			try {
				password = AesCipher.decrypt(PrefManager.getString(email, ""));
			} catch (Exception e) {
				Logger.error("no stored password for the gateway token", e);
			}
			new AuthTokenApi.Builder().setUsername(email).setPassword(password)
					.setClientSecret(ServerConfig.getClientSecret())
					.setListener(new ResponseCallback<AuthTokenResponse>() {
						@Override
						public void onResponse(AuthTokenResponse response) {
							if (response.isSuccessful())
								requestAccessToken();
							else
								finish(new AuthFailureError("gateway auth code refused"));
						}

						@Override
						public void onErrorResponse(VolleyError error) {
							finish(error);
						}
					}).build().execute();
		}
	}

	private static void requestAccessToken() {
		new GatewayAccessToken.Builder().withListener(new TokenStep<GatewayAccessTokenResponse>() {
			@Override
			boolean succeeded(GatewayAccessTokenResponse response) {
				return response.isSuccessful();
			}
		}).build().execute();
	}

	/** Sends the waiting requests once a token is stored, or gives each the error. */
	private static void finish(VolleyError error) {
		// The flag is cleared first so that a request enqueued from a callback below, finding no
		// token, can start a new fetch.
		fetchingToken = false;
		// The list is copied before clearing, so requests parked by callbacks in this loop land in
		// the emptied list for the next fetch and do not disturb the iteration.
		List<GatewayRequest> requests = new ArrayList<GatewayRequest>(waiting);
		waiting.clear();
		for (GatewayRequest request : requests) {
			// Cancelled requests are dropped without any callback.
			if (request.isCanceled())
				continue;
			// The stored token is checked rather than taken from the step's success, so a success
			// that left no token still fails each request with "no gateway token".
			if (error == null && !TextUtils.isEmpty(ServerConfig.getAccessToken()))
				request.enqueue();
			else if (request.listener != null)
				request.listener.onErrorResponse(error != null ? error : new AuthFailureError("no gateway token"));
		}
	}

	/** Drops the requests waiting for a token (on reset). */
	static void clearWaiting() {
		waiting.clear();
		fetchingToken = false;
	}

	private abstract static class TokenStep<T> implements ResponseCallback<T> {

		abstract boolean succeeded(T response);

		@Override
		public void onResponse(T response) {
			finish(succeeded(response) ? null : new AuthFailureError("gateway token refused"));
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			finish(error);
		}
	}
}
