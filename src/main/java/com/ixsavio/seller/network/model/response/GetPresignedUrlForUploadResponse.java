/*
 * Binds a response whose payload carries two URL strings, presignedUrl and downloadUrl, returned
 * as sent with no checking.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

public class GetPresignedUrlForUploadResponse extends ValueObject implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Package-private, as are the payload's fields, so code in this package can reach them without
	 * the getters.
	 */
	Payload payload;
	
	public Payload getPayload() {
		return payload;
	}
	public void setPayload(Payload payload) {
		this.payload = payload;
	}
	public static class Payload implements Serializable{
	
		
		String downloadUrl;
		String presignedUrl;
		public String getDownloadUrl() {
			return downloadUrl;
		}
		public String getPresignedUrl() {
			return presignedUrl;
		}
		public void setDownloadUrl(String downloadUrl) {
			this.downloadUrl = downloadUrl;
		}
		public void setPresignedUrl(String presignedUrl) {
			this.presignedUrl = presignedUrl;
		}
		
		
	}

}
