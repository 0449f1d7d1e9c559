/*
 * Carries one report request code for fetching a commission invoice download URL.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

public class DownloadUrlForCommissionInvRequest implements Serializable{
	private static final long serialVersionUID = 1L;
	private String reportRequestCode;

    /**
     * @return the reportRequestCode
     */
    public String getReportRequestCode() {
        return reportRequestCode;
    }

    /**
     * The only constructor takes the code, so there is no no-argument constructor and every
     * instance starts with a code, possibly null.
     */
    public DownloadUrlForCommissionInvRequest(String reportRequestCode) {
        this.setReportRequestCode(reportRequestCode);
    }
    
    /**
     * @param reportRequestCode
     *            the reportRequestCode to set
     */
    public void setReportRequestCode(String reportRequestCode) {
        this.reportRequestCode = reportRequestCode;
    }

}
