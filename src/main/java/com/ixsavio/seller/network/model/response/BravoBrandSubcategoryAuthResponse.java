/*
 * Holds the result of a brand and subcategory authorization check: two flags and a tag name.
 * isSuccessful always returns true, so the outcome must be read from the flags.
 */
package com.ixsavio.seller.network.model.response;

public class BravoBrandSubcategoryAuthResponse extends IGatewayResponse {
	
	/**
	 * Both flags are primitives, so a missing key reads as false, meaning not authorized and no
	 * rule added.
	 */
	private boolean brandAuthorized;
	private boolean brandAuthorizationRuleAdded;
	private String tagName;
	
	

	

	public String getTagName() {
		return tagName;
	}

	
	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	/**
	 * @return the brandAuthorized
	 */
	public boolean isBrandAuthorized() {
		return brandAuthorized;
	}

	/**
	 * @return the brandAuthorizationRuleAdded
	 */
	public boolean isBrandAuthorizationRuleAdded() {
		return brandAuthorizationRuleAdded;
	}

	/**
	 * @param brandAuthorized the brandAuthorized to set
	 */
	public void setBrandAuthorized(boolean brandAuthorized) {
		this.brandAuthorized = brandAuthorized;
	}

	/**
	 * @param brandAuthorizationRuleAdded the brandAuthorizationRuleAdded to set
	 */
	public void setBrandAuthorizationRuleAdded(boolean brandAuthorizationRuleAdded) {
		this.brandAuthorizationRuleAdded = brandAuthorizationRuleAdded;
	}

	/**
	 * Returns true whatever the flags hold, so success of the call says nothing about
	 * authorization.
	 */
	@Override
	public boolean isSuccessful() {
		return true;
	}

}
