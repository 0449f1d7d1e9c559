package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

/**
 * Asks for return details, filtered by status and type with an optional search.
 */
public class GetReturnDetailsAPIReq implements Serializable {

    private String returnStatus;
    private String searchField;
    private String searchTerm;
    private String returnType;

    public String getReturnType() {
        return this.returnType;
    }

    /**
     * This is a primitive, so it defaults to false, unlike the nullable Boolean in
     * GetReturnsSearchDetailsRequest.
     */
    private boolean showResult;

    /**
     * @return the returnStatus
     */
    public String getReturnStatus() {
        return this.returnStatus;
    }

    /**
     * @return the searchField
     */
    public String getSearchField() {
        return this.searchField;
    }

    /**
     * @return the searchTerm
     */
    public String getSearchTerm() {
        return this.searchTerm;
    }

    /**
     * @return the ShowResult flag
     */
    public boolean isShowResult() {
        return this.showResult;
    }

    /**
     * @param returnStatus the returnStatus to set
     */
    public void setReturnStatus(final String returnStatus) {
        this.returnStatus = returnStatus;
    }
    
    
    public void setReturnType(final String returnType) {
        this.returnType = returnType;
    }

    /**
     * @param searchField the searchField to set
     */
    public void setSearchField(final String searchField) {
        this.searchField = searchField;
    }

    /**
     * @param searchTerm the searchTerm to set
     */
    public void setSearchTerm(final String searchTerm) {
        this.searchTerm = searchTerm;
    }

    /**
     * @param showResult the ShowResult flag to set
     */
    public void setShowResult(final boolean showResult) {
        this.showResult = showResult;
    }

}
