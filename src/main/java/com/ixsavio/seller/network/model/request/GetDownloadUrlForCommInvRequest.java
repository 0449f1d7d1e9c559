/*
 * Names the report request and the seller whose download URL is asked for, as two strings set
 * through setters; unknown JSON keys are ignored on reading.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetDownloadUrlForCommInvRequest implements Serializable {

    private String reportRequestCode;
    private String sellerCode;

    public String getReportRequestCode() {
        return reportRequestCode;
    }

    public String getSellerCode() {
        return sellerCode;
    }

    public void setReportRequestCode(String reportRequestCode) {
        this.reportRequestCode = reportRequestCode;
    }

    public void setSellerCode(String sellerCode) {
        this.sellerCode = sellerCode;
    }

}
