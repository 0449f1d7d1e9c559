package com.ixsavio.seller.network;

import com.ixsavio.seller.dao.prefs.PrefManager;
import java.util.HashMap;

/**
 * Build the URL for getting more info data based on the specified {@link EndPoint}.
 */
public class MoreInfoApi {

    /**
     * Only SFDC_LOGIN gets parameters; every other endpoint gets an empty map, so the URL has no
     * query string.
     */
    private static HashMap<String, String> buildLoginParams(EndPoint endPoint) {
        HashMap<String, String> params = new HashMap<>();
        if (EndPoint.SFDC_LOGIN == endPoint) {
            // An absent token is stored as "", and the same value is sent as both "sid" and "tok".
            String token = PrefManager.getString("loginToken", "");
            params.put("sid", token);
            params.put("tok", token);
            params.put("targetUrl", "/#/automatedPricing/buyButtonPricing");
        }
        return params;

    }

    /**
     *  Builds the web login URL for the website for getting more info for the specified {@link EndPoint}.
     * @param endPoint the endpoint to build the URL for
     * @return path with query parameters if any.
     */
    public static String buildUrl(EndPoint endPoint) {
        return UrlBuilder.buildUrl(ServerConfig.getWebUrl() + endPoint.getEndpoint(), buildLoginParams(endPoint));
    }

    public enum EndPoint {
        SFDC_LOGIN("sfdcsso_login_check");

        private String endpoint;

        EndPoint(String endpoint) {
            this.endpoint = endpoint;
        }

        public String getEndpoint() {
            return endpoint;
        }
    }
}
