/*
 * Identifies a sub-order details lookup by suborder code, package reference code, manifest ID and
 * status code, together with a list of image sizes. Each field has a plain getter and setter with
 * no checks, and unknown JSON properties are ignored on read, so callers choose which identifiers
 * to fill and the rest stay null.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetSubOrderDetailsRequest implements Serializable {

    /**
     * The list is stored by reference, so changes the caller makes after setting it are visible
     * here.
     */
    private List<String> imgSizeList;
    private String manifestId;
    private String packageReferenceCode;
    private String siStatusCode;
    private String suborderCode;

    public List<String> getImgSizeList() {
        return imgSizeList;
    }

    public String getManifestId() {
        return manifestId;
    }

    public String getPackageReferenceCode() {
        return packageReferenceCode;
    }

    public String getSiStatusCode() {
        return siStatusCode;
    }

    public String getSuborderCode() {
        return suborderCode;
    }

    public void setImgSizeList(List<String> imgSizeList) {
        this.imgSizeList = imgSizeList;
    }

    public void setManifestId(String manifestId) {
        this.manifestId = manifestId;
    }

    public void setPackageReferenceCode(String packageReferenceCode) {
        this.packageReferenceCode = packageReferenceCode;
    }

    public void setSiStatusCode(String siStatusCode) {
        this.siStatusCode = siStatusCode;
    }

    public void setSuborderCode(String suborderCode) {
        this.suborderCode = suborderCode;
    }

}
