/*
 * Describes one page of a product addition history search: a search term and the field it applies
 * to, start and pageSize for paging, and a list of image sizes. It can be built empty and filled
 * by setters, or filled in one call by the five-argument constructor. Unknown JSON properties are
 * skipped on reading.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductAdditionHistoryRequest implements Serializable {

    private static final long serialVersionUID = 1L;
    private String            searchTerm;
    private String            searchField;
    private int               start;
    private int               pageSize;
    private List<String>      imgSizeList;

    public ProductAdditionHistoryRequest() {}

    public List<String> getImgSizeList() {
        return imgSizeList;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getSearchField() {
        return searchField;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public int getStart() {
        return start;
    }

    public void setImgSizeList(List<String> imgSizeList) {
        this.imgSizeList = imgSizeList;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSearchField(String searchField) {
        this.searchField = searchField;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    public void setStart(int start) {
        this.start = start;
    }

    /**
     * Assigns fields directly rather than through setters. Arguments follow field order, and
     * imgSizeList is kept by reference, so later changes to the caller's list show here.
     */
    public ProductAdditionHistoryRequest(String searchTerm, String searchField, int start, int pageSize, List<String> imgSizeList) {
        this.searchTerm = searchTerm;
        this.searchField = searchField;
        this.start = start;
        this.pageSize = pageSize;
        this.imgSizeList = imgSizeList;
    }
}
