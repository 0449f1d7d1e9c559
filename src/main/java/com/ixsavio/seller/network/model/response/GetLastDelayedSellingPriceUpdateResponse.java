/*
 * Maps the reply about the latest delayed selling-price update: one Payload carrying a status, a
 * failure reason, a delay message and the new price, filled by Jackson through the setters.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

public class GetLastDelayedSellingPriceUpdateResponse extends ValueObject implements Serializable {

  private Payload payload;

  public Payload getPayload() {
    return payload;
  }

  public void setPayload(Payload payload) {
    this.payload = payload;
  }

  /**
   * Payload is a non-static inner class, so each instance is bound to an enclosing response, and
   * code outside must create one with response.new Payload(). newSellingPrice is a primitive
   * double and reads 0.0 when its key is absent.
   */
  @JsonIgnoreProperties(ignoreUnknown = true)
  public class Payload implements Serializable {
    private String delayMessage;
    private String failureReason;
    private double newSellingPrice;
    private String status;

    public String getDelayMessage() {
      return delayMessage;
    }

    public String getFailureReason() {
      return failureReason;
    }

    public double getNewSellingPrice() {
      return newSellingPrice;
    }

    public String getStatus() {
      return status;
    }

    public void setDelayMessage(String delayMessage) {
      this.delayMessage = delayMessage;
    }

    public void setFailureReason(String failureReason) {
      this.failureReason = failureReason;
    }

    public void setNewSellingPrice(double newSellingPrice) {
      this.newSellingPrice = newSellingPrice;
    }

    public void setStatus(String status) {
      this.status = status;
    }

  }

}
