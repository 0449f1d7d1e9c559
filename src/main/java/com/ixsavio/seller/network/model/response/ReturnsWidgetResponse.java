/*
 * Binds the returns widget reply into a Payload with two label/value pairs, for the buyer and
 * courier counts, and a list of per-day entries. The counts arrive as display strings inside
 * WidgetValue. Each daily entry pairs a long date with an int count, so charting code reads
 * numbers from the list and text from the counts.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Dashboard returns widget: buyer and courier return counts and the last seven days of returns.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReturnsWidgetResponse extends ValueObject implements Serializable {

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
         * Both counts share the WidgetValue shape, and either may be null when the reply omits it.
         */
        private WidgetValue buyerCount;
        private WidgetValue courierCount;
        /**
         * Kept in the order the server sends; nothing here sorts by date or checks that there are
         * seven entries.
         */
        private List<DailyReturnsDetails> lastSevenDaysReturns;

        public WidgetValue getBuyerCount() {
            return buyerCount;
        }

        public WidgetValue getCourierCount() {
            return courierCount;
        }

        public List<DailyReturnsDetails> getLastSevenDaysReturns() {
            return lastSevenDaysReturns;
        }

        public void setBuyerCount(WidgetValue buyerCount) {
            this.buyerCount = buyerCount;
        }

        public void setCourierCount(WidgetValue courierCount) {
            this.courierCount = courierCount;
        }

        public void setLastSevenDaysReturns(List<DailyReturnsDetails> lastSevenDaysReturns) {
            this.lastSevenDaysReturns = lastSevenDaysReturns;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class DailyReturnsDetails implements Serializable {
            /**
             * Primitive long, so a missing date binds as 0 rather than null.
             */
            private long date;
            private int returns;

            public long getDate() {
                return date;
            }

            public int getReturns() {
                return returns;
            }

            public void setDate(long date) {
                this.date = date;
            }

            public void setReturns(int returns) {
                this.returns = returns;
            }
        }

        /**
         * The value is a String, so a count such as 12 arrives ready to display but must be parsed
         * before any arithmetic.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class WidgetValue implements Serializable {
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
