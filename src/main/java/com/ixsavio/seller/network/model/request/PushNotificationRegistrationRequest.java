package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * <p>
 * Request sent to registration API for push notification.
 * </p>
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PushNotificationRegistrationRequest implements Serializable {
    /**
     * No setters exist, so fields are filled only by the full constructor; the empty one leaves
     * them all null.
     */
    private static final long serialVersionUID = 1L;
    private String            deviceToken;        // device Token of Device for which Push
                                                   // Notification needs to be sent.
    private String            endpointARN;             // endpoint ARN of the device registration
    private String            sellerCode;              // Seller code
    private String            platform;                // Platform Name
    private String            appVersion;              // App Version
    
    /**
     * Carries a plain password with the registration and has no comment like the other fields.
     */
    private String password;
    
    public PushNotificationRegistrationRequest() {
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getEndpointARN() {
        return endpointARN;
    }

    public String getPassword() {
        return password;
    }

    public String getPlatform() {
        return platform;
    }

    public String getSellerCode() {
        return sellerCode;
    }

    /**
     * Arguments map to the fields in the order they are declared.
     */
    public PushNotificationRegistrationRequest(
            String deviceToken,
            String endpointARN, 
            String sellerCode, 
            String platform, 
            String appVersion,
            String password) {
        this.deviceToken = deviceToken;
        this.endpointARN = endpointARN;
        this.sellerCode = sellerCode;
        this.platform = platform;
        this.appVersion = appVersion;
        this.password =password;
    }

    
}
