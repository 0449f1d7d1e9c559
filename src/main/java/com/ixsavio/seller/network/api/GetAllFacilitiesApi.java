/*
 * Builds a POST request through the gateway that fetches the list of facilities for one vendor.
 * GetAllFacilitiesBuilder takes the tag, listener and vendor code, and build() places the vendor
 * code in a GetAllFacilitiesRequest, which the private constructor hands to GatewayRequest.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.GatewayAPIEndpoint;
import com.ixsavio.seller.network.GatewayRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.GetAllFacilitiesRequest;
import com.ixsavio.seller.network.model.response.GetAllFacilitiesResponse;

/**
 * 
 * The request to the Facilities List Api
 *
 */
public class GetAllFacilitiesApi extends GatewayRequest<GetAllFacilitiesRequest,GetAllFacilitiesResponse>{

	private GetAllFacilitiesApi(Object tag,
			ResponseCallback<GetAllFacilitiesResponse> listener, GetAllFacilitiesRequest request) {
		// POST is used even though this reads a list, because the vendor code travels in the
		// request body.
		super(Method.POST, GatewayAPIEndpoint.GET_ALL_FACILITIES.getUrl(), request, GetAllFacilitiesResponse.class, listener, tag);
	}

	@Override
	public PendingRequest copy(){
		return new GetAllFacilitiesApi(this);
	}

	/**
	 * Public, unlike the main constructor, so outside code can duplicate an existing request.
	 */
	public GetAllFacilitiesApi(GetAllFacilitiesApi copy){
		super(copy);
	}


	public static class GetAllFacilitiesBuilder{

		private Object tag;
		private ResponseCallback<GetAllFacilitiesResponse> listener;
		private String vendorCode;

		/**
		 * A vendor code that was never set is sent as null; the builder does not check it.
		 */
		public GetAllFacilitiesApi build(){
			GetAllFacilitiesRequest request = new GetAllFacilitiesRequest();
			request.setVendorCode(vendorCode);
			return new GetAllFacilitiesApi(tag, listener,request);
		}

		public GetAllFacilitiesBuilder setListener(
				ResponseCallback<GetAllFacilitiesResponse> listener) {
			this.listener = listener;
			return this;
		}

		public GetAllFacilitiesBuilder setTag(Object tag) {
			this.tag = tag;
			return this;
		}

		public GetAllFacilitiesBuilder setVendorCode(String vendorCode) {
			this.vendorCode = vendorCode;
			return this;
		}
	}
}
