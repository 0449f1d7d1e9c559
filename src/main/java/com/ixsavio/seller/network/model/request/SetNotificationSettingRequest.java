/*
 * Holds a frequency string and a device id for a notification setting; the constructor stores both
 * as given and the setters can replace either later.
 */
package com.ixsavio.seller.network.model.request;

public class SetNotificationSettingRequest {

    private String frequency;
    private String deviceId;

    public SetNotificationSettingRequest(String frequency, String deviceId){
        this.frequency = frequency;
        this.deviceId = deviceId;
    }
    
	public String getDeviceId() {
		return deviceId;
	}
	public String getFrequency() {
		return frequency;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}
}
