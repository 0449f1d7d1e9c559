/*
 * Binds a list of analytics items into one Payload of plain strings;
 * RatingPerformanceImprovementResponse extends it to reuse the same shape.
 */
package com.ixsavio.seller.network.model.response.analytics;

import com.ixsavio.seller.network.model.response.ValueObject;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AchievableItemsResponse extends ValueObject implements Serializable {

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
         * Null when the reply omits items and an empty list when the array is empty; order is as
         * sent.
         */
        private List<String> items;

        public List<String> getItems() {
            return items;
        }

        public void setItems(List<String> items) {
            this.items = items;
        }
    }
}
