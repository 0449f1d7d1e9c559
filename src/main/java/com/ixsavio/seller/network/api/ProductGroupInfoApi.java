/*
 * Posts a supc and a list of image sizes to get information about a product group. build() fills a
 * GetProductGroupInformationRequest, uses small, medium and large as the default sizes, and passes
 * the request to the public constructor, which binds the endpoint and the response type. The copy
 * constructor is protected, so a subclass can reuse it.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.GetProductGroupInformationRequest;
import com.ixsavio.seller.network.model.response.GetProductGroupInformationResponse;

import java.util.ArrayList;

public class ProductGroupInfoApi extends ApiRequest<GetProductGroupInformationRequest, GetProductGroupInformationResponse> {

	public static class ProductGroupInfoBuilder {

		private String supc;
		private ArrayList<String> imgSizeList;

		private Object owner;
		private ResponseCallback<GetProductGroupInformationResponse> listener;

		public ProductGroupInfoApi build() {
			GetProductGroupInformationRequest request = new GetProductGroupInformationRequest();
			request.setSupc(supc);;
			// No setter assigns imgSizeList, so the first build() always fills in the three
			// default sizes and stores the list in this field.
			if (imgSizeList == null) {
				imgSizeList = new ArrayList<String>();
				imgSizeList.add("small");
				imgSizeList.add("medium");
				imgSizeList.add("large");
			}
			// Because the default list is stored in the builder, a second build() passes the same
			// list object to the new request instead of creating a new one.
			request.setImgSizeList(imgSizeList);
			return new ProductGroupInfoApi(owner, listener, request);
		}

		public ProductGroupInfoBuilder setListener(ResponseCallback<GetProductGroupInformationResponse> listener) {
			this.listener = listener;
			return ProductGroupInfoBuilder.this;
		}

		public ProductGroupInfoBuilder setSupc(String supc) {
			this.supc = supc;
			return ProductGroupInfoBuilder.this;
		}

		public ProductGroupInfoBuilder setOwner(Object owner) {
			this.owner = owner;
			return ProductGroupInfoBuilder.this;
		}
	}

	public ProductGroupInfoApi(Object owner, ResponseCallback<GetProductGroupInformationResponse> listener, GetProductGroupInformationRequest request) {
		// Public, so a caller that already holds a filled request can create the call without the
		// builder.
		super(Method.POST, APIEndpoint.GET_PRODUCT_GROUP_INFO.getURL(), request, GetProductGroupInformationResponse.class, listener, owner);
	}

	@Override
	public ApiRequest copy() {
		return new ProductGroupInfoApi(this);
	}

	/**
	 * Protected rather than private, so subclasses can call it from their own copy().
	 */
	protected ProductGroupInfoApi(ProductGroupInfoApi request) {
		super(request);
	}
}
