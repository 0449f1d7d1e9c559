/*
 * Holds a recommendation result: the outer response wraps a Payload whose itemList holds Item
 * entries, each with product details and an optional PriceRange. Data moves only through getters
 * and setters, and nothing is computed or validated, so whatever a caller or deserializer sets
 * comes back unchanged, nulls included.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

public class RecommendationLeafAssortmentGapResponse extends IGatewayResponse implements Serializable {

  public static class Payload {

    public static class Item {

      /**
       * Both bounds are boxed Float, so either can be null when absent, and nothing checks that
       * startPrice is at or below endPrice.
       */
      public static class PriceRange {
        private Float endPrice;
        private Float startPrice;

        public Float getEndPrice() {
          return endPrice;
        }

        public Float getStartPrice() {
          return startPrice;
        }

        public void setEndPrice(Float endPrice) {
          this.endPrice = endPrice;
        }

        public void setStartPrice(Float startPrice) {
          this.startPrice = startPrice;
        }

      }

      private String brand;
      private String name;
      /**
       * A missing score stays null rather than becoming 0, so check for null before unboxing.
       */
      private Integer popularityScore;
      private PriceRange priceRange;
      private String productId;
      private String subcategory;
      private String turl;

      public String getBrand() {
        return brand;
      }

      public String getName() {
        return name;
      }

      public Integer getPopularityScore() {
        return popularityScore;
      }

      public PriceRange getPriceRange() {
        return priceRange;
      }

      public String getProductId() {
        return productId;
      }

      public String getSubcategory() {
        return subcategory;
      }

      public String getTurl() {
        return turl;
      }

      public void setBrand(String brand) {
        this.brand = brand;
      }

      public void setName(String name) {
        this.name = name;
      }

      public void setPopularityScore(Integer popularityScore) {
        this.popularityScore = popularityScore;
      }

      public void setPriceRange(PriceRange priceRange) {
        this.priceRange = priceRange;
      }

      public void setProductId(String productId) {
        this.productId = productId;
      }

      public void setSubcategory(String subcategory) {
        this.subcategory = subcategory;
      }

      public void setTurl(String turl) {
        this.turl = turl;
      }


    }


    /**
     * Stays null until setItemList runs, and the getter returns that same list, so a caller's
     * changes to it show up here.
     */
    private List<Item> itemList;

    public List<Item> getItemList() {
      return itemList;
    }

    public void setItemList(List<Item> itemList) {
      this.itemList = itemList;
    }
  }


  private Payload payload;

  public Payload getPayload() {
    return payload;
  }

  public void setPayload(Payload payload) {
    this.payload = payload;
  }

  /**
   * Returns true whatever the payload holds, including a null payload or an empty item list.
   */
  @Override
  public boolean isSuccessful() {
    return true;
  }

}
