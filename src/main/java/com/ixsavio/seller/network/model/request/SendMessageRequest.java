/*
 * Carries a message text and the case identifier it belongs to, both null until set.
 */
package com.ixsavio.seller.network.model.request;

public class SendMessageRequest {
	private String message;

	private String caseId;
	public String getCaseId() {
		return caseId;
	}

	public String getMessage() {
		return message;
	}

	public void setCaseId(String caseId) {
		this.caseId = caseId;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
