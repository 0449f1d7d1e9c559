package com.ixsavio.seller.network.model.request;

import java.io.Serializable;
import java.util.List;

/**
 * Request body for raising a dispute on a suborder. Fields are package-private, so classes in this
 * package can set them without the setters.
 */
public class RaiseDisputeReq implements Serializable {  

	private static final long serialVersionUID = 1L;
	String suborderCode;
	String subject;
	String description;
	String mobileNo;
	String categoryId;
	String subcategoryId;
	String problemAreaId;
	String issueTypeDesc;
	/**
	 * Primitive int, so an unset issue type is 0 rather than null.
	 */
	int issueType;
	String returnType;
	/**
	 * The list reference is stored as given, so later changes to the caller's list show up in this
	 * request.
	 */
	List<String> urls;
	
	/**
	 * @return the categoryId
	 */
	public String getCategoryId() {
		return categoryId;
	}
	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * @return the issueType
	 */
	public int getIssueType() {
		return issueType;
	}
	/**
	 * @return the issueTypeDesc
	 */
	public String getIssueTypeDesc() {
		return issueTypeDesc;
	}
	/**
	 * @return the mobileNo
	 */
	public String getMobileNo() {
		return mobileNo;
	}
	/**
	 * @return the problemAreaId
	 */
	public String getProblemAreaId() {
		return problemAreaId;
	}
	/**
	 * @return the returnType
	 */
	public String getReturnType() {
		return returnType;
	}
	/**
	 * @return the subcategoryId
	 */
	public String getSubcategoryId() {
		return subcategoryId;
	}
	/**
	 * @return the subject
	 */
	public String getSubject() {
		return subject;
	}
	/**
	 * @return the suborderCode
	 */
	public String getSuborderCode() {
		return suborderCode;
	}
	/**
	 * @return the urls
	 */
	public List<String> getUrls() {
		// Returns the stored list itself, not a copy, so edits by the caller change this request.
		return urls;
	}
	/**
	 * @param categoryId the categoryId to set
	 */
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}
	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * @param issueType the issueType to set
	 */
	public void setIssueType(int issueType) {
		this.issueType = issueType;
	}
	/**
	 * @param issueTypeDesc the issueTypeDesc to set
	 */
	public void setIssueTypeDesc(String issueTypeDesc) {
		this.issueTypeDesc = issueTypeDesc;
	}
	/**
	 * @param mobileNo the mobileNo to set
	 */
	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}
	/**
	 * @param problemAreaId the problemAreaId to set
	 */
	public void setProblemAreaId(String problemAreaId) {
		this.problemAreaId = problemAreaId;
	}
	/**
	 * @param returnType the returnType to set
	 */
	public void setReturnType(String returnType) {
		this.returnType = returnType;
	}
	/**
	 * @param subcategoryId the subcategoryId to set
	 */
	public void setSubcategoryId(String subcategoryId) {
		this.subcategoryId = subcategoryId;
	}
	/**
	 * @param subject the subject to set
	 */
	public void setSubject(String subject) {
		this.subject = subject;
	}
	/**
	 * @param suborderCode the suborderCode to set
	 */
	public void setSuborderCode(String suborderCode) {
		this.suborderCode = suborderCode;
	}
	/**
	 * @param urls2 the urls to set
	 */
	public void setUrls(List<String> urls2) {
		this.urls = urls2;
	}

}
