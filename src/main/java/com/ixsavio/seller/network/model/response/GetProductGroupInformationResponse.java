/*
 * Holds one product group parsed from JSON: a Payload with its own successful flag and a Body
 * describing the product. The Body covers its brand, bucket and subcategory, highlights, image,
 * deep link and a list of Variants. Each variant carries its own supc, competitive price, disabled
 * flag and name-value attributes. Jackson fills every level through setters and skips unknown
 * keys, so any missing object or list simply stays null.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetProductGroupInformationResponse extends ValueObject implements Serializable {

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
         * Null when missing, whatever the flag says; the two are set independently.
         */
        private Body body;
        /**
         * The payload's own flag, read from the successful key inside the payload; primitive, so
         * it is false when that key is missing.
         */
        private boolean successful;

        public Body getBody() {
            return body;
        }

        public boolean isSuccessful() {
            return successful;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        public void setSuccessful(boolean successful) {
            this.successful = successful;
        }

        /**
         * All product data sits here rather than on the payload, so callers go through
         * getPayload().getBody(), and each step can be null.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Body implements Serializable {
            /**
             * Primitive ids: a missing brandId or subCategoryId reads as 0, which can't be told
             * apart from a real 0.
             */
            private int brandId;
            private String brandName;
            /**
             * Unlike brandId, the bucket id is text.
             */
            private String bucketId;
            private String bucketName;
            /**
             * Text as sent; each variant has its own competitivePrice, and nothing here ties the
             * two together.
             */
            private String competitivePrice;
            private DeepLinkUrl deepLinkUrl;
            /**
             * Null when missing; entries stay in array order.
             */
            private List<String> highlights;
            /**
             * Null when the image object is missing.
             */
            private ImgUrl imgUrl;
            private String productName;
            private int subCategoryId;
            /**
             * Name fields come as text and may be null even when the matching id is set.
             */
            private String subCategoryName;
            /**
             * Body-level supc as sent; compare it with a variant's supc only as text.
             */
            private String supc;
            /**
             * Null when missing; each entry's supc is separate from the body's supc.
             */
            private List<Variants> variants;

            public int getBrandId() {
                return brandId;
            }

            public String getBrandName() {
                return brandName;
            }

            public String getBucketId() {
                return bucketId;
            }

            public String getBucketName() {
                return bucketName;
            }

            public String getCompetitivePrice() {
                return competitivePrice;
            }

            public DeepLinkUrl getDeepLinkUrl() {
                return deepLinkUrl;
            }

            public List<String> getHighlights() {
                return highlights;
            }

            public ImgUrl getImgUrl() {
                return imgUrl;
            }

            public String getProductName() {
                return productName;
            }

            public int getSubCategoryId() {
                return subCategoryId;
            }

            public String getSubCategoryName() {
                return subCategoryName;
            }

            public String getSupc() {
                return supc;
            }

            public List<Variants> getVariants() {
                return variants;
            }

            public void setBrandId(int brandId) {
                this.brandId = brandId;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public void setBucketId(String bucketId) {
                this.bucketId = bucketId;
            }

            public void setBucketName(String bucketName) {
                this.bucketName = bucketName;
            }

            public void setCompetitivePrice(String competitivePrice) {
                this.competitivePrice = competitivePrice;
            }

            public void setDeepLinkUrl(DeepLinkUrl deepLinkUrl) {
                this.deepLinkUrl = deepLinkUrl;
            }

            public void setHighlights(List<String> highlights) {
                this.highlights = highlights;
            }

            public void setImgUrl(ImgUrl imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setSubCategoryId(int subCategoryId) {
                this.subCategoryId = subCategoryId;
            }

            public void setSubCategoryName(String subCategoryName) {
                this.subCategoryName = subCategoryName;
            }

            public void setSupc(String supc) {
                this.supc = supc;
            }

            public void setVariants(List<Variants> variants) {
                this.variants = variants;
            }

            @JsonIgnoreProperties(ignoreUnknown = true)
            public static class Variants implements Serializable {
                /**
                 * Each Attribute is a name and value pair; order follows the array.
                 */
                private List<Attribute> attributeList;
                /**
                 * Text identifier for this variant; null when absent.
                 */
                private String supc;
                /**
                 * Per-variant price text, parsed nowhere here.
                 */
                private String competitivePrice;
                /**
                 * Primitive, so a variant without the key reads as false, that is, not disabled.
                 */
                private boolean disabled;

                public List<Attribute> getAttributeList() {
                    return attributeList;
                }

                public String getSupc() {
                    return supc;
                }

                public String getCompetitivePrice() {
                    return competitivePrice;
                }

                public boolean isDisabled() {
                    return disabled;
                }

                public void setAttributeList(List<Attribute> attributeList) {
                    this.attributeList = attributeList;
                }

                public void setSupc(String supc) {
                    this.supc = supc;
                }

                public void setCompetitivePrice(String competitivePrice) {
                    this.competitivePrice = competitivePrice;
                }

                public void setDisabled(boolean disabled) {
                    this.disabled = disabled;
                }

                @JsonIgnoreProperties(ignoreUnknown = true)
                public static class Attribute implements Serializable {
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

            @JsonIgnoreProperties(ignoreUnknown = true)
            public static class DeepLinkUrl implements Serializable {
                private String url;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            @JsonIgnoreProperties(ignoreUnknown = true)
            public static class ImgUrl implements Serializable {
                private String large;

                public String getLarge() {
                    return large;
                }

                public void setLarge(String large) {
                    this.large = large;
                }
            }
        }
    }
}
