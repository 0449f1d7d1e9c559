/*
 * Maps the JSON reply for inventory recommendations as nested Jackson 1 beans. The response holds
 * a Payload, the Payload holds a list of per-product entries and a record count, and each entry
 * holds name/value attribute pairs. Jackson fills the objects through their no-argument
 * constructors and setters. Readers walk down through getPayload, getProductDetailList and
 * getAttributeSROList. Each level implements Serializable, so a filled tree can also be written
 * with Java serialization as long as the list and map instances it holds are serializable.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Adds only the payload on top of what ValueObject provides. A reply with no payload key leaves it
 * null, so callers must check it before reading.
 */
public class GetInventoryRecoResponse extends ValueObject implements Serializable {
  private static final long serialVersionUID = 1L;
  private Payload           payload;

  public Payload getPayload() {
    return payload;
  }

  public void setPayload(Payload payload) {
    this.payload = payload;
  }

  /**
   * Unknown JSON keys at this level are skipped rather than failing the parse. totalRecords is a
   * primitive int, so it reads 0 when its key is absent. Nothing here ties it to the size of
   * productDetailList, which stays null rather than empty when the list is missing.
   */
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class Payload implements Serializable {
    private static final long   serialVersionUID = 1L;

    private String              noResultMessage;
    private List<ProductDetailList> productDetailList;
    private int                 totalRecords;

    public String getNoResultMessage() {
      return noResultMessage;
    }

    public List<ProductDetailList> getProductDetailList() {
      return productDetailList;
    }

    public int getTotalRecords() {
      return totalRecords;
    }

    public void setNoResultMessage(String noResultMessage) {
      this.noResultMessage = noResultMessage;
    }

    public void setProductDetailList(List<ProductDetailList> productDetailList) {
      this.productDetailList = productDetailList;
    }

    public void setTotalRecords(int totalRecords) {
      this.totalRecords = totalRecords;
    }

    /**
     * Despite the List in its name, one instance describes one recommended product, and the
     * Payload list holds one per product. The two int fields default to 0 when their keys are
     * absent, while the strings, the attribute list and the image map stay null.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ProductDetailList implements Serializable {
      private static final long serialVersionUID = 1L;

      private List<AttributeSROList> attributeSROList;
      private int               availableInventory;
      /**
       * Keys and values are kept as the JSON object delivered them; no code here checks, filters
       * or orders the keys.
       */
      private Map<String, String> imgUrlMap;
      private String            productName;
      private String            recommendationType;
      private int               recommendedQuantity;
      private String            salesOpportunity;
      private String            skuCode;
      private String            supc;

      public List<AttributeSROList> getAttributeSROList() {
        return attributeSROList;
      }

      public int getAvailableInventory() {
        return availableInventory;
      }

      public Map<String, String> getImgUrlMap() {
        return imgUrlMap;
      }

      public String getProductName() {
        return productName;
      }

      public String getRecommendationType() {
        return recommendationType;
      }

      public int getRecommendedQuantity() {
        return recommendedQuantity;
      }

      public String getSalesOpportunity() {
        return salesOpportunity;
      }

      public String getSkuCode() {
        return skuCode;
      }

      public String getSupc() {
        return supc;
      }

      public void setAttributeSROList(List<AttributeSROList> attributeSROList) {
        this.attributeSROList = attributeSROList;
      }

      public void setAvailableInventory(int availableInventory) {
        this.availableInventory = availableInventory;
      }

      public void setImgUrlMap(Map<String, String> imgUrlMap) {
        this.imgUrlMap = imgUrlMap;
      }

      public void setProductName(String productName) {
        this.productName = productName;
      }

      public void setRecommendationType(String recommendationType) {
        this.recommendationType = recommendationType;
      }

      public void setRecommendedQuantity(int recommendedQuantity) {
        this.recommendedQuantity = recommendedQuantity;
      }

      public void setSalesOpportunity(String salesOpportunity) {
        this.salesOpportunity = salesOpportunity;
      }

      public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
      }

      public void setSupc(String supc) {
        this.supc = supc;
      }

      /**
       * A single name/value pair. Unlike its enclosing classes it has no ignoreUnknown annotation,
       * so extra keys in an attribute object fall under the mapper's own unknown-property setting.
       */
      public static class AttributeSROList implements Serializable {
        private static final long serialVersionUID = 1L;

        private String            name;
        private String            value;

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
