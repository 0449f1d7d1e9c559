/*
 * Carries a product's brand name, bucket name, price, selling price, shipping charges and supc as
 * a bean whose getters and setters a JSON mapper can read and fill.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Jackson skips JSON properties with no matching setter here instead of failing the whole
 * deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AbsurdPricingValidationRequest implements Serializable{


	

	private String brandName;
	
	private String  bucketName;
	

	/**
	 * Both prices are primitive longs, so an unset price reads back as 0, never null, while
	 * shipping charges stay a String.
	 */
	private long price;
	
	private long sellingPrice;
	private String shippingCharges;
	
	private String supc;
	
	public String getBrandName() {
		return brandName;
	}
	
	public String getBucketName() {
		return bucketName;
	}
	
	public long getPrice() {
		return price;
	}
	
	public long getSellingPrice() {
		return sellingPrice;
	}
	
	public String getShippingCharges() {
		return shippingCharges;
	}
	
	public String getSupc() {
		return supc;
	}
	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}
	public void setBucketName(String bucketName) {
		this.bucketName = bucketName;
	}
	public void setPrice(long price) {
		this.price = price;
	}
	
	public void setSellingPrice(long sellingPrice) {
		this.sellingPrice = sellingPrice;
	}
	
	public void setShippingCharges(String shippingCharges) {
		this.shippingCharges = shippingCharges;
	}
	
	public void setSupc(String supc) {
		this.supc = supc;
	}
}
