/*
 * Sends a POST that checks a list of package details and hands the result to a callback. The
 * Builder is the only way to create the request, because both constructors are private. build()
 * puts the caller's list in a request bean, and copy() duplicates a request through the copy
 * constructor.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.ValidateDetailsRequest;
import com.ixsavio.seller.network.model.response.ValidateDetailsResponse;

import java.util.List;

public class ValidateDetails extends ApiRequest<ValidateDetailsRequest, ValidateDetailsResponse> {
	
	@Override
	public ApiRequest copy() {
		return new ValidateDetails(this);
	}
	
	private ValidateDetails(Object tag, ResponseCallback<ValidateDetailsResponse> listener, ValidateDetailsRequest requestBean) {
		super(Method.POST, APIEndpoint.GET_SDI_VALIDATEDETAILS.getURL(), requestBean, ValidateDetailsResponse.class, listener, tag);
	}
	
	private ValidateDetails(ValidateDetails other) {
		super(other);
	}
	
	public static class Builder
			{
		private ResponseCallback<ValidateDetailsResponse>	listener;
		private Object	tag;
		/**
		 * The caller's list reference is kept as is; if it is never set, the bean gets null.
		 */
		private List<ValidateDetailsRequest.SDInstantPackageDetails>  packageDetails;
		
		public Builder() {
		}
		
		
		public Builder setListener(ResponseCallback<ValidateDetailsResponse> listener) {
			this.listener = listener;
			return this;
		}
		
		public Builder setPackageDetails(List<ValidateDetailsRequest.SDInstantPackageDetails> packageDetails) {
			this.packageDetails = packageDetails;
			return this;
		}
		

		public Builder setTag(Object tag) {
			this.tag = tag;
			return this;
		}
		
		public ValidateDetails build() {
			
			ValidateDetailsRequest requestBean = new ValidateDetailsRequest();
			// No check is made here, so an empty or null list is sent as given.
			requestBean.setSdInstantPackageDetails(packageDetails);
			return new ValidateDetails(tag, listener, requestBean);
		}
		
	}
}
