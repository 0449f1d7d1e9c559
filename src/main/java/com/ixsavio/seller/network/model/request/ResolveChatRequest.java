/*
 * Carries only the case identifier of a chat to resolve.
 */
package com.ixsavio.seller.network.model.request;

public class ResolveChatRequest {

	private String caseID;
	public String getCaseID() {
		return caseID;
	}

	public void setCaseID(String caseID) {
		this.caseID = caseID;
	}
}
