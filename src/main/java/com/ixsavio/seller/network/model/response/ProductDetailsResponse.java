/*
 * Binds the product detail reply into a tree of plain beans. The outer response holds a Payload,
 * whose Body carries the product's identity, stock counters, prices, flags and a set of small
 * nested value types. Jackson builds each level through no-argument constructors and fills it
 * through the setters, so anything absent from the JSON keeps its field initializer or Java
 * default. Each editable price or quantity arrives as its own object that pairs the value with an
 * editDisabled flag and a reason text, so a screen can show both the number and why it may be
 * locked. The Body getters return fields as stored, except the two enabled-flag getters, which
 * turn null into false.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Unlike the other response classes here, this class and most of its nested types carry no
 * ignoreUnknown annotation. Whether an unexpected JSON field fails the bind therefore depends on
 * how the mapper is configured.
 */
public class ProductDetailsResponse extends ValueObject implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until Jackson sets it from the payload key.
	 */
	private Payload payload;

	public ProductDetailsResponse() {
		super();
	}

	public Payload getPayload() {
		return payload;
	}

	public void setPayload(Payload payload) {
		this.payload = payload;
	}

	/**
	 * Payload adds one level of nesting, so product fields sit under payload.body in the JSON. A
	 * missing body leaves getBody returning null, and callers must check for that before reading
	 * product fields.
	 */
	public static class Payload extends ValueObject {

		private Body body;

		public Body getBody() {
			return body;
		}

		public void setBody(Body body) {
			this.body = body;
		}

		public static class Body {

			/**
			 * Primitive int fields such as brandId and subCategoryId read as 0 when the JSON omits
			 * them, so 0 can't be told apart from a missing value.
			 */
			private int brandId;
			private String brandName;
			/**
			 * Stock counters use long. inventorySold, inventoryShipped and inProgressInventory are
			 * independent fields, and nothing here derives one from another.
			 */
			private long inventorySold;
			/**
			 * Has typed small, medium and large slots, unlike the string map used for upload
			 * history items.
			 */
			private ImgUrlMap imgUrlMap;
			/**
			 * share and deepLinkUrl both use the Share type, so each is a text and url pair rather
			 * than a bare string.
			 */
			private Share share;
			private String bucketName;
			private String sellerSku;
			private SellingPrice sellingPrice;
			/**
			 * Boxed Booleans keep a JSON null or an absent key distinct from false. The getters
			 * for the two enabled flags turn that into false, while getAdCreated and
			 * getAllVariantsSold return null as stored.
			 */
			private Boolean enabledBySeller;
			private Boolean enabledBySnapdeal;
			private int subCategoryId;
			private Quantity quantity;
			private long inventoryShipped;
			private Boolean allVariantsSold;
			private Boolean adCreated;
			private MinSellingPrice minSellingPrice;
			private MaxRetailPrice maxRetailPrice;
			private String supc;
			/**
			 * A primitive boolean, so a missing live key reads as false.
			 */
			private boolean live;
			private String productName;
			private long inProgressInventory;
			private QualityScore qualityScore;
			private String fulfillmentModel;
			private String liveDisableMsg;
			private String failToGetAdvertiseDetails;
			private PendingStatusSRO pendingStatusSRO;
			/**
			 * Here the net payable is a plain string. CompetitiveOrBuyButtonDetails carries its
			 * own NetSellerPayable object with an edit flag; the two are bound from different JSON
			 * keys and are not linked.
			 */
			private String netSellerPayable;
			/**
			 * Each entry is a name and value string pair, kept in the order the JSON array lists
			 * them.
			 */
			private List<PriceBreakUp> priceBreakUp;

			private Share deepLinkUrl;
			/**
			 * Starts as true, so a response without sdplus reports true, not false, because
			 * Jackson calls setSdplus only when the key is present.
			 */
			private boolean sdplus=true;
			/**
			 * Null when the key is missing, so reading its price needs a null check first.
			 */
			private CompetitiveOrBuyButtonDetails competitiveOrBuyButtonDetails;

			
			/**
			 * Typed as ArrayList, which Jackson creates directly; each AttributeData holds one
			 * name and value string.
			 */
			private ArrayList<AttributeData> attributeSROList;

			/**
			 * MinSellingPrice, MaxRetailPrice, SellingPrice and Quantity share one shape: an int
			 * value defaulting to 0, an editDisabled flag, and a reason string for when editing is
			 * off. They are separate classes, so changing one leaves the others unchanged.
			 */
			public static class MinSellingPrice implements Serializable {
				private boolean editDisabled;
				private String editDisabledReason;
				/**
				 * The explicit 0 matches Java's default and is what getValue returns when the JSON
				 * omits value.
				 */
				private int value=0;

				public String getEditDisabledReason() {
					return editDisabledReason;
				}

				public int getValue() {
					return value;
				}

				public boolean isEditDisabled() {
					return editDisabled;
				}

				public void setEditDisabled(boolean editDisabled) {
					this.editDisabled = editDisabled;
				}

				public void setEditDisabledReason(String editDisabledReason) {
					this.editDisabledReason = editDisabledReason;
				}

				public void setValue(int value) {
					this.value = value;
				}

			}

			public static class Attributes {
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

			/**
			 * pendingUpdate is a primitive flag that is false when absent. pendingUpdateItems is a
			 * single name and value object, not a list, so a JSON array under that key can't bind
			 * to it.
			 */
			public static class PendingStatusSRO {
				private boolean pendingUpdate;
				private PendingUpdateItems pendingUpdateItems;

				public PendingUpdateItems getPendingUpdateItems() {
					return pendingUpdateItems;
				}

				public boolean isPendingUpdate() {
					return pendingUpdate;
				}

				public void setPendingUpdate(boolean pendingUpdate) {
					this.pendingUpdate = pendingUpdate;
				}

				public void setPendingUpdateItems(
						PendingUpdateItems pendingUpdateItems) {
					this.pendingUpdateItems = pendingUpdateItems;
				}

				public static class PendingUpdateItems {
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

			public static class Share {
				private static final long serialVersionUID = 1L;

				private String text;

				private String url;

				public String getText() {
					return text;
				}

				
				public String getUrl() {
					return url;
				}

				public void setText(String text) {
					this.text = text;
				}

				public void setUrl(String url) {
					this.url = url;
				}

			}

			public static class PriceBreakUp implements Serializable {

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

			/**
			 * Groups the buy-button pricing. price is a whole-number int, buyButtonPriceAvailable
			 * is false by default, label and message are display strings, and netSellerPayable
			 * nests a further editable value.
			 */
			public static class CompetitiveOrBuyButtonDetails implements

			Serializable {

				private static final long serialVersionUID = 1L;

				private boolean buyButtonPriceAvailable;

				private String label;

				private String message;

				private NetSellerPayable netSellerPayable;

				private int price;

				public String getLabel() {
					return label;
				}

				public String getMessage() {
					return message;
				}

				public NetSellerPayable getNetSellerPayable() {
					return netSellerPayable;
				}

				public int getPrice() {
					return price;
				}

				public boolean isBuyButtonPriceAvailable() {
					return buyButtonPriceAvailable;
				}

				public void setBuyButtonPriceAvailable(
						boolean buyButtonPriceAvailable) {
					this.buyButtonPriceAvailable = buyButtonPriceAvailable;
				}

				public void setLabel(String label) {
					this.label = label;
				}

				public void setMessage(String message) {
					this.message = message;
				}

				public void setNetSellerPayable(
						NetSellerPayable netSellerPayable) {
					this.netSellerPayable = netSellerPayable;
				}

				public void setPrice(int price) {
					this.price = price;
				}

				/**
				 * Has the same edit-flag shape as the price classes, except that value is a
				 * String, so any numeric handling is left to the caller.
				 */
				public static class NetSellerPayable implements Serializable {

					private static final long serialVersionUID = 1L;

					private boolean editDisabled;

					private String editDisabledReason;

					private String value;

					public String getEditDisabledReason() {
						return editDisabledReason;
					}

					public String getValue() {
						return value;
					}

					public boolean isEditDisabled() {
						return editDisabled;
					}

					public void setEditDisabled(boolean editDisabled) {
						this.editDisabled = editDisabled;
					}

					public void setEditDisabledReason(
							String editDisabledReason) {
						this.editDisabledReason = editDisabledReason;
					}

					public void setValue(String value) {
						this.value = value;
					}

				}

			}

			public static class MaxRetailPrice implements Serializable {
				private boolean editDisabled;
				private String editDisabledReason;
				private int value = 0;

				public String getEditDisabledReason() {
					return editDisabledReason;
				}

				public int getValue() {
					return value;
				}

				public boolean isEditDisabled() {
					return editDisabled;
				}

				public void setEditDisabled(boolean editDisabled) {
					this.editDisabled = editDisabled;
				}

				public void setEditDisabledReason(String editDisabledReason) {
					this.editDisabledReason = editDisabledReason;
				}

				public void setValue(int value) {
					this.value = value;
				}

			}

			/**
			 * The only nested class with ignoreUnknown, so extra score fields from the server are
			 * skipped here.
			 */
			@JsonIgnoreProperties(ignoreUnknown = true)
			public static class QualityScore {

				/**
				 * A boxed Double, so a missing score stays null instead of 0.0, while scale, a
				 * primitive int, reads 0 when absent.
				 */
				private Double totalScore;

				private int scale;

				/**
				 * Bound from the JSON key recomendation, spelled as in the setter; the list is
				 * null when the key is missing.
				 */
				private List<String> recomendation;

				public List<String> getRecomendation() {
					return recomendation;
				}

				public int getScale() {
					return scale;
				}

				public Double getTotalScore() {
					return totalScore;
				}

				public void setRecomendation(List<String> recomendation) {
					this.recomendation = recomendation;
				}

				public void setScale(int scale) {
					this.scale = scale;
				}

				public void setTotalScore(Double totalScore) {
					this.totalScore = totalScore;
				}

			}

			public static class SellingPrice implements Serializable {
				private boolean editDisabled;
				private String editDisabledReason;
				private int value = 0;

				public String getEditDisabledReason() {
					return editDisabledReason;
				}

				public int getValue() {
					return value;
				}

				public boolean isEditDisabled() {
					return editDisabled;
				}

				public void setEditDisabled(boolean editDisabled) {
					this.editDisabled = editDisabled;
				}

				public void setEditDisabledReason(String editDisabledReason) {
					this.editDisabledReason = editDisabledReason;
				}

				public void setValue(int value) {
					this.value = value;
				}

			}

			public static class Quantity {
				private boolean editDisabled;
				private String editDisabledReason;
				private int value = 0;

				public String getEditDisabledReason() {
					return editDisabledReason;
				}

				public int getValue() {
					return value;
				}

				public boolean isEditDisabled() {
					return editDisabled;
				}

				public void setEditDisabled(boolean editDisabled) {
					this.editDisabled = editDisabled;
				}

				public void setEditDisabledReason(String editDisabledReason) {
					this.editDisabledReason = editDisabledReason;
				}

				public void setValue(int value) {
					this.value = value;
				}

			}

			/**
			 * Three fixed size slots, each a URL string or null when the JSON omits it.
			 */
			public static class ImgUrlMap {
				private String small;

				private String medium;

				private String large;

				public String getLarge() {
					return large;
				}

				public String getMedium() {
					return medium;
				}

				public String getSmall() {
					return small;
				}

				public void setLarge(String large) {
					this.large = large;
				}

				public void setMedium(String medium) {
					this.medium = medium;
				}

				public void setSmall(String small) {
					this.small = small;
				}

			}

			/**
			 * May return null, unlike the enabled-flag getters, so unboxing it into a boolean
			 * throws NullPointerException when the key was absent.
			 */
			public Boolean getAdCreated() {
				return adCreated;
			}

			public Boolean getAllVariantsSold() {
				return allVariantsSold;
			}
			
			public ArrayList<AttributeData> getAttributeSROList() {
				return attributeSROList;
			}

			public int getBrandId() {
				return brandId;
			}

			public String getBrandName() {
				return brandName;
			}

			public String getBucketName() {
				return bucketName;
			}

			public CompetitiveOrBuyButtonDetails getCompetitiveOrBuyButtonDetails() {
				return competitiveOrBuyButtonDetails;
			}

			public Share getDeepLinkUrl() {
				return deepLinkUrl;
			}

			/**
			 * Returns false instead of null when the flag wasn't sent, so callers can unbox it
			 * directly. The stored field stays null, so serializing this object through its
			 * getters writes false.
			 */
			public Boolean getEnabledBySeller() {
				if(enabledBySeller == null) {
					return false;
				}
				return enabledBySeller;
			}

			/**
			 * Applies the same null-to-false rule as the seller flag to the second enabled field.
			 */
			public Boolean getEnabledBySnapdeal() {
				if(enabledBySnapdeal == null) {
					return false;
				}
				return enabledBySnapdeal;
			}

			public String getFailToGetAdvertiseDetails() {
				return failToGetAdvertiseDetails;
			}

			public String getFulfillmentModel() {
				return fulfillmentModel;
			}

			public ImgUrlMap getImgUrlMap() {
				return imgUrlMap;
			}

			public long getInProgressInventory() {
				return inProgressInventory;
			}

			public long getInventoryShipped() {
				return inventoryShipped;
			}

			public long getInventorySold() {
				return inventorySold;
			}

			public boolean isLive() {
				return live;
			}

			public String getLiveDisableMsg() {
				return liveDisableMsg;
			}

			public MaxRetailPrice getMaxRetailPrice() {
				return maxRetailPrice;
			}

			public MinSellingPrice getMinSellingPrice() {
				return minSellingPrice;
			}

			public String getNetSellerPayable() {
				return netSellerPayable;
			}

			public List<PriceBreakUp> getPriceBreakUp() {
				return priceBreakUp;
			}

			public String getProductName() {
				return productName;
			}

			public QualityScore getQualityScore() {
				return qualityScore;
			}

			public Quantity getQuantity() {
				return quantity;
			}

			public String getSellerSku() {
				return sellerSku;
			}

			public SellingPrice getSellingPrice() {
				return sellingPrice;
			}

			public Share getShare() {
				return share;
			}

			public boolean isSdplus() {
				return sdplus;
			}

			public int getSubCategoryId() {
				return subCategoryId;
			}

			public String getSupc() {
				return supc;
			}

			public void setAdCreated(Boolean adCreated) {
				this.adCreated = adCreated;
			}

			public void setAllVariantsSold(Boolean allVariantsSold) {
				this.allVariantsSold = allVariantsSold;
			}

			public void setAttributeSROList(
					ArrayList<AttributeData> attributeSROList) {
				this.attributeSROList = attributeSROList;
			}

			public void setBrandId(int brandId) {
				this.brandId = brandId;
			}

			public void setBrandName(String brandName) {
				this.brandName = brandName;
			}

			public void setBucketName(String bucketName) {
				this.bucketName = bucketName;
			}

			public void setCompetitiveOrBuyButtonDetails(
					CompetitiveOrBuyButtonDetails competitiveOrBuyButtonDetails) {
				this.competitiveOrBuyButtonDetails = competitiveOrBuyButtonDetails;
			}

			public void setDeepLinkUrl(Share deepLinkUrl) {
				this.deepLinkUrl = deepLinkUrl;
			}

			public void setEnabledBySeller(Boolean enabledBySeller) {
				this.enabledBySeller = enabledBySeller;
			}

			public void setEnabledBySnapdeal(Boolean enabledBySnapdeal) {
				this.enabledBySnapdeal = enabledBySnapdeal;
			}

			

			public void setFailToGetAdvertiseDetails(
					String failToGetAdvertiseDetails) {
				this.failToGetAdvertiseDetails = failToGetAdvertiseDetails;
			}

			public void setFulfillmentModel(String fulfillmentModel) {
				this.fulfillmentModel = fulfillmentModel;
			}

			public void setImgUrlMap(ImgUrlMap imgUrlMap) {
				this.imgUrlMap = imgUrlMap;
			}

			public void setInProgressInventory(long inProgressInventory) {
				this.inProgressInventory = inProgressInventory;
			}

			public void setInventoryShipped(long inventoryShipped) {
				this.inventoryShipped = inventoryShipped;
			}

			public void setInventorySold(long inventorySold) {
				this.inventorySold = inventorySold;
			}

			public void setLive(boolean live) {
				this.live = live;
			}

			public void setLiveDisableMsg(String liveDisableMsg) {
				this.liveDisableMsg = liveDisableMsg;
			}

			public void setMaxRetailPrice(MaxRetailPrice maxRetailPrice) {
				this.maxRetailPrice = maxRetailPrice;
			}

			public void setMinSellingPrice(MinSellingPrice minSellingPrice) {
				this.minSellingPrice = minSellingPrice;
			}

			public void setNetSellerPayable(String netSellerPayable) {
				this.netSellerPayable = netSellerPayable;
			}

			public void setPriceBreakUp(List<PriceBreakUp> priceBreakUp) {
				this.priceBreakUp = priceBreakUp;
			}

			public void setProductName(String productName) {
				this.productName = productName;
			}

			public void setQualityScore(QualityScore qualityScore) {
				this.qualityScore = qualityScore;
			}

			public void setQuantity(Quantity quantity) {
				this.quantity = quantity;
			}

			public void setSdplus(boolean sdplus) {
				this.sdplus = sdplus;
			}

			public void setSellerSku(String sellerSku) {
				this.sellerSku = sellerSku;
			}

			public void setSellingPrice(SellingPrice sellingPrice) {
				this.sellingPrice = sellingPrice;
			}

			public void setShare(Share share) {
				this.share = share;
			}

			public void setSubCategoryId(int subCategoryId) {
				this.subCategoryId = subCategoryId;
			}

			public void setSupc(String supc) {
				this.supc = supc;
			}
			
			/**
			 * One name and value string pair per entry of attributeSROList.
			 */
			public static class AttributeData {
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
