/*
 * Maps the reply listing manifests. The response holds a Payload with the manifest rows, a tooltip
 * message, a ManifestStartSRO of three nullable Integer values, and a metadata object typed from
 * GenericResponseMetaDataSRO. Each manifest row carries its own dispute status through
 * DisputeStatusSRO. Jackson fills the tree through setters, with ignoreUnknown set on the
 * response, the Payload and ManifestStartSRO. Fields pass their values through unchanged, except
 * getFulfillmentMode, which substitutes an empty string for a missing mode.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Unknown top-level keys are ignored. The annotation covers only this class, so nested types
 * without it, such as DisputeStatusSRO and ManifestDetailsSRO, follow the mapper's own
 * unknown-property setting.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetManifestedOrdersResponse extends ValueObject implements Serializable {

  private Payload payload;

  public Payload getPayload() {
    return payload;
  }

  public void setPayload(Payload payload) {
    this.payload = payload;
  }

  /**
   * disputeRaised is a boxed Boolean, so it is null when its key is absent. Callers that compare
   * it with a primitive or use it in a condition must check for null first to avoid an unboxing
   * NullPointerException.
   */
  public static class DisputeStatusSRO implements Serializable {
    private String  disputeCaseStatus;
    private Boolean disputeRaised;

    public String getDisputeCaseStatus() {
      return disputeCaseStatus;
    }

    public Boolean getDisputeRaised() {
      return disputeRaised;
    }

    public void setDisputeCaseStatus(String disputeCaseStatus) {
      this.disputeCaseStatus = disputeCaseStatus;
    }

    public void setDisputeRaised(Boolean disputeRaised) {
      this.disputeRaised = disputeRaised;
    }

  }

  /**
   * Holds four lists of strings as concrete ArrayList fields, so Jackson builds ArrayList
   * instances for them. Unlike the other nested types here, it does not implement Serializable.
   */
  public static class Metadata {
    private ArrayList<String> dateRanges;
    private ArrayList<String> fulfillmentModes;
    private ArrayList<String> handoverState;
    private ArrayList<String> manifestTypes;

    public ArrayList<String> getDateRanges() {
      return dateRanges;
    }

    public ArrayList<String> getFulfillmentModes() {
      return fulfillmentModes;
    }

    public ArrayList<String> getHandoverState() {
      return handoverState;
    }

    public ArrayList<String> getManifestTypes() {
      return manifestTypes;
    }

    public void setDateRanges(ArrayList<String> dateRanges) {
      this.dateRanges = dateRanges;
    }

    public void setFulfillmentModes(ArrayList<String> fulfillmentModes) {
      this.fulfillmentModes = fulfillmentModes;
    }

    public void setHandoverState(ArrayList<String> handoverState) {
      this.handoverState = handoverState;
    }

    public void setManifestTypes(ArrayList<String> manifestTypes) {
      this.manifestTypes = manifestTypes;
    }

  }

  /**
   * metadataSRO is typed with the nested MetadataSRO of GenericResponseMetaDataSRO, not the
   * Metadata class above, so JSON under the metadataSRO key is read into that type.
   */
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class Payload implements Serializable {
    private ManifestStartSRO                  manifestStart;
    private String                            manifestTooltipMessage;
    private List<ManifestDetailsSRO>          manifests;

    private GenericResponseMetaDataSRO.MetadataSRO metadataSRO;

    public ManifestStartSRO getManifestStart() {
      return manifestStart;
    }

    public String getManifestTooltipMessage() {
      return manifestTooltipMessage;
    }

    public List<ManifestDetailsSRO> getManifests() {
      return manifests;
    }

    public GenericResponseMetaDataSRO.MetadataSRO getMetadataSRO() {
      return metadataSRO;
    }

    public void setManifestStart(ManifestStartSRO manifestStart) {
      this.manifestStart = manifestStart;
    }

    public void setManifestTooltipMessage(String manifestTooltipMessage) {
      this.manifestTooltipMessage = manifestTooltipMessage;
    }

    public void setManifests(List<ManifestDetailsSRO> manifests) {
      this.manifests = manifests;
    }

    public void setMetadataSRO(GenericResponseMetaDataSRO.MetadataSRO metadataSRO) {
      this.metadataSRO = metadataSRO;
    }

    /**
     * One manifest row. The wrapper-typed fields (Long pickedUpTime, Boolean
     * raiseDisputePermitted, Integer totalPackages) stay null when absent. The primitive
     * cancelledCount and the two primitive booleans fall back to 0 and false, which cannot be told
     * apart from real values.
     */
    public static class ManifestDetailsSRO implements Serializable {
      private int               cancelledCount;
      private String            centerCode;
      private String            courierName;
      private String            createdOn;
      private String            fulfillmentMode;
      private String            handoverState;
      /**
       * The field is named isPrintNewManifest, but the accessors are getPrintNewManifest and
       * setPrintNewManifest, so Jackson reads and writes it under the property name
       * printNewManifest.
       */
      private boolean           isPrintNewManifest;
      /**
       * Each row carries its own DisputeStatusSRO, which is null when the reply omits it for that
       * row.
       */
      private DisputeStatusSRO  manifestDisputeStatus;
      private String            manifestId;
      private String            manifestItemMessage;
      private String            manifestUploadMessage;
      private boolean           manifestUploadRequired;
      private String            oneShipCentreName;
      private Long              pickedUpTime;
      private String            printedOn;
      private Boolean           raiseDisputePermitted;
      private Integer           totalPackages;

      public int getCancelledCount() {
        return cancelledCount;
      }

      public String getCenterCode() {
        return centerCode;
      }

      public String getCourierName() {
        return courierName;
      }

      public String getCreatedOn() {
        return createdOn;
      }

      /**
       * Returns an empty string instead of null, so callers can call string methods on the result
       * without a null check. For example, a row whose JSON lacks fulfillmentMode yields "" here,
       * and serializing the row back through its getters writes "" for that key rather than null.
       */
      public String getFulfillmentMode() {
        return fulfillmentMode == null?"":fulfillmentMode;
      }

      public String getHandoverState() {
        return handoverState;
      }

      public DisputeStatusSRO getManifestDisputeStatus() {
        return manifestDisputeStatus;
      }

      public String getManifestId() {
        return manifestId;
      }

      public String getManifestItemMessage() {
        return manifestItemMessage;
      }

      public String getManifestUploadMessage() {
        return manifestUploadMessage;
      }

      public String getOneShipCentreName() {
        return oneShipCentreName;
      }

      public Long getPickedUpTime() {
        return pickedUpTime;
      }

      public boolean getPrintNewManifest() {
        return isPrintNewManifest;
      }

      public String getPrintedOn() {
        return printedOn;
      }

      public Boolean getRaiseDisputePermitted() {
        return raiseDisputePermitted;
      }

      public Integer getTotalPackages() {
        return totalPackages;
      }

      public boolean isManifestUploadRequired() {
        return manifestUploadRequired;
      }

      public void setCancelledCount(int cancelledCount) {
        this.cancelledCount = cancelledCount;
      }

      public void setCenterCode(String centerCode) {
        this.centerCode = centerCode;
      }

      public void setCourierName(String courierName) {
        this.courierName = courierName;
      }

      public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
      }

      public void setFulfillmentMode(String fulfillmentMode) {
        this.fulfillmentMode = fulfillmentMode;
      }

      public void setHandoverState(String handoverState) {
        this.handoverState = handoverState;
      }

      public void setManifestDisputeStatus(DisputeStatusSRO manifestDisputeStatus) {
        this.manifestDisputeStatus = manifestDisputeStatus;
      }

      public void setManifestId(String manifestId) {
        this.manifestId = manifestId;
      }

      public void setManifestItemMessage(String manifestItemMessage) {
        this.manifestItemMessage = manifestItemMessage;
      }

      public void setManifestUploadMessage(String manifestUploadMessage) {
        this.manifestUploadMessage = manifestUploadMessage;
      }

      public void setManifestUploadRequired(boolean manifestUploadRequired) {
        this.manifestUploadRequired = manifestUploadRequired;
      }

      public void setOneShipCentreName(String oneShipCentreName) {
        this.oneShipCentreName = oneShipCentreName;
      }

      public void setPickedUpTime(Long pickedUpTime) {
        this.pickedUpTime = pickedUpTime;
      }

      public void setPrintNewManifest(boolean isPrintNewManifest) {
        this.isPrintNewManifest = isPrintNewManifest;
      }

      public void setPrintedOn(String printedOn) {
        this.printedOn = printedOn;
      }

      public void setRaiseDisputePermitted(Boolean raiseDisputePermitted) {
        this.raiseDisputePermitted = raiseDisputePermitted;
      }

      public void setTotalPackages(Integer totalPackages) {
        this.totalPackages = totalPackages;
      }

    }

    /**
     * Three Integer values keyed ocplus, oneship and shipping. Each is null when its key is
     * absent, so unboxing one into an int without a check throws NullPointerException.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ManifestStartSRO implements Serializable {
      private Integer ocplus;
      private Integer oneship;
      private Integer shipping;

      public Integer getOcplus() {
        return ocplus;
      }

      public Integer getOneship() {
        return oneship;
      }

      public Integer getShipping() {
        return shipping;
      }

      public void setOcplus(Integer ocplus) {
        this.ocplus = ocplus;
      }

      public void setOneship(Integer oneship) {
        this.oneship = oneship;
      }

      public void setShipping(Integer shipping) {
        this.shipping = shipping;
      }

    }

  }

}
