/*
 * Reads server settings once from a raw properties resource, reads the gateway tokens from the app
 * prefs, and joins them into URLs. Each URL getter is the base URL plus a path property. The base
 * URL is the property named after the chosen server type, or "production" when none is chosen,
 * unless setServerUrl set an override.
 */
package com.ixsavio.seller.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ixsavio.seller.R;
import com.ixsavio.seller.dao.prefs.PrefManager;

import java.io.InputStream;
import java.util.Properties;

/**
 * Server URLs and gateway credentials. The URLs come from res/raw/server_config.properties, one
 * base URL for each server type of the server picker ("server_type" pref). The session cookie is
 * kept in its own preferences file, so clearing the app prefs leaves it.
 */
public class ServerConfig {

	private static Properties settings;

	/** Set by a test or the start runner: overrides the base URL of every server type. */
	private static String serverUrl;

	public static void setServerUrl(String url) {
		serverUrl = url;
	}

	private static String setting(String key) {
		// Loaded on first use, which needs NetworkManager.context to be set; an unreadable
		// resource throws IllegalStateException and leaves settings null, so the next call tries
		// again.
		if (settings == null) {
			Properties properties = new Properties();
			try (InputStream in = NetworkManager.context.getResources().openRawResource(R.raw.server_config)) {
				properties.load(in);
			} catch (Exception e) {
				throw new IllegalStateException("server_config.properties unreadable", e);
			}
			settings = properties;
		}
		// A key absent from the file yields an empty string, so a missing path leaves the base URL
		// unchanged.
		return settings.getProperty(key, "");
	}

	public static boolean isServerTypeSet() {
		// Uses a null default, unlike getEnvironmentName, so an unset type reads as not set even
		// though URLs then use "production".
		return !TextUtils.isEmpty(PrefManager.getString("server_type", null));
	}

	public static String getEnvironmentName() {
		return PrefManager.getString("server_type", "production");
	}

	public static String getBaseUrl() {
		// Example: with server_type "staging" and no override, the base URL is the value of the
		// "staging" key in the file.
		return serverUrl != null ? serverUrl : setting(getEnvironmentName());
	}

	public static String getApiGatewayUrl() {
		return getBaseUrl() + setting("gateway_path");
	}

	public static String getAuthServerUrl() {
		return getBaseUrl() + setting("auth_path");
	}

	public static String getPushUrl() {
		return getBaseUrl() + setting("push_path");
	}

	/** Where the add-funds web checkout posts: the checkout stand-in on this machine. */
	public static String getCheckoutUrl() {
		return getBaseUrl() + setting("checkout_path");
	}

	/** Host of the seller web pages opened in a web view. */
	public static String getWebUrl() {
		return getBaseUrl() + setting("web_path");
	}

	public static String getClientKey() {
		return setting("client_key");
	}

	public static String getClientSecret() {
		return setting("client_secret");
	}

	public static String getAppId() {
		return setting("app_id");
	}

	/** Gateway auth code, exchanged for the access token. */
	public static String getGatewayToken() {
		return PrefManager.getString("pref_gateway_token", "");
	}

	public static String getAccessToken() {
		return PrefManager.getString("pref_gateway_access_token", "");
	}

	public static String getRefreshToken() {
		return PrefManager.getString("pref_gateway_refresh_token", "");
	}

	private static SharedPreferences sessionPrefs() {
		return NetworkManager.context.getSharedPreferences("server_session", Context.MODE_PRIVATE);
	}

	/** The session cookie ("name=value") sent with every request. */
	public static String getSessionId() {
		return sessionPrefs().getString("session", null);
	}

	public static void setSessionId(String sessionId) {
		sessionPrefs().edit().putString("session", sessionId).apply();
	}

	/** Keeps the session cookie of a Set-Cookie header (its first name=value pair). */
	public static void storeSessionCookie(String setCookie) {
		// An empty or null header keeps the stored cookie.
		if (TextUtils.isEmpty(setCookie))
			return;
		// Example: "SID=abc; Path=/; HttpOnly" keeps "SID=abc"; a header with no ';' is kept
		// whole, trimmed.
		int end = setCookie.indexOf(';');
		setSessionId((end < 0 ? setCookie : setCookie.substring(0, end)).trim());
	}

	/** After a login: no cached reply of the previous session is shown. */
	public static void clearCachedChecksumsAndData() {
		NetworkManager.clearCache();
	}
}
