/*
 * Maps the reply carrying navigation counts: one Payload of three int counts and a boolean
 * orderState, filled by Jackson through the setters.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Declares serialVersionUID 1 while Payload declares none. Payload's serialized form therefore
 * uses a computed id, which changes whenever its fields change.
 */
public class GetNavigationCountResponse extends ValueObject implements Serializable {
  private static final long serialVersionUID = 1L;
  private Payload           payload;

  public Payload getPayload() {
    return payload;
  }

  public void setPayload(Payload payload) {
    this.payload = payload;
  }

  /**
   * This Payload is Serializable, like the outer class.
   */
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class Payload implements Serializable {
    /**
     * All four fields are primitives, so a missing key reads as 0 or false and cannot be told
     * apart from a real zero or false.
     */
    private int     catalogCount;
    private int     orderCount;
    private boolean orderState;
    private int     returnCount;

    public int getCatalogCount() {
      return catalogCount;
    }

    public int getOrderCount() {
      return orderCount;
    }

    public int getReturnCount() {
      return returnCount;
    }

    public boolean isOrderState() {
      return orderState;
    }

    public void setCatalogCount(int catalogCount) {
      this.catalogCount = catalogCount;
    }

    public void setOrderCount(int orderCount) {
      this.orderCount = orderCount;
    }

    public void setOrderState(boolean orderState) {
      this.orderState = orderState;
    }

    public void setReturnCount(int returnCount) {
      this.returnCount = returnCount;
    }

  }

}
