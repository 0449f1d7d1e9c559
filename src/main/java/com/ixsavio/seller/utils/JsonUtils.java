/*
 * Static helpers that turn a JSON object string into form-encoded bytes and serialize an object to
 * JSON with Jackson.
 */
package com.ixsavio.seller.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    /**
     * Builds key=value& pairs from the top-level keys of json, each side URL-encoded with the
     * given charset; for example {"a":"x y"} with UTF-8 gives "a=x+y&".
     */
    public static byte[] toUrlEncodedBytes(String json, String encoding) {
        JSONObject js;
        StringBuilder queryStringBuilder = null;
        try {
            js = new JSONObject(json);
            Iterator<String> iterator = js.keys();
            queryStringBuilder = new StringBuilder();
            // Pairs follow the JSONObject's key iteration order, and every pair, the last one too,
            // ends with '&'.
            while (iterator.hasNext()) {
                String key = iterator.next();
                queryStringBuilder.append(URLEncoder.encode(key, encoding));
                queryStringBuilder.append("=");
                // getString turns non-string values, numbers or nested objects, into their text
                // before encoding.
                queryStringBuilder.append(URLEncoder.encode(js.getString(key), encoding));
                queryStringBuilder.append("&");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return queryStringBuilder.toString().getBytes();
    }

    public static String toJsonString(Object object) {
        // Null input gives null, while a failed write gives an empty string.
        if (object == null) {
            return null;
        }
        ObjectMapper mapper = new ObjectMapper();
        // Sorting properties by name gives the same field order on each call for the same object.
        mapper.configure(SerializationConfig.Feature.SORT_PROPERTIES_ALPHABETICALLY, true);
        String json = "";
        try {
            json = mapper.writeValueAsString(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
