/*
 * Sends a device id together with a list of preference entries, each a nested Preference holding a
 * notification system, a preference type and a value as strings.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;
import java.util.ArrayList;

public class UpdateNotificationPreferenceRequest implements Serializable{

    private String deviceId;

	private ArrayList<Preference> preferences;

	public String getDeviceId() {
        return deviceId;
    }
	
    public ArrayList<Preference> getPreferences() {
		return preferences;
	}

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
	/**
	 * Stores the caller's list itself, so entries added to that list later also end up in this
	 * request.
	 */
	public void setPreferences(ArrayList<Preference> preferences) {
		this.preferences = preferences;
	}
	
	/**
	 * Static nested and Serializable, so entries can be built on their own and serialized along
	 * with the outer request.
	 */
	public static class Preference implements Serializable{
	
		private String notificationSystem;
		private String prefType;
		private String prefValue;
		public String getNotificationSystem() {
			return notificationSystem;
		}
		public String getPrefType() {
			return prefType;
		}
		public String getPrefValue() {
			return prefValue;
		}
		public void setNotificationSystem(String notificationSystem) {
			this.notificationSystem = notificationSystem;
		}
		public void setPrefType(String prefType) {
			this.prefType = prefType;
		}
		public void setPrefValue(String prefValue) {
			this.prefValue = prefValue;
		}
		
	}
}
