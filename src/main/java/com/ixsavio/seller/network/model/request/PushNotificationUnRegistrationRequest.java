/*
 * Carries a seller code, an endpoint ARN and a password. These can be set only through the
 * three-argument constructor, since the class has getters but no setters.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * <p>
 * Request object for unregistration API.
 * </p>
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PushNotificationUnRegistrationRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String sellerCode;
    private String endpointARN;
    private String password;

    /**
     * Leaves all three fields null; nothing in the class can fill them afterward.
     */
    public PushNotificationUnRegistrationRequest() {
    }

    public String getEndpointARN() {
        return endpointARN;
    }

    public String getPassword() {
        return password;
    }

    public String getSellerCode() {
        return sellerCode;
    }

    /**
     * Arguments are stored as given, in field order.
     */
    public PushNotificationUnRegistrationRequest(String sellerCode, String endpointARN, String password) {
        this.sellerCode = sellerCode;
        this.endpointARN = endpointARN;
        this.password = password;
    }

}
