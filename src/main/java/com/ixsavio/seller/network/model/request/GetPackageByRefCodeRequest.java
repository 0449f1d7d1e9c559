/*
 * Wraps a single package reference code for a lookup by that code; unknown JSON properties are
 * ignored on read.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetPackageByRefCodeRequest implements Serializable {

    /**
     * Package-private, so classes in this package can read or set it without the accessors.
     */
    String packageReferenceCode;

    public String getPackageReferenceCode() {
        return packageReferenceCode;
    }

    public void setPackageReferenceCode(String packageReferenceCode) {
        this.packageReferenceCode = packageReferenceCode;
    }
}
