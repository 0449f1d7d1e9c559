/*
 * Holds stock counts for the dashboard: the response wraps a Payload with one WidgetValue for
 * in-stock items and one for out-of-stock items. Each WidgetValue is a label and value pair kept
 * exactly as sent; nothing here parses or totals them.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Dashboard catalog widget; each value is a count as text, or the not-applicable string.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CatalogWidgetResponse extends ValueObject implements Serializable {

    private Payload payload;

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Payload implements Serializable {
        private WidgetValue inStock;
        /**
         * Either entry is null when its key is missing, so check it before reading label or value.
         */
        private WidgetValue outOfStock;

        public WidgetValue getInStock() {
            return inStock;
        }

        public WidgetValue getOutOfStock() {
            return outOfStock;
        }

        public void setInStock(WidgetValue inStock) {
            this.inStock = inStock;
        }

        public void setOutOfStock(WidgetValue outOfStock) {
            this.outOfStock = outOfStock;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class WidgetValue implements Serializable {
        private String label;
        /**
         * Kept as String so non-numeric content reaches the caller unchanged; any parse must
         * handle text that isn't a number.
         */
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
