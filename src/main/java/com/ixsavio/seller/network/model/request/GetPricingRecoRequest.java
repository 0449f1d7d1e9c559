/*
 * Holds a start offset, a page size and a list of image sizes for a paged pricing recommendation
 * request; all three come from the constructor and can be changed afterward by setters.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;
import java.util.List;

public class GetPricingRecoRequest implements Serializable{

    private static final long serialVersionUID = 1L;

    private int       start;
    private int       pageSize;
    private List<String>     imgSizeList;

    /**
     * start and pageSize are assigned directly while the list goes through setImgSizeList; the
     * list is kept by reference, so later changes by the caller show up here.
     */
    public GetPricingRecoRequest(int start, int pageSize, List<String> imgSizeList) {
        super();
        this.start = start;
        this.pageSize = pageSize;
        this.setImgSizeList(imgSizeList);
    }

    public List<String> getImgSizeList() {
        return imgSizeList;
    }

    public int getPageSize() {
        return pageSize;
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

    public void setStart(int start) {
        this.start = start;
    }

}
