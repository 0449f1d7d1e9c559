/*
 * Describes a paged query for order packages that can be narrowed by package status, by a search
 * field and value, or by a GenericFilter.Filter, and that also carries image sizes and a
 * showResults flag. Setters store values as given. toString builds a string key from the paging
 * and search fields only when no search value and no filter are set, and returns null otherwise.
 */
package com.ixsavio.seller.network.model.request;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetOrderPackagesRequest implements Serializable {

    private GenericFilter.Filter filter;
    private List<String> imageSize;
    private String packageStatus;
    private int pageSize;
    private String searchFieldType;
    private String searchFieldValue;
    private boolean showResults;
    private int start;

    public GenericFilter.Filter getFilter() {
        return filter;
    }

    public List<String> getImageSize() {
        return imageSize;
    }

    public String getPackageStatus() {
        return packageStatus;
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
    
    public boolean isShowResults() {
        return showResults;
    }
    
    public void setFilter(GenericFilter.Filter filter) {
        this.filter = filter;
    }

    public void setImageSize(List<String> imageSize) {
        this.imageSize = imageSize;
    }

    public void setPackageStatus(String packageStatus) {
        this.packageStatus = packageStatus;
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

    public void setShowResults(boolean showResults) {
        this.showResults = showResults;
    }
    
    public void setStart(int start) {
        this.start = start;
    }

    @Override
    public String toString() {
        // A non-empty searchFieldValue or any filter yields null, so a caller that uses this
        // string as a key must handle null.
        if (!TextUtils.isEmpty(searchFieldValue) || filter != null)
            return null;
        // No separator sits between pageSize and packageStatus, and imageSize is left out; type
        // "T", start 0, pageSize 20, status "S", a null value and showResults true give
        // "T_0_20S_null_true".
        return searchFieldType + "_" + start + "_" + pageSize + packageStatus + "_" + searchFieldValue + "_" + showResults;
    }
}
