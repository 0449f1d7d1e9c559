/*
 * Holds the parameters of a paged lookup of packages within one manifest: a fulfillment mode, a
 * manifest ID, a search field type and value, and a start offset with a page size. Every field is
 * set and read through plain accessors with no checks, so callers must fill each value they need
 * before use.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Unknown JSON properties are skipped when reading this object, so extra fields in a payload do
 * not make Jackson fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetManifestedPacakgesRequest implements Serializable {

    private String fulfillmentMode;
    private String manifestID;
    private int pageSize;
    private String searchFieldType;
    private String searchFieldValue;
    private int start;

    public String getFulfillmentMode() {
        return fulfillmentMode;
    }

    public String getManifestID() {
        return manifestID;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getSearchFieldType() {
        return searchFieldType;
    }

    public String getSearchFieldValue() {
        return searchFieldValue;
    }

    public int getStart() {
        return start;
    }

    public void setFulfillmentMode(String fulfillmentMode) {
        this.fulfillmentMode = fulfillmentMode;
    }

    public void setManifestID(String manifestID) {
        this.manifestID = manifestID;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSearchFieldType(String searchFieldType) {
        this.searchFieldType = searchFieldType;
    }

    public void setSearchFieldValue(String searchFieldValue) {
        this.searchFieldValue = searchFieldValue;
    }

    public void setStart(int start) {
        this.start = start;
    }

}
