/*
 * Describes a paged query of product addition history with an optional search term and field, an
 * optional filter key, and image sizes. The constructor sets everything but the filter key, which
 * stays null until setFilterKey is called. toString yields a key of the form start_pageSize only
 * when the search field, search term and filter key are all empty, so plain paging requests with
 * equal offsets share a key and searched or filtered ones get none.
 */
package com.ixsavio.seller.network.model.request;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetProductAdditionHistoryRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Not set by the constructor; it stays null unless setFilterKey is called, and it counts
     * toward the empty check in toString.
     */
    private String filterKey = null;
    private int pageSize;
    private String searchField;
    private String searchTerm;
    private int start;
    private List<String> imgSizeList = null;

    public GetProductAdditionHistoryRequest(final String searchTerm, final String searchField, final int start, final int pageSize, final List<String> imgSizeList) {
        this.searchTerm = searchTerm;
        this.searchField = searchField;
        this.start = start;
        this.pageSize = pageSize;
        this.setImgSizeList(imgSizeList);
    }

    public String getFilterKey() {
        return this.filterKey;
    }

    public List<String> getImgSizeList() {
        return this.imgSizeList;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public String getSearchField() {
        return this.searchField;
    }

    public String getSearchTerm() {
        return this.searchTerm;
    }

    public int getStart() {
        return this.start;
    }

    public void setFilterKey(final String filterKey) {
        this.filterKey = filterKey;
    }

    public void setImgSizeList(final List<String> imgSizeList) {
        this.imgSizeList = imgSizeList;
    }

    public void setPageSize(final int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSearchField(final String searchField) {
        this.searchField = searchField;
    }

    public void setSearchTerm(final String searchTerm) {
        this.searchTerm = searchTerm;
    }

    public void setStart(final int start) {
        this.start = start;
    }

    @Override
    public String toString() {
        // With start 10, pageSize 20 and no search or filter this returns "10_20"; any non-empty
        // search field, term or filter key returns null, so callers must check for null. Image
        // sizes are not part of the key.
        if (TextUtils.isEmpty(searchField) && TextUtils.isEmpty(searchTerm)
                && TextUtils.isEmpty(filterKey))
            return start + "_" + pageSize;
        else
            return null;
    }
}
