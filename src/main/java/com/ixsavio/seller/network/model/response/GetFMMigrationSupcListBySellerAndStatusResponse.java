/*
 * Binds a seller code and a list of migrated-supc records through Jackson, ignoring unknown keys.
 * An instance initializer seeds the list, so a reply without that key still returns an empty list
 * rather than null. MigratedSupcSro is also the value type of a map in
 * GetFMMigrationStateBySellerSupcPairListResponse, so changes to its fields affect both replies.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetFMMigrationSupcListBySellerAndStatusResponse extends IGatewayResponse implements Serializable {

    private String sellerCode;
    private List<MigratedSupcSro> supcSroList;

    {
        // Runs before Jackson sets any property, so an absent key leaves this empty list. An
        // explicit JSON null or setSupcSroList(null) still replaces it with null.
        supcSroList = new ArrayList<>();
    }

    public String getSellerCode() {
        return sellerCode;
    }

    public List<MigratedSupcSro> getSupcSroList() {
        return supcSroList;
    }

    public void setSellerCode(String sellerCode) {
        this.sellerCode = sellerCode;
    }

    public void setSupcSroList(List<MigratedSupcSro> supcSroList) {
        this.supcSroList = supcSroList;
    }

    @Override
    public boolean isSuccessful() {
        // Returns true for every instance without reading sellerCode or the list, so it holds even
        // for an empty result.
        return true;
    }

    /**
     * One supc's migration record: current and requested values, product name, sku, image map,
     * rejection reason, who updated it and two Long time fields passed on as received.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class MigratedSupcSro implements Serializable {

        /**
         * Boxed, so null when absent; no unit or conversion is applied here.
         */
        private Long created;
        private String currentFm;
        /**
         * Reuses the image map type nested in FavouriteResponse, so that class fixes its JSON
         * shape.
         */
        private FavouriteResponse.Payload.ProductSRO.Body.ImgUrlMap imgUrlMap;
        private Long lastUpdated;
        private String productName;
        private String rejectionReason;
        private String requestedFm;
        private String sku;
        private String supc;
        private String updatedBy;

        public Long getCreated() {
            return created;
        }

        public String getCurrentFm() {
            return currentFm;
        }

        public FavouriteResponse.Payload.ProductSRO.Body.ImgUrlMap getImgUrlMap() {
            return imgUrlMap;
        }

        public Long getLastUpdated() {
            return lastUpdated;
        }

        public String getProductName() {
            return productName;
        }

        public String getRejectionReason() {
            return rejectionReason;
        }

        public String getRequestedFm() {
            return requestedFm;
        }

        public String getSku() {
            return sku;
        }

        public String getSupc() {
            return supc;
        }

        public String getUpdatedBy() {
            return updatedBy;
        }

        public void setCreated(Long created) {
            this.created = created;
        }

        public void setCurrentFm(String currentFm) {
            this.currentFm = currentFm;
        }

        public void setImgUrlMap(FavouriteResponse.Payload.ProductSRO.Body.ImgUrlMap imgUrlMap) {
            this.imgUrlMap = imgUrlMap;
        }

        public void setLastUpdated(Long lastUpdated) {
            this.lastUpdated = lastUpdated;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setRejectionReason(String rejectionReason) {
            this.rejectionReason = rejectionReason;
        }

        public void setRequestedFm(String requestedFm) {
            this.requestedFm = requestedFm;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public void setSupc(String supc) {
            this.supc = supc;
        }

        public void setUpdatedBy(String updatedBy) {
            this.updatedBy = updatedBy;
        }
    }
}
