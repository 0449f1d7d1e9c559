/*
 * Binds a JSON response that lists order packages. The payload carries the package list, two
 * counts, a server time value and a metadata block; each package nests its items, and each item
 * nests an image pair, a secondary date and label/value attributes. Data moves one way: the JSON
 * reader fills this tree through the setters, and callers then walk payload, packages and items
 * through the getters. Two package getters turn a missing flag into false and store it, so the
 * first read changes the object. Unknown keys are skipped only on the classes that carry the
 * ignoreUnknown annotation.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Outer wrapper whose payload key feeds setPayload; this class itself carries no ignoreUnknown
 * annotation.
 */
public class GetOrderPackagesResponse extends ValueObject implements Serializable {
    /**
     * Null when the response has no payload key, so callers must check it before walking packages.
     */
    private Payload payload;

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    /**
     * Unknown keys at the payload level are skipped, so a new server field here does not break
     * reading.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Payload implements Serializable {
        private List<Package> packages;
        /**
         * Pins the JSON key to "metadataSRO" and binds it to the metadata type in
         * GenericResponseMetaDataSRO, not to the MetadataSRO class nested below, so edits to the
         * nested class do not change how this field is read.
         */
        @JsonProperty("metadataSRO")
        private GenericResponseMetaDataSRO.MetadataSRO metadataSRO;
        /**
         * Boxed, so an absent value reads as null rather than zero; the number is kept as sent
         * with no conversion.
         */
        private Long serverTime;
        private Integer totalChatCount;
        /**
         * Taken as sent; nothing here ties it to packages.size(), so the two values can differ.
         */
        private Integer totalResultCount;

        public GenericResponseMetaDataSRO.MetadataSRO getMetadataSRO() {
            return metadataSRO;
        }

        public List<Package> getPackages() {
            return packages;
        }

        public Long getServerTime() {
            return serverTime;
        }

        public Integer getTotalChatCount() {
            return totalChatCount;
        }

        public Integer getTotalResultCount() {
            return totalResultCount;
        }

        public void setMetadataSRO(GenericResponseMetaDataSRO.MetadataSRO metadataSRO) {
            this.metadataSRO = metadataSRO;
        }

        public void setPackages(List<Package> packages) {
            this.packages = packages;
        }

        public void setServerTime(Long serverTime) {
            this.serverTime = serverTime;
        }

        public void setTotalChatCount(Integer totalChatCount) {
            this.totalChatCount = totalChatCount;
        }

