/*
 * Serializable request that names a product by supc together with its brand and bucket names,
 * through plain getters and setters.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Jackson 1.x skips JSON properties that have no matching setter instead of failing, so extra keys
 * in a payload bound to this class are dropped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ValidateProductForSellerRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String brandName;

    private String bucketName;

    private String supc;

    public String getBrandName() {
        return brandName;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getSupc() {
        return supc;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setSupc(String supc) {
        this.supc = supc;
    }

}
