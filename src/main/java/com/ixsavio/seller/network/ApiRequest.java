/*
 * Base for the app's network calls. getUrl, getHeaders and getBody shape what goes out;
 * parseNetworkResponse maps the reply with the shared Jackson mapper and stamps response time and
 * cache state. deliverResponse and deliverError hand the result to the ResponseCallback, except
 * that an auth failure goes to AutoLoginManager. Caching is off unless a subclass overrides
 * isCacheable and getCacheDuration. setRetained(true) drops the cached entry before enqueue, so
 * the server is asked again.
 */
package com.ixsavio.seller.network;

import android.net.Uri;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.ixsavio.seller.network.model.response.ValueObject;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the app's Volley requests: sends the request object as JSON (GET: as query parameters),
 * maps the reply with Jackson onto the response class, caches successful replies of cacheable
 * requests and hands an auth failure to {@link AutoLoginManager}, which re-sends a copy after
 * logging in again.
 */
public abstract class ApiRequest<Req, Res> extends Request<Res> implements PendingRequest {

	/**
	 * Form content type for subclasses that post encoded fields; the default here is JSON.
	 */
	protected static final String BODY_CONTENT_TYPE = "application/x-www-form-urlencoded; charset=utf-8";

	protected static final String JSON_CONTENT_TYPE = "application/json; charset=utf-8";

	public static final String ACCEPT_TYPE = "application/json";

	/** Header put on cached entries: the time the reply was first received. */
	static final String CACHE_TIME_HEADER = "cache-response-time";

	private final String url;

	protected final Req requestBody;

	protected final Class<Res> responseClass;

	protected final ResponseCallback<Res> listener;

	public ApiRequest(int method, String url, Req request, Class<Res> responseClass, ResponseCallback<Res> listener,
			Object tag) {
		super(method, url, listener);
		this.url = url;
		this.requestBody = request;
		this.responseClass = responseClass;
		this.listener = listener;
		setTag(tag);
	}

	/** Copy for re-sending: same method, URL, body, response class, listener and tag. */
	@SuppressWarnings("unchecked")
	protected ApiRequest(ApiRequest other) {
		// The unchecked cast only restores the body's type parameter; the copy shares the body
		// object and listener with the original.
		this(other.getMethod(), other.url, (Req) other.requestBody, other.responseClass, other.listener,
				other.getTag());
	}

	@Override
	public String getUrl() {
		// For GET the body object is turned into query parameters, since a GET has no body.
		if (getMethod() == Method.GET && requestBody != null)
			return UrlBuilder.buildUrlFromObject(url, requestBody);
		return url;
	}

	@Override
	public String getCacheKey() {
		byte[] body = null;
		try {
			// Non-GET keys add an MD5 of the JSON body, so two POSTs to one URL with different
			// filters get separate cache entries.
			body = getMethod() == Method.GET ? null : getBody();
		} catch (AuthFailureError e) {
			// no body: the URL alone is the key
		}
		return body == null ? super.getCacheKey() : super.getCacheKey() + "#" + AppUtils.md5(new String(body));
	}

	/** Path of the endpoint; requests that share it (pages, filters) form one cache group. */
	public String getEndpoint() {
		// Only the path is kept, so "/api/orders?page=2" and "/api/orders?page=3" share the
		// endpoint "/api/orders".
		return Uri.parse(url).getPath();
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> headers = new HashMap<String, String>();
		String session = ServerConfig.getSessionId();
		// The Cookie header is sent only when a non-empty session id exists.
		if (session != null && session.length() > 0)
			headers.put("Cookie", session);
		// deviceId is added only when NetworkManager has a context.
		if (NetworkManager.context != null)
			headers.put("deviceId", AppUtils.getDeviceId(NetworkManager.context));
		return headers;
	}

	@Override
	public String getBodyContentType() {
		return JSON_CONTENT_TYPE;
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		if (requestBody == null || getMethod() == Method.GET)
			return null;
		try {
			// The shared mapper writes the body as JSON bytes; if that fails, the error is logged
			// and the request goes out with no body.
			return JsonMapperProvider.getInstance().getMapper().writeValueAsBytes(requestBody);
		} catch (Exception e) {
			Logger.error("could not serialize " + requestBody, e);
			return null;
		}
	}

