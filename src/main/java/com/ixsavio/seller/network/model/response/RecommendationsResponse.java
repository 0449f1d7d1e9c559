/*
 * Wraps a recommendation list: the outer response holds a Payload, whose itemList holds Items with
 * a name, order counts, a position, a price and a listing flag. Every level carries
 * @JsonIgnoreProperties(ignoreUnknown = true), so Jackson skips JSON fields that have no matching
 * property instead of failing.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RecommendationsResponse extends IGatewayResponse implements Serializable {

  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class Payload implements Serializable {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Items implements Serializable {
      private String name;
      /**
       * orders is a boxed count and orders_approx is a separate String, so neither is derived from
       * the other and either can be absent.
       */
      private Integer orders;
      private String orders_approx;
      private Integer position;
      private Integer price;
      private String supc;
      private String turl;
      /**
       * Primitive, so it reads false when the input omits it; Jackson maps it through
       * isListingFlag and setListingFlag under the name listingFlag.
       */
      private boolean listingFlag;


      public String getName() {
        return name;
      }

      public Integer getOrders() {
        return orders;
      }

      public String getOrders_approx() {
        return orders_approx;
      }

      public Integer getPosition() {
        return position;
      }

      public Integer getPrice() {
        return price;
      }

      public String getSupc() {
        return supc;
      }

      public String getTurl() {
        return turl;
      }

      public boolean isListingFlag() {
        return listingFlag;
      }

      public void setListingFlag(boolean listingFlag) {
        this.listingFlag = listingFlag;
      }

      public void setName(String name) {
        this.name = name;
      }

      public void setOrders(Integer orders) {
        this.orders = orders;
      }

      public void setOrders_approx(String orders_approx) {
        this.orders_approx = orders_approx;
      }

      public void setPosition(Integer position) {
        this.position = position;
      }

      public void setPrice(Integer price) {
        this.price = price;
      }

      public void setSupc(String supc) {
        this.supc = supc;
      }

      public void setTurl(String turl) {
        this.turl = turl;
      }
    }

    /**
     * Public and also exposed through the getter and setter, so a direct write and setItemList
     * both replace the same list.
     */
    public List<Items> itemList;

    public List<Items> getItemList() {
      return itemList;
    }

    public void setItemList(List<Items> itemList) {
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
   * Returns true no matter what the payload contains.
   */
  @Override
  public boolean isSuccessful() {
    return true;
  }

}
