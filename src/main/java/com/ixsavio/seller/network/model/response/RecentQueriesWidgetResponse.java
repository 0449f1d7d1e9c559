/*
 * Binds the recent-queries widget reply, where the JSON payload is an array rather than an object,
 * so each element becomes one Payload row describing a single query.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Dashboard widget of the seller's latest queries; payload is the list itself.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RecentQueriesWidgetResponse extends ValueObject implements Serializable {

    /**
     * Null when the reply has no payload and an empty list when it has an empty array, so callers
     * must handle both.
     */
    private List<Payload> payload;

    public List<Payload> getPayload() {
        return payload;
    }

    public void setPayload(List<Payload> payload) {
        this.payload = payload;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Payload implements Serializable {
        /**
         * Boxed Long, so a query with no modification time stays null instead of 0; unboxing it
         * without a check throws NullPointerException.
         */
        private Long modifiedDate;
        private String queryId;
        private String status;
        private String title;

        public Long getModifiedDate() {
            return modifiedDate;
        }

        public String getQueryId() {
            return queryId;
        }

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public void setModifiedDate(Long modifiedDate) {
            this.modifiedDate = modifiedDate;
        }

        public void setQueryId(String queryId) {
            this.queryId = queryId;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
