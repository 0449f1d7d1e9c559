/*
 * Holds one shipment split: its courier, split time, shipment, tracking and manifest codes,
 * selection and enabled flags, and its list of suborders. The three split hook methods have empty
 * bodies, so they do nothing unless a subclass overrides them. Suborder is a serializable item
 * summary that reuses the package response's attribute and image types. Its annotation tells
 * Jackson to ignore unknown JSON properties when mapping into it.
 */
package com.ixsavio.seller.order.helper;

import com.ixsavio.seller.network.model.response.GetOrderPackagesResponse;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

public class SplitDataWrapper {
    private String courierName;
    /**
     * Boxed, so it stays null when no split time was set.
     */
    private Long splitTime;
    private String shipmentCode;
    private String trackingCode;
    private String manifestCode;
    /**
     * Both flags are boxed Booleans and may be null, so callers must check before unboxing.
     */
    private Boolean splitSelected;
    private Boolean splitEnabled;
    /**
     * The getter returns this same list reference, and the setter stores the one it is given.
     */
    private List<Suborder> suborders;

    public String getCourierName() {
        return courierName;
    }

    public Long getSplitTime() {
        return splitTime;
    }

    public String getShipmentCode() {
        return shipmentCode;
    }

    public String getTrackingCode() {
        return trackingCode;
    }

    public String getManifestCode() {
        return manifestCode;
    }

    public Boolean getSplitSelected() {
        return splitSelected;
    }

    public Boolean getSplitEnabled() {
        return splitEnabled;
    }

    public List<Suborder> getSuborders() {
        return suborders;
    }

    public void setCourierName(String courierName) {
        this.courierName = courierName;
    }

    public void setSplitTime(Long splitTime) {
        this.splitTime = splitTime;
    }

    public void setShipmentCode(String shipmentCode) {
        this.shipmentCode = shipmentCode;
    }

    public void setTrackingCode(String trackingCode) {
        this.trackingCode = trackingCode;
    }

    public void setManifestCode(String manifestCode) {
        this.manifestCode = manifestCode;
    }

    public void setSplitSelected(Boolean splitSelected) {
        this.splitSelected = splitSelected;
    }

    public void setSplitEnabled(Boolean splitEnabled) {
        this.splitEnabled = splitEnabled;
    }

    public void setSuborders(List<Suborder> suborders) {
        this.suborders = suborders;
    }

    /**
     * No-op hooks, since the class and methods are not final. A subclass can override them to
     * react to split errors, warnings and row check changes.
     */
    public void onSplitError(String packageReferenceCode){};
    public void onSplitWarning(String key){};
    public void onSplitChecked(Boolean isCheckedOfRow){};

    /**
     * Jackson skips JSON properties that have no matching field here instead of failing the
     * mapping.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Suborder implements Serializable {

        /**
         * These reuse the response's item types, so they must themselves be Serializable for a
         * Suborder to serialize.
         */
        private List<GetOrderPackagesResponse.Payload.Package.Item.Attribute> attributes;
        private GetOrderPackagesResponse.Payload.Package.Item.ImageUrl imageUrl;
        private String itemReferenceCode;
        /**
         * Boxed Long, so it is null when no order date was set.
         */
        private Long orderDate;
        private String productName;
        /**
         * Boxed, so an absent count stays null rather than zero.
         */
        private Integer sellerUnreadCountt;
        private String siStatusCode;
        private String sku;
        private String suborderCode;

        public List<GetOrderPackagesResponse.Payload.Package.Item.Attribute> getAttributes() {
            return attributes;
        }

        public GetOrderPackagesResponse.Payload.Package.Item.ImageUrl getImageUrl() {
            return imageUrl;
        }

        public String getItemReferenceCode() {
            return itemReferenceCode;
        }

        public Long getOrderDate() {
            return orderDate;
        }

        public String getProductName() {
            return productName;
        }

        public Integer getSellerUnreadCountt() {
            return sellerUnreadCountt;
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

        public void setOrderDate(Long orderDate) {
            this.orderDate = orderDate;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setSellerUnreadCountt(Integer sellerUnreadCountt) {
            this.sellerUnreadCountt = sellerUnreadCountt;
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
