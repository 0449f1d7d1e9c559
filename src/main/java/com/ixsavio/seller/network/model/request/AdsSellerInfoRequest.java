/*
 * Carries a seller code in a public field with no accessors.
 */
package com.ixsavio.seller.network.model.request;

public class AdsSellerInfoRequest {
	
	public String sellerCode;

}
