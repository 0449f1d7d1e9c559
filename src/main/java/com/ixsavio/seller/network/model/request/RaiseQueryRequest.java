/*
 * Carries the fields for raising a query: a subject and body text, category, subcategory and
 * problem-area identifiers, a mobile number, a referenced query identifier, a request type, and a
 * list of named URL attachments. All values are held exactly as set, with no validation or
 * conversion, and each stays null until its setter is called.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Jackson 1.x (codehaus) reads this type from JSON without failing when the payload has properties
 * with no matching setter. Those properties are simply dropped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RaiseQueryRequest implements Serializable {
  
	/**
	 * The getter returns this same list reference, not a copy, so changes made through it show up
	 * in the request.
	 */
	private List<Attachments> attachments;
	private String body;
	private String categoryId;
	private String mobileNumber;
	private String problemAreaId;
	private String referencedQueryId;
	private String requestType;
	private String subCategoryId;
	private String subject;
	

 

	

	public List<Attachments> getAttachments()
	{
		return this.attachments;
	}
	
	public String getBody() {
		return body;
	}



	public String getCategoryId() {
		return categoryId;
	}



	public String getMobileNumber() {
		return mobileNumber;
	}



	public String getProblemAreaId() {
		return problemAreaId;
	}



	public String getReferencedQueryId() {
		return referencedQueryId;
	}



	public String getRequestType() {
		return requestType;
	}


	public String getSubCategoryId() {
		return subCategoryId;
	}



	public String getSubject() {
		return subject;
	}



	public void setAttachments(List<Attachments> attachments)
	{
		this.attachments = attachments;
	}
	
	public void setBody(String body) {
		this.body = body;
	}



	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}



	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}



	public void setProblemAreaId(String problemAreaId) {
		this.problemAreaId = problemAreaId;
	}



	public void setReferencedQueryId(String referencedQueryId) {
		this.referencedQueryId = referencedQueryId;
	}



	public void setRequestType(String requestType) {
		this.requestType = requestType;
	}



	public void setSubCategoryId(String subCategoryId) {
		this.subCategoryId = subCategoryId;
	}



	public void setSubject(String subject) {
		this.subject = subject;
	}



	/**
	 * Pairs an attachment name with its URL. It is static, so it can be built on its own without
	 * an outer instance, and it also skips unknown JSON properties on each element.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)	
	public static class Attachments
	{
		
		private String name;
		private String url;
		
		public String getName() {
			return name;
		}
		public String getUrl() {
			return url;
		}
		public void setName(String name) {
			this.name = name;
		}
		public void setUrl(String url) {
			this.url = url;
		}
		
		
	}
	

	
	
}
