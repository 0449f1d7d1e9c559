/*
 * Holds a product search result as a tree of plain serializable data objects. The outer response
 * carries one Payload with the search term, an identifier, a total count, a MetadataSRO and a list
 * of ProductSROs. MetadataSRO has active and inactive counts plus brand and category facets, and
 * categories nest their sub-categories. Each ProductSROs entry has prices, inventory, live flags,
 * an image map and name/value attributes. Every member is a field with a getter and setter and no
 * checks, so values arrive exactly as set, and unset references stay null.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class SearchResponse extends ValueObject implements Serializable {

	/**
	 * A fixed id means Java serialization does not derive a new one when fields change, so an
	 * older stream still reads and fields it lacks get default values.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Null until setPayload is called, and getPayload hands back that same reference, so callers
	 * must check for null before walking into the nested data.
	 */
	private Payload payload;

	public Payload getPayload() {
		return payload;
	}

	public void setPayload(Payload payload) {
		this.payload = payload;
	}

	/**
	 * Java serialization of the response walks into this object, so every nested type implements
	 * Serializable. The List and Map instances given to the setters must be serializable too, or
	 * writing the object throws NotSerializableException.
	 */
	public static class Payload implements Serializable {

		private static final long serialVersionUID = 1L;

		private String identifier;

		private MetadataSRO metadataSRO;
		private List<ProductSROs> productSROs;
		private String searchTerm;
		/**
		 * A primitive int, so a missing value reads as 0 and cannot be told apart from a search
		 * that found nothing.
		 */
		private int totalCount;

		public String getIdentifier() {
			return identifier;
		}

		public MetadataSRO getMetadataSRO() {
			return metadataSRO;
		}

		public List<ProductSROs> getProductSROs() {
			return productSROs;
		}

		public String getSearchTerm() {
			return searchTerm;
		}

		public int getTotalCount() {
			return totalCount;
		}

		public void setIdentifier(String identifier) {
			this.identifier = identifier;
		}

		public void setMetadataSRO(MetadataSRO metadataSRO) {
			this.metadataSRO = metadataSRO;
		}

		public void setProductSROs(List<ProductSROs> productSROs) {
			this.productSROs = productSROs;
		}

		public void setSearchTerm(String searchTerm) {
			this.searchTerm = searchTerm;
		}

		public void setTotalCount(int totalCount) {
			this.totalCount = totalCount;
		}

		/**
		 * activeCount and inactiveCount are independent ints, and nothing here checks that they
		 * add up to totalCount or to the size of productSROs.
		 */
		public static class MetadataSRO implements Serializable {

			private static final long serialVersionUID = 1L;

			private int activeCount;
			private List<Brand> brands;
			private List<Categories> categories;
			private int inactiveCount;

			public int getActiveCount() {
				return activeCount;
			}

			public List<Brand> getBrands() {
				return brands;
			}

			public List<Categories> getCategories() {
				return categories;
			}

			public int getInactiveCount() {
				return inactiveCount;
			}

			public void setActiveCount(int activeCount) {
				this.activeCount = activeCount;
			}

			public void setBrands(List<Brand> brands) {
				this.brands = brands;
			}

			public void setCategories(List<Categories> categories) {
				this.categories = categories;
			}

			public void setInactiveCount(int inactiveCount) {
				this.inactiveCount = inactiveCount;
			}

			public static class Brand implements Serializable {

				private static final long serialVersionUID = 1L;

				private int count;
				private int id;
				private String name;

				public int getCount() {
					return count;
				}

				public int getId() {
					return id;
				}

				public String getName() {
					return name;
				}

				public void setCount(int count) {
					this.count = count;
				}

				public void setId(int id) {
					this.id = id;
				}

				public void setName(String name) {
					this.name = name;
				}
			}

			/**
			 * Shares the count/id/name shape of Brand and adds a subCategories list whose
			 * SubCategory entries repeat that shape one level down, so the category tree modelled
			 * here is two levels deep.
			 */
			public static class Categories implements Serializable {

				private static final long serialVersionUID = 1L;

				private int count;
				private int id;
				private String name;
				private List<SubCategory> subCategories;

				public int getCount() {
					return count;
				}

				public int getId() {
					return id;
				}

				public String getName() {
					return name;
				}

				public List<SubCategory> getSubCategories() {
					return subCategories;
				}

				public void setCount(int count) {
					this.count = count;
				}

				public void setId(int id) {
					this.id = id;
				}

				public void setName(String name) {
					this.name = name;
				}

				public void setSubCategories(List<SubCategory> subCategories) {
					this.subCategories = subCategories;
				}

				public static class SubCategory implements Serializable {

					private static final long serialVersionUID = 1L;

					private int count;
					private int id;
					private String name;

					public int getCount() {
						return count;
					}

					public int getId() {
						return id;
					}

					public String getName() {
						return name;
					}

					public void setCount(int count) {
						this.count = count;
					}

					public void setId(int id) {
						this.id = id;
					}

					public void setName(String name) {
						this.name = name;
					}
				}
			}
		}

		/**
		 * One product row of the result list. mrp, sellingPrice and competitivePrice are plain
		 * ints, and no relation between them is enforced.
		 */
		public static class ProductSROs implements Serializable {

			private static final long serialVersionUID = 1L;

			private List<AttributeSRO> attributeSROList;
			private boolean autoMatchenabled;
			private int availableInventory;
			private boolean catalogLive;
			private int competitivePrice;
			/**
			 * Stored as given, and getImgUrlMap returns this same map, so changes a caller makes
			 * to it show up in this object.
			 */
			private Map<String, String> imgUrlMap;
			/**
			 * ipmsLive and live are boxed Booleans, unlike catalogLive and autoMatchenabled, so
			 * they read as null when never set. isIpmsLive and isLive return that null, and a
			 * caller unboxing it into a boolean throws NullPointerException.
			 */
			private Boolean ipmsLive;
			private String ipmsLiveDisabledMsg;

			private Boolean live;
			private String liveDisableMsg;

			private int mrp;
			private String productName;
			private String sellerSku;

			private int sellingPrice;
			private String supc;

			public List<AttributeSRO> getAttributeSROList() {
				return attributeSROList;
			}

			public int getAvailableInventory() {
				return availableInventory;
			}

			public int getCompetitivePrice() {
				return competitivePrice;
			}

			public Map<String, String> getImgUrlMap() {
				return imgUrlMap;
			}

			public String getIpmsLiveDisabledMsg() {
				return ipmsLiveDisabledMsg;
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

			public boolean isAutoMatchenabled() {
				return autoMatchenabled;
			}

			public boolean isCatalogLive() {
				return catalogLive;
			}

			public Boolean isIpmsLive() {
				return ipmsLive;
			}

			public Boolean isLive() {
				return live;
			}

			public void setAttributeSROList(List<AttributeSRO> attributeSROList) {
				this.attributeSROList = attributeSROList;
			}

			public void setAutoMatchenabled(boolean autoMatchenabled) {
				this.autoMatchenabled = autoMatchenabled;
			}

			public void setAvailableInventory(int availableInventory) {
				this.availableInventory = availableInventory;
			}

			public void setCatalogLive(boolean catalogLive) {
				this.catalogLive = catalogLive;
			}

			public void setCompetitivePrice(int competitivePrice) {
				this.competitivePrice = competitivePrice;
			}

			public void setImgUrlMap(Map<String, String> imgUrlMap) {
				this.imgUrlMap = imgUrlMap;
			}

			/**
			 * Takes a primitive boolean although the field is a Boolean, so after this call
			 * ipmsLive cannot be put back to null, whereas setLive accepts null.
			 */
			public void setIpmsLive(boolean ipmsLive) {
				this.ipmsLive = ipmsLive;
			}

			public void setIpmsLiveDisabledMsg(String ipmsLiveDisabledMsg) {
				this.ipmsLiveDisabledMsg = ipmsLiveDisabledMsg;
			}

			public void setLive(Boolean live) {
				this.live = live;
			}

			public void setLiveDisableMsg(String liveDisableMsg) {
				this.liveDisableMsg = liveDisableMsg;
			}

			public void setMrp(int mrp) {
				this.mrp = mrp;
			}

			public void setProductName(String productName) {
				this.productName = productName;
			}

			public void setSellerSku(String sellerSku) {
				this.sellerSku = sellerSku;
			}

			public void setSellingPrice(int sellingPrice) {
				this.sellingPrice = sellingPrice;
			}

			public void setSupc(String supc) {
				this.supc = supc;
			}

			/**
			 * A single name/value pair of strings, and the list holding these keeps whatever order
			 * and duplicates it was given.
			 */
			public static class AttributeSRO implements Serializable {

				private static final long serialVersionUID = 1L;

				private String name;
				private String value;

				public String getName() {
					return name;
				}

				public String getValue() {
					return value;
				}

				public void setName(String name) {
					this.name = name;
				}

				public void setValue(String value) {
					this.value = value;
				}
			}
		}
	}
}
