/*
 * Reports the app's current version, OS version and platform as strings, with a compact toString.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AppStatusRequest implements Serializable {

	private static final long serialVersionUID = 1L;
	private String currentVersion;
	private String osVersion;
	private String platform;

	public String getCurrentVersion() {
		return currentVersion;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public String getPlatform() {
		return platform;
	}

	public void setCurrentVersion(String currentVersion) {
		this.currentVersion = currentVersion;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}
	@Override
	public String toString() {

		// Joins the fields with underscores; for example, 2.1, 9 and android give
		// AppStatusRequest:2.1_9_android, and a null field prints as the word null.
		return "AppStatusRequest:"+currentVersion+"_"+osVersion+"_"+platform;
	}

}
