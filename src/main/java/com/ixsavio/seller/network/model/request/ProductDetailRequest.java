/*
 * Asks for one product's details by supc, with the wanted image sizes given as a single string
 * rather than a list; unknown JSON properties are skipped.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductDetailRequest implements Serializable {

    private String imgSizes;
    private String supc;

    public String getImgSizes() {
        return imgSizes;
    }

    public String getSupc() {
        return supc;
    }

    public void setImgSizes(String imgSizes) {
        this.imgSizes = imgSizes;
    }

    public void setSupc(String supc) {
        this.supc = supc;
    }

}
