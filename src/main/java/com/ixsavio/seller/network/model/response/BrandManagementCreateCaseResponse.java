/*
 * Models the reply to a brand-management case-creation call. It inherits the overall code,
 * message, success flag and validation errors from BrandManagementValueObject, and adds a list
 * with one CreateNewCaseResponses entry per brand and subcategory case submitted. Each entry has
 * its own success flag and message, so the overall result and individual entries can disagree.
 */
package com.ixsavio.seller.network.model.response;

import java.util.ArrayList;

public class BrandManagementCreateCaseResponse extends BrandManagementValueObject {

	
	/**
	 * Null when the reply omits the list; the order of entries is kept as sent.
	 */
	private ArrayList<CreateNewCaseResponses> createNewCaseResponses;

	public ArrayList<CreateNewCaseResponses> getCreateNewCaseResponses() {
		return createNewCaseResponses;
	}

	public void setCreateNewCaseResponses(ArrayList<CreateNewCaseResponses> createNewCaseResponses) {
		this.createNewCaseResponses = createNewCaseResponses;
	}

	public static class CreateNewCaseResponses {
		
		private String brandId;
		private String brandName;
		private String caseNum;
		private String code;
		private String creationType;
		private String message;
		private String subCategoryName;
		private String subcategoryId;
		/**
		 * A boxed Boolean, so it is null when absent, and unboxing it directly into a boolean
		 * throws NullPointerException; check it for null first.
		 */
		private Boolean successful;

		public String getBrandId() {
			return brandId;
		}

		public String getBrandName() {
			return brandName;
		}

		public String getCaseNum() {
			return caseNum;
		}

		public String getCode() {
			return code;
		}

		public String getCreationType() {
			return creationType;
		}

		public String getMessage() {
			return message;
		}

		public String getSubCategoryName() {
			return subCategoryName;
		}

		public String getSubcategoryId() {
			return subcategoryId;
		}

		public Boolean getSuccessful() {
			return successful;
		}

		public void setBrandId(String brandId) {
			this.brandId = brandId;
		}

		public void setBrandName(String brandName) {
			this.brandName = brandName;
		}

		public void setCaseNum(String caseNum) {
			this.caseNum = caseNum;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public void setCreationType(String creationType) {
			this.creationType = creationType;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public void setSubCategoryName(String subCategoryName) {
			this.subCategoryName = subCategoryName;
		}

		public void setSubcategoryId(String subcategoryId) {
			this.subcategoryId = subcategoryId;
		}

		public void setSuccessful(Boolean successful) {
			this.successful = successful;
		}

	}

}
