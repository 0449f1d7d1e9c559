/*
 * Holds an inventory snapshot: a Payload with a totalRecords count and a list of InventoryDetail
 * entries. Each entry describes one product by sku and supc, with its stock figures, prices and a
 * list of name/value Attribute pairs. Every nested type is annotated so Jackson ignores JSON
 * fields it does not recognise. Nothing is computed, and each value passes through its getter and
 * setter unchanged.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SDPlusInventorySnapshotResponse extends ValueObject {


  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class Payload implements Serializable {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class InventoryDetail implements Serializable {
      /**
       * A free-form name/value pair in which neither side is checked, so duplicate names in one
       * list are kept as separate entries.
       */
      @JsonIgnoreProperties(ignoreUnknown = true)
      public static class Attribute implements Serializable {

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
       * Stays null when the input has no attributes, so check for null before iterating.
       */
      private ArrayList<Attribute> attributes;
      /**
       * The inventory counts are boxed Integer, so each can be null when not supplied, unlike the
       * int price fields below.
       */
      private Integer blockedInventory;
      private Integer currentInventory;
      private Integer fulfillableInventory;
      private String imageUrl;
      private Integer inboundInventory;
      /**
       * mrp, nsp, sellingPrice and qcRejected are primitive ints, so a missing value reads as 0
       * and cannot be told apart from a real zero.
       */
      private int mrp;
      private int nsp;
      private String productName;
      private int qcRejected;
      private int sellingPrice;
      private String sku;
      private String supc;
      private Integer unfulfillableInventory;

      /**
       * Returns the stored list itself, so changes made through it affect this entry.
       */
      public ArrayList<Attribute> getAttributes() {
        return attributes;
      }

      public Integer getBlockedInventory() {
        return blockedInventory;
      }

      public Integer getCurrentInventory() {
        return currentInventory;
      }

      public Integer getFulfillableInventory() {
        return fulfillableInventory;
      }

      public String getImageUrl() {
        return imageUrl;
      }

      public Integer getInboundInventory() {
        return inboundInventory;
      }

      public int getMrp() {
        return mrp;
      }

      public int getNsp() {
        return nsp;
      }

      public String getProductName() {
        return productName;
      }

      public int getQcRejected() {
        return qcRejected;
      }

      public int getSellingPrice() {
        return sellingPrice;
      }

      public String getSku() {
        return sku;
      }

      public String getSupc() {
        return supc;
      }

      public Integer getUnfulfillableInventory() {
        return unfulfillableInventory;
      }

      public void setAttributes(ArrayList<Attribute> attributes) {
        this.attributes = attributes;
      }

      public void setBlockedInventory(Integer blockedInventory) {
        this.blockedInventory = blockedInventory;
      }

      public void setCurrentInventory(Integer currentInventory) {
        this.currentInventory = currentInventory;
      }

      public void setFulfillableInventory(Integer fulfillableInventory) {
        this.fulfillableInventory = fulfillableInventory;
      }

      public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
      }

      public void setInboundInventory(Integer inboundInventory) {
        this.inboundInventory = inboundInventory;
      }

      public void setMrp(int mrp) {
        this.mrp = mrp;
      }

      public void setNsp(int nsp) {
        this.nsp = nsp;
      }

      public void setProductName(String productName) {
        this.productName = productName;
      }

      public void setQcRejected(int qcRejected) {
        this.qcRejected = qcRejected;
      }

      public void setSellingPrice(int sellingPrice) {
        this.sellingPrice = sellingPrice;
      }

      public void setSku(String sku) {
        this.sku = sku;
      }

      public void setSupc(String supc) {
        this.supc = supc;
      }

      public void setUnfulfillableInventory(Integer unfulfillableInventory) {
        this.unfulfillableInventory = unfulfillableInventory;
      }
    }


    /**
     * Stays null until it is set.
     */
    private ArrayList<InventoryDetail> supcInventoryDetailList;
    /**
     * Set independently of the list above, so it need not equal supcInventoryDetailList.size(); it
     * reads 0 when absent.
     */
    private int totalRecords;

    public ArrayList<InventoryDetail> getSupcInventoryDetailList() {
      return supcInventoryDetailList;
    }

    public int getTotalRecords() {
      return totalRecords;
    }

    public void setSupcInventoryDetailList(ArrayList<InventoryDetail> supcInventoryDetailList) {
      this.supcInventoryDetailList = supcInventoryDetailList;
    }

    public void setTotalRecords(int totalRecords) {
      this.totalRecords = totalRecords;
    }

  }

  /**
   * Null until setPayload runs, and getPayload returns it as is.
   */
  private Payload payload;

  public Payload getPayload() {
    return payload;
  }

  public void setPayload(Payload payload) {
    this.payload = payload;
  }


}
