/*
 * Holds a rating submission: the selected issues and a note text, both given at construction. It
 * also holds a seller phone, device info, app version and platform, which have setters but no
 * getters in this class.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;
import java.util.List;

public class RatingSubmitRequest implements Serializable{
	List<String> selectedIssues;
	String noteText;
	private String sellerPhone;
	private String deviceInfo;
	private String appVersion;
	private String platform;

	/**
	 * This is the only constructor, so callers must pass both values. Either value may be null,
	 * since nothing here checks them.
	 */
	public RatingSubmitRequest(List<String> selectedIssues, String noteText){
		this.selectedIssues=selectedIssues;
		this.noteText=noteText;
	}


	public String getNoteText() {
		return noteText;
	}

	public List<String> getSelectedIssues() {
		return selectedIssues;
	}



	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}



	public void setDeviceInfo(String deviceInfo) {
		this.deviceInfo = deviceInfo;
	}



	public void setNoteText(String noteText) {
		this.noteText = noteText;
	}



	public void setPlatform(String platform) {
		this.platform = platform;
	}



	public void setSelectedIssues(List<String> selectedIssues) {
		this.selectedIssues = selectedIssues;
	}



	public void setSellerPhone(String sellerPhone) {
		this.sellerPhone = sellerPhone;
	}

}
