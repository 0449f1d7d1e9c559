/*
 * Describes one page of the catalog list: a search term, paging by start and pageSize, stock type,
 * sort field and direction, image sizes, brand and subcategory ids, and two fulfillment flags. It
 * can be built empty and filled through setters, or built in one step by the long constructor,
 * which takes its ids from an AppliedFilters holder. toString gives a key string only when nothing
 * narrows the list, and null otherwise.
 */
package com.ixsavio.seller.network.model.request;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetCatalogListRequest implements Serializable{
    private static final long serialVersionUID = 1L;
	private String searchTerm;
    private List<String> imgSizeList = null;
    private int start;
    private int pageSize;
    private List<Integer> brandIds, subCategoryIds;
    private boolean showResults = true;
    private String stockType = null;
    private String sortType;
    private boolean sortAsc = false;
    private boolean sdPlus;
    private boolean nonSdPlus;
    
    /**
     * Leaves the field defaults in place: showResults true, sortAsc false, stockType, imgSizeList
     * and both id lists null, the ints 0, and both fulfillment flags false.
     */
    public GetCatalogListRequest() {
		
	}
    
    public GetCatalogListRequest(String searchTerm, int start, int pageSize, String stockType, boolean showResults,String sortType,boolean sortAsc,List<String> imageSizes,AppliedFilters filters, boolean sdPlus,boolean nonSD) {
    	this.searchTerm = searchTerm;
    	this.start=start;
    	this.pageSize=pageSize;
    	setImgSizeList(imageSizes);
    	this.stockType = stockType;
    	this.showResults=showResults;
        this.sortType = sortType;
        this.sortAsc = sortAsc;
        // With null filters both id lists stay null; otherwise the holder's own list objects are
        // stored rather than copies, so later edits to those lists show up here.
        if(filters != null) {
        	this.brandIds = filters.brandIds;
        	this.subCategoryIds = filters.subCategoryIds;
        }
        this.sdPlus = sdPlus;
        this.nonSdPlus = nonSD;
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

    public String getSortType() {
        return sortType;
    }

    public int getStart() {
        return start;
    }

    public String getStockType() {
        return stockType;
    }

    public List<Integer> getSubCategoryIds() {
        return subCategoryIds;
    }

    public boolean isNonSdPlus() {
        return nonSdPlus;
    }

    public boolean isSdPlus() {
        return sdPlus;
    }

    public boolean isShowResults() {
        return showResults;
    }

    public boolean isSortAsc() {
        return sortAsc;
    }

    public void setBrandIds(List<Integer> brandIds) {
        this.brandIds = brandIds;
    }

    public void setImgSizeList(List<String> imgSizeList) {
        this.imgSizeList = imgSizeList;
    }

    public void setNonSdPlus(boolean nonSdPlus) {
        this.nonSdPlus = nonSdPlus;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSdPlus(boolean sdPlus) {
        this.sdPlus = sdPlus;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    public void setShowResults(boolean showResults) {
        this.showResults = showResults;
    }

    public void setSortAsc(boolean sortAsc) {
        this.sortAsc = sortAsc;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    public void setSubCategoryIds(List<Integer> subCategoryIds) {
        this.subCategoryIds = subCategoryIds;
    }

    // Key for unfiltered requests; null when a search term or any filter is set.
    @Override
    public String toString() {
        // isEmpty counts null and "" as empty, and an id list counts as empty when it is null or
        // has size 0; any search term, any id, or either flag being set sends control to the null
        // branch.
        if(TextUtils.isEmpty(searchTerm) && (brandIds == null || brandIds.size() <= 0) && (subCategoryIds == null || subCategoryIds.size() <= 0) && !sdPlus && !nonSdPlus) {
            // Both flags are false inside this branch, so the last two parts are always "true".
            // With stockType null, start 0, pageSize 10, sortType null, sortAsc false and
            // showResults true, the key is "null_0_10_null_false_true_true_true"; imgSizeList is
            // not part of it.
            return stockType+"_"+start+"_"+pageSize+"_"+sortType+"_"+sortAsc+"_"+showResults + "_"+ !sdPlus + "_" + !nonSdPlus;
        }
        else return null;
    }

    /**
     * Bean holding the brand and subcategory id lists; the enclosing constructor reads its private
     * fields directly.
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
