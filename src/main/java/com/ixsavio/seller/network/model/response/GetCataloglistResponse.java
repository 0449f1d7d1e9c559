/*
 * Holds a catalog product list parsed from JSON: a Payload with a list of CatalogProduct entries
 * and a separate totalCount. Each product carries its identifiers, prices and stock as text, flags
 * for ad and variant state, and nested objects for attributes, the large image and a quality score
 * with recommendations. Jackson fills every level through no-argument constructors and setters,
 * skipping unknown keys.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetCataloglistResponse extends ValueObject implements Serializable {

    private Payload payload;

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Payload implements Serializable {
        /**
         * Null when the key is missing; an empty array gives an empty list.
         */
        private List<CatalogProduct> catalogProduct;
        /**
         * Read as sent, not counted from catalogProduct, so it need not equal the list size; 0
         * when the key is missing.
         */
        private int totalCount;

        public List<CatalogProduct> getCatalogProduct() {
            return catalogProduct;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setCatalogProduct(List<CatalogProduct> catalogProduct) {
            this.catalogProduct = catalogProduct;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class CatalogProduct implements Serializable {
            /**
             * Boxed Boolean: null when the key is absent, and unboxing it in a condition throws
             * NullPointerException, so compare with Boolean.TRUE or check for null first.
             */
            private Boolean adCreated;
            /**
             * Same null handling as adCreated.
             */
            private Boolean allVariantsSold;
            private List<Attributes> attributes;
            /**
             * Inventory and the price fields below are strings kept as sent; nothing here parses
             * them, so callers that need numbers must handle text that doesn't parse.
             */
            private String availableInventory;
            private String competitivePrice;
            /**
             * Message text paired with competitivePrice; either may be null on its own.
             */
            private String competitivePriceMsg;
            /**
             * A string, not a flag; its content is passed through unchanged.
             */
            private String failToGetAdvertiseDetails;
            /**
             * Null when the product has no image object in the reply.
             */
            private ImgUrlMap imgUrlMap;
            private String productName;
            /**
             * Null when no score object is present, so its own fields can't be read.
             */
            private QualityScore qualityScore;
            private String sellerSku;
            private String sellingPrice;
            private String supc;

            public Boolean getAdCreated() {
                return adCreated;
            }

            public Boolean getAllVariantsSold() {
                return allVariantsSold;
            }

            public List<Attributes> getAttributes() {
                return attributes;
            }

            public String getAvailableInventory() {
                return availableInventory;
            }

            public String getCompetitivePrice() {
                return competitivePrice;
            }

            public String getCompetitivePriceMsg() {
                return competitivePriceMsg;
            }

            public String getFailToGetAdvertiseDetails() {
                return failToGetAdvertiseDetails;
            }

            public ImgUrlMap getImgUrlMap() {
                return imgUrlMap;
            }

            public String getProductName() {
                return productName;
            }

            public QualityScore getQualityScore() {
                return qualityScore;
            }

            public String getSellerSku() {
                return sellerSku;
            }

            public String getSellingPrice() {
                return sellingPrice;
            }

            public String getSupc() {
                return supc;
            }

            public void setAdCreated(Boolean adCreated) {
                this.adCreated = adCreated;
            }

            public void setAllVariantsSold(Boolean allVariantsSold) {
                this.allVariantsSold = allVariantsSold;
            }

            public void setAttributes(List<Attributes> attributes) {
                this.attributes = attributes;
            }

            public void setAvailableInventory(String availableInventory) {
                this.availableInventory = availableInventory;
            }

            public void setCompetitivePrice(String competitivePrice) {
                this.competitivePrice = competitivePrice;
            }

            public void setCompetitivePriceMsg(String competitivePriceMsg) {
                this.competitivePriceMsg = competitivePriceMsg;
            }

            public void setFailToGetAdvertiseDetails(String failToGetAdvertiseDetails) {
                this.failToGetAdvertiseDetails = failToGetAdvertiseDetails;
            }

            public void setImgUrlMap(ImgUrlMap imgUrlMap) {
                this.imgUrlMap = imgUrlMap;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setQualityScore(QualityScore qualityScore) {
                this.qualityScore = qualityScore;
            }

            public void setSellerSku(String sellerSku) {
                this.sellerSku = sellerSku;
            }

            public void setSellingPrice(String sellingPrice) {
                this.sellingPrice = sellingPrice;
            }

            public void setSupc(String supc) {
                this.supc = supc;
            }

            @JsonIgnoreProperties(ignoreUnknown = true)
            public static class Attributes implements Serializable {
                private String value;

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }

            @JsonIgnoreProperties(ignoreUnknown = true)
            public static class ImgUrlMap implements Serializable {
                private String large;

                public String getLarge() {
                    return large;
                }

                public void setLarge(String large) {
                    this.large = large;
                }
            }

            @JsonIgnoreProperties(ignoreUnknown = true)
            public static class QualityScore implements Serializable {
                /**
                 * Read through setRecomendation, so the JSON key matches this spelling; renaming
                 * the setter would stop the list from being filled.
                 */
                private List<String> recomendation;
                /**
                 * Primitive, so a missing scale reads as 0.
                 */
                private int scale;
                /**
                 * Boxed, unlike scale: a missing score stays null, so unboxing it needs a null
                 * check.
                 */
                private Double totalScore;

                public List<String> getRecomendation() {
                    return recomendation;
                }

                public int getScale() {
                    return scale;
                }

                public Double getTotalScore() {
                    return totalScore;
                }

                public void setRecomendation(List<String> recomendation) {
                    this.recomendation = recomendation;
                }

                public void setScale(int scale) {
                    this.scale = scale;
                }

                public void setTotalScore(Double totalScore) {
                    this.totalScore = totalScore;
                }
            }
        }
    }
}
