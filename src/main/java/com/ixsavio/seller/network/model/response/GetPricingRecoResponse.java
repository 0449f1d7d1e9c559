/*
 * Binds a pricing recommendation response: the payload holds a message for the no-result case, a
 * total record count and a list of product entries, each with prices, ids, an image map and
 * name/value attribute pairs. The JSON reader fills this tree through the setters and callers read
 * it back through the getters; nothing here computes or compares prices. Unknown keys are skipped
 * on the payload and product levels, which carry the ignoreUnknown annotation.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Payload response of Get pricing recommendation
 *
 */
public class GetPricingRecoResponse extends ValueObject implements Serializable {

    private static final long serialVersionUID = 1L;
    private Payload payload;

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Payload implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Taken as sent; nothing here sets it from an empty product list, so callers choose which
         * one to show.
         */
        private String noResultMessage;

        /**
         * Null when the key is absent; each element is one product entry, in the JSON array order.
         */
        private List<ProductDetailList> productDetailList;

        /**
         * Primitive, so an absent key gives 0; nothing here ties it to productDetailList.size().
         */
        private int totalRecords;

        public String getNoResultMessage() {
            return noResultMessage;
        }

        public List<ProductDetailList> getProductDetailList() {
            return productDetailList;
        }

        public int getTotalRecords() {
            return totalRecords;
        }

        public void setNoResultMessage(String noResultMessage) {
            this.noResultMessage = noResultMessage;
        }

        public void setProductDetailList(List<ProductDetailList> productDetailList) {
            this.productDetailList = productDetailList;
        }

        public void setTotalRecords(int totalRecords) {
            this.totalRecords = totalRecords;
        }

        /**
         * Price fields are plain ints taken as sent, so a missing price key leaves 0, which cannot
         * be told apart from a real zero.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class ProductDetailList implements Serializable {

            private static final long serialVersionUID = 1L;

            private List<AttributeSROList> attributeSROList;

            private int brandId;

            private int categoryId;

            private int competitivePrice;

            /**
             * Keys and values are bound as strings exactly as sent; a missing key leaves the map
             * null.
             */
            private Map<String, String> imgUrlMap;

            private int minSellingPrice;

            private int mrp;

            private String productName;

            /**
             * recommendationType and salesOpportunity are free-form strings, not enums, so a new
             * value from the server binds without error.
             */
            private String recommendationType;

            /**
             * Nothing here checks recommendedPrice against minSellingPrice or sellingPrice; for
             * example, a recommendedPrice of 90 with a minSellingPrice of 100 binds as is.
             */
            private int recommendedPrice;

            private String salesOpportunity;

            private int sellingPrice;

            /**
             * skuCode and supc stay strings exactly as sent, so leading zeros or letters are kept
             * and nothing normalises them.
             */
            private String skuCode;

            private String supc;

            public List<AttributeSROList> getAttributeSROList() {
                return attributeSROList;
            }

            public int getBrandId() {
                return brandId;
            }

            public int getCategoryId() {
                return categoryId;
            }

            public int getCompetitivePrice() {
                return competitivePrice;
            }

            public Map<String, String> getImgUrlMap() {
                return imgUrlMap;
            }

            public int getMinSellingPrice() {
                return minSellingPrice;
            }

            public int getMrp() {
                return mrp;
            }

            public String getProductName() {
                return productName;
            }

            public String getRecommendationType() {
                return recommendationType;
            }

            public int getRecommendedPrice() {
                return recommendedPrice;
            }

            public String getSalesOpportunity() {
                return salesOpportunity;
            }

            public int getSellingPrice() {
                return sellingPrice;
            }

            public String getSkuCode() {
                return skuCode;
            }

            public String getSupc() {
                return supc;
            }

            public void setAttributeSROList(List<AttributeSROList> attributeSROList) {
                this.attributeSROList = attributeSROList;
            }

            public void setBrandId(int brandId) {
                this.brandId = brandId;
            }

            public void setCategoryId(int categoryId) {
                this.categoryId = categoryId;
            }

            public void setCompetitivePrice(int competitivePrice) {
                this.competitivePrice = competitivePrice;
            }

            public void setImgUrlMap(Map<String, String> imgUrlMap) {
                this.imgUrlMap = imgUrlMap;
            }

            public void setMinSellingPrice(int minSellingPrice) {
                this.minSellingPrice = minSellingPrice;
            }

            public void setMrp(int mrp) {
                this.mrp = mrp;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setRecommendationType(String recommendationType) {
                this.recommendationType = recommendationType;
            }

            public void setRecommendedPrice(int recommendedPrice) {
                this.recommendedPrice = recommendedPrice;
            }

            public void setSalesOpportunity(String salesOpportunity) {
                this.salesOpportunity = salesOpportunity;
            }

            public void setSellingPrice(int sellingPrice) {
                this.sellingPrice = sellingPrice;
            }

            public void setSkuCode(String skuCode) {
                this.skuCode = skuCode;
            }

            public void setSupc(String supc) {
                this.supc = supc;
            }

            /**
             * Holds one name/value pair; unlike its enclosing classes it has no ignoreUnknown
             * annotation, so an extra key inside an attribute is handled by the JSON mapper's own
             * setting.
             */
            public static class AttributeSROList implements Serializable {

                private static final long serialVersionUID = 1L;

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

        }

    }

}
