/*
 * Models the brand-management case listing: a count plus a list of Payload entries, each
 * describing one case with its brand, category, status, rejection reasons, timestamps and
 * permission flags. Unknown JSON keys are ignored at the top level. The three permission getters
 * turn a missing Boolean into false so callers can test them directly, while every other wrapper
 * field passes null through unchanged.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BrandManagementListingResponse extends BrandManagementValueObject {

	/**
	 * Stored as sent; it is null when absent and is not checked against the size of
	 * qmsCaseStatusResponse.
	 */
	private Integer count;
	/**
	 * Null when the reply has no list; the entries keep server order.
	 */
	List<Payload> qmsCaseStatusResponse;

	public Integer getCount() {
		return count;
	}

	public List<Payload> getQmsCaseStatusResponse() {
		return qmsCaseStatusResponse;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public void setQmsCaseStatusResponse(List<Payload> qmsCaseStatusResponse) {
		this.qmsCaseStatusResponse = qmsCaseStatusResponse;
	}

	/**
	 * One case row; implements Serializable so it can be passed around as a serialized object.
	 */
	public static class Payload implements Serializable {

		/**
		 * Jackson binds each field by its accessor name, so priamryRejectionReasons matches the
		 * JSON key spelled the same way. Renaming the accessor would stop that key from binding.
		 */
		private String brandName, brandId, caseNumber, status, priamryRejectionReasons, secondaryRejectionReasons, apiType,
				categoryName, subCategoryName, creationType, subCategoryId;
		/**
		 * Boxed, so each is null when the key is absent; their getters below map that null to
		 * false.
		 */
		private Boolean brandProtectionAllowed, editBrandAllowed, updateSizeChartAllowed;
		/**
		 * Boxed, and null when absent; the time unit is not defined here.
		 */
		private Long createdTime, modifiedTime;

		/**
		 * Jackson instantiates Payload through this no-argument constructor before it calls the
		 * setters.
		 */
		public Payload() {
		}

		public String getApiType() {
			return apiType;
		}

		public String getBrandId() {
			return brandId;
		}

		public String getBrandName() {
			return brandName;
		}

		public Boolean getBrandProtectionAllowed() {
			// Null becomes false, so an absent key and an explicit false look the same to callers.
			// Example: with no brandProtectionAllowed key, the field is null and this returns
			// false.
			return brandProtectionAllowed == null ? false : brandProtectionAllowed;
		}

		public String getCaseNumber() {
			return caseNumber;
		}

		public String getCategoryName() {
			return categoryName;
		}

		public Long getCreatedTime() {
			return createdTime;
		}

		public String getCreationType() {
			return creationType;
		}

		public Boolean getEditBrandAllowed() {
			// Same null-to-false mapping as getBrandProtectionAllowed.
			return editBrandAllowed == null ? false : editBrandAllowed;
		}

		public Long getModifiedTime() {
			return modifiedTime;
		}

		public String getPriamryRejectionReasons() {
			return priamryRejectionReasons;
		}

		public String getSecondaryRejectionReasons() {
			return secondaryRejectionReasons;
		}

		public String getStatus() {
			return status;
		}

		public String getSubCategoryId() {
			return subCategoryId;
		}

		public String getSubCategoryName() {
			return subCategoryName;
		}

		public Boolean getUpdateSizeChartAllowed() {
			// Same null-to-false mapping as getBrandProtectionAllowed.
			return updateSizeChartAllowed == null ? false : updateSizeChartAllowed;
		}

		public void setApiType(String apiType) {
			this.apiType = apiType;
		}

		public void setBrandId(String brandId) {
			this.brandId = brandId;
		}

		public void setBrandName(String brandName) {
			this.brandName = brandName;
		}

		public void setBrandProtectionAllowed(Boolean brandProtectionAllowed) {
			this.brandProtectionAllowed = brandProtectionAllowed;
		}

		public void setCaseNumber(String caseNumber) {
			this.caseNumber = caseNumber;
		}

		public void setCategoryName(String categoryName) {
			this.categoryName = categoryName;
		}

		public void setCreatedTime(Long createdTime) {
			this.createdTime = createdTime;
		}

		public void setCreationType(String creationType) {
			this.creationType = creationType;
		}

		public void setEditBrandAllowed(Boolean editBrandAllowed) {
			this.editBrandAllowed = editBrandAllowed;
		}

		public void setModifiedTime(Long modifiedTime) {
			this.modifiedTime = modifiedTime;
		}

		public void setPriamryRejectionReasons(String priamryRejectionReasons) {
			this.priamryRejectionReasons = priamryRejectionReasons;
		}

		public void setSecondaryRejectionReasons(String secondaryRejectionReasons) {
			this.secondaryRejectionReasons = secondaryRejectionReasons;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public void setSubCategoryId(String subCategoryId) {
			this.subCategoryId = subCategoryId;
		}

		public void setSubCategoryName(String subCategoryName) {
			this.subCategoryName = subCategoryName;
		}

		public void setUpdateSizeChartAllowed(Boolean updateSizeChartAllowed) {
			this.updateSizeChartAllowed = updateSizeChartAllowed;
		}

	}
}
