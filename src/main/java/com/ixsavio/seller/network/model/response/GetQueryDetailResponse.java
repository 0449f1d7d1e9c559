/*
 * Holds the parsed result of a query-detail call as plain beans that Jackson fills through their
 * setters: the top object carries one Payload, and the Payload carries the query's scalar fields
 * plus two lists, one of Attachment and one of QueryItem. Each class is marked to ignore unknown
 * JSON keys, so extra server fields are skipped rather than failing the parse. Nothing here
 * validates or derives values; every getter returns exactly what was set, including null for
 * absent keys.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Response data model for GetQueryDetail API.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetQueryDetailResponse extends ValueObject {

    /**
     * Stays null until setPayload runs, for example when the JSON has no payload key, so callers
     * must check it before reaching into Payload getters.
     */
    private Payload payload;


    public Payload getPayload() {
        return payload;
    }


    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    /**
     * Name and url are kept as received; either stays null if its key is missing.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Attachment implements Serializable {

        private String name;
        private String url;


        public String getName() {
            return name;
        }


        public String getUrl() {
            return url;
        }


        public void setName(String name) {
            this.name = name;
        }


        public void setUrl(String url) {
            this.url = url;
        }

    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class QueryItem implements Serializable {
        private String body;

        /**
         * Primitive long, so a missing key leaves 0 and a zero cannot be told apart from an absent
         * date, unlike Payload.creationDate, which is a Long and stays null.
         */
        private long creationDate;

        private String sender;


        public String getBody() {
            return body;
        }


        public long getCreationDate() {
            return creationDate;
        }


        public String getSender() {
            return sender;
        }


        public void setBody(String body) {
            this.body = body;
        }


        public void setCreationDate(long creationDate) {
            this.creationDate = creationDate;
        }


        public void setSender(String sender) {
            this.sender = sender;
        }

    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Payload implements Serializable {

        /**
         * Jackson names the property from getAttachements/setAttachements, so the incoming key
         * must be spelled exactly "attachements"; any other spelling is dropped by ignoreUnknown
         * and the list stays null.
         */
        private List<Attachment> attachements;

        private String category;

        private Long creationDate;

        private String description;

        private String id;

        private Long modifiedDate;

        /**
         * Primitive boolean, so a missing key reads as false, that is, not open.
         */
        private boolean open;

        private String problemArea;

        /**
         * Entries are kept in the order of the JSON array; null rather than empty when the key is
         * absent.
         */
        private List<QueryItem> queryHistory;

        private String status;

        private String statusHelpMessage;

        private String subCategory;

        private String subject;


        public List<Attachment> getAttachements() {
            return attachements;
        }


        public String getCategory() {
            return category;
        }


        public Long getCreationDate() {
            return creationDate;
        }


        public String getDescription() {
            return description;
        }


        public String getId() {
            return id;
        }


        public Long getModifiedDate() {
            return modifiedDate;
        }


        public String getProblemArea() {
            return problemArea;
        }


        public List<QueryItem> getQueryHistory() {
            return queryHistory;
        }


        public String getStatus() {
            return status;
        }


        public String getStatusHelpMessage() {
            return statusHelpMessage;
        }


        public String getSubCategory() {
            return subCategory;
        }


        public String getSubject() {
            return subject;
        }


        /**
         * Jackson pairs this is-style getter with setOpen into a single property named "open".
         */
        public boolean isOpen() {
            return open;
        }


        public void setAttachements(List<Attachment> attachements) {
            this.attachements = attachements;
        }


        public void setCategory(String category) {
            this.category = category;
        }


        public void setCreationDate(Long creationDate) {
            this.creationDate = creationDate;
        }


        public void setDescription(String description) {
            this.description = description;
        }


        public void setId(String id) {
            this.id = id;
        }


        public void setModifiedDate(Long modifiedDate) {
            this.modifiedDate = modifiedDate;
        }


        public void setOpen(boolean open) {
            this.open = open;
        }


        public void setProblemArea(String problemArea) {
            this.problemArea = problemArea;
        }


        public void setQueryHistory(List<QueryItem> queryHistory) {
            this.queryHistory = queryHistory;
        }


        public void setStatus(String status) {
            this.status = status;
        }


        public void setStatusHelpMessage(String statusHelpMessage) {
            this.statusHelpMessage = statusHelpMessage;
        }


        public void setSubCategory(String subCategory) {
            this.subCategory = subCategory;
        }


        public void setSubject(String subject) {
            this.subject = subject;
        }

    }

}
