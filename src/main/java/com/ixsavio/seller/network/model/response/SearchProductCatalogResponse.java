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
        private List<ProductList> catalogProducts;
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

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class MetadataSRO implements Serializable {
            private List<Brand> brands;
            private List<Categories> categories;

            public List<Brand> getBrands() {
                return brands;
            }

            public List<Categories> getCategories() {
                return categories;
            }

            public void setBrands(List<Brand> brands) {
                this.brands = brands;
            }

            public void setCategories(List<Categories> categories) {
                this.categories = categories;
            }

            @JsonIgnoreProperties(ignoreUnknown = true)
            public static class Brand implements Serializable {
                private int count;
                private int id;
                private String name;

                public int getCount() {
                    return count;
                }

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public void setCount(int count) {
                    this.count = count;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            @JsonIgnoreProperties(ignoreUnknown = true)
            public static class Categories implements Serializable {
                private int count;
                private int id;
                private String name;
                private List<SubCategory> subCategories;

                public int getCount() {
                    return count;
                }

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public List<SubCategory> getSubCategories() {
                    return subCategories;
                }

                public void setCount(int count) {
                    this.count = count;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setSubCategories(List<SubCategory> subCategories) {
                    this.subCategories = subCategories;
                }

                @JsonIgnoreProperties(ignoreUnknown = true)
                public static class SubCategory implements Serializable {
                    private int count;
                    private int id;
                    private String name;

                    public int getCount() {
                        return count;
                    }

                    public int getId() {
                        return id;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setCount(int count) {
                        this.count = count;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }
                }
            }
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class ProductList implements Serializable {
            private List<Attributes> attributes;
            private Double competitivePrice;
            private Boolean disable;
            private String disableReason;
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
