/*
 * Builds a case for a seller identified by code, email and mobile number, holding a list of new
 * requests. Each request names a brand and a subcategory by id and lists attachments given as name
 * and URL pairs. The three levels nest as static classes, so each can be created on its own and
 * linked through the list setters. Request and response protocol strings sit alongside the seller
 * fields.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;
import java.util.List;

/**
 * Without ignoreUnknown, any unexpected JSON property fails deserialization under Jackson's
 * defaults.
 */
public class BrandManagementCreateCaseRequest implements Serializable {
	private List<CreateNewRequests> createNewRequests;
	private String requestProtocol;
	private String responseProtocol;
	private String sellerCode;
	private String sellerEmail;
	/**
	 * The mobile number is a boxed Long, so leading zeros or a plus sign cannot be kept, and an
	 * unset number is null.
	 */
	private Long sellerMobile;


	public List<CreateNewRequests> getCreateNewRequests() {
		return this.createNewRequests;
	}

	public String getRequestProtocol() {
		return this.requestProtocol;
	}

	public String getResponseProtocol() {
		return this.responseProtocol;
	}

	public String getSellerCode() {
		return this.sellerCode;
	}


	public String getSellerEmail() {
		return this.sellerEmail;
	}

	public Long getSellerMobile() {
		return this.sellerMobile;
	}

	public void setCreateNewRequests(List<CreateNewRequests> createNewRequests) {
		this.createNewRequests = createNewRequests;
	}

	public void setRequestProtocol(String requestProtocol) {
		this.requestProtocol = requestProtocol;
	}

	public void setResponseProtocol(String responseProtocol) {
		this.responseProtocol = responseProtocol;
	}

	public void setSellerCode(String sellerCode) {
		this.sellerCode = sellerCode;
	}


	public void setSellerEmail(String sellerEmail) {
		this.sellerEmail = sellerEmail;
	}

	public void setSellerMobile(Long sellerMobile) {
		this.sellerMobile = sellerMobile;
	}

	/**
	 * Does not implement Serializable, so Java serialization of the outer request succeeds only
	 * while createNewRequests is null or empty.
	 */
	public static class CreateNewRequests {
		private List<Attachment> attachments;
		private Long brandId;
		private Long subCategoryId;
		


		public List<Attachment> getAttachments() {
			return this.attachments;
		}

		public Long getBrandId() {
			return this.brandId;
		}

		public Long getSubCategoryId() {
			return this.subCategoryId;
		}

		public void setAttachments(List<Attachment> attachments) {
			this.attachments = attachments;
		}

		public void setBrandId(Long brandId) {
			this.brandId = brandId;
		}

		public void setSubCategoryId(Long subCategoryId) {
			this.subCategoryId = subCategoryId;
		}

		public static class Attachment {
			private String name;
			private String url;

			public String getName() {
				return this.name;
			}

			public String getUrl() {
				return this.url;
			}

			public void setName(String name) {
				this.name = name;
			}

			public void setUrl(String url) {
				this.url = url;
			}
		}
	}

}
