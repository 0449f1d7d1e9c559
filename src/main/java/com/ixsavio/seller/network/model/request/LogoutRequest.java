/*
 * Pairs a device id with an endpoint ARN for logging a device out. Both are given to the
 * constructor and can be replaced later through the setters.
 */
package com.ixsavio.seller.network.model.request;

public class LogoutRequest {

    private String deviceId;
    private String endpointArn;

    public LogoutRequest(String deviceId, String endpointArn) {
        this.deviceId = deviceId;
        this.endpointArn = endpointArn;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEndpointArn() {
        return endpointArn;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEndpointArn(String endpointArn) {
        this.endpointArn = endpointArn;
    }

}
