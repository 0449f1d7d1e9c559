/*
 * Holds the outcome of scanning packages onto a manifest. A Payload maps each key to a
 * FulfilmentObject giving that entry's courier, fulfillment mode, manifest id, product names and
 * success or failure messages, and it also carries an overall totalSuccessful value. Only getters
 * and setters touch the data, so nothing checks that the per-entry results agree with the total.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ScanToManifestResponse extends ValueObject implements Serializable {

  private static final long serialVersionUID = 1L;



  public static class Payload implements Serializable {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class FulfilmentObject implements Serializable {
      private static final long serialVersionUID = 1L;
      /**
       * Package-private fields, so code in this package can bypass the accessors.
       */
      String courierCode;
      String courierName;
      String failureMessage;
      String fulfillmentMode;
      /**
       * Boxed, like successful below, so both flags can be null when absent; test them with
       * Boolean.TRUE.equals rather than by unboxing.
       */
      Boolean invalidPackageReferenceCode;
      String manifestID;
      /**
       * Separate from failureMessage, so both texts can be set at once, and each must be read on
       * its own.
       */
      String packageReferenceCodefailureMessage;
      List<String> productNames;
      Boolean successful;

      public String getCourierCode() {
        return courierCode;
      }

      public String getCourierName() {
        return courierName;
      }

      public String getFailureMessage() {
        return failureMessage;
      }

      public String getFulfillmentMode() {
        return fulfillmentMode;
      }

      public Boolean getInvalidPackageReferenceCode() {
        return invalidPackageReferenceCode;
      }

      public String getManifestID() {
        return manifestID;
      }

      public String getPackageReferenceCodefailureMessage() {
        return packageReferenceCodefailureMessage;
      }

      public List<String> getProductNames() {
        return productNames;
      }

      public Boolean getSuccessful() {
        return successful;
      }

      public void setCourierCode(String courierCode) {
        this.courierCode = courierCode;
      }

      public void setCourierName(String courierName) {
        this.courierName = courierName;
      }

      public void setFailureMessage(String failureMessage) {
        this.failureMessage = failureMessage;
      }

      public void setFulfillmentMode(String fulfillmentMode) {
        this.fulfillmentMode = fulfillmentMode;
      }

      public void setInvalidPackageReferenceCode(Boolean invalidPackageReferenceCode) {
        this.invalidPackageReferenceCode = invalidPackageReferenceCode;
      }

      public void setManifestID(String manifestID) {
        this.manifestID = manifestID;
      }

      public void setPackageReferenceCodefailureMessage(String packageReferenceCodefailureMessage) {
        this.packageReferenceCodefailureMessage = packageReferenceCodefailureMessage;
      }

      public void setProductNames(List<String> productNames) {
        this.productNames = productNames;
      }

      public void setSuccessful(Boolean successful) {
        this.successful = successful;
      }
    }

    /**
     * A HashMap, so iteration order is undefined and a repeated key keeps only its last
     * FulfilmentObject; it stays null until set.
     */
    HashMap<String, FulfilmentObject> response;
    /**
     * A String rather than a number, so callers must parse it before doing arithmetic.
     */
    String totalSuccessful;

    public HashMap<String, FulfilmentObject> getResponse() {
      return response;
    }

    public String getTotalSuccessful() {
      return totalSuccessful;
    }

    public void setResponse(HashMap<String, FulfilmentObject> response) {
      this.response = response;
    }

    public void setTotalSuccessful(String totalSuccessful) {
      this.totalSuccessful = totalSuccessful;
    }

  }

  private Payload payload;

  public Payload getPayload() {
    return payload;
  }

  public void setPayload(Payload payload) {
    this.payload = payload;
  }

}
