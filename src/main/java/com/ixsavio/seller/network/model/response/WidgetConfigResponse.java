/*
 * Decoded reply holding the widget configuration list and the seller's enabled state, filled by
 * Jackson through the setters. WidgetConfig entries are Comparable on position, so sorting the
 * list puts them in ascending position order, while SellerDetails carries an enabled flag and a
 * reason string.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WidgetConfigResponse extends ValueObject implements Serializable {
    /**
     * Fixed serialVersionUID values keep Java-serialized forms readable after compatible field
     * changes, instead of depending on a compiler-computed id.
     */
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
        private static final long serialVersionUID = 1L;

        /**
         * Kept in the order received from JSON; nothing here sorts it, so callers wanting position
         * order must sort it themselves.
         */
        private List<WidgetConfig> widgetConfigList;
        private SellerDetails sellerDetails;

        public SellerDetails getSellerDetails() {
            return sellerDetails;
        }

        public List<WidgetConfig> getWidgetConfigList() {
            return widgetConfigList;
        }

        public void setSellerDetails(SellerDetails sellerDetails) {
            this.sellerDetails = sellerDetails;
        }

        public void setWidgetConfigList(List<WidgetConfig> widgetConfigList) {
            this.widgetConfigList = widgetConfigList;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class WidgetConfig implements Serializable, Comparable<WidgetConfig> {
            private static final long serialVersionUID = 1L;

            private String widgetName;
            private String widgetType;
            private int position;
            private String helpText;

            public String getHelpText() {
                return helpText;
            }

            public int getPosition() {
                return position;
            }

            public String getWidgetName() {
                return widgetName;
            }

            public String getWidgetType() {
                return widgetType;
            }

            public void setHelpText(String helpText) {
                this.helpText = helpText;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public void setWidgetName(String widgetName) {
                this.widgetName = widgetName;
            }

            public void setWidgetType(String widgetType) {
                this.widgetType = widgetType;
            }

            /**
             * Orders by position ascending by subtracting: positions 3 and 1 give 3 - 1 = 2, so
             * the 3 sorts after the 1; equal positions give 0 and keep their relative order under
             * a stable sort such as Collections.sort.
             */
            @Override
            public int compareTo(WidgetConfig widgetConfig) {
                int compareage = widgetConfig.getPosition();
                return this.getPosition() - compareage;
            }
        }

        /**
         * Unlike its siblings, this class has no ignoreUnknown annotation.
         * It relies on the enclosing mapper's settings.
         */
        public static class SellerDetails implements Serializable {
            /**
             * Defaults to false when the key is missing, which reads the same as an explicitly
             * disabled seller.
             */
            private boolean sellerEnabled;
            private String disableReason;

            public String getDisableReason() {
                return disableReason;
            }

            public boolean isSellerEnabled() {
                return sellerEnabled;
            }

            public void setDisableReason(String disableReason) {
                this.disableReason = disableReason;
            }

            public void setSellerEnabled(boolean sellerEnabled) {
                this.sellerEnabled = sellerEnabled;
            }
        }
    }

}
