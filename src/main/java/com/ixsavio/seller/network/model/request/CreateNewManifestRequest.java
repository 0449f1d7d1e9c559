/*
 * Carries a fulfillment mode and package reference codes, the same fields as the existing-manifest
 * request except for the manifest id.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class CreateNewManifestRequest implements Serializable{

    private static final long serialVersionUID = 1L;

    /**
     * Package-private fields, open to direct access from this package; the list is stored by
     * reference with no copy.
     */
    String fulfillmentMode;
    List<String> packageReferenceCodes ;

    public String getFulfillmentMode() {
        return fulfillmentMode;
    }

    public List<String> getPackageReferenceCodes() {
        return packageReferenceCodes;
    }

    public void setFulfillmentMode(String fulfillmentMode) {
        this.fulfillmentMode = fulfillmentMode;
    }

    public void setPackageReferenceCodes(List<String> packageReferenceCodes) {
        this.packageReferenceCodes = packageReferenceCodes;
    }
	
}
