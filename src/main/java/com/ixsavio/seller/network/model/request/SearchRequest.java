/*
 * Describes a paged search request. It holds an identifier, a search term, a start value and a
 * page size, a list of image sizes, and a FilterSRO that narrows results by subcategory IDs, brand
 * IDs and status values. Every object field starts as null and both ints start at 0. Callers fill
 * it through setters only, since there is no other constructor.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * When Jackson reads this type, it skips any JSON properties that have no matching setter.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchRequest implements Serializable {
  
	private static final long serialVersionUID = 1L;
	private String identifier = null;
    private String searchTerm=null;
    private FilterSRO filterSRO=null;
    /**
     * Both are primitive ints, so an unset page size or start reads back as 0 rather than null.
     */
    private int pageSize;
    private int start;
    /**
     * Null until set. The getter returns the stored list itself, so changes made through it alter
     * this request.
     */
    private List<String> imgSizeList = null;

    public FilterSRO getFilterSRO() {
        return filterSRO;
    }
    public String getIdentifier() {
        return identifier;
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
    public void setFilterSRO(FilterSRO filterSRO) {
        this.filterSRO = filterSRO;
    }
    public void setIdentifier(String identifier) {
        this.identifier = identifier;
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
    public void setStart(int start) {
        this.start = start;
    }
    
    
   /**
    * Static nested filter holding three lists, each null until set. IDs are held as integers and
    * status values as strings.
    */
   public static class FilterSRO {
       private List<Integer>  subCategoryIds =  null;
       private List<Integer> brandIds =  null;
       private List<String> status =  null;

       public List<Integer> getBrandIds() {
           return brandIds;
       }

       public List<String> getStatus() {
           return status;
       }

       public List<Integer> getSubCategoryIds() {
           return subCategoryIds;
       }

       public void setBrandIds(List<Integer> brandIds) {
           this.brandIds = brandIds;
       }

       public void setStatus(List<String> status) {
           this.status = status;
       }

       public void setSubCategoryIds(List<Integer> subCategoryIds) {
           this.subCategoryIds = subCategoryIds;
       }
   }
    
    
}
