package com.ixsavio.seller.network.model.response;

import java.util.Date;
import java.util.List;

/**
 * List of brand authorization failures. The fields sit after the accessors at the end of the
 * nested class.
 */
public class BravoBrandAuthFailuresResponse extends IGatewayResponse {

	/**
	 * One failure record. Unlike most classes here it has no ignoreUnknown annotation, so whether
	 * an extra JSON key fails parsing depends on the mapper configuration.
	 */
	public static class BrandAuthFailuresSRO {

		/**
	     * @return the brandId
	     */
	    public Long getBrandId() {
		    return brandId;
	    }
	    /**
	     * @return the brandName
	     */
	    public String getBrandName() {
		    return brandName;
	    }
	    /**
	     * @return the bucketName
	     */
	    public String getBucketName() {
		    return bucketName;
	    }
	    /**
	     * @return the createdTime
	     */
	    public Date getCreatedTime() {
		    // createdTime is a java.util.Date, so its JSON form must be something the mapper can
		    // turn into a Date.
		    return createdTime;
	    }
	    /**
	     * @return the sellerCode
	     */
	    public String getSellerCode() {
		    return sellerCode;
	    }
	    /**
	     * @return the subCategoryDetails
	     */
	    public BravoMobileSubCategoriesResponse.BrandsSubCategoriesSRO getSubCategoryDetails() {
		    // Reuses the subcategory type from BravoMobileSubCategoriesResponse, so changes to
		    // that class also change this JSON shape.
		    return subCategoryDetails;
	    }
	    /**
	     * @return the supc
	     */
	    public String getSupc() {
		    return supc;
	    }
	    /**
	     * @param brandId
	     *            the brandId to set
	     */
	    public void setBrandId(Long brandId) {
		    this.brandId = brandId;
	    }
	    /**
	     * @param brandName
	     *            the brandName to set
	     */
	    public void setBrandName(String brandName) {
		    this.brandName = brandName;
	    }
	    /**
	     * @param bucketName
	     *            the bucketName to set
	     */
	    public void setBucketName(String bucketName) {
		    this.bucketName = bucketName;
	    }
	    /**
	     * @param createdTime
	     *            the createdTime to set
	     */
	    public void setCreatedTime(Date createdTime) {
		    this.createdTime = createdTime;
	    }
	    /**
	     * @param sellerCode
	     *            the sellerCode to set
	     */
	    public void setSellerCode(String sellerCode) {
		    this.sellerCode = sellerCode;
	    }
	    /**
	     * @param subCategoryDetails
	     *            the subCategoryDetails to set
	     */
	    public void setSubCategoryDetails(BravoMobileSubCategoriesResponse.BrandsSubCategoriesSRO subCategoryDetails) {
		    this.subCategoryDetails = subCategoryDetails;
	    }
	    /**
	     * @param supc
	     *            the supc to set
	     */
	    public void setSupc(String supc) {
		    this.supc = supc;
	    }
		private Long brandId;
		private String brandName;
		private String bucketName;
		private Date createdTime;
		private String sellerCode;
		private BravoMobileSubCategoriesResponse.BrandsSubCategoriesSRO subCategoryDetails;

		private String supc;
	}

	private List<BrandAuthFailuresSRO> brandAuthFailures;

	/**
	 * Boxed, so null when absent; it need not equal the list size.
	 */
	private Integer count;

	/**
	 * @return the brandAuthFailures
	 */
	public List<BrandAuthFailuresSRO> getBrandAuthFailures() {
		return brandAuthFailures;
	}

	/**
	 * @return the count
	 */
	public Integer getCount() {
		return count;
	}

	/**
	 * @param brandAuthFailures
	 *            the brandAuthFailures to set
	 */
	public void setBrandAuthFailures(List<BrandAuthFailuresSRO> brandAuthFailures) {
		this.brandAuthFailures = brandAuthFailures;
	}

	/**
	 * @param count
	 *            the count to set
	 */
	public void setCount(Integer count) {
		this.count = count;
	}

	/**
	 * Always true, whatever was parsed. A failed call must be detected some other way, such as a
	 * null list.
	 */
	@Override
	public boolean isSuccessful() {
	    return true;
    }

}
