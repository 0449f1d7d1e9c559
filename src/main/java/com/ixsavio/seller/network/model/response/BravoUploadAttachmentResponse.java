/*
 * Adds the uploaded file's URL to BaseUploadResponse and ignores unknown JSON keys. The URL is
 * null when the reply omits it.
 */
package com.ixsavio.seller.network.model.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BravoUploadAttachmentResponse extends BaseUploadResponse {

	private String uploadedFileURL;

	public String getUploadedFileURL() {
		return uploadedFileURL;
	}

	public void setUploadedFileURL(String uploadedFileURL) {
		this.uploadedFileURL = uploadedFileURL;
	}

	

}
