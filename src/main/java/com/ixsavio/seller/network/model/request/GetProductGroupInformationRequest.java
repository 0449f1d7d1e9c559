package com.ixsavio.seller.network.model.request;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Asks for product group information for one supc, together with the image sizes wanted.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetProductGroupInformationRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<String> imgSizeList;
    private String supc;

    /**
     * @return the imgSizeList
     */
    public List<String> getImgSizeList() {
        return this.imgSizeList;
    }

    /**
     * @return the supc
     */
    public String getSupc() {
        return this.supc;
    }

    /**
     * @param imgSizeList the imgSizeList to set
     */
    public void setImgSizeList(final List<String> imgSizeList) {
        this.imgSizeList = imgSizeList;
    }

    /**
     * @param supc the supc to set
     */
    public void setSupc(final String supc) {
        this.supc = supc;
    }

}
