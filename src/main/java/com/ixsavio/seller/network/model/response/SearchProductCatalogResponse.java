/*
 * Binds one page of a catalog search: the payload holds the matching ProductList entries, a count,
 * and the brand and category facets as MetadataSRO. MetadataSRO here only extends SearchResponse's
 * nested type and adds no fields, which gives this response and RecommendationFilterResponse one
 * shared facet type. Each product carries its attributes, a price, images keyed by string and an
 * optional disable state with a reason.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * One page of catalog products matching a search, with the brand and category facets.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchProductCatalogResponse extends ValueObject implements Serializable {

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
         * Holds the products of this page only; count is bound separately from the server and is
         * not derived from this list, so the two can differ.
         */
        private List<ProductList> catalogProducts;
        /**
         * Primitive int, so an absent count means 0.
         */
        private int count;
        private MetadataSRO metadataSRO;

        public List<ProductList> getCatalogProducts() {
            return catalogProducts;
        }

        public int getCount() {
            return count;
        }

        public MetadataSRO getMetadataSRO() {
            return metadataSRO;
        }

        public void setCatalogProducts(List<ProductList> catalogProducts) {
            this.catalogProducts = catalogProducts;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setMetadataSRO(MetadataSRO metadataSRO) {
            this.metadataSRO = metadataSRO;
        }

        /** The brand and category facets, as a catalog search gives them. */
        public static class MetadataSRO extends SearchResponse.Payload.MetadataSRO {
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class ProductList implements Serializable {
            /**
             * Each attribute carries only a value string, kept in the order the server sends.
             */
            private List<Attributes> attributes;
            /**
             * Boxed Double, which is null when the server gives no competitive price.
             */
            private Double competitivePrice;
            /**
             * Boxed, so it has three states: true, false, and null when absent;
             * Boolean.TRUE.equals(getDisable()) reads null as not disabled without unboxing.
             */
            private Boolean disable;
            private String disableReason;
            /**
             * Keys and values are whatever strings the server sends, and nothing here picks a
             * default key, so a lookup can return null.
             */
            private Map<String,String> imgUrlMap;
            private String productName;
            private String supc;

            public List<Attributes> getAttributes() {
                return attributes;
            }

            public Double getCompetitivePrice() {
                return competitivePrice;
            }

            public Boolean getDisable() {
                return disable;
            }

            public String getDisableReason() {
                return disableReason;
            }

            public Map<String,String> getImgUrlMap() {
                return imgUrlMap;
            }

            public String getProductName() {
                return productName;
            }

            public String getSupc() {
                return supc;
            }

            public void setAttributes(List<Attributes> attributes) {
                this.attributes = attributes;
            }

            public void setCompetitivePrice(Double competitivePrice) {
                this.competitivePrice = competitivePrice;
            }

            public void setDisable(Boolean disable) {
                this.disable = disable;
            }

            public void setDisableReason(String disableReason) {
                this.disableReason = disableReason;
            }

            public void setImgUrlMap(Map<String,String> imgUrlMap) {
                this.imgUrlMap = imgUrlMap;
            }

            public void setProductName(String productName) {
                this.productName = productName;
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
        }
    }
}
