/*
 * Describes the favourites reply: a payload holding a list of product entries. Each entry wraps a
 * Body with catalogue, price, inventory and listing-status details, plus image URLs and attribute
 * name/value pairs. ProductSRO delegates equals and hashCode to its Body, and Body defines
 * identity by supc, seller SKU and product name only. Two entries that differ in price or stock
 * therefore count as the same product in sets and maps. Unknown JSON keys are ignored on the
 * classes that carry the annotation.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FavouriteResponse extends ValueObject implements Serializable {

	private static final long serialVersionUID = 1L;
	private Payload payload;

	public Payload getPayload() {
		return payload;
	}

	public void setPayload(Payload payload) {
		this.payload = payload;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Payload implements Serializable {

		private static final long serialVersionUID = 1L;
		private List<ProductSRO> productSROs;

		public List<ProductSRO> getProductSROs() {
			return productSROs;
		}

		public void setProductSROs(List<ProductSRO> productSROs) {
			this.productSROs = productSROs;
		}

		@JsonIgnoreProperties(ignoreUnknown = true)
		public static class ProductSRO extends ValueObject implements Serializable {

			private static final long serialVersionUID = 1L;
			/**
			 * Must be set before equals or hashCode is called, because both dereference it.
			 */
			private Body body;

			/**
			 * Equality is the Body's: the argument is cast to ProductSRO and the two bodies are
			 * compared through Body.equals.
			 */
			@Override
			public boolean equals(Object o) {
				ProductSRO sro = (ProductSRO) o;
				return body.equals(sro.getBody());
			}

			public Body getBody() {
				return body;
			}

			/**
			 * Mirrors equals, so equal entries share a hash, as HashSet and HashMap require.
			 */
			@Override
			public int hashCode() {
				return body.hashCode();
			}

			public void setBody(Body body) {
				this.body = body;
			}

			public static class Body implements Serializable {
				private static final long serialVersionUID = 1L;
				/**
				 * A boxed Boolean, so unlike the primitive flags below it stays null when the key
				 * is absent, giving three states: true, false or unknown.
				 */
				private Boolean allVariantsSold;
				private List<AttributeSROList> attributeSROList;
				private boolean autoMatchEnabled;
				/**
				 * The primitive ints here (availableInventory, mrp, sellingPrice) default to 0
				 * when the JSON omits them.
				 */
				private int availableInventory;
				private String brandName;
				private String bucketName;
				private String competitivePrice;
				private String competitivePriceMsg;
				private ImgUrlMap imgUrlMap;
				private boolean live;
				private String liveDisableMsg;
				private int mrp;
				private String productName;
				private String sellerSku;
				private int sellingPrice;
				private String supc;
				
				/**
				 * Two bodies are equal only when supc, sellerSku and productName all match; every
				 * other field, such as price or live status, is ignored. All three must be
				 * non-null on this instance, because each one is dereferenced.
				 */
				@Override
				public boolean equals(Object o) {
					Body body = (Body) o;
					return supc.equals(body.getSupc())
							&& sellerSku.equals(body.getSellerSku())
							&& productName.equals(body.getProductName());
				}
				
				public Boolean getAllVariantsSold() {
					return allVariantsSold;
				}
				
				public List<AttributeSROList> getAttributeSROList() {
					return attributeSROList;
				}
				
				public boolean getAutoMatchEnabled() {
					return autoMatchEnabled;
				}

				public int getAvailableInventory() {
					return availableInventory;
				}
				
				public String getBrandName() {
					return brandName;
				}
				
				public String getBucketName() {
					return bucketName;
				}

				public String getCompetitivePrice() {
					return competitivePrice;
				}

				public String getCompetitivePriceMsg() {
					return competitivePriceMsg;
				}

				public ImgUrlMap getImgUrlMap() {
					return imgUrlMap;
				}

				public boolean getLive() {
					return live;
				}

				public String getLiveDisableMsg() {
					return liveDisableMsg;
				}
				
				public int getMrp() {
					return mrp;
				}
				
				public String getProductName() {
					return productName;
				}

				public String getSellerSku() {
					return sellerSku;
				}

				public int getSellingPrice() {
					return sellingPrice;
				}

				
				public String getSupc() {
					return supc;
				}

				
				/**
				 * Sums the hashes of the three identity fields, which keeps it consistent with
				 * equals: equal supc, sellerSku and productName give equal sums. If the sum
				 * overflows, int arithmetic wraps it, and the result still works as a hash.
				 */
				@Override
				public int hashCode() {
					return supc.hashCode() + sellerSku.hashCode()
							+ productName.hashCode();
				}

				public void setAllVariantsSold(Boolean allVariantsSold) {
					this.allVariantsSold = allVariantsSold;
				}
				
				public void setAttributeSROList(
						List<AttributeSROList> attributeSROList) {
					this.attributeSROList = attributeSROList;
				}
				
				public void setAutoMatchEnabled(boolean autoMatchEnabled) {
					this.autoMatchEnabled = autoMatchEnabled;
				}
				
				/**
				 * Takes an Integer but stores an int, so the value is unboxed and a null argument
				 * throws NullPointerException; setMrp and setSellingPrice behave the same way.
				 */
				public void setAvailableInventory(Integer integer) {
					this.availableInventory = integer;
				}
				
				public void setBrandName(String brandName) {
					this.brandName = brandName;
				}
				
				public void setBucketName(String bucketName) {
					this.bucketName = bucketName;
				}

				public void setCompetitivePrice(String competitivePrice) {
					this.competitivePrice = competitivePrice;
				}

				public void setCompetitivePriceMsg(String competitivePriceMsg) {
					this.competitivePriceMsg = competitivePriceMsg;
				}

				public void setImgUrlMap(ImgUrlMap imgUrlMap) {
					this.imgUrlMap = imgUrlMap;
				}
				
				public void setLive(boolean live) {
					this.live = live;
				}

				public void setLiveDisableMsg(String liveDisableMsg) {
					this.liveDisableMsg = liveDisableMsg;
				}
				
				public void setMrp(Integer integer) {
					this.mrp = integer;
				}
				
				public void setProductName(String productName) {
					this.productName = productName;
				}

				public void setSellerSku(String sellerSku) {
					this.sellerSku = sellerSku;
				}

				public void setSellingPrice(Integer integer) {
					this.sellingPrice = integer;
				}

				public void setSupc(String supc) {
					this.supc = supc;
				}

				@JsonIgnoreProperties(ignoreUnknown = true)
				public static class ImgUrlMap implements Serializable {

					private static final long serialVersionUID = 1L;
					private String large;
					private String medium;
					private String small;
					
					
					public String getLarge() {
						return large;
					}
					public void setLarge(String large) {
						this.large = large;
					}
					
					
				}
				
				public static class AttributeSROList implements Serializable {
					
					private static final long serialVersionUID = 1L;
					/**
					 * Name and value are kept as raw strings, with no parsing or validation.
					 */
					private String name;
					private String value;
					/**
					 * @return the name
					 */
					public String getName() {
						return name;
					}
					/**
					 * @param name the name to set
					 */
					public void setName(String name) {
						this.name = name;
					}
					/**
					 * @return the value
					 */
					public String getValue() {
						return value;
					}
					/**
					 * @param value the value to set
					 */
					public void setValue(String value) {
						this.value = value;
					}
					
					
				}
			}
		}
	}
}
