package com.ixsavio.pushgcm.model.request;

import java.io.Serializable;

/**
 * Serializable request body carrying the device details needed to register a push endpoint.
 */
public class SNSRegistrationRequest implements Serializable {

	private String appVersion;
	private String deviceId;
	private String deviceToken;
	private String platformType;

	/**
	 * No-arg constructor that leaves every field null, so the object can be built through the
	 * setters.
	 */
	public SNSRegistrationRequest() {
		super();
	}

	/**
	 * @return the appVersion
	 */
	public String getAppVersion() {
		return appVersion;
	}

	/**
	 * @return the deviceId
	 */
	public String getDeviceId() {
		return deviceId;
	}

	/**
	 * @return the deviceToken
	 */
	public String getDeviceToken() {
		return deviceToken;
	}

	/**
	 * @return the platformType
	 */
	public String getPlatformType() {
		return platformType;
	}

	/**
	 * @param appVersion
	 *            the appVersion to set
	 */
	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	/**
	 * @param deviceId
	 *            the deviceId to set
	 */
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * @param deviceToken
	 *            the deviceToken to set
	 */
	public void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}

	/**
	 * @param platformType
	 *            the platformType to set
	 */
	public void setPlatformType(String platformType) {
		this.platformType = platformType;
	}

	/**
	 * Sets all four fields at once; none of them is checked for null or empty.
	 */
	public SNSRegistrationRequest(String appVersion, String deviceId, String deviceToken, String platformType) {
		this.appVersion = appVersion;
		this.deviceId = deviceId;
		this.deviceToken = deviceToken;
		this.platformType = platformType;
	}

	/**
	 * Keep this fixed unless the field layout changes incompatibly, or serialized copies will fail
	 * to deserialize.
	 */
	private static final long serialVersionUID = 1L;

}
