/*
 * Jackson fills the widget reply as a Payload with two WidgetValue entries, cod and ncod, each a
 * label/value string pair. WidgetValue sits at the top level rather than inside Payload, and both
 * entries use it. Unknown JSON fields are skipped at each level.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Dashboard next-payable widget: the COD and non-COD amounts with their labels.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NextPayableWidgetResponse extends ValueObject implements Serializable {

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
         * Either entry is null when its JSON object is missing, so check each one before reading
         * its label or value.
         */
        private WidgetValue cod;
        private WidgetValue ncod;

        public WidgetValue getCod() {
            return cod;
        }

        public WidgetValue getNcod() {
            return ncod;
        }

        public void setCod(WidgetValue cod) {
            this.cod = cod;
        }

        public void setNcod(WidgetValue ncod) {
            this.ncod = ncod;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class WidgetValue implements Serializable {
        private String label;
        /**
         * The amount is kept as the string sent, so it can be shown as it is; any arithmetic needs
         * parsing first.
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