	/** Form-encodes the given parameters (login posts its fields this way). */
	protected byte[] encodeParameters(Map<String, String> params, String encoding) {
		StringBuilder encoded = new StringBuilder();
		try {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				// Pairs are joined with '&' and a null value is sent as empty, so {a=1, b=null}
				// gives "a=1&b="; pair order follows the map's iteration order.
				if (encoded.length() > 0)
					encoded.append('&');
				encoded.append(URLEncoder.encode(entry.getKey(), encoding)).append('=')
						.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), encoding));
			}
			return encoded.toString().getBytes(encoding);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("Encoding not supported: " + encoding, e);
		}
	}

	@Override
	protected Response<Res> parseNetworkResponse(NetworkResponse response) {
		try {
			// The charset comes from the response headers.
			String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
			Logger.debug("response for " + getUrl() + " --> " + json);
			Res result = JsonMapperProvider.getInstance().getMapper().readValue(json, responseClass);
			long now = System.currentTimeMillis();
			// Only entries built by cacheEntry carry this header, so its presence marks a reply
			// served from the cache.
			String cachedAt = response.headers == null ? null : response.headers.get(CACHE_TIME_HEADER);
			Cache.Entry entry = null;
			if (result instanceof ValueObject) {
				ValueObject valueObject = (ValueObject) result;
				if (cachedAt != null) {
					// served from the cache: keeps the time of the original reply
					now = Long.parseLong(cachedAt);
					valueObject.setCachedResponse(true);
				}
				valueObject.setResponseTime(now);
				// Only ValueObject replies that are cacheable and successful get an entry; all
				// others pass with a null entry and are not stored.
				if (isCacheable() && valueObject.isSuccessful())
					entry = cacheEntry(response, now);
			}
			return Response.success(result, entry);
		} catch (Exception e) {
			return Response.error(new ParseError(e));
		}
	}

	private Cache.Entry cacheEntry(NetworkResponse response, long time) {
		Cache.Entry entry = new Cache.Entry();
		entry.data = response.data;
		// Both TTLs are set to the same moment, so an entry goes straight from fresh to expired;
		// with the default 0 duration it expires at once.
		entry.ttl = time + getCacheDuration();
		entry.softTtl = entry.ttl;
		entry.serverDate = time;
		entry.lastModified = time;
		entry.responseHeaders = new HashMap<String, String>();
		if (response.headers != null)
			entry.responseHeaders.putAll(response.headers);
		// The receive time is saved in the headers, so a later cache hit can report when the data
		// was fetched.
		entry.responseHeaders.put(CACHE_TIME_HEADER, String.valueOf(time));
		return entry;
	}

	@Override
	protected void deliverResponse(Res response) {
		if (listener != null)
			listener.onResponse(response);
	}

	/**
	 * An auth failure (the session ran out) sends a copy of this request behind an auto login,
	 * except for the login calls themselves.
	 */
	@Override
	public void deliverError(VolleyError error) {
		// An auth failure goes to AutoLoginManager, not to the listener; login calls are left out
		// so a failing login does not start another auto login.
		if (error instanceof AuthFailureError && !isLoginRequest()) {
			AutoLoginManager.getInstance().requestWithAutoLogin(this);
			return;
		}
		if (listener != null)
			listener.onErrorResponse(error);
	}

	private boolean isLoginRequest() {
		return url.equals(APIEndpoint.LOGIN.getURL()) || url.equals(APIEndpoint.TOKEN_LOGIN.getURL())
				|| url.startsWith(ServerConfig.getAuthServerUrl());
	}

	/** Whether a successful reply is kept in the response cache, for {@link #getCacheDuration()} ms. */
	@Override
	public boolean isCacheable() {
		// Off by default; a subclass turns it on and supplies a duration.
		return false;
	}

	protected long getCacheDuration() {
		return 0;
	}

	@Override
	public boolean isCancelled() {
		return isCanceled();
	}

	/** The request to hold back and send later: a fresh copy of this one. */
	@Override
	public PendingRequest getRequest() {
		return copy();
	}

	@Override
	public void execute() {
		// A plain execute sends without forcing a refresh, so a cached reply may be used.
		setRetained(false);
	}

	/** Sends the request; with forceRefresh a cached reply is dropped first, so the server answers. */
	@Override
	public void setRetained(boolean forceRefresh) {
		if (forceRefresh)
			NetworkManager.removeCached(getCacheKey());
		enqueue();
	}

	public void enqueue() {
		// The cache flag must be set before the request is added, because the queue reads it when
		// adding.
		setShouldCache(isCacheable());
		NetworkManager.getRequestQueue().add(this);
	}

	/** Called when the connection comes back; sends the request again. */
	public void onConnectionChanged(boolean isConnected) {
		// Only reconnection re-sends; a lost connection does nothing.
		if (isConnected)
			enqueue();
	}
}
