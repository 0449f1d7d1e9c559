/*
 * A Jackson-bound model of a chat thread's details. It holds a payload with the buyer and seller
 * names and initials, the list of messages, the product's name and image link, order, ticket and
 * issue status strings, and a delivery time. Every nested class drops unknown JSON keys. Callers
 * reach everything through getPayload and then the nested getters, any of which can return null
 * when its key was missing.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatDetailsResponse extends ValueObject {

    private Payload payload;

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Payload implements Serializable {

        private BuyerSellerDetails buyerSellerDetails;
        /**
         * This is declared as ArrayList rather than List, so Jackson builds that concrete type and
         * the setter accepts nothing else. It is null when the key is absent.
         */
        private ArrayList<ChatMessageDetail> chatMessageDetails;
        /**
         * This is a boxed Long, so a missing delivery time stays null. By contrast, each message's
         * primitive createdOn falls back to 0.
         */
        private Long deliveredDate;
        private String issueReason;
        private String orderStatus;
        private SubOrderAttributes subOrderAttributes;
        /**
         * The status values are kept as raw strings, and this class neither checks them nor maps
         * them to fixed values.
         */
        private String ticketStatus;

        public BuyerSellerDetails getBuyerSellerDetails() {
            return buyerSellerDetails;
        }

        public ArrayList<ChatMessageDetail> getChatMessageDetails() {
            return chatMessageDetails;
        }

        public Long getDeliveredDate() {
            return deliveredDate;
        }

        public String getIssueReason() {
            return issueReason;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public SubOrderAttributes getSubOrderAttributes() {
            return subOrderAttributes;
        }

        public String getTicketStatus() {
            return ticketStatus;
        }

        public void setBuyerSellerDetails(BuyerSellerDetails buyerSellerDetails) {
            this.buyerSellerDetails = buyerSellerDetails;
        }

        public void setChatMessageDetails(
                ArrayList<ChatMessageDetail> chatMessageDetails) {
            this.chatMessageDetails = chatMessageDetails;
        }

        public void setDeliveredDate(Long deliveredDate) {
            this.deliveredDate = deliveredDate;
        }

        public void setIssueReason(String issueReason) {
            this.issueReason = issueReason;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setSubOrderAttributes(SubOrderAttributes subOrderAttributes) {
            this.subOrderAttributes = subOrderAttributes;
        }

        public void setTicketStatus(String ticketStatus) {
            this.ticketStatus = ticketStatus;
        }

        /**
         * Holds one chat line: which side sent it, when, its text, and a boolean flag stored in
         * url.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class ChatMessageDetail implements Serializable {

            /**
             * This is true when the buyer sent the line. It is read through isBuyer, which Jackson
             * ties to the JSON key buyer.
             */
            private boolean buyer;
            /**
             * This is a primitive long, so a message without the key reads as 0. setCreatedOn
             * stores the value as given, with no unit conversion.
             */
            private long createdOn;
            private String message;
            private boolean url;

            public long getCreatedOn() {
                return createdOn;
            }

            public String getMessage() {
                return message;
            }

            public boolean isBuyer() {
                return buyer;
            }

            public boolean isUrl() {
                return url;
            }

            public void setBuyer(boolean buyer) {
                this.buyer = buyer;
            }

            public void setCreatedOn(long createdOn) {
                this.createdOn = createdOn;
            }

            /**
             * Bean naming ties this setter to the JSON key image. So when parsing, that key fills
             * the url field that isUrl later returns.
             */
            public void setImage(boolean url) {
                this.url = url;
            }

            public void setMessage(String message) {
                this.message = message;
            }
        }

        /**
         * Holds the product details shown beside the thread. Both strings are null when their keys
         * are absent.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class SubOrderAttributes implements Serializable {

            private String imageUrl;
            private String productName;

            public String getImageUrl() {
                return imageUrl;
            }

            public String getProductName() {
                return productName;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }
        }

        /**
         * Names and initials for both sides are kept as separate strings, so nothing here derives
         * initials from a name.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class BuyerSellerDetails implements Serializable {

            private String buyerInitials;
            private String buyerName;
            private String sellerInitials;
            private String sellerName;

            public String getBuyerInitials() {
                return buyerInitials;
            }

            public String getBuyerName() {
                return buyerName;
            }

            public String getSellerInitials() {
                return sellerInitials;
            }

            public String getSellerName() {
                return sellerName;
            }

            public void setBuyerInitials(String buyerInitials) {
                this.buyerInitials = buyerInitials;
            }

            public void setBuyerName(String buyerName) {
                this.buyerName = buyerName;
            }

            public void setSellerInitials(String sellerInitials) {
                this.sellerInitials = sellerInitials;
            }

            public void setSellerName(String sellerName) {
                this.sellerName = sellerName;
            }
        }
    }
}
