package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

/**
 * Searches return details. Unlike GetReturnDetailsAPIReq, showResult here is a nullable Boolean.
 */
public class GetReturnsSearchDetailsRequest implements Serializable {

    private String returnStatus;
    private String searchField;
    private String searchTerm; 
    /**
     * This stays null when unset, so callers that unbox it must check for null first.
     */
    private Boolean showResult;
    private String returnType; 
    /**
     * @return the returnStatus
     */
    public String getReturnStatus() {
        return returnStatus;
    }
    /**
     * @return the searchField
     */
    public String getSearchField() {
        return searchField;
    }
    /**
     * @return the searchTerm
     */
    public String getSearchTerm() {
        return searchTerm;
    }
    /**
     * @return the showResult
     */
    public Boolean getShowResult() {
        return showResult;
    }
    /**
     * @param returnStatus the returnStatus to set
     */
    public void setReturnStatus(String returnStatus) {
        this.returnStatus = returnStatus;
    }
    /**
     * @param searchField the searchField to set
     */
    public void setSearchField(String searchField) {
        this.searchField = searchField;
    }
    /**
     * @param searchTerm the searchTerm to set
     */
    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }
    /**
     * @param showResult the showResult to set
     */
    public void setShowResult(Boolean showResult) {
        this.showResult = showResult;
    }
    /**
     * @return the returnType
     */
    public String getReturnType() {
        return returnType;
    }
    /**
     * @param returnType the returnType to set
     */
    public void setReturnType(String returnType) {
        this.returnType = returnType;
    }
}
