/*
 * Carries an image as an encoded string with its file name and a case id; every field is null
 * until its setter runs.
 */
package com.ixsavio.seller.network.model.request;

public class UploadImageRequest {

	private String encodedImage;
	private String caseId;
	private String fileName;

	public String getCaseId() {
		return caseId;
	}

	public String getEncodedImage() {
		return encodedImage;
	}

	public String getFileName() {
		return fileName;
	}

	public void setCaseId(String caseId) {
		this.caseId = caseId;
	}

	public void setEncodedImage(String encodedImage) {
		this.encodedImage = encodedImage;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

}
