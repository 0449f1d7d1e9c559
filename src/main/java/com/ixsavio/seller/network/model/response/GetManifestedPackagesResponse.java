/*
 * Maps the reply listing manifested packages. A Payload carries the courier name, a total package
 * count, an optional dispute block, and a list of PackageDetail entries, each holding its Suborder
 * entries. Suborder reuses the Attribute and ImageUrl types nested in GetOrderPackagesResponse, so
 * a change to those classes also changes how suborders are read here. Every class here is
 * annotated to skip unknown JSON keys, and Jackson fills the tree top-down through the setters.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetManifestedPackagesResponse extends ValueObject implements Serializable {

  private Payload payload;

  public Payload getPayload() {
    return payload;
  }

  public void setPayload(Payload payload) {
    this.payload = payload;
  }

  /**
   * totalPackages is a primitive int taken straight from the reply, reading 0 when absent. No code
   * here keeps it equal to the size of packageDetailList, which is null rather than empty when its
   * key is missing.
   */
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class Payload implements Serializable {

    private String                  courierName;
    /**
     * The property name follows the accessor spelling, so the JSON key must be dispteDetailsSRO,
     * as written, for this field to be filled; otherwise it stays null.
     */
    private DispteDetailsSRO        dispteDetailsSRO;
    private List<PackageDetail> packageDetailList;
    private int                     totalPackages;

    public String getCourierName() {
      return courierName;
    }

    public DispteDetailsSRO getDispteDetailsSRO() {
      return dispteDetailsSRO;
    }

    public List<PackageDetail> getPackageDetailList() {
      return packageDetailList;
    }

    public int getTotalPackages() {
      return totalPackages;
    }

    public void setCourierName(String courierName) {
      this.courierName = courierName;
    }

    public void setDispteDetailsSRO(DispteDetailsSRO dispteDetailsSRO) {
      this.dispteDetailsSRO = dispteDetailsSRO;
    }

    public void setPackageDetailList(List<PackageDetail> packageDetailList) {
      this.packageDetailList = packageDetailList;
    }

    public void setTotalPackages(int totalPackages) {
      this.totalPackages = totalPackages;
    }

    /**
     * This class is Serializable. A Payload whose dispteDetailsSRO is non-null can be
     * Java-serialized.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DispteDetailsSRO implements Serializable {
      /**
       * Case id, remarks and status are plain strings, each null when its key is absent; no code
       * here checks which status values arrive.
       */
      private String disputeCaseId;
      private String disputeRemarks;
      private String disputeStatus;

      public String getDisputeCaseId() {
        return disputeCaseId;
      }

      public String getDisputeRemarks() {
        return disputeRemarks;
      }

      public String getDisputeStatus() {
        return disputeStatus;
      }

      public void setDisputeCaseId(String disputeCaseId) {
        this.disputeCaseId = disputeCaseId;
      }

      public void setDisputeRemarks(String disputeRemarks) {
        this.disputeRemarks = disputeRemarks;
      }

      public void setDisputeStatus(String disputeStatus) {
        this.disputeStatus = disputeStatus;
      }

    }

    /**
     * One package. fulfilmentMode and fulfilmentModeEnumName are separate strings, filled
     * independently with nothing tying one to the other. handOverDate is a primitive long that
     * reads 0 when its key is missing, so 0 cannot be told apart from absence.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class PackageDetail implements Serializable{
      private String fulfilmentMode;
      private String fulfilmentModeEnumName;
      private long handOverDate;
      private String invoiceOption;
      private String packageReferenceCode;
      /**
       * suborderList is null, not empty, when its key is absent, so iterating it needs a null
       * check.
       */
      private List<Suborder> suborderList;

      public String getFulfilmentMode() {
        return fulfilmentMode;
      }

      public String getFulfilmentModeEnumName() {
        return fulfilmentModeEnumName;
      }

      public long getHandOverDate() {
        return handOverDate;
      }

      public String getInvoiceOption() {
        return invoiceOption;
      }

      public String getPackageReferenceCode() {
        return packageReferenceCode;
      }

      public List<Suborder> getSuborderList() {
        return suborderList;
      }

      public void setFulfilmentMode(String fulfilmentMode) {
        this.fulfilmentMode = fulfilmentMode;
      }

      public void setFulfilmentModeEnumName(String fulfilmentModeEnumName) {
        this.fulfilmentModeEnumName = fulfilmentModeEnumName;
      }

      public void setHandOverDate(long handOverDate) {
        this.handOverDate = handOverDate;
      }

      public void setInvoiceOption(String invoiceOption) {
        this.invoiceOption = invoiceOption;
      }

      public void setPackageReferenceCode(String packageReferenceCode) {
        this.packageReferenceCode = packageReferenceCode;
      }

      public void setSuborderList(List<Suborder> suborderList) {
        this.suborderList = suborderList;
      }

      /**
       * One suborder inside a package. orderDate behaves like handOverDate, a primitive long
       * defaulting to 0, while attributes and imageUrl stay null when absent.
       */
      @JsonIgnoreProperties(ignoreUnknown = true)
      public static class Suborder implements Serializable {
        /**
         * Attribute and ImageUrl come from GetOrderPackagesResponse, so suborders here read the
         * same JSON shapes that class defines for an item.
         */
        private List<GetOrderPackagesResponse.Payload.Package.Item.Attribute> attributes;
        private GetOrderPackagesResponse.Payload.Package.Item.ImageUrl        imageUrl;
        private String                                                        itemReferenceCode;
        private long                                                          orderDate;
        private String                                                        productName;
        private String                                                        siStatusCode;
        private String                                                        sku;
        private String                                                        suborderCode;

        public List<GetOrderPackagesResponse.Payload.Package.Item.Attribute> getAttributes() {
          return attributes;
        }

        public GetOrderPackagesResponse.Payload.Package.Item.ImageUrl getImageUrl() {
          return imageUrl;
        }

        public String getItemReferenceCode() {
          return itemReferenceCode;
        }

        public long getOrderDate() {
          return orderDate;
        }

        public String getProductName() {
          return productName;
        }

        public String getSiStatusCode() {
          return siStatusCode;
        }

        public String getSku() {
          return sku;
        }

        public String getSuborderCode() {
          return suborderCode;
        }

        public void setAttributes(List<GetOrderPackagesResponse.Payload.Package.Item.Attribute> attributes) {
          this.attributes = attributes;
        }

        public void setImageUrl(GetOrderPackagesResponse.Payload.Package.Item.ImageUrl imageUrl) {
          this.imageUrl = imageUrl;
        }

        public void setItemReferenceCode(String itemReferenceCode) {
          this.itemReferenceCode = itemReferenceCode;
        }

        public void setOrderDate(long orderDate) {
          this.orderDate = orderDate;
        }

        public void setProductName(String productName) {
          this.productName = productName;
        }

        public void setSiStatusCode(String siStatusCode) {
          this.siStatusCode = siStatusCode;
        }

        public void setSku(String sku) {
          this.sku = sku;
        }

        public void setSuborderCode(String suborderCode) {
          this.suborderCode = suborderCode;
        }

      }

    }

  }

}
