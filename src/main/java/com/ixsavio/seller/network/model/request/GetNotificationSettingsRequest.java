/*
 * Carries an app version, a device ID and a device platform as three strings with plain getters
 * and setters and no validation; no serialVersionUID is declared, so Java computes one from the
 * class shape.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

public class GetNotificationSettingsRequest implements Serializable {

    private String appversion;
    private String deviceId;
    private String devicePlatform;

    public String getAppversion() {
        return appversion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDevicePlatform() {
        return devicePlatform;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDevicePlatform(String devicePlatform) {
        this.devicePlatform = devicePlatform;
    }

}
