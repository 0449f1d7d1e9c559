package com.ixsavio.seller.network.model.request;

/**
 * Holds a page number, page size and search string for a subcategory listing query, plus protocol
 * strings, with the same field set as the brand listing request.
 */
public class BravoMobileSubCategoriesRequest {

    /**
     * Primitive ints, so an unset page number or page size reads as 0; no range check rejects
     * negative values.
     */
    private int pageNumber;

    private int pageSize;

    private String requestProtocol;

    private String responseProtocol;

    /**
     * Null until set and passed on exactly as given.
     */
    private String searchString;

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getRequestProtocol() {
        return requestProtocol;
    }

    public String getResponseProtocol() {
        return responseProtocol;
    }

    public String getSearchString() {
        return searchString;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRequestProtocol(String requestProtocol) {
        this.requestProtocol = requestProtocol;
    }

    public void setResponseProtocol(String responseProtocol) {
        this.responseProtocol = responseProtocol;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }
}
