/*
 * Maps the cancelled-orders reply. Jackson fills a payload with a list of sub-orders and a total
 * count, and each sub-order nests its attributes, image links, a metadata block and a labelled
 * secondary date. Every class here ignores unknown JSON properties, so extra server fields are
 * dropped rather than failing the parse. Nothing is computed: callers read the bound graph through
 * the getters, and any absent key leaves its field at the Java default.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetCancelledOrdersResponse extends ValueObject implements Serializable {

	/**
	 * Null when the reply has no payload key; callers reach sub-orders only through this object.
	 */
	private Payload payload;

	public Payload getPayload() {
		return payload;
	}

	public void setPayload(Payload payload) {
		this.payload = payload;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Payload implements Serializable{
		
		private List<SubOrder> subOrders;
		/**
		 * Boxed so an absent count stays null instead of reading as zero; it is a separate value
		 * from subOrders and is never checked against the list size.
		 */
		private Integer totalResultCount;

		public List<SubOrder> getSubOrders() {
			return subOrders;
		}

		public Integer getTotalResultCount() {
			return totalResultCount;
		}

		public void setSubOrders(List<SubOrder> subOrders) {
			this.subOrders = subOrders;
		}

		public void setTotalResultCount(Integer totalResultCount) {
			this.totalResultCount = totalResultCount;
		}
		
		
		
		
		@JsonIgnoreProperties(ignoreUnknown = true)
		public static class SubOrder implements Serializable{

			// order property
			private List<Attribute> attributes;
			private String cancellationReason;
			private ImageUrl imageUrl;
			private MetadataSRO metadataSRO;
			/**
			 * Boxed Long taken straight from the JSON number; it is not converted to a date here,
			 * and it is null when absent.
			 */
			private Long orderDate;
			private String productName;
			/**
			 * Boxed, so it has three states: true, false, or null when the key is missing.
			 */
			private Boolean sdPlus;
			private SecondaryDate secondaryDate;
			private String siStatusCode;
			private String sku;
			private String suborderCode;
			
			
			public List<Attribute> getAttributes() {
				return attributes;
			}
			public String getCancellationReason() {
				return cancellationReason;
			}
			public ImageUrl getImageUrl() {
				return imageUrl;
			}
			public MetadataSRO getMetadataSRO() {
				return metadataSRO;
			}
			public Long getOrderDate() {
				return orderDate;
			}
			public String getProductName() {
				return productName;
			}
			public Boolean getSdPlus() {
				return sdPlus;
			}
			public SecondaryDate getSecondaryDate() {
				return secondaryDate;
			}
			public String getSiStatusCode() {
				return siStatusCode;
			}
			public String getSku() {
				return sku;
			}
			public String getSuborderCode() {
				return suborderCode;
			}
			public void setAttributes(List<Attribute> attributes) {
				this.attributes = attributes;
			}
			public void setCancellationReason(String cancellationReason) {
				this.cancellationReason = cancellationReason;
			}
			public void setImageUrl(ImageUrl imageUrl) {
				this.imageUrl = imageUrl;
			}
			public void setMetadataSRO(MetadataSRO metadataSRO) {
				this.metadataSRO = metadataSRO;
			}
			public void setOrderDate(Long orderDate) {
				this.orderDate = orderDate;
			}
			public void setProductName(String productName) {
				this.productName = productName;
			}
			public void setSdPlus(Boolean sdPlus) {
				this.sdPlus = sdPlus;
			}
			public void setSecondaryDate(SecondaryDate secondaryDate) {
				this.secondaryDate = secondaryDate;
			}
			public void setSiStatusCode(String siStatusCode) {
				this.siStatusCode = siStatusCode;
			}
			public void setSku(String sku) {
				this.sku = sku;
			}
			public void setSuborderCode(String suborderCode) {
				this.suborderCode = suborderCode;
			}
			
			/**
			 * Each property is named explicitly on the field and its accessors, so renaming a Java
			 * member does not change the JSON key it binds to. The accessors without the
			 * annotation still bind by bean naming.
			 */
			@JsonIgnoreProperties(ignoreUnknown = true)
			public static class MetadataSRO implements Serializable{

				@JsonProperty("dateRanges")
				private List<Long> dateRanges;
				/**
				 * Primitive, so a missing key leaves 0 and the field can never hold null.
				 */
				@JsonProperty("maximumDateRange")
				private int maximumDateRange;
				@JsonProperty("nonsdPlusfulfillmentModes")
				private List<String> nonsdPlusfulfillmentModes;
				/**
				 * Bound as a single boolean through isSdPlusfulfillmentModes and its setter, which
				 * Jackson treats as the accessor pair for this property. It is false when absent,
				 * unlike the list-valued nonsdPlusfulfillmentModes.
				 */
				@JsonProperty("sdPlusfulfillmentModes")
				private boolean sdPlusfulfillmentModes;
				@JsonProperty("shippingStatuses")
				private List<String> shippingStatuses;
				@JsonProperty("dateRanges")
				public List<Long> getDateRanges() {
					return dateRanges;
				}
				@JsonProperty("maximumDateRange")
				public int getMaximumDateRange() {
					return maximumDateRange;
				}
				@JsonProperty("nonsdPlusfulfillmentModes")
				public List<String> getNonsdPlusfulfillmentModes() {
					return nonsdPlusfulfillmentModes;
				}
				public List<String> getShippingStatuses() {
					return shippingStatuses;
				}
				public boolean isSdPlusfulfillmentModes() {
					return sdPlusfulfillmentModes;
				}
				@JsonProperty("dateRanges")
				public void setDateRanges(List<Long> dateRanges) {
					this.dateRanges = dateRanges;
				}
				@JsonProperty("maximumDateRange")
				public void setMaximumDateRange(int maximumDateRange) {
					this.maximumDateRange = maximumDateRange;
				}
				@JsonProperty("nonsdPlusfulfillmentModes")
				public void setNonsdPlusfulfillmentModes(List<String> nonsdPlusfulfillmentModes) {
					this.nonsdPlusfulfillmentModes = nonsdPlusfulfillmentModes;
				}
				public void setSdPlusfulfillmentModes(boolean sdPlusfulfillmentModes) {
					this.sdPlusfulfillmentModes = sdPlusfulfillmentModes;
				}
				public void setShippingStatuses(List<String> shippingStatuses) {
					this.shippingStatuses = shippingStatuses;
				}
				
			}
			
			/**
			 * Two image links held as plain strings; nothing checks that they are well formed.
			 */
			@JsonIgnoreProperties(ignoreUnknown = true)
			public static class ImageUrl implements Serializable{
				private String large;
				private String small;
				public String getLarge() {
					return large;
				}
				public String getSmall() {
					return small;
				}
				public void setLarge(String large) {
					this.large = large;
				}
				public void setSmall(String small) {
					this.small = small;
				}
				
				
			}
			
			/**
			 * A label and text value pair; it differs from SecondaryDate only in that its value is
			 * a String.
			 */
			@JsonIgnoreProperties(ignoreUnknown = true)
			public static class Attribute implements Serializable{
				private String label;
				private String value;
				public String getLabel() {
					return label;
				}
				public String getValue() {
					return value;
				}
				public void setLabel(String label) {
					this.label = label;
				}
				public void setValue(String value) {
					this.value = value;
				}
			}
			
			/**
			 * Pairs a label with a Long value. As with orderDate, the number is passed on
			 * unconverted and is null when missing.
			 */
			@JsonIgnoreProperties(ignoreUnknown = true)
			public static class SecondaryDate implements Serializable{
				private String label;
				private Long value;
				public String getLabel() {
					return label;
				}
				public Long getValue() {
					return value;
				}
				public void setLabel(String label) {
					this.label = label;
				}
				public void setValue(Long value) {
					this.value = value;
				}
			}
		}
		
		
	}

}
