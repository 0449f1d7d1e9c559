/*
 * Requests one page of inventory recommendations, where start and pageSize pick the page and
 * imgSizeList names the image sizes wanted. The only constructor takes all three values, so no
 * instance starts empty, though setters can change them afterwards.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetInventoryRecoRequest implements Serializable{
    private static final long serialVersionUID = 1L;
    private List<String> imgSizeList;
    private int start;
    private int pageSize;
    
    /**
     * Stores the image-size list by reference through its setter; a null list stays null.
     */
    public GetInventoryRecoRequest(int start, int pageSize, List<String> imageSizes){
        this.start=start;
        this.pageSize=pageSize;
        setImgSizeList(imageSizes);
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
