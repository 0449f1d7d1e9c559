/*
 * Both methods parse the URL and add each pair with Uri.Builder, which encodes keys and values and
 * keeps any query the URL already has.
 */
package com.ixsavio.seller.network;

import android.net.Uri;

import java.util.Map;

/**
 * Appends query parameters to a URL, from a map or from the non-null properties of a request
 * object.
 */
public class UrlBuilder {

	public static String buildUrl(String url, Map<String, String> params) {
		Uri.Builder builder = Uri.parse(url).buildUpon();
		if (params != null)
			for (Map.Entry<String, String> param : params.entrySet())
				builder.appendQueryParameter(param.getKey(), param.getValue());
		return builder.build().toString();
	}

	@SuppressWarnings("unchecked")
	public static String buildUrlFromObject(String url, Object request) {
		Uri.Builder builder = Uri.parse(url).buildUpon();
		// Going through the shared mapper names parameters as the JSON would. Primitive fields are
		// always present, so a zero or false is still sent. Example: pageSize 20 and pageNumber 1
		// add pageSize=20 and pageNumber=1.
		Map<String, Object> values = JsonMapperProvider.getInstance().getMapper().convertValue(request, Map.class);
		for (Map.Entry<String, Object> value : values.entrySet())
			if (value.getValue() != null)
				builder.appendQueryParameter(value.getKey(), String.valueOf(value.getValue()));
		return builder.build().toString();
	}
}
