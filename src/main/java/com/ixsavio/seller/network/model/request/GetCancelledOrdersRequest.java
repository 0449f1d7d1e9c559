/*
 * Describes one page of cancelled orders to fetch. The start offset and pageSize pick the page. An
 * optional search field type and value, or a GenericFilter.Filter, narrow the results. imageSize
 * lists the image sizes wanted. toString also gives a key string, but only for plain requests with
 * no search value and no filter.
 */
package com.ixsavio.seller.network.model.request;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetCancelledOrdersRequest implements Serializable {

    private GenericFilter.Filter filter;

    private List<String>         imageSize;

    private int                  pageSize;

    private String               searchFieldType;
    private String               searchFieldValue;
    private boolean              showResults;

    private int                  start;

    /**
     * Explicit no-argument constructor; fields keep their defaults (null, 0, false) until the
     * setters run.
     */
    public GetCancelledOrdersRequest() {
        super();
    }

    public GenericFilter.Filter getFilter() {
        return filter;
    }

    public List<String> getImageSize() {
        return imageSize;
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

    // Key for plain requests; null when a search value or filter is set.
    @Override
    public String toString() {
        // TextUtils.isEmpty treats null and "" alike. With searchFieldType null, start 0, pageSize
        // 20 and no value, the key is "null_0_20_null", while a value of "" gives "null_0_20_".
        // imageSize and showResults are not part of the key, so requests that differ only in them
        // share one key.
        if (TextUtils.isEmpty(searchFieldValue) && filter == null) {
            return searchFieldType + "_" + start + "_" + pageSize + "_" + searchFieldValue;
        } else return null;
    }

}
