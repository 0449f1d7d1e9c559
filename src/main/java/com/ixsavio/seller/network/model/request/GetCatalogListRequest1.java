/*
 * A smaller catalog-list request with a search term, paging, showResults, image sizes, and brand
 * and subcategory ids taken from its own AppliedFilters. It has no sort, stock-type or fulfillment
 * fields. It also keeps Object's toString, so unlike GetCatalogListRequest it produces no key
 * string.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetCatalogListRequest1 implements Serializable{
    private static final long serialVersionUID = 1L;
	private String searchTerm;
    private List<String> imgSizeList = null;
    private int start;
    private int pageSize;
    private List<Integer> brandIds, subCategoryIds;
    /**
     * Defaults to true, but the constructor always overwrites it with its argument.
     */
    private boolean showResults = true;

    /**
     * The only constructor, so every instance starts from these six arguments. A null filters
     * leaves both id lists null; otherwise the holder's lists themselves are stored, not copied.
     */
    public GetCatalogListRequest1(String searchTerm, int start, int pageSize, boolean showResults,List<String> imageSizes,AppliedFilters filters) {
    	this.searchTerm = searchTerm;
    	this.start=start;
    	this.pageSize=pageSize;
    	setImgSizeList(imageSizes);
    	this.showResults=showResults;
        if(filters != null) {
        	this.brandIds = filters.brandIds;
        	this.subCategoryIds = filters.subCategoryIds;
        }
    }

    public List<Integer> getBrandIds() {
        return brandIds;
    }

    public List<String> getImgSizeList() {
        return imgSizeList;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public int getStart() {
        return start;
    }

    public List<Integer> getSubCategoryIds() {
        return subCategoryIds;
    }

    public boolean isShowResults() {
        return showResults;
    }

    public void setBrandIds(List<Integer> brandIds) {
        this.brandIds = brandIds;
    }

    public void setImgSizeList(List<String> imgSizeList) {
        this.imgSizeList = imgSizeList;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    public void setShowResults(boolean showResults) {
        this.showResults = showResults;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setSubCategoryIds(List<Integer> subCategoryIds) {
        this.subCategoryIds = subCategoryIds;
    }

    /**
     * A separate type from GetCatalogListRequest.AppliedFilters, even though it has the same
     * fields, so the two cannot be passed in place of each other.
     */
    public static class AppliedFilters {
    	private List<Integer> brandIds, subCategoryIds;

        public List<Integer> getBrandIds() {
            return brandIds;
        }

        public List<Integer> getSubCategoryIds() {
            return subCategoryIds;
        }

        public void setBrandIds(List<Integer> brandIds) {
            this.brandIds = brandIds;
        }

        public void setSubCategoryIds(List<Integer> subCategoryIds) {
            this.subCategoryIds = subCategoryIds;
        }
    }
}
