/*
 * Maps the JSON result of a return-details call into a tree of beans that Jackson fills through
 * setters: the response holds one Payload, which in turn holds a Header (with its own Attribute
 * list), OrderDetails, PaymentDetails and ReturnDetails alongside a few scalar fields. Most
 * classes skip unknown JSON keys, but Header and its Attribute carry no such annotation. The only
 * logic is in Payload: the dispute-button getter turns null into false and its setter returns the
 * Payload for chaining. The same idea, such as a delivery date or a tracking URL, can appear at
 * more than one level and with different Java types, and the levels are filled independently.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetReturnDetailsAPIRes extends ValueObject {

    /**
     * Fixes the serialization stream version at 1; changing it breaks reading instances serialized
     * earlier.
     */
    private static final long serialVersionUID = 1L;

    private Payload payload;

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }


    /**
     * Static, so Jackson does not treat it as a bean property and it never appears in JSON; it
     * just returns the constant above.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class PaymentDetails implements Serializable{
        /**
         * The getter isSettled() and the setter setIsSettled() give Jackson two different property
         * names, so the value is read from the key "isSettled" but written out under "settled"; a
         * primitive, so a missing key reads as false.
         */
        private boolean isSettled;

        private String linkedRecordId;

        /**
         * Amounts arrive as text; any arithmetic has to parse them first, and a value that is not
         * numeric will throw at that parse, not during binding.
         */
        private String linkedTxnAmount;

        private String recordId;

        private String txnAmount;

        public String getLinkedRecordId() {
            return linkedRecordId;
        }

        public String getLinkedTxnAmount() {
            return linkedTxnAmount;
        }

        public String getRecordId() {
            return recordId;
        }

        public String getTxnAmount() {
            return txnAmount;
        }

        public boolean isSettled() {
            return isSettled;
        }

        public void setIsSettled(boolean isSettled) {
            this.isSettled = isSettled;
        }

        public void setLinkedRecordId(String linkedRecordId) {
            this.linkedRecordId = linkedRecordId;
        }


        public void setLinkedTxnAmount(String linkedTxnAmount) {
            this.linkedTxnAmount = linkedTxnAmount;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public void setTxnAmount(String txnAmount) {
            this.txnAmount = txnAmount;
        }
    }

    /**
     * Timestamps here are Long and null when absent, while sellingPrice is a primitive int.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class OrderDetails implements Serializable {
        private String fulFilmentMode;

        private Long orderDate;

        private String paymentMode;

        private String sdReferenceCode;

        /**
         * Primitive int, so a missing key yields 0, which cannot be told apart from a real price
         * of zero.
         */
        private int sellingPrice;

        private Long shippingDate;

        private String sku;

        private String subOrderId;

        private String supc;

        public String getFulFilmentMode() {
            return fulFilmentMode;
        }

        public Long getOrderDate() {
            return orderDate;
        }

        public String getPaymentMode() {
            return paymentMode;
        }

        public String getSdReferenceCode() {
            return sdReferenceCode;
        }

        public int getSellingPrice() {
            return sellingPrice;
        }

        public Long getShippingDate() {
            return shippingDate;
        }

        public String getSku() {
            return sku;
        }

        public String getSubOrderId() {
            return subOrderId;
        }

        public String getSupc() {
            return supc;
        }

        public void setFulFilmentMode(String fulFilmentMode) {
            this.fulFilmentMode = fulFilmentMode;
        }

        public void setOrderDate(Long orderDate) {
            this.orderDate = orderDate;
        }

        public void setPaymentMode(String paymentMode) {
            this.paymentMode = paymentMode;
        }

        public void setSdReferenceCode(String sdReferenceCode) {
            this.sdReferenceCode = sdReferenceCode;
        }


        public void setSellingPrice(int sellingPrice) {
            this.sellingPrice = sellingPrice;
        }

        public void setShippingDate(Long shippingDate) {
            this.shippingDate = shippingDate;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public void setSubOrderId(String subOrderId) {
            this.subOrderId = subOrderId;
        }

        public void setSupc(String supc) {
            this.supc = supc;
        }
    }

    /**
     * Holds return-level details, with a mix of Long timestamps and one String timestamp.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ReturnDetails implements Serializable {
        private String awbNumber;

        private String courier;

        /**
         * Double, so null when missing; unboxing it without a check throws NullPointerException.
         */
        private Double deductedAmount;

        private String deliveryStatus;

        private Long dueDate;

        private Long id;

        private Long returnAcceptedOn;

        private Long returnInitiatedOn;

        private String returnReason;

        /**
         * Bound separately from Payload.returnTrackingUrl; the two are filled from different JSON
         * locations and nothing keeps them equal.
         */
        private String returnTrackingUrl;

        /**
         * Kept as a String while the other dates in this class are Long, so it cannot be compared
         * with them without parsing.
         */
        private String returnUpdatedOn;

        public String getAwbNumber() {
            return awbNumber;
        }

        public String getCourier() {
            return courier;
        }

        public Double getDeductedAmount() {
            return deductedAmount;
        }

        public String getDeliveryStatus() {
            return deliveryStatus;
        }

        public Long getDueDate() {
            return dueDate;
        }

        public Long getId() {
            return id;
        }

        public Long getReturnAcceptedOn() {
            return returnAcceptedOn;
        }

        public Long getReturnInitiatedOn() {
            return returnInitiatedOn;
        }

        public String getReturnReason() {
            return returnReason;
        }

        public String getReturnTrackingUrl() {
            return returnTrackingUrl;
        }

        public String getReturnUpdatedOn() {
            return returnUpdatedOn;
        }

        public void setAwbNumber(String awbNumber) {
            this.awbNumber = awbNumber;
        }

        public void setCourier(String courier) {
            this.courier = courier;
        }

        public void setDeductedAmount(Double deductedAmount) {
            this.deductedAmount = deductedAmount;
        }

        public void setDeliveryStatus(String deliveryStatus) {
            this.deliveryStatus = deliveryStatus;
        }

        public void setDueDate(Long dueDate) {
            this.dueDate = dueDate;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setReturnAcceptedOn(Long returnAcceptedOn) {
            this.returnAcceptedOn = returnAcceptedOn;
        }

        public void setReturnInitiatedOn(Long returnInitiatedOn) {
            this.returnInitiatedOn = returnInitiatedOn;
        }

        public void setReturnReason(String returnReason) {
            this.returnReason = returnReason;
        }

        public void setReturnTrackingUrl(String returnTrackingUrl) {
            this.returnTrackingUrl = returnTrackingUrl;
        }

        public void setReturnUpdatedOn(String returnUpdatedOn) {
            this.returnUpdatedOn = returnUpdatedOn;
        }
    }

    /**
     * Unlike the other nested classes, neither Header nor Attribute has ignoreUnknown, so an
     * unexpected key under header is handled by the mapper's default settings.
     */
    static public class Header implements Serializable {
        public static class Attribute implements Serializable {
            /**
             * A plain name/value pair; both stay null if their keys are absent.
             */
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

        /**
         * Order follows the JSON array; null, not empty, when the key is missing.
         */
        private List<Attribute> attributes;

        private String imageUrl;

        private String productName;

        /**
         * Long here, whereas Payload.returnDeliveredOn is a String; they come from different keys
         * and need separate handling.
         */
        private Long returnDeliveredOn;

        private Long returnInitiatedOn;

        private String returnType;

        public List<Attribute> getAttributes() {
            return attributes;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getProductName() {
            return productName;
        }

        public Long getReturnDeliveredOn() {
            return returnDeliveredOn;
        }

        public Long getReturnInitiatedOn() {
            return returnInitiatedOn;
        }

        public String getReturnType() {
            return returnType;
        }

        public void setAttributes(List<Attribute> attributes) {
            this.attributes = attributes;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setReturnDeliveredOn(Long returnDeliveredOn) {
            this.returnDeliveredOn = returnDeliveredOn;
        }

        public void setReturnInitiatedOn(Long returnInitiatedOn) {
            this.returnInitiatedOn = returnInitiatedOn;
        }

        public void setReturnType(String returnType) {
            this.returnType = returnType;
        }
    }


    /**
     * Serializable, as are its nested Header, OrderDetails and ReturnDetails.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Payload implements Serializable{

        /**
         * Both SLA values are kept as raw strings; no parsing or unit conversion is done here.
         */
        private String buyerSLAForDisputes;

        private String courierSLAForDisputes;

        /**
         * Stored as a nullable Boolean, but readers never see null: the getter below maps it to
         * false.
         */
        private Boolean disputeButtonStatus;

        private Header header;

        /**
         * Independent of OrderDetails.orderDate; both are filled from their own keys, and either
         * may be null.
         */
        private Long orderDate;

        private OrderDetails orderDetails;

        private PaymentDetails paymentDetails;

        private Long promiseDate;

        private String returnDeliveredOn;

        private ReturnDetails returnDetails;

        private String returnTrackingUrl;

        public String getBuyerSLAForDisputes() {
            return buyerSLAForDisputes;
        }

        public String getCourierSLAForDisputes() {
            return courierSLAForDisputes;
        }

        public Boolean getDisputeButtonStatus() {
            // Example: if the JSON omits the key, the field is null and this returns
            // Boolean.FALSE; serializing the object back out therefore writes false rather than
            // null.
            return disputeButtonStatus == null ? Boolean.FALSE : disputeButtonStatus;
        }

        public Header getHeader() {
            return header;
        }

        public Long getOrderDate() {
            return orderDate;
        }

        public OrderDetails getOrderDetails() {
            return orderDetails;
        }

        public PaymentDetails getPaymentDetails() {
            return paymentDetails;
        }

        public Long getPromiseDate() {
            return promiseDate;
        }

        public String getReturnDeliveredOn() {
            return returnDeliveredOn;
        }

        public ReturnDetails getReturnDetails() {
            return returnDetails;
        }

        public String getReturnTrackingUrl() {
            return returnTrackingUrl;
        }

        public void setBuyerSLAForDisputes(String buyerSLAForDisputes) {
            this.buyerSLAForDisputes = buyerSLAForDisputes;
        }

        public void setCourierSLAForDisputes(String courierSLAForDisputes) {
            this.courierSLAForDisputes = courierSLAForDisputes;
        }

        /**
         * Unlike the other setters it returns this, so calls can be chained, for example
         * payload.setDisputeButtonStatus(true).setHeader(h) is not possible because setHeader
         * returns void, but the Payload returned here can be reused directly.
         */
        public Payload setDisputeButtonStatus(Boolean disputeButtonStatus) {
            this.disputeButtonStatus = disputeButtonStatus;
            return this;
        }

        public void setHeader(Header header) {
            this.header = header;
        }

        public void setOrderDate(Long orderDate) {
            this.orderDate = orderDate;
        }

        public void setOrderDetails(OrderDetails orderDetails) {
            this.orderDetails = orderDetails;
        }

        public void setPaymentDetails(PaymentDetails paymentDetails) {
            this.paymentDetails = paymentDetails;
        }

        public void setPromiseDate(Long promiseDate) {
            this.promiseDate = promiseDate;
        }

        public void setReturnDeliveredOn(String returnDeliveredOn) {
            this.returnDeliveredOn = returnDeliveredOn;
        }

        public void setReturnDetails(ReturnDetails returnDetails) {
            this.returnDetails = returnDetails;
        }

        public void setReturnTrackingUrl(String returnTrackingUrl) {
            this.returnTrackingUrl = returnTrackingUrl;
        }
    }


}
