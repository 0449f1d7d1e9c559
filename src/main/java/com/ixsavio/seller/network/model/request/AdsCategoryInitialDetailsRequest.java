/*
 * Carries three strings, a category, a create type and a platform, as a mutable bean; none is
 * checked or defaulted, so each stays null until its setter runs.
 */
package com.ixsavio.seller.network.model.request;

public class AdsCategoryInitialDetailsRequest {

	private String category;
	private String createType;
	private String platform;

	public String getCategory() {
		return category;
	}

	public String getCreateType() {
		return createType;
	}

	public String getPlatform() {
		return platform;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setCreateType(String createType) {
		this.createType = createType;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

}
