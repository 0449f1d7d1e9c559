/*
 * Builds a POST request that updates a seller's bank details. The builder copies its account,
 * beneficiary, IFSC, mobile, bank and branch fields into an UpdateSellerBasicDetailsRequest that
 * becomes the body. An optional endpoint suffix is kept apart from those fields and given to the
 * public constructor, which appends it to the base URL. copy goes through the protected copy
 * constructor.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.UpdateSellerBasicDetailsRequest;
import com.ixsavio.seller.network.model.response.UpdateSellerBasicDetailsResponse;

public class UpdateBankDetails extends ApiRequest<UpdateSellerBasicDetailsRequest, UpdateSellerBasicDetailsResponse>
{
	/**
	 * The constructor is protected, so subclasses can also duplicate a request.
	 */
	protected UpdateBankDetails(UpdateBankDetails request)
	{
		super(request);
	}

	/**
	 * The constructor is public, so callers may pass a request object and suffix directly instead
	 * of using the builder.
	 */
	public UpdateBankDetails(UpdateSellerBasicDetailsRequest request,ResponseCallback<UpdateSellerBasicDetailsResponse> listener, Object tag, String extension)
	{
		// A null extension is treated as an empty suffix. For example,
		// the base URL plus "/v2" gives the base URL followed by "/v2".
		super(Method.POST, APIEndpoint.UPDATE_BANK_DETAIL.getURL()+(extension == null ? "" : extension), request, UpdateSellerBasicDetailsResponse.class, listener, tag);
	}

	public static class UpdateBankDetailsBuilder
	{
		private String mobile;
		private String beneficiaryName;
		private String accountNumber;
		private String ifscCode;
		private String bankName;
		private String branchName;
		private Object tag;
		private ResponseCallback<UpdateSellerBasicDetailsResponse> listener;
		/**
		 * This text is appended to the endpoint URL exactly as given, so the caller supplies any
		 * leading separator. A null value adds nothing.
		 */
		private String endpointSuffix;


		/**
		 * Unset fields become null in the request. endpointSuffix is not placed in the body; it
		 * only changes the URL.
		 */
		public UpdateBankDetails build()
		{
			UpdateSellerBasicDetailsRequest request = new UpdateSellerBasicDetailsRequest();
			request.setAccountNumber(accountNumber);
			request.setBankName(bankName);
			request.setBeneficiaryName(beneficiaryName);
			request.setIfscCode(ifscCode);
			request.setMobile(mobile);
			request.setBranchName(branchName);

			return new UpdateBankDetails(request, listener, tag, endpointSuffix);
		}


		public UpdateBankDetailsBuilder withAccountNumber(String accountNumber)
		{
			this.accountNumber = accountNumber;
			return this;
		}


		public UpdateBankDetailsBuilder withBeneficiaryName(String beneficiaryName)
		{
			this.beneficiaryName = beneficiaryName;
			return this;
		}


		public UpdateBankDetailsBuilder withIfscCode(String ifscCode)
		{
			this.ifscCode = ifscCode;
			return this;
		}


		public UpdateBankDetailsBuilder withListener(ResponseCallback<UpdateSellerBasicDetailsResponse> listener)
		{
			this.listener = listener;
			return this;
		}


		public UpdateBankDetailsBuilder withMobile(String mobile)
		{
			this.mobile = mobile;
			return this;
		}


		public UpdateBankDetailsBuilder withTag(Object tag)
		{
			this.tag = tag;
			return this;
		}

		/**
		 * The parameter is named extension to match the constructor parameter it finally reaches.
		 */
		public UpdateBankDetailsBuilder withEndpointSuffix(String extension)
		{
			this.endpointSuffix = extension;
			return this;
		}


	}


	@Override
	public ApiRequest copy()
	{
		return new UpdateBankDetails(this);
	}
}