        public void setTotalResultCount(Integer totalResultCount) {
            this.totalResultCount = totalResultCount;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Package implements Serializable {
            /**
             * The package-level awbNo is bound apart from each item's awbNo; nothing here copies
             * one into the other or checks that they match.
             */
            private String awbNo;
            private String courierCode;
            private String courierName;
            private String fulfillmentMode;
            private String fulfillmentModeEnumName;
            private String invoiceOption;
            /**
             * Kept as a nullable Boolean with a plain getter, so unlike sdInstant and sdPlus an
             * absent value is returned as null; bean naming of getIsNonSD and setIsNonSD gives the
             * JSON key "isNonSD".
             */
            private Boolean isNonSD;
            /**
             * Null when the JSON omits items; otherwise the order of the JSON array is kept.
             */
            private List<Item> items;
            private String manifestStatus;
            private String orderPackageStatus;
            private String packageReferenceCode;
            private Boolean sdInstant;
            /**
             * sdInstant and sdPlus may hold null in the field, but their getters never return null
             * because they default it to false.
             */
            private Boolean sdPlus;
            private String trackingURL;

            public String getAwbNo() {
                return awbNo;
            }

            public String getCourierCode() {
                return courierCode;
            }

            public String getCourierName() {
                return courierName;
            }

            public String getFulfillmentMode() {
                return fulfillmentMode;
            }

            public String getFulfillmentModeEnumName() {
                return fulfillmentModeEnumName;
            }

            public String getInvoiceOption() {
                return invoiceOption;
            }

            public Boolean getIsNonSD() {
                return isNonSD;
            }

            public List<Item> getItems() {
                return items;
            }

            public String getManifestStatus() {
                return manifestStatus;
            }

            public String getOrderPackageStatus() {
                return orderPackageStatus;
            }

            public String getPackageReferenceCode() {
                return packageReferenceCode;
            }

            /**
             * Replaces a null flag with false and writes it back to the field, so later reads and
             * any serialization through this getter see false instead of null; for example, after
             * setSdInstant(null) this returns false and the field now holds false.
             */
            public Boolean getSdInstant() {
                if (sdInstant == null) {
                    sdInstant = false;
                }
                return sdInstant;
            }

            /**
             * Same null-to-false default as getSdInstant, stored back into sdPlus on the first
             * read.
             */
            public Boolean getSdPlus() {
                if (sdPlus == null) {
                    sdPlus = false;
                }
                return sdPlus;
            }

            public String getTrackingURL() {
                return trackingURL;
            }

            public void setAwbNo(String awbNo) {
                this.awbNo = awbNo;
            }

            public void setCourierCode(String courierCode) {
                this.courierCode = courierCode;
            }

            public void setCourierName(String courierName) {
                this.courierName = courierName;
            }

            public void setFulfillmentMode(String fulfillmentMode) {
                this.fulfillmentMode = fulfillmentMode;
            }

            public void setFulfillmentModeEnumName(String fulfillmentModeEnumName) {
                this.fulfillmentModeEnumName = fulfillmentModeEnumName;
            }

            public void setInvoiceOption(String invoiceOption) {
                this.invoiceOption = invoiceOption;
            }

            public void setIsNonSD(Boolean isNonSD) {
                this.isNonSD = isNonSD;
            }

            public void setItems(List<Item> items) {
                this.items = items;
            }

            public void setManifestStatus(String manifestStatus) {
                this.manifestStatus = manifestStatus;
            }

            public void setOrderPackageStatus(String orderPackageStatus) {
                this.orderPackageStatus = orderPackageStatus;
            }

            public void setPackageReferenceCode(String packageReferenceCode) {
                this.packageReferenceCode = packageReferenceCode;
            }

            /**
             * Accepts null; the next getSdInstant call turns it back into false.
             */
            public void setSdInstant(Boolean sdInstant) {
                this.sdInstant = sdInstant;
            }

            public void setSdPlus(Boolean sdPlus) {
                this.sdPlus = sdPlus;
            }

            public void setTrackingURL(String trackingURL) {
                this.trackingURL = trackingURL;
            }

            /**
             * Unlike Package, this class and the three classes nested in it carry no ignoreUnknown
             * annotation, so an unexpected key inside an item is handled by the JSON mapper's own
             * unknown-property setting.
             */
            public static class Item implements Serializable {
                /**
                 * Label/value pairs in the order of the JSON array; null when the key is absent.
                 */
                private List<Attribute> attributes;
                private String awbNo;
                private String customerCity;
                /**
                 * A nullable Boolean, so callers see three states: true, false, or null when the
                 * key is absent.
                 */
                private Boolean delivered;
                private String detailsLabel;
                /**
                 * Holds two image address strings, large and small, each of which may be null.
                 */
                private ImageUrl imageUrl;
                private String itemReferenceCode;
                /**
                 * Kept as the raw number sent; no date type, unit or zone is applied here.
                 */
                private Long orderDate;
                private String productName;
                /**
                 * Pairs a label with a Long value, both taken straight from the JSON; nothing
                 * relates this value to orderDate.
                 */
                private SecondaryDate secondaryDate;
                /**
                 * Bound under the key "sellerUnreadCountt", spelled exactly as the property, since
                 * no JsonProperty renames it; a key spelled otherwise does not reach this field.
                 */
                private Integer sellerUnreadCountt;
                private String siStatusCode;
                private String sku;
                private String suborderCode;

                public List<Attribute> getAttributes() {
                    return attributes;
                }

                public String getAwbNo() {
                    return awbNo;
                }

                public String getCustomerCity() {
                    return customerCity;
                }

                public Boolean getDelivered() {
                    return delivered;
                }

                public String getDetailsLabel() {
                    return detailsLabel;
                }

                public ImageUrl getImageUrl() {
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

                public SecondaryDate getSecondaryDate() {
                    return secondaryDate;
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

                public void setAttributes(List<Attribute> attributes) {
                    this.attributes = attributes;
                }

                public void setAwbNo(String awbNo) {
                    this.awbNo = awbNo;
                }

                public void setCustomerCity(String customerCity) {
                    this.customerCity = customerCity;
                }

                public void setDelivered(Boolean delivered) {
                    this.delivered = delivered;
                }

                public void setDetailsLabel(String detailsLabel) {
                    this.detailsLabel = detailsLabel;
                }

                public void setImageUrl(ImageUrl imageUrl) {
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

                public void setSecondaryDate(SecondaryDate secondaryDate) {
                    this.secondaryDate = secondaryDate;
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

                public static class SecondaryDate implements Serializable {
                    private String label;
                    private Long value;

                    public String getLabel() {
                        return label;
                    }

                    public Long getValue() {
                        return value;
                    }

                    public void setLabel(String label) {
                        this.label = label;
                    }

                    public void setValue(Long value) {
                        this.value = value;
                    }

                }

                public static class ImageUrl implements Serializable {
                    private String large;
                    private String small;

                    public String getLarge() {
                        return large;
                    }

                    public String getSmall() {
                        return small;
                    }

                    public void setLarge(String large) {
                        this.large = large;
                    }

                    public void setSmall(String small) {
                        this.small = small;
                    }

                }

                /**
                 * Both label and value are strings here, unlike SecondaryDate whose value is a
                 * Long.
                 */
                public static class Attribute implements Serializable {
                    private String label;
                    private String value;

                    public String getLabel() {
                        return label;
                    }

                    public String getValue() {
                        return value;
                    }

                    public void setLabel(String label) {
                        this.label = label;
                    }

                    public void setValue(String value) {
                        this.value = value;
                    }

                }

            }

        }

        /**
         * Payload.metadataSRO does not use this class; it reads the keys named in its own
         * annotations whenever a caller binds it directly.
         */
        public static class MetadataSRO implements Serializable {

            @JsonProperty("maximumDateRange")
            private int maximumDateRange;
            @JsonProperty("dateRanges")
            private List<Long> dateRanges;
            @JsonProperty("nonsdPlusfulfillmentModes")
            private List<String> nonsdPlusfulfillmentModes;
            @JsonProperty("shippingStatuses")
            private List<String> shippingStatuses;
            @JsonProperty("sdPlusfulfillmentModes")
            private boolean sdPlusfulfillmentModes;

            /**
             * The getter and setter repeat the field's key, so the field and both accessors bind
             * one property named maximumDateRange.
             */
            @JsonProperty("maximumDateRange")
            public int getMaximumDateRange() {
                return maximumDateRange;
            }

            @JsonProperty("maximumDateRange")
            public void setMaximumDateRange(int maximumDateRange) {
                this.maximumDateRange = maximumDateRange;
            }

            @JsonProperty("dateRanges")
            public List<Long> getDateRanges() {
                return dateRanges;
            }

            @JsonProperty("dateRanges")
            public void setDateRanges(List<Long> dateRanges) {
                this.dateRanges = dateRanges;
            }

            @JsonProperty("nonsdPlusfulfillmentModes")
            public List<String> getNonsdPlusfulfillmentModes() {
                return nonsdPlusfulfillmentModes;
            }

            @JsonProperty("nonsdPlusfulfillmentModes")
            public void setNonsdPlusfulfillmentModes(List<String> nonsdPlusfulfillmentModes) {
                this.nonsdPlusfulfillmentModes = nonsdPlusfulfillmentModes;
            }

            /**
             * Carries no annotation of its own, but the annotated field and this getter's bean
             * name agree on "shippingStatuses", so the key binds the same way.
             */
            public List<String> getShippingStatuses() {
                return shippingStatuses;
            }

            public void setShippingStatuses(List<String> shippingStatuses) {
                this.shippingStatuses = shippingStatuses;
            }

            public boolean isSdPlusfulfillmentModes() {
                return sdPlusfulfillmentModes;
            }

            public void setSdPlusfulfillmentModes(boolean sdPlusfulfillmentModes) {
                this.sdPlusfulfillmentModes = sdPlusfulfillmentModes;
            }

        }

    }

}
