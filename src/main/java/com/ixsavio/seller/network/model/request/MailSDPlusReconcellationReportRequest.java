package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

/**
 * <p>
 * Class used to send a request to the SD Plus
 * reconciliation report mail API
 * </p>
 */
@SuppressWarnings("serial")
public class MailSDPlusReconcellationReportRequest implements Serializable {

    /**
     * No serialVersionUID is declared; the serial warning is suppressed above.
     */
    private String fromDate;
    private String supc;
    private String toDate;

    public String getFromDate() {
        return fromDate;
    }

    public String getSupc() {
        return supc;
    }

    public String getToDate() {
        return toDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setSupc(String supc) {
        this.supc = supc;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
}
