package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Seller payable for a selling price, with the charges that make it up.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SEPPriceBreakupResponse extends ValueObject implements Serializable {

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
        private String errorMessage;
        private boolean successful;

        public Body getBody() {
            return body;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public boolean isSuccessful() {
            return successful;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public void setSuccessful(boolean successful) {
            this.successful = successful;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Body implements Serializable {
            private List<PaymentDetails> paymentDetails;
            private Double sellerPayable;
            private Double sellingPrice;

            public List<PaymentDetails> getPaymentDetails() {
                return paymentDetails;
            }

            public Double getSellerPayable() {
                return sellerPayable;
            }

            public Double getSellingPrice() {
                return sellingPrice;
            }

            public void setPaymentDetails(List<PaymentDetails> paymentDetails) {
                this.paymentDetails = paymentDetails;
            }

            public void setSellerPayable(Double sellerPayable) {
                this.sellerPayable = sellerPayable;
            }

            public void setSellingPrice(Double sellingPrice) {
                this.sellingPrice = sellingPrice;
            }

            @JsonIgnoreProperties(ignoreUnknown = true)
            public static class PaymentDetails implements Serializable {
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
