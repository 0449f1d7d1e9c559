/*
 * Base class for login requests. It sends with immediate priority and empty headers, and on a
 * successful, authenticated response it rebuilds local session state while parsing. In that case
 * it resets preferences (except server type) unless autoLogin is set, stores the session cookie,
 * seller code and privilege flags, then calls the subclass hook onLoginSuccess. Subclasses provide
 * the endpoint and request body through the package-private constructor and implement
 * onLoginSuccess.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.ixsavio.seller.dao.prefs.PrefKeys;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.NetworkManager;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.ServerConfig;
import com.ixsavio.seller.network.model.response.LoginResponse;
import com.ixsavio.seller.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public abstract class LoginApi<T>  extends ApiRequest<T,LoginResponse>{

	T request;
	/**
	 * When true, a successful login keeps existing preferences and skips both onLoginSuccess and
	 * the cache clearing; the cookie, seller code and privileges are still stored.
	 */
	boolean autoLogin = false;

	LoginApi(int method, String uri, T request,
			Class<LoginResponse> responseclass,
			ResponseCallback<LoginResponse> callback, Object tag) {
		super(method, uri, request, responseclass, callback, tag);
	}

	@Override
	public void setRetained(boolean cancelPrevious) {
		// The cancelPrevious flag is ignored; the request is simply enqueued.
		this.enqueue();
	}

	@Override
	public void enqueue(){
		// Adds straight to the shared Volley queue, bypassing whatever enqueue logic ApiRequest
		// has.
		NetworkManager.getRequestQueue().add(this);
	}

	/**
	 * Called from parseNetworkResponse, which Volley runs off the main thread, and only for a
	 * successful login when autoLogin is false.
	 */
	protected abstract void onLoginSuccess(LoginResponse response);

	@Override
	public String getBodyContentType() {
		return BODY_CONTENT_TYPE;
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError{
		// Returns an immutable empty map, so no base or token headers are sent with a login
		// request.
		return Collections.emptyMap();
	}

	@Override
	public Priority getPriority(){
		return Priority.IMMEDIATE;
	}

	@Override
	protected Response<LoginResponse> parseNetworkResponse(NetworkResponse response) {
		Response<LoginResponse> parsedResponse = super.parseNetworkResponse(response);
		LoginResponse loginResponse = parsedResponse.result;

		if (loginResponse == null)
			return parsedResponse;

		// All four checks must pass: success flag, non-null payload, non-null authorization detail
		// and authenticated; anything else falls to the failure log below.
		if (loginResponse.isSuccessful() && loginResponse.getPayload()!=null
				&& loginResponse.getPayload().getAuthorizationDetail()!=null && loginResponse.getPayload().isAuthenticated())
		{    
			// The prefs wipe must come before the writes that follow, or it would erase the seller
			// code and privilege flags this login is about to save.
			if(!autoLogin){
				// keep the selected server type across the prefs reset
				String appMode = PrefManager.getString("server_type",  "production");
				PrefManager.clearAll(NetworkManager.context);
				PrefManager.putString("server_type", appMode);

			}

			// Only the single Set-Cookie header value present in the headers map is passed on to
			// be stored.
			if ( response.headers.containsKey( "Set-Cookie" ) ) {
				String cookiesMixed = response.headers.get( "Set-Cookie" );
				response.headers.entrySet();
				ServerConfig.storeSessionCookie( cookiesMixed );
			}

			Logger.info("parsing network response for login request to store persistent data to DB and prefs");
			
			String sellerCode = loginResponse.getPayload().getAuthorizationDetail().getSellerCode();
			Logger.info("saving to pref seller code : "+sellerCode);
			PrefManager.putString("sellerCode", sellerCode);

			// The unread notification count is always stored as 0 at login.
			int unreadNotification=0;

			Logger.info("get unread notification count : "+unreadNotification);
			PrefManager.putInt(PrefKeys.UNREAD_COUNT_KEY, unreadNotification);
			
			ArrayList<String> priviliges = loginResponse.getPayload().getAuthorizationDetail().getPrivileges();

			// All four flags are reset to false first, so a privilege missing from this login's
			// list does not keep a true value from an earlier session.
			PrefManager.putBoolean("ipDashboard", false);
			PrefManager.putBoolean("sep", false);
			PrefManager.putBoolean("invAccess", false);
			PrefManager.putBoolean("priAccess", false);

			Logger.info("check priviligies data");
			// Matching ignores case, so "sep" or "Sep" both set "sep"; unknown privileges are
			// ignored and a null or empty list leaves all four flags false.
			if(priviliges!=null && priviliges.size()>0){
				for(int i=0;i<priviliges.size();i++){
					Logger.info("checking priviligie "+priviliges.get(i));
					if(priviliges.get(i).equalsIgnoreCase( "IPDASHBOARD")){
						PrefManager.putBoolean("ipDashboard", true);
					}
					else if(priviliges.get(i).equalsIgnoreCase("SEP")){
						PrefManager.putBoolean("sep", true);
					}
					else if(priviliges.get(i).equalsIgnoreCase("INV_ACCESS")){
						PrefManager.putBoolean("invAccess", true);
					}
					else if(priviliges.get(i).equalsIgnoreCase("PRI_ACCESS")){
						PrefManager.putBoolean("priAccess", true);
					}
				}
			}

			Logger.info("user login preference isAutoLogin? "+autoLogin);

			// The hook runs before the cached checksums and data are cleared.
			if(!autoLogin){
				onLoginSuccess(loginResponse);
				ServerConfig.clearCachedChecksumsAndData();
				
			}
			// The auto-login preference is reset after every successful login, whichever path was
			// taken.
			PrefManager.putBoolean("auto_login", false);
		}
		else{
			// The response body is decoded with the charset from its headers for the error log;
			// any exception while doing so is caught, so parsing still returns normally.
			String log;
			try {
				log = "Login failed for user with response --> " + new String(response.data, HttpHeaderParser.parseCharset(response.headers));
				Logger.error("login failed", new Exception(log));

			} catch (Exception e) {

			}

		}

		Logger.info("parsed login request for persistent data");
		
		// The parsed Response is returned unchanged in every branch; only side effects differ.
		return parsedResponse;
	}

	LoginApi(ApiRequest copy) {
		super(copy);
	}
}
