/*
 * Holds the filter values that an order-list request sends, in the nested Filter bean that
 * GetCancelledOrdersRequest carries. Most Filter fields carry an explicit @JsonProperty that sets
 * their JSON key. The other two get their key from their getter and setter names. Until a setter
 * runs, lists and strings stay null and booleans stay false.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Makes Jackson skip JSON keys that have no matching property when it reads a GenericFilter,
 * instead of failing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GenericFilter implements Serializable {

    /**
     * Three delivery-status constants; Filter.deliveryStatus is typed as a String, so nothing in
     * Filter limits it to these values.
     */
    public static enum DeliverStatusValues{
        DELIVERED, UNDELIVERED, INTRANSIT;
    }
    /**
     * Bean with the actual filter values; its getters return the stored references, so if a caller
     * passes in a list and then changes it, the filter changes too.
     */
    public static class Filter implements Serializable {

        private boolean actionRequired;
        
        @JsonProperty("deliveryStatus")
        private String deliveryStatus;
        @JsonProperty("endDate")
        private String endDate;
        
        /**
         * Also unannotated; its key "handoverState" comes from its accessor pair.
         */
        private List<String> handoverState;
        @JsonProperty("nonsdPlusfulfillmentModes")
        private List<String> nonsdPlusfulfillmentModes;
        @JsonProperty("returnTypes")
        private List<String> returnTypes;

        @JsonProperty("sdInstant") 
        private boolean sdInstant;

        /**
         * A single boolean, whereas nonsdPlusfulfillmentModes above is a list of mode strings.
         */
        @JsonProperty("sdPlusfulfillmentModes")
        private boolean sdPlusfulfillmentModes;
        
        @JsonProperty("shippingStatuses")
        private List<String> shippingStatuses;
        @JsonProperty("startDate")
        private String startDate;

        public boolean getActionRequired() {
            return this.actionRequired;
        }

        public String getDeliveryStatus() {
            return this.deliveryStatus;
        }

        public String getEndDate() {
            return this.endDate;
        }

        public List<String> getHandoverState() {
            return this.handoverState;
        }

        @JsonProperty("nonsdPlusfulfillmentModes")
        public List<String> getNonsdPlusfulfillmentModes() {
            return this.nonsdPlusfulfillmentModes;
        }

        public List<String> getReturnTypes() {
            return this.returnTypes;
        }

        public List<String> getShippingStatuses() {
            return this.shippingStatuses;
        }

        public String getStartDate() {
            return this.startDate;
        }

        public boolean isSdInstant() {
            return this.sdInstant;
        }

        public boolean isSdPlusfulfillmentModes() {
            return this.sdPlusfulfillmentModes;
        }

        public void setActionRequired(boolean actionRequired) {
            this.actionRequired = actionRequired;
        }

        public void setDeliveryStatus(String deliveryStatus) {
            this.deliveryStatus = deliveryStatus;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setHandoverState(List<String> handoverState) {
            this.handoverState = handoverState;
        }

        @JsonProperty("nonsdPlusfulfillmentModes")
        public void setNonsdPlusfulfillmentModes(List<String> nonsdPlusfulfillmentModes) {
            this.nonsdPlusfulfillmentModes = nonsdPlusfulfillmentModes;
        }

        public void setReturnTypes(List<String> returnTypes) {
            this.returnTypes = returnTypes;
        }

        public void setSdInstant(boolean sdInstant) {
            this.sdInstant = sdInstant;
        }

        public void setSdPlusfulfillmentModes(boolean sdPlusfulfillmentModes) {
            this.sdPlusfulfillmentModes = sdPlusfulfillmentModes;
        }

        public void setShippingStatuses(List<String> shippingStatuses) {
            this.shippingStatuses = shippingStatuses;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

    }

}
