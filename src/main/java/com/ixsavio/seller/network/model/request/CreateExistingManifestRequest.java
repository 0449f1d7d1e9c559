/*
 * Carries a manifest id, a fulfillment mode and a list of package reference codes; Jackson ignores
 * unknown properties when reading it.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class CreateExistingManifestRequest implements Serializable{

    private static final long serialVersionUID = 1L;

    /**
     * These fields are package-private, so classes in this package can read and write them
     * directly without going through the setters.
     */
    String fulfillmentMode;
    String manifestId;  
    List<String> packageReferenceCodes ;
    
    public String getFulfillmentMode() {
        return fulfillmentMode;
    }

    public String getManifestId() {
        return manifestId;
    }

    public List<String> getPackageReferenceCodes() {
        return packageReferenceCodes;
    }

    public void setFulfillmentMode(String fulfillmentMode) {
        this.fulfillmentMode = fulfillmentMode;
    }

    public void setManifestId(String manifestId) {
        this.manifestId = manifestId;
    }

    public void setPackageReferenceCodes(List<String> packageReferenceCodes) {
        this.packageReferenceCodes = packageReferenceCodes;
    }

	
}
