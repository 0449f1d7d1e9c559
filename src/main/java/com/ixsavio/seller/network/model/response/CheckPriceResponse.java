/*
 * A Jackson-bound price-check reply. Its payload has a success flag, a free-form error value, and
 * a body holding the price breakdown for one supc. The body pairs numeric fields with two lists of
 * name-value string pairs. All classes skip unknown JSON keys. A caller reaches the figures
 * through getPayload and then getBody, and either can be null.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CheckPriceResponse extends ValueObject implements Serializable {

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

        private Body body;
        /**
         * This is typed as Object so any JSON shape is accepted. Jackson fills it with a String,
         * Number, Boolean, List or Map, depending on the value sent.
         */
        private Object errorMessage;
        /**
         * This is a boxed Boolean, so it is null when the key is absent. Unboxing it straight into
         * a boolean then throws NullPointerException.
         */
        private Boolean successful;

        public Body getBody() {
            return body;
        }

        public Object getErrorMessage() {
            return errorMessage;
        }

        public Boolean getSuccessful() {
            return successful;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        public void setErrorMessage(Object errorMessage) {
            this.errorMessage = errorMessage;
        }

        public void setSuccessful(Boolean successful) {
            this.successful = successful;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Body implements Serializable {

            /**
             * This is a primitive float, so it reads 0 when missing. A float keeps only about
             * seven significant digits, so large amounts can lose their last digits.
             */
            private float netSellerPayable;
            private List<OtherDetail> otherDetails;
            private List<PaymentDetail> paymentDetails;
            /**
             * The boxed fields below stay null when a key is missing, so here 0 and absent can be
             * told apart, unlike netSellerPayable.
             */
            private Double sellerFundedCashbackValue;
            /**
             * The selling and transfer prices are whole-number Integer values, while the cashback
             * value is a Double.
             */
            private Integer sellingPrice;
            private String supc;
            private Integer transferPrice;

            public float getNetSellerPayable() {
                return netSellerPayable;
            }

            public List<OtherDetail> getOtherDetails() {
                return otherDetails;
            }

            public List<PaymentDetail> getPaymentDetails() {
                return paymentDetails;
            }

            public Double getSellerFundedCashbackValue() {
                return sellerFundedCashbackValue;
            }

            public Integer getSellingPrice() {
                return sellingPrice;
            }

            public String getSupc() {
                return supc;
            }

            public Integer getTransferPrice() {
                return transferPrice;
            }

            public void setNetSellerPayable(float netSellerPayable) {
                this.netSellerPayable = netSellerPayable;
            }

            public void setOtherDetails(List<OtherDetail> otherDetails) {
                this.otherDetails = otherDetails;
            }

            public void setPaymentDetails(List<PaymentDetail> paymentDetails) {
                this.paymentDetails = paymentDetails;
            }

            public void setSellerFundedCashbackValue(Double sellerFundedCashbackValue) {
                this.sellerFundedCashbackValue = sellerFundedCashbackValue;
            }

            public void setSellingPrice(Integer sellingPrice) {
                this.sellingPrice = sellingPrice;
            }

            public void setSupc(String supc) {
                this.supc = supc;
            }

            public void setTransferPrice(Integer transferPrice) {
                this.transferPrice = transferPrice;
            }

            /**
             * Holds a name-value pair with both parts as strings. PaymentDetail below has the same
             * shape but is a separate type, so the two lists cannot be mixed.
             */
            @JsonIgnoreProperties(ignoreUnknown = true)
            public static class OtherDetail implements Serializable {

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
             * The same name-value string pair as OtherDetail, used for the paymentDetails list.
             */
            @JsonIgnoreProperties(ignoreUnknown = true)
            public static class PaymentDetail implements Serializable {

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
