/*
 * Sends a POST asking for a price breakup, given a supc, a selling price, a subcategory id and a
 * brand id. The nested Builder gathers these and build() moves them into a request bean for the
 * private constructor. copy() duplicates a request through the copy constructor, which is
 * protected so subclasses can use it.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.SEPPriceBreakupRequest;
import com.ixsavio.seller.network.model.response.SEPPriceBreakupResponse;

public class SepPriceBreakup extends ApiRequest<SEPPriceBreakupRequest, SEPPriceBreakupResponse> {

	private SepPriceBreakup(Object tag, ResponseCallback<SEPPriceBreakupResponse> listener, SEPPriceBreakupRequest requestBean) {
		super(Method.POST, APIEndpoint.GET_PRICE_BREAKUP_SEP.getURL(), requestBean, SEPPriceBreakupResponse.class,listener, tag);
	}
	
	@Override
	public ApiRequest copy() {
		return new SepPriceBreakup(this);
	}

	
	protected SepPriceBreakup(SepPriceBreakup other) {
		super(other);
	}

	public static class Builder {
		private ResponseCallback<SEPPriceBreakupResponse> listener;

		private Object tag;

		private String supc;
		/**
		 * Whole-number ints; any of these left unset is sent as 0 rather than being left out.
		 */
		private int sellingPrice;
		private int subCategoryId;
		private int brandId;
		
		public Builder setBrandId(int brandId) {
			this.brandId = brandId;
			return this;
		}
		
		
		public Builder setListener(ResponseCallback<SEPPriceBreakupResponse> listener) {
			this.listener = listener;
			return this;
		}

		public Builder setSellingPrice(int sellingPrice){
			this.sellingPrice = sellingPrice;
			return this;
		}

		public Builder setSubCategoryId(int subCategoryId){
			this.subCategoryId = subCategoryId;
			return this;
		}
		public Builder setSupc(String supc) {
			this.supc = supc;
			return this;
		}

		public Builder setTag(Object tag) {
			this.tag = tag;
			return this;
		}

		/**
		 * Every field is copied whether or not it was set, so an unset supc goes out as null.
		 */
		public SepPriceBreakup build() {
			SEPPriceBreakupRequest requestBean = new SEPPriceBreakupRequest();
			requestBean.setSupc(supc);
			requestBean.setSellingPrice(sellingPrice);
			requestBean.setBrandId(brandId);
			requestBean.setSubCategoryId(subCategoryId);
			return new SepPriceBreakup(tag, listener, requestBean);
		}

	}
}
