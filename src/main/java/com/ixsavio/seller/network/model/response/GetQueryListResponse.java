/*
 * Maps the JSON result of a query-list call into beans: GetQueryListResponse holds one Payload,
 * which holds two counts and a list of Query summaries. Jackson builds the tree through the
 * setters and skips keys it does not know at each annotated level. The counts are stored as sent
 * and are not checked against the size of queryList.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Response data model for GetQuery API.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetQueryListResponse extends ValueObject implements Serializable {

    /**
     * Fixes the Java serialization stream version; changing it makes previously serialized
     * instances fail to deserialize.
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
        /**
         * Both counts are Integer, so each is null when its key is missing, and unboxing either
         * into an int without a check throws NullPointerException.
         */
        Integer closedQueryCount;
        Integer openQueryCount;
        /**
         * Null, not empty, when the key is absent; when present, elements follow the JSON array
         * order.
         */
        private List<Query> queryList;

        public Integer getClosedQueryCount() {
            return closedQueryCount;
        }

        public Integer getOpenQueryCount() {
            return openQueryCount;
        }

        public List<Query> getQueryList() {
            return queryList;
        }

        public void setClosedQueryCount(Integer closedQueryCount) {
            this.closedQueryCount = closedQueryCount;
        }

        public void setOpenQueryCount(Integer openQueryCount) {
            this.openQueryCount = openQueryCount;
        }

        public void setQueryList(List<Query> queryList) {
            this.queryList = queryList;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Query implements Serializable {

            /**
             * Both timestamps are Long and stay null when missing, so any formatting must handle
             * null.
             */
            private Long creationDate;

            private String description;

            /**
             * A Boolean, not a boolean, so it has three states: true, false, or null when the key
             * is absent; an unguarded if on it throws NullPointerException in the null case.
             */
            private Boolean hasAttachment;

            private String id;

            private Long modificationDate;

            private String status;

            private String statusHelp;

            private String subject;

            public Long getCreationDate() {
                return creationDate;
            }

            public String getDescription() {
                return description;
            }

            public Boolean getHasAttachment() {
                return hasAttachment;
            }

            public String getId() {
                return id;
            }

            public Long getModificationDate() {
                return modificationDate;
            }

            public String getStatus() {
                return status;
            }

            public String getStatusHelp() {
                return statusHelp;
            }

            public String getSubject() {
                return subject;
            }

            public void setCreationDate(Long creationDate) {
                this.creationDate = creationDate;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setHasAttachment(Boolean hasAttachment) {
                this.hasAttachment = hasAttachment;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setModificationDate(Long modificationDate) {
                this.modificationDate = modificationDate;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setStatusHelp(String statusHelp) {
                this.statusHelp = statusHelp;
            }

            public void setSubject(String subject) {
                this.subject = subject;
            }
        }
    }

}
